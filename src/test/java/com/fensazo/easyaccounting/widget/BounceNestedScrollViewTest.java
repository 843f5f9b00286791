package com.fensazo.easyaccounting.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.fensazo.easyaccounting.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The bouncing scroll view: its child follows a pull at an edge by half the finger's way. */
@RunWith(AppTestRunner.class)
public class BounceNestedScrollViewTest {

    @Test
    public void aDragLetGoMidListLeavesTheNextEdgePullStartingWhereItsFingerWentDownAndACancelledPullSpringsBack() {
        BounceNestedScrollView view = new BounceNestedScrollView(RuntimeEnvironment.getApplication(), null);
        View child = new View(view.getContext());
        child.setMinimumHeight(3000);
        view.addView(child);
        view.onFinishInflate();
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 1000);

        view.scrollTo(0, 1000);
        drag(view, 500, 520, MotionEvent.ACTION_UP);
        view.scrollTo(0, 0);
        drag(view, 100, 120, -1);
        // The new pull's first move shifts nothing; the old gesture's last position is not used.
        assertEquals(0, child.getTop());
        touch(view, MotionEvent.ACTION_MOVE, 140);
        assertEquals(10, child.getTop());
        // A gesture taken away (cancelled) puts the child back as letting go does.
        touch(view, MotionEvent.ACTION_CANCEL, 140);
        assertEquals(0, child.getTop());
    }

    private static void drag(View view, float from, float to, int end) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        touch(view, MotionEvent.ACTION_MOVE, to);
        if (end >= 0) {
            touch(view, end, to);
        }
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
