/*
 * Callback interface that receives a view's horizontal and vertical offset.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface ImageOffsetListener {
    void onOffsetChanged(ImageView view, float offsetX, float offsetY);
}
