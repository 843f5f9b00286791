/*
 * Scores each candidate preview size by how little it has to be scaled and how well its shape
 * fills the desired size. It also places a chosen preview centred inside the view. getScore drives
 * the sort in PreviewScalingStrategy, and scalePreview is called from DisplayConfiguration.
 */
package com.journeyapps.barcodescanner.camera;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

/**
 * 将相机预览按比例缩放至完全放入视图之内，并居中显示
 */
public class FitCenterStrategy extends PreviewScalingStrategy {
    private static final String TAG = "FitCenterStrategy";

    /**
     * 用来计算
     * @param size 预览尺寸
     * @param desired 期望尺寸
     * @return 返回float值
     */
    @Override
    protected float getScore(Size size, Size desired) {
        // A non-positive dimension scores 0, which also keeps scaleFit from dividing by zero.
        if (size.width <= 0 || size.height <= 0) {
            return 0f;
        }

        Size fitSize = size.scaleFit(desired); //预览尺寸按比例缩放至完全放入期望尺寸内时的尺寸大小
        // scaleFit keeps the aspect ratio, so the width ratio is the scale factor; a factor below
        // 1 means shrinking and is kept unchanged.
        float scaleX = (float) fitSize.width / (float) size.width; //预览尺寸的宽度在经过缩放后的倍率
        // Upscaling is penalised more than the plain ratio. A factor of 2 scores 0.5^1.1 ≈ 0.47,
        // not 0.5.
        if (scaleX > 1.0f) { //需要放大时降低得分
            scaleX = 1.0f / scaleX;
            scaleX = (float) Math.pow(scaleX, 1.1); //倍率倒数的1.1次方
        }

        // The fitted size lies inside desired, so this area ratio is about 1 when aspects match. A
        // ratio of 2 yields 1/8 once cubed.
        float crop = (desired.width * 1.0f / fitSize.width) * (desired.height * 1.0f / fitSize.height); //期望尺寸与缩放后尺寸的宽度比与高度比的乘积
        crop = 1.0f / crop / crop / crop; //该乘积3次方的倒数

        // Example: a 640x480 preview for a 1280x720 view fits as 960x720. scaleX 1.5 becomes about
        // 0.64. crop is (1280/960)(720/720) ≈ 1.333 and cubes to about 0.42 after inversion. The
        // total is near 0.27.
        return scaleX * crop;
    }

    /**
     * 获取预览居中放入视图时的显示区域
     * @param viewfinderSize 预览尺寸
     * @param previewSize 期望尺寸
     * @return 返回一个Rect类 基于传递进来的尺寸大小居中的Rect
     */
    @Override
    public Rect scalePreview(Size viewfinderSize, Size previewSize) {
        // The first argument is scaled to fit inside the second and then centred in it.
        Size scaledPreview = viewfinderSize.scaleFit(previewSize); //预览尺寸按比例缩放至完全放入期望尺寸内时的尺寸大小

        Log.i(TAG, "Preview: " + viewfinderSize + "; Scaled: " + scaledPreview + "; Want: " + previewSize);

        // dx is negative when the scaled size is narrower. Example: 12x9 in 16x9 gives dx = -2 and
        // Rect(2, 0, 14, 9).
        int dx = (scaledPreview.width - previewSize.width) / 2; //预览尺寸被调整至的宽度大小 减去 期望尺寸的宽度大小 的差值除以2
        // Integer division drops an odd pixel, so the Rect may sit one pixel off the exact centre.
        int dy = (scaledPreview.height - previewSize.height) / 2; //预览尺寸被调整至的高度大小 减去 期望尺寸的高度大小 的差值除以2

        return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy); //返回一个居中的Rect类
    }
}
