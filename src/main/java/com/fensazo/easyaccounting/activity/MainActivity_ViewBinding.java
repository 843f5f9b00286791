/*
 * Binds the main screen's content frame, four bottom-menu tabs and related views into a
 * MainActivity, and sends clicks on six of them to its onViewClicked. Each tab has an icon and a
 * label bound as plain fields, plus a LinearLayout container that carries the click listener. The
 * six clickable views are also kept in this object, so unbind can detach their listeners after
 * clearing all eighteen activity fields. Binding happens once per inflated layout, and unbind may
 * be called only once.
 */
package com.fensazo.easyaccounting.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call throws when it finds null here.
   */
  private MainActivity target;

  /**
   * Only the six clickable views are retained, solely so unbind can remove their listeners. None
   * of the views without a listener is kept here.
   */
  private View viewMainLayoutBill;

  private View viewMainLayoutBook;

  private View viewMainLayoutFinancialStatements;

  private View viewMainLayoutPersonalCenter;

  private View viewMainImageCl;

  private View viewYszcBg;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view's class does not match, with
    // the message naming the activity field.
    target.mainFrameContent = Utils.findRequiredViewAsType(source, R.id.main_frame_content, "field 'mainFrameContent'", FrameLayout.class);
    target.mainImageBill = Utils.findRequiredViewAsType(source, R.id.main_image_bill, "field 'mainImageBill'", ImageView.class);
    target.mainTvBill = Utils.findRequiredViewAsType(source, R.id.main_tv_bill, "field 'mainTvBill'", TextView.class);
    // The listener goes on the tab's LinearLayout container. The icon and label just above are
    // bound without one.
    view = Utils.findRequiredView(source, R.id.main_layout_bill, "field 'mainLayoutBill' and method 'onViewClicked'");
    target.mainLayoutBill = Utils.castView(view, R.id.main_layout_bill, "field 'mainLayoutBill'", LinearLayout.class);
    viewMainLayoutBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainImageBook = Utils.findRequiredViewAsType(source, R.id.main_image_book, "field 'mainImageBook'", ImageView.class);
    target.mainTvBook = Utils.findRequiredViewAsType(source, R.id.main_tv_book, "field 'mainTvBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_book, "field 'mainLayoutBook' and method 'onViewClicked'");
    target.mainLayoutBook = Utils.castView(view, R.id.main_layout_book, "field 'mainLayoutBook'", LinearLayout.class);
    viewMainLayoutBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mainImageWriteNote is bound without a click listener, unlike the four tab containers around
    // it.
    target.mainImageWriteNote = Utils.findRequiredViewAsType(source, R.id.main_image_write_note, "field 'mainImageWriteNote'", ImageView.class);
    target.mainImageFinancialStatements = Utils.findRequiredViewAsType(source, R.id.main_image_financial_statements, "field 'mainImageFinancialStatements'", ImageView.class);
    target.mainTvFinancialStatements = Utils.findRequiredViewAsType(source, R.id.main_tv_financial_statements, "field 'mainTvFinancialStatements'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_financial_statements, "field 'mainLayoutFinancialStatements' and method 'onViewClicked'");
    target.mainLayoutFinancialStatements = Utils.castView(view, R.id.main_layout_financial_statements, "field 'mainLayoutFinancialStatements'", LinearLayout.class);
    viewMainLayoutFinancialStatements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainImagePersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_image_personal_center, "field 'mainImagePersonalCenter'", ImageView.class);
    target.mainTvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_tv_personal_center, "field 'mainTvPersonalCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter' and method 'onViewClicked'");
    target.mainLayoutPersonalCenter = Utils.castView(view, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter'", LinearLayout.class);
    viewMainLayoutPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainFrameFrameMenu = Utils.findRequiredViewAsType(source, R.id.main_frame_frameMenu, "field 'mainFrameFrameMenu'", LinearLayout.class);
    // mainView is a plain View field, so findRequiredView is enough and no cast is made.
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    view = Utils.findRequiredView(source, R.id.main_image_cl, "field 'mainImageCl' and method 'onViewClicked'");
    target.mainImageCl = Utils.castView(view, R.id.main_image_cl, "field 'mainImageCl'", ConstraintLayout.class);
    viewMainImageCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // yszcBg is also typed View, so the found view is assigned directly rather than through
    // castView. The same reference goes to viewYszcBg for unbind.
    view = Utils.findRequiredView(source, R.id.yszc_bg, "field 'yszcBg' and method 'onViewClicked'");
    target.yszcBg = view;
    viewYszcBg = view;
    // Like the other five, this listener passes the clicked view to onViewClicked. Taps are
    // debounced across all debounced views, so a quick repeat is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep clearing the activity after this.target is nulled, which
    // marks the binding as released.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, including the untyped mainView and yszcBg.
    target.mainFrameContent = null;
    target.mainImageBill = null;
    target.mainTvBill = null;
    target.mainLayoutBill = null;
    target.mainImageBook = null;
    target.mainTvBook = null;
    target.mainLayoutBook = null;
    target.mainImageWriteNote = null;
    target.mainImageFinancialStatements = null;
    target.mainTvFinancialStatements = null;
    target.mainLayoutFinancialStatements = null;
    target.mainImagePersonalCenter = null;
    target.mainTvPersonalCenter = null;
    target.mainLayoutPersonalCenter = null;
    target.mainFrameFrameMenu = null;
    target.mainView = null;
    target.mainImageCl = null;
    target.yszcBg = null;

    // Detaching the listeners releases the anonymous instances that capture the activity. Each
    // retained view is then dropped from this binding.
    viewMainLayoutBill.setOnClickListener(null);
    viewMainLayoutBill = null;
    viewMainLayoutBook.setOnClickListener(null);
    viewMainLayoutBook = null;
    viewMainLayoutFinancialStatements.setOnClickListener(null);
    viewMainLayoutFinancialStatements = null;
    viewMainLayoutPersonalCenter.setOnClickListener(null);
    viewMainLayoutPersonalCenter = null;
    viewMainImageCl.setOnClickListener(null);
    viewMainImageCl = null;
    viewYszcBg.setOnClickListener(null);
    viewYszcBg = null;
  }
}
