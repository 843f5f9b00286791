/*
 * Connects WriteNoteActivity's view fields to the views in its layout and routes clicks on seven
 * of them to the activity's onViewClicked. The constructor looks up each id in the source view,
 * checks its type and stores it in the matching target field. Clickable views also get a debounced
 * listener and are kept in this object's own fields. unbind is meant to run once: it nulls the
 * target's fields and removes the listeners, and a second call throws.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

/**
 * 记一笔
 */
public class WriteNoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private WriteNoteActivity target;

  /**
   * These seven fields keep the clickable views so that unbind can remove their listeners after
   * the target's fields have already been nulled.
   */
  private View viewWnIvReturn;

  private View viewWnAccountExpenditure;

  private View viewWnAccountIncome;

  private View viewWnDataLl;

  private View viewWnSaveBill;

  private View viewWnBookLl;

  private View viewWnPaymentLl;

  /**
   * Every lookup is required. A missing id or a wrong view type throws with the quoted field text
   * in the message, and binding stops partway with the later fields unset.
   */
  public WriteNoteActivity_ViewBinding(final WriteNoteActivity target, View source) {
    this.target = target;

    View view;
    target.wnRlName = Utils.findRequiredViewAsType(source, R.id.wn_rl_name, "field 'wnRlName'", TextView.class);
    // A clickable view is found as a plain View first, so the same reference can be cast into the
    // target field and also kept locally for its listener.
    view = Utils.findRequiredView(source, R.id.wn_iv_return, "field 'wnIvReturn' and method 'onViewClicked'");
    target.wnIvReturn = Utils.castView(view, R.id.wn_iv_return, "field 'wnIvReturn'", ImageView.class);
    viewWnIvReturn = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap calls onViewClicked once. The clicked view is passed on so the
    // activity can tell the controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound with a single typed lookup and get no listener.
    target.wnRlTitle = Utils.findRequiredViewAsType(source, R.id.wn_rl_title, "field 'wnRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wn_account_expenditure, "field 'wnAccountExpenditure' and method 'onViewClicked'");
    target.wnAccountExpenditure = Utils.castView(view, R.id.wn_account_expenditure, "field 'wnAccountExpenditure'", TextView.class);
    viewWnAccountExpenditure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wn_account_income, "field 'wnAccountIncome' and method 'onViewClicked'");
    target.wnAccountIncome = Utils.castView(view, R.id.wn_account_income, "field 'wnAccountIncome'", TextView.class);
    viewWnAccountIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layouts, list and text fields from here on are display or input views only; clicks on
    // them are not routed.
    target.aaLl = Utils.findRequiredViewAsType(source, R.id.aa_ll, "field 'aaLl'", LinearLayout.class);
    target.wnLl = Utils.findRequiredViewAsType(source, R.id.wn_ll, "field 'wnLl'", LinearLayout.class);
    target.anAccountRecyclerview = Utils.findRequiredViewAsType(source, R.id.an_account_recyclerview, "field 'anAccountRecyclerview'", RecyclerView.class);
    target.wnDate = Utils.findRequiredViewAsType(source, R.id.wn_date, "field 'wnDate'", TextView.class);
    target.wnHour = Utils.findRequiredViewAsType(source, R.id.wn_hour, "field 'wnHour'", TextView.class);
    target.wnBook = Utils.findRequiredViewAsType(source, R.id.wn_book, "field 'wnBook'", TextView.class);
    target.wnFundManagement = Utils.findRequiredViewAsType(source, R.id.wn_fund_management, "field 'wnFundManagement'", TextView.class);
    target.writeNoteEtRemarks = Utils.findRequiredViewAsType(source, R.id.write_note_et_remarks, "field 'writeNoteEtRemarks'", EditText.class);
    target.writeNoteRemarks = Utils.findRequiredViewAsType(source, R.id.write_note_remarks, "field 'writeNoteRemarks'", LinearLayout.class);
    // Save goes to the same onViewClicked as the return, expenditure and income controls. The
    // date, book and payment rows that follow are wired the same way.
    view = Utils.findRequiredView(source, R.id.wn_save_bill, "field 'wnSaveBill' and method 'onViewClicked'");
    target.wnSaveBill = Utils.castView(view, R.id.wn_save_bill, "field 'wnSaveBill'", Button.class);
    viewWnSaveBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wn_data_ll, "field 'wnDataLl' and method 'onViewClicked'");
    target.wnDataLl = Utils.castView(view, R.id.wn_data_ll, "field 'wnDataLl'", LinearLayout.class);
    viewWnDataLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wn_book_ll, "field 'wnBookLl' and method 'onViewClicked'");
    target.wnBookLl = Utils.castView(view, R.id.wn_book_ll, "field 'wnBookLl'", LinearLayout.class);
    viewWnBookLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wn_payment_ll, "field 'wnPaymentLl' and method 'onViewClicked'");
    target.wnPaymentLl = Utils.castView(view, R.id.wn_payment_ll, "field 'wnPaymentLl'", LinearLayout.class);
    viewWnPaymentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount, category image and category name are looked up last, so a failed lookup earlier
    // leaves them unset.
    target.wnAmount = Utils.findRequiredViewAsType(source, R.id.wn_amount, "field 'wnAmount'", EditText.class);
    target.wnCategoryImg = Utils.findRequiredViewAsType(source, R.id.wn_category_img, "field 'wnCategoryImg'", ImageView.class);
    target.wnCategoryName = Utils.findRequiredViewAsType(source, R.id.wn_category_name, "field 'wnCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteNoteActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, the local copy is used to reach the activity's fields.
    this.target = null;

    // Nulling the activity's fields lets their views be collected along with the layout even if
    // the activity object lives on.
    target.wnRlName = null;
    target.wnIvReturn = null;
    target.wnRlTitle = null;
    target.wnAccountExpenditure = null;
    target.wnAccountIncome = null;
    target.aaLl = null;
    target.wnLl = null;
    target.anAccountRecyclerview = null;
    target.wnDate = null;
    target.wnHour = null;
    target.wnBook = null;
    target.wnFundManagement = null;
    target.writeNoteEtRemarks = null;
    target.writeNoteRemarks = null;
    target.wnSaveBill = null;
    target.wnDataLl = null;
    target.wnBookLl = null;
    target.wnPaymentLl = null;
    target.wnAmount = null;
    target.wnCategoryImg = null;
    target.wnCategoryName = null;

    // Listeners are removed through this object's own references, because the target fields were
    // just cleared. This drops the anonymous listeners, which hold the activity.
    viewWnIvReturn.setOnClickListener(null);
    viewWnIvReturn = null;
    viewWnAccountExpenditure.setOnClickListener(null);
    viewWnAccountExpenditure = null;
    viewWnAccountIncome.setOnClickListener(null);
    viewWnAccountIncome = null;
    viewWnSaveBill.setOnClickListener(null);
    viewWnSaveBill = null;
    viewWnDataLl.setOnClickListener(null);
    viewWnDataLl = null;
    viewWnBookLl.setOnClickListener(null);
    viewWnBookLl = null;
    viewWnPaymentLl.setOnClickListener(null);
    viewWnPaymentLl = null;
  }
}
