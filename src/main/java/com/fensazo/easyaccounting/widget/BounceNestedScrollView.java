/*
 * A NestedScrollView whose first child stretches past the top or bottom edge while the user drags
 * vertically, then slides back when the finger lifts. dispatchTouchEvent sees each event first and
 * uses per-event X/Y deltas to decide whether the gesture is vertical. Only then does it pass
 * events to handleBounce, and the superclass still scrolls normally afterwards. handleBounce moves
 * the child by half the finger travel while isAtEdge holds and records the child's unshifted
 * bounds in originalRect; isPulled reports whether that rect is non-empty, and animateBack
 * restores those bounds and clears them.
 */
package com.fensazo.easyaccounting.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class BounceNestedScrollView extends NestedScrollView {
    /**
     * First child, set in onFinishInflate; it stays null when the view has no children, and
     * dispatchTouchEvent then skips bouncing.
     */
    private View child;
    /** 按压的纵坐标 **/
    private float lastY;
    /** 布局的原始矩形 **/
    private Rect originalRect = new Rect();
    /** 记录是否需要动画 **/
    private boolean pulling = false;
    /** 触屏X坐标记录 **/
    private float lastX = 0, currentX,
                /** 触屏Y坐标记录 **/
            lastY2 = 0, currentY,
                /** X, Y方向移动距离记录 **/
            deltaX = 0, deltaY = 0;
    /** 是否y轴活动 **/
    private boolean verticalDrag = false;

    /**
     * 带参构造函数
     */
    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 重置触屏记录
     */
    private void resetTouch() {
        lastX = 0;
        lastY2 = 0;
        deltaX = 0;
        deltaY = 0;
        verticalDrag = false;
    }


    /**
     * 执行回弹动画
     */
    public void animateBack() {
        // The child is laid out back at its recorded bounds at once, and the 200 ms translate
        // animation only draws the return. Clearing the rect makes isPulled false until the next
        // edge move records new bounds.
        TranslateAnimation ta = new TranslateAnimation(0, 0, child.getTop(), originalRect.top);
        ta.setDuration(200);
        child.startAnimation(ta);
        child.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
    }

    /**
     * 处理弹性效果, 该方法的时间效率影响滑动效果
     */
    public void handleBounce(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指离开, 布局回弹
                if (isPulled()) {
                    animateBack();
                }
                pulling = false;
                // 释放触摸屏
                resetTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                // 需要在按压的时候移动才设置回弹
                float nowY = ev.getY();
                // Previous minus current Y, truncated to int; the child later moves by half of it,
                // so a 21 px drag down gives -21 and shifts the child down 10 px.
                int deltaY = (int) (lastY - nowY);
                // lastY still holds the final Y of the previous gesture because resetTouch does
                // not clear it, so the first move of a gesture must not shift the child.
                if (!pulling) {
                    // 刚开始的时候位移必须为零
                    deltaY = 0;
                }
                // 每次运行时记录一次y坐标
                lastY = nowY;
                // 处于顶部或底部时进行移动
                if (isAtEdge()) {
                    // 记录原始矩形
                    if (originalRect.isEmpty()) {
                        originalRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    }
                    // 实现移动, 位移为手指移动距离的一半
                    child.layout(child.getLeft(), child.getTop() - (deltaY / 2), child.getRight(), child.getBottom() - (deltaY / 2));
                }
                pulling = true;
                break;
        }
    }


    /**
     * 判断是否回弹 true: 必须回弹, false: 不要回弹(默认返回值)
     */
    public boolean isPulled() {
        // 以记录的布局位置为依据
        return !originalRect.isEmpty();
    }


    /**
     * 是否处在边界
     */
    public boolean isAtEdge() {
        // 处在底部的临界值
        int bottomCutoff = child.getMeasuredHeight() - getHeight();
        // 当前上划(scroll)的距离
        int nowScroll = getScrollY();
        // The edge means the very top or exactly the bottom: a 1500 px child in a 1000 px view
        // gives a cutoff of 500. If the child is shorter than the view, the cutoff is negative and
        // only scroll 0 counts.
        if (nowScroll == 0 || nowScroll == bottomCutoff) {
            return true;
        }
        return false;
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按压坐标记录
        currentX = ev.getX();
        currentY = ev.getY();
        // 移动过程记录
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            deltaX = currentX - lastX;
            deltaY = currentY - lastY2;
            // Vertical once a single move is more vertical than horizontal and over 12 px, e.g. dx
            // 5, dy 13. The flag stays set until ACTION_UP or ACTION_CANCEL.
            if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 12) {
                // 纵轴活动
                verticalDrag = true;
            }
        }
        // 赋值给上一次坐标以进行下一次运算
        lastX = currentX;
        lastY2 = currentY;
        // handleBounce receives events only once a move qualifies as vertical, so ACTION_DOWN
        // never reaches it.
        if (verticalDrag && child != null) {
            handleBounce(ev);
        }
        // The bounce code only moves the child; every event is still passed on, so the superclass
        // keeps scrolling.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 视图初始化完成
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            child = getChildAt(0);
        }
    }


    /**
     * Plain pass-through; all bounce handling happens earlier, in dispatchTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
