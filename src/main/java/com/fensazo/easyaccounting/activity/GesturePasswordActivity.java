/*
 * Drives one gesture-pattern screen whose behaviour is picked by the integer "type" extra. Mode 0
 * records a new pattern in two drawings. Modes 1 to 6 first compare the drawn pattern with the one
 * saved in AppPreferences, then turn the lock off, hand off to another unlock screen, open
 * MainActivity or just close. The activity switches the LockPatternViewGroup between setting mode,
 * answered in onPatternSet, and checking mode, answered in onPatternVerified. Patterns are stored
 * as the selected cell indices joined with a trailing comma, and unlock type 2 marks the gesture
 * lock as active.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.GesturePassword.LockPatternViewGroup;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class GesturePasswordActivity extends BaseActivity {
    @BindView(R.id.gesture_password_iv_return)
    ImageView gesturePasswordIvReturn;
    @BindView(R.id.gesture_password_selected_date)
    TextView gesturePasswordSelectedDate;
    @BindView(R.id.gesture_password_title)
    RelativeLayout gesturePasswordTitle;
    @BindView(R.id.gesture_password_text)
    TextView gesturePasswordText;
    @BindView(R.id.gesture_password_pwd)
    LockPatternViewGroup gesturePasswordPwd;
    @BindView(R.id.gp_forget_password)
    TextView gpForgetPassword;
    /**
     * Screen mode, read from the "type" extra with 0 as the default; mode 2 rewrites it to 0 after
     * the old pattern matches, so the next drawings run the creation flow.
     */
    private int mode = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_gesture_password);
        ButterKnife.bind(this);
        mode=getIntent().getIntExtra("type",0);
        // Modes 5 and 6 show the forgotten-password link and hide the title bar; every other mode
        // does the reverse.
        if(mode==5||mode==6){
            gpForgetPassword.setVisibility(View.VISIBLE);
            gesturePasswordTitle.setVisibility(View.GONE);
        }else {
            gpForgetPassword.setVisibility(View.GONE);
            gesturePasswordTitle.setVisibility(View.VISIBLE);
        }
        // All modes begin in setting mode: for mode 0 this is the first of two drawings, for the
        // others it is the single check against the saved pattern.
        gesturePasswordPwd.setSettingMode(true);
        gesturePasswordText.setText("请输入解锁图案");

        gesturePasswordPwd.setOnLockPatternViewListener(new LockPatternViewGroup.PatternListener() {
            @Override
            public void onPatternSet(boolean success, List<Integer> selectList) {
                // A false success only shows a toast; the mode and the widget state stay as they
                // were.
                if(success){
                    // Creation step one saves nothing; checking mode lets the next drawing be
                    // confirmed against this one in onPatternVerified.
                    if(mode==0){
                        gesturePasswordPwd.setSettingMode(false);
                        gesturePasswordText.setText(getResources().getString(R.string.create_second));
                        gesturePasswordPwd.setCheckingMode(true);
                    }else if(mode==1||mode==2||mode==3||mode==4||mode==5||mode==6){
                        // Encodes the selection the same way it is stored, e.g. cells [0, 1, 2, 5]
                        // become "0,1,2,5,", so plain string equality decides the match.
                        StringBuffer stringBuffer=new StringBuffer();
                        for (Integer integer : selectList) {
                            stringBuffer.append(integer + ",");
                        }
                        if(AppPreferences.getInstance().getUnlockPassword().equals(stringBuffer.toString())){
                            //验证正确...
                            if(mode==1){
                                // Mode 1 turns the gesture lock off by setting unlock type 0
                                // before the screen closes.
                                showToast("关闭手势密码成功");
                                AppPreferences.getInstance().setUnlockType(0);
                            }else if(mode==2){
                                //修改密码逻辑...
                                mode=0;
                                // With mode now 0, the next drawing takes the creation step-one
                                // branch above.
                                gesturePasswordText.setText("请输入新的解锁图案");
                                gesturePasswordPwd.setSettingMode(true);
                                //设置解锁状态为无
                                AppPreferences.getInstance().setUnlockType(0);
                                // Returning skips finish() so the screen stays open for the new
                                // pattern; the unlock type is already 0, so leaving now keeps the
                                // lock off.
                                return;
                            }else if(mode==3){
                                // Modes 3 and 4 open another unlock screen with type 0 and set
                                // unlock type 0, so the gesture lock is off afterwards.
                                showToast("手势密码验证成功");
                                //跳转到指纹密码验证界面...
                                Intent intent=new Intent(GesturePasswordActivity.this, FingerprintActivity.class);
                                intent.putExtra("type",0);
                                startActivity(intent);
                                //设置解锁状态为无
                                AppPreferences.getInstance().setUnlockType(0);
                            }else if(mode==4){
                                showToast("手势密码验证成功");
                                //验证成功，跳转到数字密码界面
                                Intent intent=new Intent(GesturePasswordActivity.this, NumericPasswordActivity.class);
                                intent.putExtra("type",0);
                                startActivity(intent);
                                //设置解锁状态为无
                                AppPreferences.getInstance().setUnlockType(0);
                            }else if(mode==6){
                                //验证成功，跳转到首页
                                startActivity(MainActivity.class);
                            }
                            // Every other matching mode closes this screen here, including mode 5,
                            // which only closes it.
                            finish();
                            return;
                        }
                        // Any mismatch shows the retry prompt and re-arms setting mode; this code
                        // keeps no count of failed tries.
                        showToast("密码错误,请重新输入");
                        gesturePasswordText.setText("请输入解锁图案");
                        gesturePasswordPwd.setSettingMode(true);
                    }
                }else {
                    showToast("请输入4个点以上");
                }
            }


            @Override
            public void onPatternChecked(boolean success, List<Integer> selectList) {

            }

            @Override
            public void onPatternVerified(boolean verifySuccess, List<Integer> selectList) {
                // Confirmation matched: the second drawing is saved in the comma-joined form and
                // unlock type 2 is set, which GuidePagesActivity reads to route startup here with
                // type 6.
                if(verifySuccess){
                    StringBuffer stringBuffer=new StringBuffer();
                    for (Integer integer : selectList) {
                        stringBuffer.append(integer + ",");
                    }
                    gesturePasswordPwd.setCheckingMode(false);
                    ToastUtils.showShort("密码设置成功");
                    AppPreferences.getInstance().setUnlockType(2);
                    AppPreferences.getInstance().setUnlockPassword(stringBuffer.toString());
                }else {
                    // A failed confirmation during creation returns to setting mode, so the user
                    // draws the first pattern again.
                    if(mode == 0){
                        gesturePasswordPwd.setSettingMode(true);
                        gesturePasswordText.setText("请确认解锁图案");
                        return;
                    }else if(mode==1){
                        //判断密码是否正确
                        StringBuffer stringBuffer=new StringBuffer();
                        for (Integer integer : selectList) {
                            stringBuffer.append(integer + ",");
                        }
                        String unlockPassword = AppPreferences.getInstance().getUnlockPassword();
                        if(unlockPassword.equals(stringBuffer.toString())){
                            //验证正确...
                            showToast("成功关闭手势密码");
                            AppPreferences.getInstance().setUnlockType(0);
                        }else {
                            showToast("密码错误,请重新输入");
                            gesturePasswordText.setText("请输入原解锁图案");
                            gesturePasswordPwd.setSettingMode(true);
                            return;
                        }
                    }else if(mode==2){
                        StringBuffer stringBuffer=new StringBuffer();
                        for (Integer integer : selectList) {
                            stringBuffer.append(integer + ",");
                        }
                        AppPreferences.getInstance().getUnlockPassword();
                        // Same switch into the creation flow as in onPatternSet, keeping the
                        // screen open.
                        mode=0;
                        gesturePasswordText.setText("请输入新的解锁图案");
                        gesturePasswordPwd.setSettingMode(true);
                        return;
                    }else {
                        // Any other mode with a failed check gets the retry prompt and stays open.
                        showToast("密码错误,请重新输入");
                        gesturePasswordText.setText("请输入原解锁图案");
                        gesturePasswordPwd.setSettingMode(true);
                        return;
                    }
                }
                // Reached after a saved pattern or a mode-1 match; both close the screen.
                finish();
            }

            @Override
            public void onUnmatchLimitReached() {

            }

            @Override
            public void onCellAdded(int i) {

            }
        });
    }


    @OnClick({R.id.gesture_password_iv_return,  R.id.gp_forget_password})
    public void onViewClicked(View view) {
        // The forgotten-password link, visible only in modes 5 and 6, opens LogInActivity with
        // type 1 and leaves this screen on the back stack; the return button only closes it.
        switch (view.getId()) {
            case R.id.gesture_password_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            case R.id.gp_forget_password:
                SoundPlayer.getInstance(this).playDefault();
                Intent intent=new Intent(this,LogInActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }
}
