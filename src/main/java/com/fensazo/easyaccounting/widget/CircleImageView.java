/*
 * Draws the image as a centre-cropped circle, with an optional ring border whose colour and width
 * can be set. Each setImage call turns the drawable into a bitmap and calls setupShader.
 * setupShader builds a BitmapShader, works out the border and image rectangles and radii from the
 * view size, and fits the shader through updateShaderMatrix. onDraw then paints one circle with
 * that shader and, when the width is not zero, one stroked circle. Calls that arrive before init
 * has set ready, such as from the superclass constructor, only set setupPending and are run at the
 * end of init.
 */
package com.fensazo.easyaccounting.widget;

import com.ydzf.cd.ydjz.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends AppCompatImageView {

    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = Color.BLACK;
    private int borderWidth = 0;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float circleRadius;
    private float borderRadius;

    private ColorFilter colorFilter;

    /**
     * ready and setupPending have no initialisers, so values set while the superclass constructor
     * runs survive this class's field initialisation.
     */
    private boolean ready;
    private boolean setupPending;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        super(context);

        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attributes are read by index within the styleable array: the width defaults to 0 px,
        // the colour to black and overlay to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(2, 0);
        borderColor = a.getColor(0, Color.BLACK);
        borderOverlay = a.getBoolean(1, false);

        a.recycle();

        init();
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap. Null input or running out of memory gives null, which setupShader treats as nothing
     * to set up.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    // A drawable with no intrinsic size, such as a colour drawable, gets a 2 by 2
                    // bitmap that is then stretched by the shader.
                    bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private void init() {
        // Calls the superclass directly, because this class's setScaleType override never passes
        // the value on.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        if (setupPending) {
            setupShader();
            setupPending = false;
        }
    }

    /**
     * Creates the shader
     *
     */
    private void setupShader() {
        // While the superclass constructor runs, the paints and rectangles are not yet assigned,
        // so the work is deferred to init.
        if (!ready) {
            setupPending = true;
            return;
        }

        // A null bitmap leaves the previous shader, paints and radii unchanged.
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        borderRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on the circle, so subtracting the width keeps the ring inside the
        // view: a 100x100 view with width 4 gets radius 48 and a ring from 46 to 50.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        drawableRect.set(borderRect);
        // Without overlay the image sits inside the ring: the rect shrinks to 92x92 and
        // circleRadius becomes 46, meeting the ring's inner edge. With overlay the radius stays 50
        // and the ring covers the edge of the image.
        if (!borderOverlay) {
            drawableRect.inset(borderWidth, borderWidth);
        }
        circleRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * Adjusts the shader matrix
     *
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. A relatively wider bitmap is scaled to the
        // rect height and centred horizontally; otherwise it is scaled to the width and centred
        // vertically, so the rect is always covered.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds the offsets. Example: a 200x100 bitmap in the
        // 92x92 rect at left 4 scales by 0.92 to 184 wide, dx is -46, (int)(-45.5) is -45, so the
        // x translation is -41.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // Integer halves of the width and height give the centre; both radii must already match
        // the current size, which onSizeChanged ensures.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii depend on the view size, which is 0 before the first layout, so setup runs
        // again once a real size is known.
        setupShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("不支持adjustViewBounds");
        }
    }

    /**
     * Sets the border color
     *
     * @param borderColor The desired border color
     */
    public void setBorderColor(int borderColor) {
        // A colour change keeps the geometry, so only the paint is updated and a redraw requested;
        // width and overlay changes rerun setupShader instead.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Sets the border color using a given color resource
     *
     * @param borderColorRes The resource of the desired border color
     */
    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    /**
     * Sets whether the border should be overlaid on top of the image contents
     *
     * @param borderOverlay True if the border should overlay
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        setupShader();
    }

    /**
     * Sets the border size
     *
     * @param borderWidth The desired border width in pixels
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setupShader();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter is set on the bitmap paint used in onDraw, not on the ImageView itself;
        // passing the same instance again does nothing.
        if (colorFilter == this.colorFilter) {
            return;
        }

        this.colorFilter = colorFilter;
        bitmapPaint.setColorFilter(this.colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The superclass has already turned the resource into a drawable, so it is read back with
        // getDrawable to build the bitmap.
        bitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Any scale type other than CENTER_CROP throws, and CENTER_CROP itself is not passed on;
        // getScaleType always reports CENTER_CROP.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("不支持ScaleType", (Object) scaleType));
        }
    }
}
