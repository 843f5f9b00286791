/*
 * Pairs a display rotation with the viewfinder size, and hands both the choice of preview size and
 * the placement of the preview to the current scaling strategy. getBestPreviewSize first picks the
 * target, which is the viewfinder size or that size with width and height swapped. It then lets
 * the strategy sort the given list and take its first entry. The strategy can be replaced at any
 * time and affects later calls only.
 */
package com.journeyapps.barcodescanner.camera;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.List;

/**
 * Holds a rotation and a viewfinder size; scoring goes to previewScalingStrategy, which defaults to
 * FitCenterStrategy and is replaced through setPreviewScalingStrategy.
 */
public class DisplayConfiguration {
    private Size viewfinderSize;
    private PreviewScalingStrategy previewScalingStrategy = new FitCenterStrategy();

    private int rotation;

    public DisplayConfiguration(int rotation, Size desiredSize) {
        this.rotation = rotation;
        this.viewfinderSize = desiredSize;
    }

    /**
     * 根据给定的尺寸大小列表获取最佳尺寸Size类，该类为List集合中的其中一个
     * @param sizes 给定的尺寸大小列表
     * @param toFlip 是否将viewfinderSize转置
     * @return 返回Size类
     */
    public Size getBestPreviewSize(List<Size> sizes, boolean toFlip) {
        Size targetSize = getDesiredPreviewSize(toFlip); //获取viewfinderSize自身或转置的viewfinderSize

        // When viewfinderSize is null, the list is left in its original order and its first
        // element is returned. Otherwise it is sorted in place.
        return previewScalingStrategy.getBestPreviewSize(sizes, targetSize);
    }

    public Size getDesiredPreviewSize(boolean toFlip){
        if (viewfinderSize == null){
            return null;
        } else if (toFlip){
            // A transposed size swaps width and height, e.g. 1080x1920 becomes 1920x1080.
            return viewfinderSize.rotate();
        } else {
            return viewfinderSize;
        }
    }

    public int getRotation() {
        return rotation;
    }

    public Rect scalePreview(Size previewSize){
        // The preview goes first and the viewfinder second, which is the size to fit and then the
        // size to fit into; a null viewfinderSize is passed on as it is.
        return previewScalingStrategy.scalePreview(previewSize, viewfinderSize);
    }

    public void setPreviewScalingStrategy(PreviewScalingStrategy previewScaler) {
        this.previewScalingStrategy = previewScaler;
    }
}
