/*
 * Runs account deletion as three dialogs in sequence: a notice, a verification-code entry, and a
 * final confirmation that calls FeedApi.logout. The fields are shared across the steps. codeButton
 * is set by the verify dialog and driven by the countdown timer, verifyCode is filled by the
 * send-code reply, and progressDialog is shown while the logout request runs. On success all
 * stored user data is cleared, activities are finished, the login screen is opened and the
 * caller's callback runs.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.activity.LogInActivity;
import com.fensazo.easyaccounting.utils.ActivityHelper;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.BitmapCacheUtils;
import com.kenny.separatededittext.SeparatedEditText;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public class LogoutHelper {
    /**
     * Holds the code from the last successful send reply and is null until one arrives. Step two
     * refuses to advance while it is empty.
     */
    private String verifyCode;
    /**
     * The timer is created on the first send only and is never cleared, so only the first send
     * starts a countdown and disables the button.
     */
    private LogoutHelper.CodeTimer countDownTimer;
    /**
     * Created in onRequestBefore and dismissed and nulled in every result callback, so at most one
     * is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Points at the code button of the most recent verify dialog. The timer writes to it, and
     * sendVerifyCode disables it, so it must be assigned before sendVerifyCode is called.
     */
    TextView codeButton = null;

    public interface LogoutCallback {
        void onLogoutSuccess();
    }

    /**
     * Counts down on codeButton and re-enables it when the time runs out; ticks are skipped while
     * no button is set.
     */
    class CodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总倒计时时间
         * @param countDownInterval 时间间隔
         */
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeButton != null) {
                // Integer division truncates, so 58 600 ms left shows "58s".
                codeButton.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (codeButton != null) {
                // When the countdown ends the button shows the resend text and can be pressed
                // again.
                codeButton.setText("重新发送");
                codeButton.setEnabled(true);
            }
        }
    }


    /**
     * 第一步：显示注销确认对话框
     */
    public void showLogoutDialog(final Activity activity, LogoutHelper.LogoutCallback callback) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.logout_1, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_Transparent).create();
        // The dialog cannot be cancelled, so it only closes through its own buttons.
        dialog.setCancelable(false);
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();

        AppPreferences.getInstance().getMobileNo();


        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        dialogView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到验证码对话框
                showVerifyDialog(activity, callback);
                // The next dialog is shown first, and this one is dismissed only while the
                // activity is still alive.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 第二步：验证码确认对话框
     */
    public void showVerifyDialog(final Activity activity, LogoutHelper.LogoutCallback callback) {
        // The stored mobile number must be non-null with at least 4 characters for the masking
        // below.
        String mobileNo = AppPreferences.getInstance().getMobileNo();

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.logout_2, null);

        final SeparatedEditText text = dialogView.findViewById(R.id.edit_underline);

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_Transparent).create();
        dialog.setCancelable(false);
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();


        TextView textView = dialogView.findViewById(R.id.tv_telnumber);
        // The number is masked to its first 3 and last 4 characters around "****", so an 11-digit
        // number shows 3 digits, four stars, then 4 digits.
        textView.setText("我们已将验证码发送到\n\n" + mobileNo.substring(0, 3) + "****" + mobileNo.substring(mobileNo.length() - 4, mobileNo.length()));

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Reassigning the shared field makes the running timer update this dialog's button.
        codeButton = dialogView.findViewById(R.id.tv_code);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerifyCode();
            }
        });

        dialogView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty typed code gives the enter-code prompt. An empty stored verifyCode,
                // meaning no successful send reply yet, gives the invalid-code message and stops
                // the flow.
                if (UserUtils.isEmpty(text.getText().toString())) {
                    ToastUtils.showShort("请输入验证码");
                } else if (UserUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort("验证码无效");
                } else {
                    // 跳转到二次确认对话框
                    showConfirmLogoutDialog(AppPreferences.getInstance().getMobileNo(), text.getText().toString(), verifyCode, activity, callback);
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

        // A code is requested as soon as the dialog opens; this runs after codeButton is set
        // because sendVerifyCode uses it.
        sendVerifyCode();
    }


    /**
     * 第三步：二次确认注销对话框
     */
    private void showConfirmLogoutDialog(final String mobileNum, final String code, final String verifyCode, final Activity activity, final LogoutCallback callback) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.logout_3, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_Transparent).create();
        dialog.setCancelable(false);
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();

        // The buttons are found through the dialog rather than the inflated view, which works only
        // because show() above has already built its content.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are the mobile number, the typed code and the send-reply code, all
                // captured when step two advanced.
                FeedApi.logout(mobileNum, code, verifyCode, new BaseCallback<ResultBean>() {
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onRequestBefore() {
                        // Any progress dialog still showing is replaced, so only one is ever on
                        // screen.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (null != bean) {
                            // On success every stored account field is reset to empty, zero or a
                            // fixed early date, and saved user info is blanked.
                            if (bean.isIssucc()) {
                                AppPreferences.getInstance().setUkey("");
                                AppPreferences.getInstance().setPassword("");
                                AppPreferences.getInstance().setMobileNo("");
                                AppPreferences.getInstance().setAvatarFile("");
                                AppPreferences.getInstance().setUserId(0L);
                                AppPreferences.getInstance().setWayLogin(0);
                                AppPreferences.getInstance().setOpenid("");
                                AppPreferences.getInstance().setNickname("");
                                AppPreferences.getInstance().setUnionid("");
                                AppPreferences.getInstance().setBookId("");
                                AppPreferences.getInstance().setBillingSynchronizationTime("2000-01-01");
                                AppPreferences.getInstance().setUnlockType(0);
                                UserUtils.saveUserInfo("", "", "");
                                // The cached "HeadPortrait" bitmap is removed along with the
                                // stored avatar path.
                                BitmapCacheUtils.deleteBitmap(activity, "HeadPortrait");

                                // The login screen is started from the same activity after the
                                // finish-all call, and the callback runs only after that.
                                ActivityHelper.finishAllActivities();

                                Intent intent = new Intent(activity, LogInActivity.class);
                                activity.startActivity(intent);

                                callback.onLogoutSuccess();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                Toast.makeText(activity, "注销账号成功", Toast.LENGTH_LONG).show();
                            } else {
                                // The server's message is shown when present, otherwise a generic
                                // failure text.
                                ToastUtils.showShort(UserUtils.isEmpty(bean.getMsg()) ? "注销账号失败" : bean.getMsg());
                            }
                        } else {
                            ToastUtils.showShort("注销账号失败");
                        }
                    }

                });
            }
        });
    }

    /**
     * 发送验证码到手机号
     */
    public void sendVerifyCode() {
        // The countdown and button disabling happen only on the first call, while every call
        // requests a new code.
        if (null == countDownTimer) {
            countDownTimer = new LogoutHelper.CodeTimer(59 * 1000, 1000);
            countDownTimer.start();
            codeButton.setEnabled(false);
        }
        // The code is requested for the stored mobile number. Errors and failures are ignored, so
        // verifyCode keeps its previous value.
        HttpClient.getInstance().getVerifyCode(AppPreferences.getInstance().getMobileNo(), "STP_143624", "", new BaseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (null != bean) {
                    if (bean.isIssucc()) {
                        // A later successful send overwrites the earlier code.
                        verifyCode = bean.getCode();
                        ToastUtils.showShort("验证码发送成功");
                    } else {
                        if (!UserUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                }
            }
        });
    }

}
