/*
 * Shows a consent dialog that links to the privacy policy and the user agreement and reports the
 * user's choice through a callback. A stored preference flag decides whether the dialog is needed
 * at all. While it is up, a cover view supplied by the caller stays visible. The agree and
 * disagree buttons store the flag, set the cover, close the dialog and call next or onDisagree.
 * The dialog is held in a static field, so calls made while it is showing do nothing.
 */
package com.fensazo.easyaccounting.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.fensazo.easyaccounting.activity.BrowserUsActivity;
import com.ydzf.cd.ydjz.R;

public class UserAgreementDialog {
    /**
     * Receives the outcome: onDisagree after a refusal, next after agreeing, or when agreement was
     * already stored and the cover was still visible.
     */
    public interface Callback2 {
        void onDisagree();
        void next();
    }
    /**
     * Static, so the showing check sees a dialog opened by any earlier call, from any activity.
     */
    private static AlertDialog agreementDialog;
    /**
     * The view is a cover owned by the caller; it is shown while consent is pending and hidden
     * once it is given.
     */
    public static void showAgreement(final Activity activity, final View view, final Callback2 callback) {
        if(agreementDialog!=null&&agreementDialog.isShowing()){
            return;
        }
        // An accepted agreement skips the dialog and goes on as if agreed now.
        if(!PrefsHelper.getInstance().getBoolean("is_confirm_user_agreement",false)) {
            view.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);
            TextView contentView = dialogView.findViewById(R.id.sa_content);
            SpannableStringBuilder s = new SpannableStringBuilder();
            s.append("尊敬的用户，欢迎使用本软件，为了保护您的个人隐私和信息安全，请务必在使用前认真阅读《隐私政策》和《用户协议》，同意并接受里面的所有条款方可继续使用本软件，谢谢合作。");
            // Each link opens BrowserUsActivity with the page address under "URL" and the page
            // title under "name".
            ClickableSpan readPrivatePolicy = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrowserUsActivity.class);
                    intent.putExtra("URL", "https://docs.example/app/privacy_policy.html");
                    intent.putExtra("name", "隐私政策");
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Not calling super drops both the underline and the default link colour; the
                    // blue comes from the colour span added below.
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan readUserAgreement = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrowserUsActivity.class);
                    intent.putExtra("URL", "https://docs.example/app/user_agreemen.html");
                    intent.putExtra("name", "用户协议");
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Offsets into the appended sentence, end exclusive, so each link covers six
            // characters; changing the sentence means moving these offsets too.
            int start = 41;
            int end = 47;
            s.setSpan(readPrivatePolicy, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start2 = 48;
            int end2 = 54;
            s.setSpan(readUserAgreement, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(s);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#006fe0"));
            s.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#006fe0"));
            s.setSpan(foregroundColorSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
            s.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(1.2f);
            s.setSpan(relativeSizeSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight means a tapped link shows no selection background.
            contentView.setHighlightColor(Color.parseColor("#00000000"));
            // Set last, after the movement method and every span, so the view shows the links,
            // colours and sizes together.
            contentView.setText(s);
            builder.setView(dialogView);
            // Back presses and outside taps cannot close it; in this code only the two buttons
            // dismiss it.
            builder.setCancelable(false);
            agreementDialog=builder.show();
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = agreementDialog.getWindow().getAttributes();
            // Widens the window to 95% of the display width, e.g. 1080 px gives 1026; this needs
            // the window that show() has just created.
            attributes.width= (int) ((double)defaultDisplay.getWidth()*0.95);
            agreementDialog.getWindow().setAttributes(attributes);
            dialogView.findViewById(R.id.sa_disagree).setOnClickListener(v -> {
                // Storing false makes the dialog come back on the next call.
                PrefsHelper.getInstance().putBoolean("is_confirm_user_agreement",false);
                view.setVisibility(View.VISIBLE);
                agreementDialog.dismiss();
                callback.onDisagree();
            });
            dialogView.findViewById(R.id.sa_agree).setOnClickListener(v -> {
                // Storing true makes later calls take the else branch and skip the dialog.
                PrefsHelper.getInstance().putBoolean("is_confirm_user_agreement",true);
                view.setVisibility(View.GONE);
                agreementDialog.dismiss();
                callback.next();
            });
        } else {
            // Goes on once, while the cover is still up; later calls (tab taps, resumes) do not.
            if (view.getVisibility() == View.VISIBLE) callback.next();
            view.setVisibility(View.GONE);
        }
    }
}
