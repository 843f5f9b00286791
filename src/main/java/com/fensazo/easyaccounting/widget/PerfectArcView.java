package com.fensazo.easyaccounting.widget;

import com.ydzf.cd.ydjz.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose bottom edge is clipped to a curve of depth arcDepth pixels.
 */
public class PerfectArcView extends AppCompatImageView {

    private int arcDepth;


    public PerfectArcView(Context context) {
        this(context, null);
    }

    public PerfectArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        // Index 0 is the first attribute in R.styleable.ArcImageView. A missing attribute gives
        // depth 0, which leaves a straight bottom edge.
        arcDepth = ta.getDimensionPixelSize(0, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        // A control point at twice the depth puts the curve's apex arcDepth above the bottom.
        path.quadTo(getWidth() / 2, getHeight() - (arcDepth * 2), getWidth(), getHeight());
        path.lineTo(getWidth(), 0);
        path.close();

        // The clip has to be set before super.onDraw so that the image itself is cut to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
