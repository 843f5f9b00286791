/*
 * Wires the login screen's views into a LogInActivity and sends their clicks to it. The
 * constructor finds each required view in the given root view by resource id, casts it to the
 * activity field's widget type and stores it there. Eight of the views also get a debounced click
 * listener that calls the activity's onViewClicked. Those eight are kept in this object's own
 * fields so that unbind can clear the activity's fields and then detach every listener. The
 * constructor runs once per inflated layout, and unbind may be called at most once after it.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private LogInActivity target;

  /**
   * Each clickable view is held here as well as in the activity, because unbind clears the
   * activity's fields before it detaches these listeners.
   */
  private View viewLoginIvReturn;

  private View viewLoginBut;

  private View viewLoginForgetPassword;

  private View viewLoginChangePassword;

  private View viewWeChatLogin;

  private View viewLoginUserPwd;

  private View viewWePrivacyPolicy;

  private View viewWeServiceAgreement;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the expected class,
   * with the message naming the field. A layout change that drops or retypes one of these views
   * therefore fails when the screen is bound, not on first use.
   */
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then a separate castView, so the uncast View can
    // also be stored for listener removal. Views without a handler use findRequiredViewAsType in
    // one step.
    view = Utils.findRequiredView(source, R.id.login_iv_return, "field 'loginIvReturn' and method 'onViewClicked'");
    target.loginIvReturn = Utils.castView(view, R.id.login_iv_return, "field 'loginIvReturn'", ImageView.class);
    viewLoginIvReturn = view;
    // DebouncingOnClickListener drops any click, on this or another debounced view, that arrives
    // before a re-enabling task it posts to the main thread has run, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart from the view it receives.
        target.onViewClicked(v);
      }
    });
    target.loginTop = Utils.findRequiredViewAsType(source, R.id.login_top, "field 'loginTop'", LinearLayout.class);
    target.loginLog = Utils.findRequiredViewAsType(source, R.id.login_log, "field 'loginLog'", ImageView.class);
    target.loginRegisteredEtPhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_phone, "field 'loginRegisteredEtPhone'", EditText.class);
    target.loginRegisteredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_phone, "field 'loginRegisteredEtDeletePhone'", ImageView.class);
    target.loginRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_pwd, "field 'loginRegisteredPwd'", EditText.class);
    target.logintLl = Utils.findRequiredViewAsType(source, R.id.logint_ll, "field 'logintLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    viewLoginBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    viewLoginForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_change_password, "field 'loginChangePassword' and method 'onViewClicked'");
    target.loginChangePassword = Utils.castView(view, R.id.login_change_password, "field 'loginChangePassword'", TextView.class);
    viewLoginChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_login, "field 'weChatLogin' and method 'onViewClicked'");
    target.weChatLogin = Utils.castView(view, R.id.we_chat_login, "field 'weChatLogin'", ImageView.class);
    viewWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginTopLl = Utils.findRequiredViewAsType(source, R.id.login_top_ll, "field 'loginTopLl'", LinearLayout.class);
    target.loginIvName = Utils.findRequiredViewAsType(source, R.id.login_iv_name, "field 'loginIvName'", TextView.class);
    // loginUserPwd is an ImageView with a click handler, unlike loginRegisteredPwd above, which is
    // an EditText bound with no listener.
    view = Utils.findRequiredView(source, R.id.login_user_pwd, "field 'loginUserPwd' and method 'onViewClicked'");
    target.loginUserPwd = Utils.castView(view, R.id.login_user_pwd, "field 'loginUserPwd'", ImageView.class);
    viewLoginUserPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_privacy_policy, "field 'wePrivacyPolicy' and method 'onViewClicked'");
    target.wePrivacyPolicy = Utils.castView(view, R.id.we_privacy_policy, "field 'wePrivacyPolicy'", TextView.class);
    viewWePrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // wnBottom is bound without a listener, so it has no retained field here and no entry in
    // unbind's listener list.
    target.wnBottom = Utils.findRequiredViewAsType(source, R.id.wn_bottom, "field 'wnBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.we_service_agreement, "field 'weServiceAgreement' and method 'onViewClicked'");
    target.weServiceAgreement = Utils.castView(view, R.id.we_service_agreement, "field 'weServiceAgreement'", TextView.class);
    viewWeServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity while a repeated call sees null and throws.
    LogInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is cleared, whether or not it has a listener, so
    // the activity keeps no references into the released layout.
    target.loginIvReturn = null;
    target.loginTop = null;
    target.loginLog = null;
    target.loginRegisteredEtPhone = null;
    target.loginRegisteredEtDeletePhone = null;
    target.loginRegisteredPwd = null;
    target.logintLl = null;
    target.loginBut = null;
    target.loginForgetPassword = null;
    target.loginChangePassword = null;
    target.weChatLogin = null;
    target.loginTopLl = null;
    target.loginIvName = null;
    target.loginUserPwd = null;
    target.wePrivacyPolicy = null;
    target.wnBottom = null;
    target.weServiceAgreement = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // the captured final target. Nulling the field afterwards means this binding keeps no views
    // either.
    viewLoginIvReturn.setOnClickListener(null);
    viewLoginIvReturn = null;
    viewLoginBut.setOnClickListener(null);
    viewLoginBut = null;
    viewLoginForgetPassword.setOnClickListener(null);
    viewLoginForgetPassword = null;
    viewLoginChangePassword.setOnClickListener(null);
    viewLoginChangePassword = null;
    viewWeChatLogin.setOnClickListener(null);
    viewWeChatLogin = null;
    viewLoginUserPwd.setOnClickListener(null);
    viewLoginUserPwd = null;
    viewWePrivacyPolicy.setOnClickListener(null);
    viewWePrivacyPolicy = null;
    viewWeServiceAgreement.setOnClickListener(null);
    viewWeServiceAgreement = null;
  }
}
