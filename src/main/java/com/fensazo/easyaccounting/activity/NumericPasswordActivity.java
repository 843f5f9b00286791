/*
 * Every flow runs through one text listener. Once the field reaches four characters it is cleared
 * and the entry goes to onPasswordEntered. In mode 0 that method builds a new password from two
 * matching entries; in every other mode it compares the entry with the stored unlock password and,
 * on a match, acts on the mode. Mode 4 turns into mode 0 after its check, so changing a password
 * is a check followed by the set-new flow on the same screen.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

/**
 * Screen for setting, checking or clearing the numeric unlock password, the counterpart of
 * GesturePasswordActivity (unlock type 3). The int extra "type" picks the flow: 0 set a new
 * password (entered twice), 1 turn it off, 2 check it then set up the fingerprint, 3 check it then
 * set up a gesture, 4 change it, 5 unlock on return from the background, 6 unlock at launch and
 * open the main screen.
 */
public class NumericPasswordActivity extends BaseActivity {

    /**
     * Entries are taken at exactly this many characters; nothing shorter is ever checked.
     */
    private static final int PASSWORD_LENGTH = 4;

    private TextView promptText;
    private EditText passwordInput;
    /**
     * Changes only when mode 4 passes its check and switches to 0.
     */
    private int mode = 0;
    /**
     * The first entry of a new password while the confirmation is awaited; null otherwise.
     */
    private String firstEntry;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_numeric_password);
        promptText = findViewById(R.id.np_text);
        passwordInput = findViewById(R.id.np_pwd);
        View forgetPassword = findViewById(R.id.np_forget_password);
        mode = getIntent().getIntExtra("type", 0);
        // Modes 5 and 6 come from the unlock flow, so they show the forgotten-password link and
        // hide the title bar.
        boolean unlocking = mode == 5 || mode == 6;
        forgetPassword.setVisibility(unlocking ? View.VISIBLE : View.GONE);
        findViewById(R.id.np_title).setVisibility(unlocking ? View.GONE : View.VISIBLE);
        promptText.setText(mode == 0 ? "请设置4位数字密码" : "请输入数字密码");

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field below fires this watcher again with length 0, which the check
                // ignores; clearing first also makes the next entry start from an empty field.
                if (s.length() == PASSWORD_LENGTH) {
                    String password = s.toString();
                    passwordInput.setText("");
                    onPasswordEntered(password);
                }
            }
        });
        findViewById(R.id.np_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        forgetPassword.setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            // Type 1 tells the login screen the unlock password was forgotten; this screen stays
            // underneath it.
            Intent intent = new Intent(this, LogInActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
    }

    private void onPasswordEntered(String password) {
        if (mode == 0) {
            // Example: "1234" then "1234" saves it and closes; "1234" then "1243" clears the first
            // entry, so the user starts again from the first prompt.
            if (firstEntry == null) {
                firstEntry = password;
                promptText.setText("请再次输入数字密码");
            } else if (firstEntry.equals(password)) {
                // The launch screen reads unlock type 3 to open this screen in mode 6.
                AppPreferences.getInstance().setUnlockType(3);
                AppPreferences.getInstance().setUnlockPassword(password);
                ToastUtils.showShort("密码设置成功");
                finish();
            } else {
                firstEntry = null;
                showToast("两次输入的密码不一致");
                promptText.setText("请设置4位数字密码");
            }
            return;
        }
        // Modes 1 to 6 all begin with this check against the stored password.
        if (!AppPreferences.getInstance().getUnlockPassword().equals(password)) {
            // A mismatch keeps the mode, so the user can simply try again.
            showToast("密码错误,请重新输入");
            return;
        }
        // Stays null for modes 1, 5 and 6, which only close the screen, mode 6 after starting the
        // main screen; mode 5 just returns to the screen underneath.
        Intent intent = null;
        switch (mode) {
            case 1:
                // Mode 1 leaves intent null, so this toast is the only one shown.
                showToast("关闭数字密码成功");
                AppPreferences.getInstance().setUnlockType(0);
                break;
            case 2:
                intent = new Intent(this, FingerprintActivity.class);
                break;
            case 3:
                intent = new Intent(this, GesturePasswordActivity.class);
                break;
            case 4:
                // The old password is checked; the next entries set the new one. Until then no
                // lock is set, as when the gesture is changed.
                mode = 0;
                AppPreferences.getInstance().setUnlockType(0);
                promptText.setText("请设置新的4位数字密码");
                return;
            case 6:
                startActivity(MainActivity.class);
                break;
        }
        // Example: mode 3 with the right password shows a toast, clears the lock, opens
        // GesturePasswordActivity with type 0 and closes this screen.
        if (intent != null) {
            // Switching to another lock: that screen sets its own type once it is set up.
            showToast("数字密码验证成功");
            AppPreferences.getInstance().setUnlockType(0);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
        finish();
    }
}
