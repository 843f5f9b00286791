/*
 * Tests the account flows end to end against the BackendServer: each test takes a new phone
 * number, registers through the binding screen with the SMS code the server reports, then drives
 * login, password change and reset, avatar upload, logout and cancellation through the screens.
 * Results are read mostly from the latest toast, which answer() waits for after a tap, and from
 * AppPreferences and UserUtils. tearDown waits for requests in flight so their callbacks cannot
 * run during the next test.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.app;
import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.next;
import static com.fensazo.easyaccounting.MainScreen.text;
import static com.fensazo.easyaccounting.MainScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.BitmapCacheUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.ydzf.cd.ydjz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The account: created, logged in, recovered, changed, shown, logged out and cancelled from the "me" tab. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    /**
     * The name under which BitmapCacheUtils keeps the avatar bitmap.
     */
    private static final String AVATAR = "HeadPortrait";
    /**
     * Static, because JUnit makes a new instance for each test and the count must carry over.
     */
    private static int accounts = 0;
    private BackendServer server;
    /** A phone number of its own for each test: the stand-in keeps accounts for the whole run. */
    private String tel;

    @Before
    public void setUp() throws Exception {
        server = MainScreen.server();
        // %04d pads the count: the first test gets 13700000001, the second 13700000002, and
        // numbers keep eleven digits up to 9999 tests.
        tel = String.format("1370000%04d", ++accounts);
    }

    @After
    public void tearDown() throws Exception {
        // Fails the test if requests are still running after about thirty seconds.
        MainScreen.settle();
    }

    @Test
    public void aNewUserCreatesAnAccountAndLogsInFromTheMeTab() {
        LogInActivity login = register("secret1");
        MainActivity main = logIn(login, "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Login way 2 is the value after this login; refused and logged-out states below read 0.
        assertEquals(2, AppPreferences.getInstance().getWayLogin());
        // The SDK's user id must equal the app's own stored one, as text.
        assertEquals(String.valueOf(AppPreferences.getInstance().getUserId()), UserUtils.getUserId());
        // The me tab shows the phone number in place of the login prompt once logged in.
        click(main, R.id.main_layout_personal_center);
        assertEquals(tel, text(main, R.id.pc_login_status_tv));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        LogInActivity login = register("secret1");
        // The checks run in order: an empty phone is refused first, then an empty password, then a
        // wrong password by the server.
        assertEquals("手机号不能为空", answer(login, R.id.login_but));
        type(login, R.id.login_registered_et_phone, tel);
        assertEquals("密码不能为空", answer(login, R.id.login_but));
        type(login, R.id.login_registered_pwd, "secret2");
        assertEquals("账号或密码错误", answer(login, R.id.login_but));
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing());
        assertEquals(0, AppPreferences.getInstance().getWayLogin());
    }

    @Test
    public void theLoginScreenShowsThePasswordOpensTheAgreementsAndSaysWeChatIsNotAvailable() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        EditText password = login.findViewById(R.id.login_registered_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on this icon flips the password field between hidden and shown.
        click(login, R.id.login_user_pwd);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.login_user_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.we_service_agreement);
        // The agreement screens are taken from the queue so the next start read is the one after
        // them.
        next(UserAgreementActivity.class);
        click(login, R.id.we_privacy_policy);
        next(PrivacyPolicyActivity.class);
        assertEquals("微信登录暂不可用", answer(login, R.id.we_chat_login));
        // The settings screen is built directly, with no login, for its own refusal toast.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("您还未安装微信客户端", answer(settings, R.id.s_rl_weChat_nickname));
        click(login, R.id.login_iv_return);
        // The back arrow finishes the login screen and starts the main screen.
        assertTrue(login.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void aPasswordIsResetWithAnSmsCodeAndTheNewOneLogsIn() {
        LogInActivity login = register("secret1");
        click(login, R.id.login_forget_password);
        RetrievePasswordActivity retrieve = next(RetrievePasswordActivity.class);
        type(retrieve, R.id.rp_et_phone, tel);
        assertEquals("验证码发送成功", answer(retrieve, R.id.rp_send_messages));
        // The server reports the code it sent for this number, so the test need not guess it.
        type(retrieve, R.id.rp_et_verification_code, server.smsCode(tel));
        type(retrieve, R.id.rp_pwd, "secret2");
        type(retrieve, R.id.rp_pwd_confirm, "secret2");
        assertEquals("修改密码成功", answer(retrieve, R.id.rp_but));
        assertTrue(retrieve.isFinishing());

        type(login, R.id.login_registered_et_phone, tel);
        type(login, R.id.login_registered_pwd, "secret1");
        // After the reset the old password is refused, and only the new one logs in.
        assertEquals("账号或密码错误", answer(login, R.id.login_but));
        logIn(login, "secret2");
    }

    @Test
    public void aPasswordIsChangedInTheAccountSettings() {
        SettingActivity settings = settings(logIn(register("secret1"), "secret1"));
        assertEquals(tel, text(settings, R.id.s_phone_number));
        click(settings, R.id.s_change_password);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.cp_et_phone, tel);
        type(change, R.id.cp_pwd, "secret9");
        type(change, R.id.cp_confirm_pwd, "secret2");
        // A wrong old password is refused before any change is made.
        assertEquals("原密码错误", answer(change, R.id.cp_but));
        type(change, R.id.cp_pwd, "secret1");
        assertEquals("修改密码成功", answer(change, R.id.cp_but));
        assertEquals("kept for the login at the next start", "secret2", AppPreferences.getInstance().getPassword());
        // A fresh login screen proves the server accepts the new password.
        logIn(Robolectric.buildActivity(LogInActivity.class).setup().get(), "secret2");
    }

    @Test
    public void aPhoneBindingWithAWrongCodeIsRefused() {
        click(MainScreen.meTab(), R.id.pc_login_status);
        click(next(LogInActivity.class), R.id.login_change_password);
        PhoneNumberBindingActivity bind = next(PhoneNumberBindingActivity.class);
        type(bind, R.id.pnb_et_phone, tel);
        assertEquals("验证码发送成功", answer(bind, R.id.pnb_registered_send_messages));
        // A wrong code; the password mismatch below is caught first, before the code reaches the
        // server.
        type(bind, R.id.pnb_registered_et_verification_code, "0000000");
        type(bind, R.id.pnb_registered_pwd, "secret1");
        type(bind, R.id.pnb_registered_confirm_pwd, "secret2");
        assertEquals("密码与确认密码不同", answer(bind, R.id.pnb_but));
        type(bind, R.id.pnb_registered_confirm_pwd, "secret1");
        assertEquals("验证码错误", answer(bind, R.id.pnb_but));
        assertFalse(bind.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarFromTheCameraOrTheAlbumIsCompressedUploadedAndShown() throws Exception {
        SettingActivity settings = settings(logIn(register("secret1"), "secret1"));
        // Granted only here, as the only test that opens the camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(settings, R.id.s_head_portrait);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_avatar_camera_shooting).performClick();
        // peekNextStartedActivity leaves the intent in the queue for the read after it.
        Waits.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera hands back a thumbnail.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        Waits.until(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // Kept so the album upload can be shown to store a different file.
        String photo = AppPreferences.getInstance().getAvatarFile();

        // Cleared so the camera's success toast cannot satisfy the album's wait.
        ShadowToast.reset();
        click(settings, R.id.s_head_portrait);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_avatar_album).performClick();
        Waits.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent picker = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A 300 by 200 PNG in the cache dir, handed back as a file URI as a picker would.
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Waits.until(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(photo, AppPreferences.getInstance().getAvatarFile());
        assertNotNull(avatar());

        // Without the local copy, the fingerprint screen and the "me" tab fetch it by its name.
        BitmapCacheUtils.deleteBitmap(app(), AVATAR);
        // Each screen is built after the local copy is deleted, so the avatar coming back shows
        // that screen fetched it from the server.
        Robolectric.buildActivity(FingerprintActivity.class).setup();
        Waits.until(() -> avatar() != null);
        BitmapCacheUtils.deleteBitmap(app(), AVATAR);
        MainScreen.meTab();
        Waits.until(() -> avatar() != null);
    }

    @Test
    public void loggingOutClearsTheUserAndOpensTheLoginScreen() {
        SettingActivity settings = settings(logIn(register("secret1"), "secret1"));
        click(settings, R.id.s_sign_out);
        // Confirms the logout in its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        next(LogInActivity.class);
        assertEquals(0, AppPreferences.getInstance().getWayLogin());
        assertEquals("", AppPreferences.getInstance().getMobileNo());
        // The SDK's user key is blanked along with the app's phone number.
        assertEquals("", UserUtils.getUserKey());
        assertEquals("登录/注册", text(MainScreen.meTab(), R.id.pc_login_status_tv));
    }

    @Test
    public void cancellingTheAccountDeletesItOnTheServerAndOpensTheLoginScreen() {
        MainActivity main = logIn(register("secret1"), "secret1");
        click(main, R.id.main_layout_personal_center);
        // First with a wrong code, which the server refuses.
        cancelAccount(main, false);
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown is checked, so no progress dialog may still be up after the refusal.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a refusal ends the progress", dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // Closes the refused dialog before asking again.
        inDialog(R.id.tv_cancel).performClick();
        cancelAccount(main, true);
        Waits.until(() -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        LogInActivity login = next(LogInActivity.class);
        assertEquals(0, AppPreferences.getInstance().getWayLogin());
        // The user id is cleared after the account is gone.
        assertEquals("", UserUtils.getUserId());
        type(login, R.id.login_registered_et_phone, tel);
        type(login, R.id.login_registered_pwd, "secret1");
        // The cancelled account can no longer log in with its password.
        assertEquals("账号或密码错误", answer(login, R.id.login_but));
    }

    @Test
    public void theNextStartLogsInAgainWithTheStoredPassword() {
        logIn(register("secret1"), "secret1");
        String userId = UserUtils.getUserId();
        // The session ended (the key expired, or another device logged in); the app keeps the account.
        UserUtils.saveUserInfo("", "", "");
        MainScreen.launch();
        next(MainActivity.class);
        // The key fills again once the new start's login answer has run.
        Waits.until(() -> !UserUtils.getUserKey().isEmpty());
        // The new login is the same user as before.
        assertEquals(userId, UserUtils.getUserId());
        assertEquals(2, AppPreferences.getInstance().getWayLogin());
    }

    @Test
    public void aForgottenLockIsTurnedOffByLoggingIn() {
        register("secret1");
        // Sets up a numeric lock through AppLockTest's helpers before the restart.
        AppLockTest.twice(AppLockTest.lockScreen(NumericPasswordActivity.class, 0), "2580");
        MainScreen.launch();
        // The forgotten-password link on the lock screen leads to the login screen.
        click(next(NumericPasswordActivity.class), R.id.np_forget_password);
        logIn(next(LogInActivity.class), "secret1");
        // Logging in turns the lock off.
        assertEquals(0, AppPreferences.getInstance().getUnlockType());
    }

    /** Creates an account as a new user does: "me" tab, login screen, "注册账号"; returns the login screen. */
    private LogInActivity register(String password) {
        // Starts from the me tab with no one logged in, the way a new user reaches the login
        // screen.
        click(MainScreen.meTab(), R.id.pc_login_status);
        LogInActivity login = next(LogInActivity.class);
        click(login, R.id.login_change_password);
        PhoneNumberBindingActivity bind = next(PhoneNumberBindingActivity.class);
        type(bind, R.id.pnb_et_phone, tel);
        // The code must be requested before server.smsCode has one for this number.
        assertEquals("验证码发送成功", answer(bind, R.id.pnb_registered_send_messages));
        type(bind, R.id.pnb_registered_et_verification_code, server.smsCode(tel));
        type(bind, R.id.pnb_registered_pwd, password);
        type(bind, R.id.pnb_registered_confirm_pwd, password);
        assertEquals("绑定成功", answer(bind, R.id.pnb_but));
        // The binding screen finishes, leaving the login screen built earlier, which register
        // returns.
        assertTrue(bind.isFinishing());
        return login;
    }

    /** Logs in on the login screen; returns the main screen it opens. */
    private MainActivity logIn(LogInActivity login, String password) {
        type(login, R.id.login_registered_et_phone, tel);
        type(login, R.id.login_registered_pwd, password);
        // The toast is not checked here; success is judged by the login screen finishing.
        answer(login, R.id.login_but);
        assertTrue(login.isFinishing());
        return next(MainActivity.class);
    }

    /** The account settings, from the avatar on the "me" tab. */
    private static SettingActivity settings(MainActivity main) {
        click(main, R.id.main_layout_personal_center);
        // The avatar on the me tab opens the account settings.
        click(main, R.id.pc_head_portrait);
        return next(SettingActivity.class);
    }

    /** Clicks, then waits for the toast that the click or the server's answer brings. */
    private static String answer(Activity screen, int id) {
        // Cleared first so a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        click(screen, id);
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks from the me tab to cancel the account, enters the code sent (or a wrong one) and confirms. */
    private void cancelAccount(MainActivity main, boolean rightCode) {
        ShadowToast.reset();
        // Each press of the dialog's next button below is found afresh, since the steps may change
        // which dialog is showing.
        click(main, R.id.pc_login_out);
        inDialog(R.id.tv_next).performClick();
        // The code must have been sent before server.smsCode can report it.
        Waits.until(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) inDialog(R.id.edit_underline)).setText(rightCode ? server.smsCode(tel) : "000000");
        inDialog(R.id.tv_next).performClick();
        // The pressed button is looked up again each time in the latest dialog showing it.
        inDialog(R.id.tv_next).performClick();
    }

    /** The view of the latest dialog on screen that holds one. */
    private static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first, and only a showing dialog counts, so a dismissed dialog that still holds
        // the id is passed over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (view != null && dialogs.get(i).isShowing()) {
                return view;
            }
        }
        throw new AssertionError("no dialog on screen holds " + id);
    }

    /** The avatar the screens keep and show. */
    private static Bitmap avatar() {
        // The waits above treat null here as no copy kept yet.
        return BitmapCacheUtils.getBitmap(app(), AVATAR, null);
    }
}
