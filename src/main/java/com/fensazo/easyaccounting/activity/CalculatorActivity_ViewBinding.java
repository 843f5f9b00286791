/*
 * Connects CalculatorActivity's @BindView fields to views in its layout and clears them again. The
 * constructor looks up each field's id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
 * has another type, so a layout change that drops or retypes one of these views fails at bind
 * time. unbind sets every field it filled back to null and detaches the activity.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  private CalculatorActivity target;

  /**
   * ButterKnife.bind(this) in initViews creates this binding after setContentView, with the
   * activity's window decor view as source, so every id below must exist in that view tree.
   */
  public CalculatorActivity_ViewBinding(CalculatorActivity target, View source) {
    this.target = target;

    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.calculatorTitle = Utils.findRequiredViewAsType(source, R.id.calculator_title, "field 'calculatorTitle'", RelativeLayout.class);
    target.linearLayout19 = Utils.findRequiredViewAsType(source, R.id.linearLayout19, "field 'linearLayout19'", LinearLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvKl = Utils.findRequiredViewAsType(source, R.id.tv_kl, "field 'tvKl'", TextView.class);
    target.tvKr = Utils.findRequiredViewAsType(source, R.id.tv_kr, "field 'tvKr'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tv_equal, "field 'tvEqual'", TextView.class);
    // Field names and ids differ here: the main line text_express comes from tv_curent_number and
    // the history line text_result from tv_numberrecord.
    target.text_express = Utils.findRequiredViewAsType(source, R.id.tv_curent_number, "field 'text_express'", TextView.class);
    target.text_result = Utils.findRequiredViewAsType(source, R.id.tv_numberrecord, "field 'text_result'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivNosound = Utils.findRequiredViewAsType(source, R.id.iv_nosound, "field 'ivNosound'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalculatorActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null.
    target.ivName = null;
    target.calculatorTitle = null;
    target.linearLayout19 = null;
    target.tvClear = null;
    target.ivDelete = null;
    target.tvCopy = null;
    target.tvKl = null;
    target.tvKr = null;
    target.tvB = null;
    target.tvC = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tvX = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvReduce = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvAdd = null;
    target.tv0 = null;
    target.tvPoint = null;
    target.tvEqual = null;
    target.text_express = null;
    target.text_result = null;
    target.ivBack = null;
    target.ivNosound = null;
  }
}
