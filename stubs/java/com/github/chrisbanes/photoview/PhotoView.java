// Stand-in for PhotoView 2.x (not served on Maven Central; 1.x lives in another package), written
// from the app's calls: an image view without pinch zoom; a tap reaches its click listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, a double tap does not zoom either.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
