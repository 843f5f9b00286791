/*
 * Settings screen that shows the stored click-sound flag in a switch and opens three information
 * screens. The switch starts from AppPreferences and writes each toggle straight back to it. The
 * back icon and the three rows first play the default click sound, then close this screen or start
 * the chosen one.
 */
package com.fensazo.easyaccounting.activity;

import android.widget.Switch;

import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

/**
 * App settings from the "me" tab: the click sound switch, and the widget guide, privacy policy and
 * user agreement pages.
 */
public class SettingNewActivitu extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_new);
        Switch soundSwitch = findViewById(R.id.sn_sound_switch);
        // Set before the listener is attached, so loading the stored value does not write it back.
        soundSwitch.setChecked(AppPreferences.getInstance().isSoundSwitch());
        // SoundPlayer reads the switch at each play, so the change applies at once.
        soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> AppPreferences.getInstance().setSoundSwitch(isChecked));
        // The sound is played before finish, so it still sounds as the screen closes.
        findViewById(R.id.sn_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        findViewById(R.id.sn_desktop_widget).setOnClickListener(v -> open(DesktopWidgetDescriptionActivity.class));
        findViewById(R.id.sn_privacy_policy).setOnClickListener(v -> open(PrivacyPolicyActivity.class));
        findViewById(R.id.sn_user_agreement).setOnClickListener(v -> open(UserAgreementActivity.class));
    }

    /**
     * Shared by the three rows, so every one of them plays the click sound before the next screen
     * starts.
     */
    private void open(Class screen) {
        SoundPlayer.getInstance(this).playDefault();
        startActivity(screen);
    }
}
