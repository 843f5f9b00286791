/*
 * Lets the user choose how the app unlocks: no lock, fingerprint, gesture password or numeric
 * password. refreshSwitchStates reads the stored unlock type from AppPreferences, sets the three
 * switches to match, shows the matching "modify" rows and copies the type into passwordType.
 * Tapping a switch never saves anything here. It only opens FingerprintActivity,
 * GesturePasswordActivity or NumericPasswordActivity with a "type" extra picked from passwordType
 * and the tapped switch. onResume re-reads the preference on return, so the switches always show
 * the stored value, not the last tap.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.fingerprint.FingerprintCore;
import com.ydzf.cd.ydjz.R;

/**
 * 密码解锁设置
 */
public class PasswordUnlockActivity extends BaseActivity {

    @BindView(R.id.password_unlock_iv_return)
    ImageView passwordUnlockIvReturn;
    @BindView(R.id.password_unlock_selected_date)
    TextView passwordUnlockSelectedDate;
    @BindView(R.id.password_unlock_title)
    RelativeLayout passwordUnlockTitle;
    @BindView(R.id.pu_fingerprint_switch)
    Switch puFingerprintSwitch;
    @BindView(R.id.pu_fingerprint)
    LinearLayout puFingerprint;
    @BindView(R.id.pu_gesture_password_switch)
    Switch puGesturePasswordSwitch;
    @BindView(R.id.pu_gesture_password)
    LinearLayout puGesturePassword;
    @BindView(R.id.pu_modify_gesture_password)
    LinearLayout puModifyGesturePassword;
    @BindView(R.id.pu_gesture_numeric_switch)
    Switch puGestureNumericSwitch;
    @BindView(R.id.pu_numeric_password)
    LinearLayout puNumericPassword;
    @BindView(R.id.pu_modify_numeric_password)
    LinearLayout puModifyNumericPassword;
    /**
     * Copy of the stored unlock type, set only by refreshSwitchStates, that every switch listener
     * branches on. For a value outside 0–3 no listener builds an Intent, so taps do nothing beyond
     * the sound.
     */
    private int passwordType = 0;
    /**
     * Created in initViews and released and nulled in onDestroy; between those calls it decides
     * only whether the fingerprint row is shown.
     */
    private FingerprintCore fingerprintCore;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_password_unlock);
        // Binding must come after setContentView, because the bound fields are looked up in the
        // layout that call installs.
        ButterKnife.bind(this);

        // 刷新开关状态
        refreshSwitchStates();

        // 初始化指纹功能
        fingerprintCore = new FingerprintCore(this);
        // When FingerprintCore reports fingerprint unusable, the whole fingerprint row is hidden,
        // so its switch cannot be tapped.
        if (fingerprintCore.isAvailable()) {
            puFingerprint.setVisibility(View.VISIBLE);
        }else {
            puFingerprint.setVisibility(View.GONE);
        }

        // 设置开关点击监听
        setSwitchListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check with the null assignment makes release run at most once for this
        // instance.
        if (fingerprintCore != null) {
            fingerprintCore.release();
            fingerprintCore = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs after any of the opened screens returns, so a switch that was toggled by a tap
        // but whose change was not stored goes back to the stored state.
        refreshSwitchStates();
    }

    /**
     * 设置开关点击监听器
     */
    private void setSwitchListeners() {
        // Pattern shared by all three listeners: with no lock (0) the tapped method's own screen
        // opens with type 0. When another method is active, that active method's screen opens with
        // a code naming the tapped row. Example: gesture active (2) and this fingerprint switch
        // tapped opens GesturePasswordActivity with type 1.
        puFingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(PasswordUnlockActivity.this).playDefault();
                Intent intent = null;
                if (passwordType == 0) {
                    intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 0);
                } else if (passwordType == 1) {
                    intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    // A Switch toggles itself before its click listener runs, so isChecked() is
                    // the new state. With fingerprint active the switch shows on, and a tap turns
                    // it off and sends type 1.
                    if (puFingerprintSwitch.isChecked()) {
                        intent.putExtra("type", 0);
                    }else {
                        intent.putExtra("type", 1);
                    }
                } else if (passwordType == 2) {
                    intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 1);
                } else if (passwordType == 3) {
                    intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 2);
                }
                // Stays null only when passwordType is outside 0–3.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        // Same scheme for the gesture row: with fingerprint active it opens FingerprintActivity
        // with 2, with numeric active NumericPasswordActivity with 3, and with gesture itself
        // active type 0 or 1 depending on the toggled state.
        puGesturePasswordSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(PasswordUnlockActivity.this).playDefault();
                Intent intent = null;
                if (passwordType == 0) {
                    intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 0);
                } else if (passwordType == 1) {
                    intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 2);
                } else if (passwordType == 2) {
                    intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    if (puGesturePasswordSwitch.isChecked()) {
                        intent.putExtra("type", 0);
                    }else {
                        intent.putExtra("type", 1);
                    }
                } else if (passwordType == 3) {
                    intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 3);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        // Same scheme for the numeric row: fingerprint active sends FingerprintActivity type 3,
        // gesture active sends GesturePasswordActivity type 4, and numeric active sends type 0 or
        // 1 from the toggled state.
        puGestureNumericSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(PasswordUnlockActivity.this).playDefault();
                Intent intent = null;
                if (passwordType == 0) {
                    intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 0);
                } else if (passwordType == 1) {
                    intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 3);
                } else if (passwordType == 2) {
                    intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 4);
                } else if (passwordType == 3) {
                    if (puGestureNumericSwitch.isChecked()) {
                        intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type", 0);
                    }else {
                        intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type", 1);
                    }
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 根据当前解锁方式刷新开关状态
     */
    private void refreshSwitchStates() {
        int unlockType = AppPreferences.getInstance().getUnlockType();
        // Stored before the switch statement, so passwordType takes even an unknown value that the
        // switch below ignores.
        passwordType = unlockType;
        switch (unlockType) {
            case 0: // 无密码
                puFingerprintSwitch.setChecked(false);
                puGesturePasswordSwitch.setChecked(false);
                puGestureNumericSwitch.setChecked(false);
                puModifyGesturePassword.setVisibility(View.GONE);
                break;
            case 1: // 指纹密码
                puFingerprintSwitch.setChecked(true);
                puGesturePasswordSwitch.setChecked(false);
                puGestureNumericSwitch.setChecked(false);
                puModifyGesturePassword.setVisibility(View.GONE);
                break;
            case 2: // 手势密码
                puFingerprintSwitch.setChecked(false);
                puGesturePasswordSwitch.setChecked(true);
                puGestureNumericSwitch.setChecked(false);
                puModifyGesturePassword.setVisibility(View.VISIBLE);
                break;
            case 3: // 数字密码
                puFingerprintSwitch.setChecked(false);
                puGesturePasswordSwitch.setChecked(false);
                puGestureNumericSwitch.setChecked(true);
                puModifyGesturePassword.setVisibility(View.GONE);
                puModifyNumericPassword.setVisibility(View.VISIBLE);
                // Returning here skips the final line, so only the numeric case keeps the
                // modify-numeric row visible.
                return;
            default:
                // An unknown type leaves every switch and row as it was, including the
                // modify-numeric row.
                return;
        }
        // Reached from cases 0, 1 and 2 through break, hiding the modify-numeric row for each of
        // them.
        puModifyNumericPassword.setVisibility(View.GONE);
    }

    /**
     * PasswordUnlockActivity_ViewBinding wires these three IDs to this method through a debouncing
     * listener. The switches are not routed here.
     */
    @OnClick({R.id.password_unlock_iv_return, R.id.pu_modify_gesture_password, R.id.pu_modify_numeric_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_unlock_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.pu_modify_gesture_password:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                Intent intent = new Intent(this, GesturePasswordActivity.class);
                intent.putExtra("type", 2); // 修改手势密码
                startActivity(intent);
                break;
            case R.id.pu_modify_numeric_password:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                Intent intentNumeric = new Intent(this, NumericPasswordActivity.class);
                intentNumeric.putExtra("type", 4); // 修改数字密码
                startActivity(intentNumeric);
                break;
        }
    }
}
