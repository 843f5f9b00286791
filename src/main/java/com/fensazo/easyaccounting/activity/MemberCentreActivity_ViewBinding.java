/*
 * Connects MemberCentreActivity's @BindView fields and its @OnClick handler to the views of an
 * inflated layout. The constructor looks up each id under the source view, casts it to the field's
 * type and stores it on the activity. The four clickable views also get a listener that forwards
 * to onViewClicked. unbind reverses this once: it nulls the activity's fields, detaches the four
 * listeners and makes any second call fail.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

/**
 * 会员中心
 */

public class MemberCentreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private MemberCentreActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View returnView;
  private View getRightNowView;
  private View immediatelyWxView;
  private View immediatelyZfbView;

  /**
   * Each findRequired call fails with the quoted field description when the id is not found under
   * source, so a layout that lacks any of these ids stops binding at that point.
   */
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target, View source) {
    this.target = target;

    target.mcRlName = Utils.findRequiredViewAsType(source, R.id.mc_rl_name, "field 'mcRlName'", TextView.class);
      View view;
    // The local view is reused for each clickable lookup: it is found once, cast into the activity
    // field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.mc_iv_return, "field 'mcIvReturn' and method 'onViewClicked'");
    target.mcIvReturn = Utils.castView(view, R.id.mc_iv_return, "field 'mcIvReturn'", ImageView.class);
      returnView = view;
      // DebouncingOnClickListener drops a click that arrives before the re-enable posted after the
      // previous click, so a rapid double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcRlTitle = Utils.findRequiredViewAsType(source, R.id.mc_rl_title, "field 'mcRlTitle'", RelativeLayout.class);
    target.pcHeadPortrait = Utils.findRequiredViewAsType(source, R.id.pc_head_portrait, "field 'pcHeadPortrait'", CircleImageView.class);
    target.pcLoginStatusTv = Utils.findRequiredViewAsType(source, R.id.pc_login_status_tv, "field 'pcLoginStatusTv'", TextView.class);
    target.pcLoginStatusTv2 = Utils.findRequiredViewAsType(source, R.id.pc_login_status_tv2, "field 'pcLoginStatusTv2'", TextView.class);
    target.pcLoginStatus = Utils.findRequiredViewAsType(source, R.id.pc_login_status, "field 'pcLoginStatus'", LinearLayout.class);
    target.jmRecyclerView = Utils.findRequiredViewAsType(source, R.id.jm_recycler_view, "field 'jmRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mc_get_right_now, "field 'mcGetRightNow' and method 'onViewClicked'");
    target.mcGetRightNow = Utils.castView(view, R.id.mc_get_right_now, "field 'mcGetRightNow'", Button.class);
      getRightNowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcLl02 = Utils.findRequiredViewAsType(source, R.id.mc_ll02, "field 'mcLl02'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mc_immediately_wx, "field 'mcImmediatelyWx' and method 'onViewClicked'");
    target.mcImmediatelyWx = Utils.castView(view, R.id.mc_immediately_wx, "field 'mcImmediatelyWx'", Button.class);
      immediatelyWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mc_immediately_zfb, "field 'mcImmediatelyZfb' and method 'onViewClicked'");
    target.mcImmediatelyZfb = Utils.castView(view, R.id.mc_immediately_zfb, "field 'mcImmediatelyZfb'", Button.class);
      immediatelyZfbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind meets the
    // null check and throws IllegalStateException.
    MemberCentreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mcRlName = null;
    target.mcIvReturn = null;
    target.mcRlTitle = null;
    target.pcHeadPortrait = null;
    target.pcLoginStatusTv = null;
    target.pcLoginStatusTv2 = null;
    target.pcLoginStatus = null;
    target.jmRecyclerView = null;
    target.mcGetRightNow = null;
    target.mcLl02 = null;
    target.mcImmediatelyWx = null;
    target.mcImmediatelyZfb = null;

    // These listeners capture the activity, so clearing them stops views that may outlive this
    // binding from reaching it.
    returnView.setOnClickListener(null);
    returnView = null;
    getRightNowView.setOnClickListener(null);
    getRightNowView = null;
    immediatelyWxView.setOnClickListener(null);
    immediatelyWxView = null;
    immediatelyZfbView.setOnClickListener(null);
    immediatelyZfbView = null;
  }
}
