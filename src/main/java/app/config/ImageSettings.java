/*
 * Holds one mutable bundle of image settings: enum choices, flags, numeric tuning values, two
 * regions and up to three color filters, each reached through plain getters and setters. A new
 * instance starts from fixed defaults, while the copy constructor takes most values from another
 * instance and attaches them to a different host. The dirty flag is shared state: setWidth and
 * setHeight raise it, setZoom lowers it, and setDirty sets it directly. Filters stay null until a
 * set...Filter call builds one. Each filter is bound to this object's host at the moment it is
 * created.
 */
package app.config;

import app.config.filter.BasicColorFilter;
import app.config.types.Kind;
import app.config.types.Layout;
import app.config.types.Mode;
import app.config.util.Checks;

public final class ImageSettings {
  private static final Mode DEFAULT_MODE = Mode.DEFAULT;
  private static final Kind DEFAULT_KIND = Kind.DEFAULT;
  private static final Layout DEFAULT_LAYOUT = Layout.DEFAULT;
  /**
   * Handed to every BasicColorFilter built here, so it must be assigned before any filter is
   * created.
   */
  private Host host;
  private Mode mode;
  private Kind kind;
  private Layout layout;
  private boolean loaded;
  private boolean invert;
  private boolean sharpen;
  private double brightness;
  private double contrast;
  private int blockWidth;
  private int blockHeight;
  private double saturation;
  private double gamma;
  private double opacity;
  private double scale;
  /**
   * Raised by setWidth and setHeight and cleared by setZoom or setDirty; no other setter touches
   * it.
   */
  private boolean dirty;
  private boolean smooth;
  private boolean mirrored;
  private boolean trimmed;
  private boolean bordered;
  private boolean antialias;
  private int levels;
  private int maxValue;
  private int threshold;
  private int padding;
  private int tolerance;
  /**
   * Together with maxLevel this starts at 0 and can never be set below 0, but nothing orders the
   * two against each other.
   */
  private int minLevel;
  private int maxLevel;
  private int quality;
  /**
   * The getters return these Region objects themselves, so a caller that changes a returned region
   * changes this settings object.
   */
  private Region startRegion;
  private Region endRegion;
  private boolean enabled;
  private boolean visible;
  private int zoom;
  private int rotation;
  private int height;
  private int width;
  private String label;
  private int index;
  private boolean locked;
  private boolean reversed;
  /**
   * Each of the three filters is null until its setter runs or a copied source had one, so readers
   * must check for null.
   */
  private ColorFilter primaryFilter;
  private ColorFilter secondaryFilter;
  private ColorFilter tertiaryFilter;

  /**
   * Fields not assigned here keep Java defaults: width, height, zoom, rotation and index are 0,
   * label is null, locked and reversed are false, and all three filters are null.
   */
  public ImageSettings (Host host) {
    this.host = host;
    this.mode = DEFAULT_MODE;
    this.kind = DEFAULT_KIND;
    this.layout = DEFAULT_LAYOUT;
    this.loaded = false;
    this.invert = false;
    this.sharpen = false;
    this.brightness = 0.5;
    this.contrast = 0.5;
    this.blockWidth = 300;
    this.blockHeight = 300;
    this.saturation = 0.75;
    this.gamma = 0.75;
    this.opacity = 1.0;
    this.scale = 1.0;
    this.dirty = false;
    this.smooth = true;
    this.mirrored = false;
    this.trimmed = false;
    this.bordered = false;
    this.antialias = true;
    this.levels = 8;
    this.maxValue = 255;
    this.threshold = 100;
    this.padding = 60;
    this.tolerance = 100;
    this.minLevel = 0;
    // With both levels at 0 the range starts empty until setMinLevel or setMaxLevel is called.
    this.maxLevel = 0;
    this.quality = 1;
    // Each instance gets its own regions, so two default instances never share a Region.
    this.startRegion = new Region();
    this.endRegion = new Region();
    this.enabled = true;
    this.visible = true;
  }

  /**
   * Builds a copy that points at the given host instead of the source's host; the regions and
   * filters are new objects, not shared with the source.
   */
  public ImageSettings (ImageSettings settings,
                        Host host) {
    // Runs before any field of settings is read, since every line below dereferences it.
    Checks.checkArgument(settings != null);
    // Set before the filter blocks below, because those blocks pass this.host to each new filter.
    this.host = host;
    this.mode = settings.mode;
    this.kind = settings.kind;
    this.layout = settings.layout;
    this.loaded = settings.loaded;
    this.invert = settings.invert;
    this.sharpen = false;
    this.brightness = settings.brightness;
    this.contrast = settings.contrast;
    this.width = settings.width;
    this.height = settings.height;
    this.zoom = settings.zoom;
    this.rotation = settings.rotation;
    this.blockWidth = settings.blockWidth;
    this.blockHeight = settings.blockHeight;
    this.saturation = settings.saturation;
    this.gamma = settings.gamma;
    this.opacity = settings.opacity;
    this.scale = settings.scale;
    this.dirty = settings.dirty;
    this.label = settings.label;
    this.index = settings.index;
    this.levels = settings.levels;
    this.maxValue = settings.maxValue;
    this.threshold = settings.threshold;
    this.padding = settings.padding;
    this.tolerance = settings.tolerance;
    this.smooth = settings.smooth;
    this.antialias = settings.antialias;
    this.bordered = settings.bordered;
    this.minLevel = settings.minLevel;
    this.maxLevel = settings.maxLevel;
    this.locked = settings.locked;
    this.reversed = settings.reversed;
    this.quality = settings.quality;
    // New Region objects here mean later changes to the source's regions do not reach this copy.
    this.startRegion = new Region(settings.startRegion);
    this.endRegion = new Region(settings.endRegion);
    this.enabled = settings.enabled;
    this.visible = settings.visible;

    // A filter is rebuilt from the source filter's min and max points, passed as min x, min y, max
    // x, max y, and bound to the new host; a null source filter leaves this one null.
    if (settings.primaryFilter != null) {
      this.primaryFilter = new BasicColorFilter(this.host,
                                                settings.getPrimaryFilter().getMin().getX(),
                                                settings.getPrimaryFilter().getMin().getY(),
                                                settings.getPrimaryFilter().getMax().getX(),
                                                settings.getPrimaryFilter().getMax().getY());
    }

    if (settings.secondaryFilter != null) {
      this.secondaryFilter = new BasicColorFilter(this.host,
                                                  settings.getSecondaryFilter().getMin().getX(),
                                                  settings.getSecondaryFilter().getMin().getY(),
                                                  settings.getSecondaryFilter().getMax().getX(),
                                                  settings.getSecondaryFilter().getMax().getY());
    }

    if (settings.tertiaryFilter != null) {
      this.tertiaryFilter = new BasicColorFilter(this.host,
                                                 settings.getTertiaryFilter().getMin().getX(),
                                                 settings.getTertiaryFilter().getMin().getY(),
                                                 settings.getTertiaryFilter().getMax().getX(),
                                                 settings.getTertiaryFilter().getMax().getY());
    }
  }

  public int getWidth () {
    return this.width;
  }

  public boolean getEnabled () {
    return this.enabled;
  }

  public double getScale () {
    return this.scale;
  }

  public int getQuality () {
    return this.quality;
  }

  public int getLevels () {
    return this.levels;
  }

  public int getMaxValue () {
    return this.maxValue;
  }

  /**
   * A constant, independent of the current scale; setScale does not compare against it.
   */
  public double getMaxScale () {
    return 1.0;
  }

  /**
   * Matches the saturation the default constructor starts with, 0.75, and does not change when
   * setSaturation is called.
   */
  public double getDefaultSaturation () {
    return 0.75;
  }

  public boolean getAntialias () {
    return this.antialias;
  }

  public boolean getDirty () {
    return this.dirty;
  }

  public int getHeight () {
    return this.height;
  }

  public Region getEndRegion () {
    return this.endRegion;
  }

  public Region getStartRegion () {
    return this.startRegion;
  }

  public double getContrast () {
    return this.contrast;
  }

  public double getBrightness () {
    return this.brightness;
  }

  public int getMinLevel () {
    return this.minLevel;
  }

  public double getSaturation () {
    return this.saturation;
  }

  public int getBlockWidth () {
    return this.blockWidth;
  }

  public int getTolerance () {
    return this.tolerance;
  }

  public int getRotation () {
    return this.rotation;
  }

  public int getPadding () {
    return this.padding;
  }

  public Mode getMode () {
    return this.mode;
  }

  public boolean getBordered () {
    return this.bordered;
  }

  public Kind getKind () {
    return this.kind;
  }

  public String getLabel () {
    return this.label;
  }

  public Layout getLayout () {
    return this.layout;
  }

  public int getIndex () {
    return this.index;
  }

  public boolean getMirrored () {
    return this.mirrored;
  }

  public ColorFilter getPrimaryFilter () {
    return this.primaryFilter;
  }

  public boolean getTrimmed () {
    return this.trimmed;
  }

  public ColorFilter getTertiaryFilter () {
    return this.tertiaryFilter;
  }

  public boolean getLocked () {
    return this.locked;
  }

  public int getZoom () {
    return this.zoom;
  }

  public ColorFilter getSecondaryFilter () {
    return this.secondaryFilter;
  }

  public boolean getVisible () {
    return this.visible;
  }

  public double getGamma () {
    return this.gamma;
  }

  public boolean getSmooth () {
    return this.smooth;
  }

  public double getOpacity () {
    return this.opacity;
  }

  public int getBlockHeight () {
    return this.blockHeight;
  }

  public int getMaxLevel () {
    return this.maxLevel;
  }

  public int getThreshold () {
    return this.threshold;
  }

  public boolean getInvert () {
    return this.invert;
  }

  public void setEnabled (boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getSharpen () {
    return this.sharpen;
  }

  public boolean getLoaded () {
    return this.loaded;
  }

  public boolean getReversed () {
    return this.reversed;
  }

  public void setScale (double scale) {
    this.scale = scale;
  }

  public void setLevels (int levels) {
    this.levels = levels;
  }

  public void setMaxValue (int maxValue) {
    this.maxValue = maxValue;
  }

  public void setAntialias (boolean antialias) {
    this.antialias = antialias;
  }

  /**
   * Any change of width marks the settings dirty, even when the new width equals the old one.
   */
  public void setWidth (int width) {
    this.width = width;
    this.dirty = true;
  }

  public void setDirty (boolean dirty) {
    this.dirty = dirty;
  }

  public void setHeight (int height) {
    this.height = height;
    this.dirty = true;
  }

  /**
   * Stores the caller's object as given, unlike the copy constructor, which builds new regions.
   */
  public void setEndRegion (Region endRegion) {
    this.endRegion = endRegion;
  }

  public void setContrast (double contrast) {
    this.contrast = contrast;
  }

  public void setStartRegion (Region startRegion) {
    this.startRegion = startRegion;
  }

  public void setBrightness (double brightness) {
    this.brightness = brightness;
  }

  public void setLocked (boolean locked) {
    this.locked = locked;
  }

  public void setInvert (boolean invert) {
    this.invert = invert;
  }

  /**
   * Negative input is clamped to zero: -5 stores 0 and 3 stores 3. No upper bound is applied.
   */
  public void setMinLevel (int minLevel) {
    this.minLevel = Math.max(minLevel, 0);
  }

  public void setBlockWidth (int blockWidth) {
    this.blockWidth = blockWidth;
  }

  public void setThreshold (int threshold) {
    this.threshold = threshold;
  }

  public void setReversed (boolean reversed) {
    this.reversed = reversed;
  }

  /**
   * Clamped the same way as setMinLevel: -2 stores 0 and 40 stores 40.
   */
  public void setMaxLevel (int maxLevel) {
    this.maxLevel = Math.max(maxLevel, 0);
  }

  public void setBlockHeight (int blockHeight) {
    this.blockHeight = blockHeight;
  }

  public void setOpacity (double opacity) {
    this.opacity = opacity;
  }

  public void setQuality (int quality) {
    this.quality = quality;
  }

  public void setBordered (boolean bordered) {
    this.bordered = bordered;
  }

  public void setKind (Kind kind) {
    this.kind = kind;
  }

  public void setRotation (int rotation) {
    this.rotation = rotation;
  }

  public void setLayout (Layout layout) {
    this.layout = layout;
  }

  public void setTrimmed (boolean trimmed) {
    this.trimmed = trimmed;
  }

  public void setMirrored (boolean mirrored) {
    this.mirrored = mirrored;
  }

  public void setIndex (int index) {
    this.index = index;
  }

  public void setSmooth (boolean smooth) {
    this.smooth = smooth;
  }

  /**
   * Clears the dirty flag as a side effect, so after setWidth(100) then setZoom(2), getDirty
   * returns false.
   */
  public void setZoom (int zoom) {
    this.zoom = zoom;
    this.dirty = false;
  }

  public void setVisible (boolean visible) {
    this.visible = visible;
  }

  public void setGamma (double gamma) {
    this.gamma = gamma;
  }

  public void setSaturation (double saturation) {
    this.saturation = saturation;
  }

  /**
   * Replaces any earlier tertiary filter with a new one; min and max fill the first and third
   * arguments, while the second and fourth are fixed at 0 and 65535.
   */
  public void setTertiaryFilter (int min,
                                 int max) {
    this.tertiaryFilter = new BasicColorFilter(this.host, min, 0, max, 65535);
  }

  /**
   * Replaces any earlier secondary filter; min and max fill the second and fourth arguments, while
   * the first and third are fixed at 0 and 255. For example, (10, 20) builds a filter with the
   * arguments 0, 10, 255, 20.
   */
  public void setSecondaryFilter (int min,
                                  int max) {
    this.secondaryFilter = new BasicColorFilter(this.host, 0, min, 255, max);
  }

  public void setLoaded (boolean loaded) {
    this.loaded = loaded;
  }

  /**
   * The four values go straight through, in the order given, into the four coordinate arguments of
   * the new filter, replacing any earlier primary filter.
   */
  public void setPrimaryFilter (int rmin,
                                int rmax,
                                int gmax,
                                int bmax) {
    this.primaryFilter = new BasicColorFilter(this.host, rmin, rmax, gmax, bmax);
  }

  public void setSharpen (boolean sharpen) {
    this.sharpen = sharpen;
  }

  public void setMode (Mode mode) {
    this.mode = mode;
  }
}
