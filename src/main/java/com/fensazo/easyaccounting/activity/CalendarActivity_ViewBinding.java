/*
 * Connects CalendarActivity's annotated fields and click handler to the views in a layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * The return and add icons also get click listeners that forward to target.onViewClicked, and both
 * are kept here so unbind can detach them. unbind clears every field and both listeners, and it
 * can run only once because it sets target to null.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ydzf.cd.ydjz.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View calendarIvReturnView;

  private View calendarIvAddView;

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.calendar_iv_return, "field 'calendarIvReturn' and method 'onViewClicked'");
    target.calendarIvReturn = Utils.castView(view, R.id.calendar_iv_return, "field 'calendarIvReturn'", ImageView.class);
    calendarIvReturnView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the first, so a double tap won't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_iv_add, "field 'calendarIvAdd' and method 'onViewClicked'");
    target.calendarIvAdd = Utils.castView(view, R.id.calendar_iv_add, "field 'calendarIvAdd'", ImageView.class);
    calendarIvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendarTitle = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'calendarTitle'", LinearLayout.class);
    target.calendarCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_calendarView, "field 'calendarCalendarView'", CalendarView.class);
    target.calendarCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_calendarLayout, "field 'calendarCalendarLayout'", CalendarLayout.class);
    target.calendarSelectedDate = Utils.findRequiredViewAsType(source, R.id.calendar_selected_date, "field 'calendarSelectedDate'", TextView.class);
    target.calendarRecyclerview = Utils.findRequiredViewAsType(source, R.id.calendar_recyclerview, "field 'calendarRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind fails here, as the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarIvReturn = null;
    target.calendarIvAdd = null;
    target.calendarTitle = null;
    target.calendarCalendarView = null;
    target.calendarCalendarLayout = null;
    target.calendarSelectedDate = null;
    target.calendarRecyclerview = null;

    // The listeners are removed through the stored views, because the target's fields are already
    // null at this point.
    calendarIvReturnView.setOnClickListener(null);
    calendarIvReturnView = null;
    calendarIvAddView.setOnClickListener(null);
    calendarIvAddView = null;
  }
}
