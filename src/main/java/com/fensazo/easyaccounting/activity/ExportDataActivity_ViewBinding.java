/*
 * Wires the export screen's fields to views in its layout and sends clicks on the return icon,
 * both date rows, the book row and the export button to the activity's onViewClicked. The
 * constructor assigns each found view into the activity's package-visible fields and keeps the
 * five clickable views in its own fields. unbind clears those activity fields, removes the five
 * listeners and drops the activity, and it may be called only once.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class ExportDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ExportDataActivity target;

  /**
   * These five fields let unbind reach the clicked views after the activity's own fields have been
   * set to null.
   */
  private View viewEdIvReturn;

  private View viewEdStartingTime;

  private View viewEdChooseBook;

  private View viewEdEndTime;

  private View viewEdExport;

  public ExportDataActivity_ViewBinding(final ExportDataActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when ed_iv_return is missing or is
    // not an ImageView, so a layout mismatch fails during binding.
    view = Utils.findRequiredView(source, R.id.ed_iv_return, "field 'edIvReturn' and method 'onViewClicked'");
    target.edIvReturn = Utils.castView(view, R.id.ed_iv_return, "field 'edIvReturn'", ImageView.class);
    viewEdIvReturn = view;
    // Every listener forwards to the same onViewClicked, which branches on the view id, so a new
    // clickable view added here also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edDate = Utils.findRequiredViewAsType(source, R.id.ed_date, "field 'edDate'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", RelativeLayout.class);
    target.edStartingTimeTv = Utils.findRequiredViewAsType(source, R.id.ed_starting_time_tv, "field 'edStartingTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_starting_time, "field 'edStartingTime' and method 'onViewClicked'");
    target.edStartingTime = Utils.castView(view, R.id.ed_starting_time, "field 'edStartingTime'", RelativeLayout.class);
    viewEdStartingTime = view;
    // Debounced: further clicks are ignored until the re-enable posted to the UI thread has run,
    // which keeps a double tap from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edEndTimeTv = Utils.findRequiredViewAsType(source, R.id.ed_end_time_tv, "field 'edEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_end_time, "field 'edEndTime' and method 'onViewClicked'");
    target.edEndTime = Utils.castView(view, R.id.ed_end_time, "field 'edEndTime'", RelativeLayout.class);
    viewEdEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edChooseBookTv = Utils.findRequiredViewAsType(source, R.id.ed_choose_book_tv, "field 'edChooseBookTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_choose_book, "field 'edChooseBook' and method 'onViewClicked'");
    target.edChooseBook = Utils.castView(view, R.id.ed_choose_book, "field 'edChooseBook'", RelativeLayout.class);
    viewEdChooseBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ed_ll is only bound, with no listener.
    target.edLl = Utils.findRequiredViewAsType(source, R.id.ed_ll, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_export, "field 'edExport' and method 'onViewClicked'");
    target.edExport = Utils.castView(view, R.id.ed_export, "field 'edExport'", Button.class);
    viewEdExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExportDataActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edIvReturn = null;
    target.edDate = null;
    target.edTitle = null;
    target.edStartingTimeTv = null;
    target.edStartingTime = null;
    target.edEndTimeTv = null;
    target.edEndTime = null;
    target.edChooseBookTv = null;
    target.edChooseBook = null;
    target.edLl = null;
    target.edExport = null;

    // Each saved view has its listener removed before the reference is dropped; the views are
    // independent, so the order among them does not matter.
    viewEdIvReturn.setOnClickListener(null);
    viewEdIvReturn = null;
    viewEdStartingTime.setOnClickListener(null);
    viewEdStartingTime = null;
    viewEdEndTime.setOnClickListener(null);
    viewEdEndTime = null;
    viewEdChooseBook.setOnClickListener(null);
    viewEdChooseBook = null;
    viewEdExport.setOnClickListener(null);
    viewEdExport = null;
  }
}
