/*
 * Ranks candidate preview sizes by the subclass's score against a desired size and returns the top
 * one; the display rectangle is left to the subclass. The ranking reorders the caller's own list,
 * so after getBestPreviewSize that list is in order of preference.
 */
package com.journeyapps.barcodescanner.camera;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Subclasses supply the score and the display Rect; selection and sorting stay here.
 */
public abstract class PreviewScalingStrategy {
    private static final String TAG = "PreviewScalingStrategy";
/* 为list集合进行排序
* 定义了一个Comparator类，并覆写compare，按各尺寸与期望尺寸的得分从高到低排序
* */
    public List<Size> getBestPreviewOrder(List<Size> sizes, final Size desired) {
        // A null desired leaves the list in its original order.
        if (desired == null) {
            return sizes;
        }

        // Sorts the caller's list in place, highest score first. getScore is called again for
        // every comparison.
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                float scoreA = getScore(a, desired); //计算a相对desired的得分
                float scoreB = getScore(b, desired); //计算b相对desired的得分
                // The arguments are reversed so that higher scores sort first; equal scores keep
                // their relative order because Collections.sort is stable.
                return Float.compare(scoreB, scoreA);
            }
        });

        return sizes;
    }

    /**
     * 将集合按得分排序后返回最佳的尺寸
     * @param list 保存预览尺寸的集合
     * @param desired 期望的尺寸
     * @return 返回集合中的其中一个
     */
    public Size getBestPreviewSize(List<Size> list, final Size desired) {
        // The same list object is reordered, so the returned value is not needed and the list is
        // read directly below.
        getBestPreviewOrder(list, desired); //使集合排序

        Log.i(TAG, "Viewfinder size: " + desired);
        Log.i(TAG, "Preview in order of preference: " + list);

        // The list must not be empty, or get(0) throws IndexOutOfBoundsException.
        return list.get(0);
    }



    /**
     * 计算预览尺寸相对期望尺寸的得分，得分越高越优先
     * @param size 预览尺寸
     * @param desired 期望尺寸
     * @return 返回float值
     */
    protected abstract float getScore(Size size, Size desired);


    /**
     * 获取预览在视图中的显示区域
     * @param size 预览尺寸
     * @param desired 期望尺寸
     * @return 返回一个Rect段
     */
    public abstract Rect scalePreview(Size size, Size desired);
}
