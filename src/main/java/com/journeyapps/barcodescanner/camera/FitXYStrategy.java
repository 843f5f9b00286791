/*
 * Scores camera preview sizes for a mode that stretches the preview to fill the desired rectangle
 * whatever its aspect ratio. Close width, height and aspect ratio all raise the score.
 */
package com.journeyapps.barcodescanner.camera;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public class FitXYStrategy extends PreviewScalingStrategy {

    /**
     * 如果传递进来的比例小于1，比例重置为1除以它本身
     * @param aspectRatio 任意的比例
     * @return 返回不小于1的比例
     */
    private static float absRatio(float aspectRatio) {
        if (aspectRatio < 1.0f) {
            return 1.0f / aspectRatio;
        } else {
            return aspectRatio;
        }
    }

    @Override
    protected float getScore(Size size, Size desired) {
        // Sizes with a zero or negative side score 0.
        if (size.width <= 0 || size.height <= 0) {
            return 0f;
        }

        float widthScore = (float)size.width * 1.0f / (float) desired.width; //预览尺寸宽度与期望尺寸宽度的比
        widthScore = absRatio(widthScore); //如果比例小于1，比例重置为1除以它本身
        // widthScore lies in (0, 1]; it is 1 only when the widths match, and the same factor
        // applies whether the preview is larger or smaller.
        widthScore = 1.0f / widthScore; //取倒数

        float heightScore = (float)size.height * 1.0f / (float)desired.height; //预览尺寸高度与期望尺寸高度的比
        // heightScore is not inverted, so it is at least 1 and dividing by it at the end penalises
        // a height mismatch.
        heightScore = absRatio(heightScore); //如果比例小于1，比例重置为1除以它本身

        float ratioPreview = (float)size.width * 1.0f / (float) size.height; //返回预览尺寸的宽度与高度的比
        float ratioDesired = (float)desired.width * 1.0f / (float) desired.height; //返回期望尺寸的宽度与高度的比

        float finalScore = absRatio(ratioPreview / ratioDesired); //两个宽高比之间的偏差
        // Dividing three times gives 1/finalScore cubed, so aspect mismatch weighs heaviest.
        // Example: for 1280x720 against 1920x1080 the ratios match, sc is 1, and the score is
        // 0.667/1.5 = 0.444.
        float sc = 1.0f / finalScore;
        sc = sc / finalScore;
        sc = sc / finalScore;

        return widthScore / heightScore * sc;
    }

    @Override
    public Rect scalePreview(Size size, Size desired) {
        // Returns the whole desired area, stretching the preview to fill it.
        return new Rect(0, 0, desired.width, desired.height);
    }
}
