package com.journeyapps.barcodescanner.camera;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.List;

/**
 * Holds a rotation and a viewfinder size; scoring goes to OooO0OO, which defaults to OooOO0O and
 * is replaced through OooO0o0.
 */
public class OooOO0 {
    private Size viewfinderSize;
    private OooOOOO OooO0OO = new OooOO0O();

    private int rotation;

    public OooOO0(int rotation, Size desiredSize) {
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
        Size targetSize = OooO0O0(toFlip); //获取viewfinderSize自身或转置的viewfinderSize

        // When viewfinderSize is null, the list is left in its original order and its first
        // element is returned. Otherwise it is sorted in place.
        return OooO0OO.OooO0O0(sizes, targetSize);
    }

    public Size OooO0O0(boolean toFlip){
        if (viewfinderSize == null){
            return null;
        } else if (toFlip){
            return viewfinderSize.OooO0O0();
        } else {
            return viewfinderSize;
        }
    }

    public int getRotation() {
        return rotation;
    }

    public Rect OooO0Oo(Size previewSize){
        return OooO0OO.OooO0Oo(previewSize, viewfinderSize);
    }

    public void OooO0o0(OooOOOO previewScaler) {
        this.OooO0OO = previewScaler;
    }
}
