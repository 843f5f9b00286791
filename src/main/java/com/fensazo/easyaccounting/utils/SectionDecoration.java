/*
 * A RecyclerView decoration that reserves a gap above each section start and paints it.
 * getItemOffsets and onDraw use the same startsSection test, so the space given to a row and the
 * strip painted into it agree. Until setSectionCallback is called, no row starts a section and
 * nothing is drawn.
 */
package com.fensazo.easyaccounting.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider of the given height above each row where the callback says a section starts.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSectionStart(RecyclerView parent, int position);
    }

    private final Paint paint = new Paint();
    /**
     * Zero until setSectionCallback is called.
     */
    private int dividerHeight;
    private SectionCallback callback;

    public SectionDecoration() {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * @param dividerHeight height in pixels of the divider above a section's first row
     */
    public void setSectionCallback(int dividerHeight, SectionCallback callback) {
        // RecyclerView keeps each row's offsets once measured. A later change shows on existing
        // rows only after their decorations are measured again.
        this.dividerHeight = dividerHeight;
        this.callback = callback;
    }

    private boolean startsSection(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // A row being removed or not yet bound has NO_POSITION. It never counts as a section
        // start, so the callback is never asked about it.
        return callback != null && position != RecyclerView.NO_POSITION
                && callback.isSectionStart(parent, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top inset is set. A height of 20 at a section start pushes that row down 20
        // pixels, and other rows get 0.
        outRect.set(0, startsSection(parent, view) ? dividerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are checked, so only the visible section starts are painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (startsSection(parent, child)) {
                // Fills the gap left by the offset, from dividerHeight above the row's top down to
                // that top, between the list's left and right padding.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - dividerHeight,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
