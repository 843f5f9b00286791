package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.picker.engine.ImageEngine;
import app.picker.filter.Filter;
import app.picker.spec.CaptureStrategy;
import app.picker.spec.SelectionSpec;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/**
 * Collects picker options and copies them into the SelectionSpec from getInstance() only when
 * startForResult runs. The setters just store values and check nothing.
 */
public final class PickerBuilder {
    private final ActivityHost host;
    private final SelectionSpec selectionSpec;
    private final Set<MimeType> mimeTypes;
    private int themeId;
    private boolean captureEnabled;
    private CaptureStrategy captureStrategy;
    private boolean countable;
    private int maxSelectable;
    private List<Filter> filters;
    private int spanCount;
    private int gridExpectedSize;
    private float thumbnailScale;
    private ImageEngine imageEngine;
    private int requestedOrientation;

    PickerBuilder(ActivityHost host, Set<MimeType> mimeTypes) {
        this.host = host;
        this.mimeTypes = mimeTypes;
        selectionSpec = SelectionSpec.getInstance();
        // The other fields keep Java defaults (0, false, null), which startForResult treats as
        // unset. Only requestedOrientation starts at -1, and it is passed through unchanged.
        requestedOrientation = -1;
    }

    /**
     * Start to select media and wait for result.
     *
     * @param requestCode Request code passed to startActivityForResult.
     */
    public void startForResult(int requestCode) {
        Activity activity = host.getActivity();
        // Without an activity, nothing is written to the spec and nothing is launched.
        if (activity == null) {
            return;
        }
        selectionSpec.mimeTypes = mimeTypes;
        if (themeId == 0) {
            themeId = StyleRes.Matisse_Zhihu;
        }
        selectionSpec.themeId = themeId;
        selectionSpec.requestedOrientation = requestedOrientation;
        // Any value up to 1, including the default 0, means single selection with counting off.
        // For example, setMaxSelectable(0) with setCountable(true) gives maxSelectable 1 and
        // countable false.
        if (maxSelectable <= 1) {
            selectionSpec.countable = false;
            selectionSpec.maxSelectable = 1;
        } else {
            selectionSpec.countable = countable;
            selectionSpec.maxSelectable = maxSelectable;
        }
        // A null or empty list leaves the spec's filters at whatever they already held.
        if (filters != null && filters.size() > 0) {
            selectionSpec.filters = filters;
        }
        // This assigns and then tests. spec.captureEnabled is overwritten on every call that gets
        // this far, and a strategy is required only when capture is on. The exception is thrown
        // before anything is launched.
        if (selectionSpec.captureEnabled = captureEnabled) {
            if (captureStrategy == null) {
                throw new IllegalArgumentException("Don't forget to set CaptureStrategy.");
            }
            selectionSpec.captureStrategy = captureStrategy;
        }
        // A positive expected size wins, and spanCount is then not written. Otherwise a span count
        // of 0 or less becomes 3.
        if (gridExpectedSize > 0) {
            selectionSpec.gridExpectedSize = gridExpectedSize;
        } else {
            selectionSpec.spanCount = spanCount <= 0 ? 3 : spanCount;
        }
        // 0 passes this check as "unset" and becomes 0.5. A scale of 1.0 passes, while -0.1 or
        // 1.01 throws.
        if (thumbnailScale < 0 || thumbnailScale > 1) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        if (thumbnailScale == 0)
            thumbnailScale = 0.5f;
        selectionSpec.thumbnailScale = thumbnailScale;
        selectionSpec.imageEngine = imageEngine;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = host.getFragment();
        // When a fragment is present, the result is delivered to its own onActivityResult rather
        // than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Theme for the picker. When not set, {@link StyleRes#Matisse_Zhihu} is used.
     *
     * @param themeId Style resource id
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setThemeId(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /**
     * Set it true to enable capture function
     *
     * @param enabled Enable capture function or not.
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setCaptureEnabled(boolean enabled) {
        this.captureEnabled = enabled;
        return this;
    }

    /**
     * @param strategy Set captureStrategy
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setCaptureStrategy(CaptureStrategy strategy) {
        this.captureStrategy = strategy;
        return this;
    }

    /**
     * Whether to report the count of selected photos.
     *
     * @param countable Whether to report the count of selected photos.
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setCountable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /**
     * Image engine that can load image.
     *
     * @param imageEngine {@link ImageEngine} impl
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Expected grid item size; when positive it is used instead of the span count.
     *
     * @param gridExpectedSize Expected size
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setGridExpectedSize(int gridExpectedSize) {
        this.gridExpectedSize = gridExpectedSize;
        return this;
    }

    /**
     * Maximum number of selectable media.
     *
     * @param maxSelectable Maximum selectable number. Default value is 1.
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Orientation for activity.
     *
     * @param requestedOrientation Desired orientation.
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        return this;
    }

    /**
     * Scale of thumbnail images, within (0.0, 1.0].
     * Default scale is 0.5f.
     *
     * @param scale of each image specified as a float
     * @return {@link PickerBuilder} for fluent API.
     */
    public PickerBuilder setThumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

}
