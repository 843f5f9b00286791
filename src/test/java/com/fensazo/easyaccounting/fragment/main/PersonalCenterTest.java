/*
 * Checks each row of the me tab against a backend server that setUp starts for each test. One test
 * measures every visible clickable row on a fixed screen size; the others open membership,
 * sharing, customer service, about, settings and the legal pages, and check what each shows or
 * starts. Most rows read the update check's answer, so meTab waits for ConstantsBean.mUpdateBean
 * before tapping. The row helpers then take the screen that was started with next. Tests that need
 * a user first register and log in through logIn, which clears any started screens so they cannot
 * be mistaken for the row's screen.
 */
package com.fensazo.easyaccounting.fragment.main;

import static com.fensazo.easyaccounting.MainScreen.next;
import static com.fensazo.easyaccounting.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.activity.AboutActivity;
import com.fensazo.easyaccounting.activity.BrowserUsActivity;
import com.fensazo.easyaccounting.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.easyaccounting.activity.LogInActivity;
import com.fensazo.easyaccounting.activity.MainActivity;
import com.fensazo.easyaccounting.activity.MemberCentreActivity;
import com.fensazo.easyaccounting.activity.PrivacyPolicyActivity;
import com.fensazo.easyaccounting.activity.SettingNewActivitu;
import com.fensazo.easyaccounting.activity.ShareActivity;
import com.fensazo.easyaccounting.activity.StartTest;
import com.fensazo.easyaccounting.activity.UserAgreementActivity;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.net.ServerApiTest;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.ydzf.cd.ydjz.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rows of the "me" tab: membership, sharing, customer service, about, settings, legal pages. */
@RunWith(AppTestRunner.class)
public class PersonalCenterTest {
    /**
     * Counts up with each login, so every registration in a run gets a number not used before; the
     * first is 1390000 followed by 2000.
     */
    private static int nextPhone = 2000;
    private Application app;
    private BackendServer server;
    /**
     * Set by each test's launch; meTab and row click and search in it.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        MainScreen.settle();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.startFor(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyRowOfTheMeTabHasHeightInTheScrollingContentAndIsNamedInWords() throws Exception {
        main = StartTest.launch(true);
        meTab(R.id.pc_cl);
        MainScreen.idle();
        // The rows are the siblings of pc_cl. Their container must sit inside a ScrollView, so
        // rows that fall below the screen still belong to the scrolling content.
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.pc_cl).getParent();
        assertTrue(rows.getParent() instanceof ScrollView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The rows: the clickable lines of words (the header's images aside).
            if (row.getVisibility() == View.VISIBLE && row.isClickable() && !(row instanceof ImageView)) {
                String id = app.getResources().getResourceEntryName(row.getId());
                assertTrue(id + " has no height", row.getHeight() > 0);
                // A row is either a TextView itself or a group whose first child holds its words.
                View label = row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0);
                String words = ((TextView) label).getText().toString();
                // Text that equals the id's resource entry name counts as showing no words.
                assertFalse(id + " shows no words", words.isEmpty() || words.equals(id));
            }
        }
    }

    @Test
    public void membershipIsUnpaidAndCannotBeBoughtUntilTheServerMarksTheUserPaidThenShowsTheDaysLeft() throws Exception {
        String tel = logIn();
        main = StartTest.launch(true);
        MemberCentreActivity centre = row(R.id.pc_member_centre, MemberCentreActivity.class);
        assertEquals(tel, text(centre, R.id.pc_login_status_tv));
        assertEquals("未开通Vip", text(centre, R.id.pc_login_status_tv2));
        // The centre offers three membership options before anything is paid.
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.jm_recycler_view)).getAdapter().getItemCount());
        centre.findViewById(R.id.mc_immediately_zfb).performClick();
        PopupWindow pay = shadowOf(app).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.cpt_alipay).performClick();
        // Paying is not available yet: the pay option only shows this toast.
        assertEquals("功能待开通", ShadowToast.getTextOfLatestToast());

        // Thirty days ahead, kept only to the day. From now, part way through today, to the start
        // of that day is 29 whole days and a fraction, which the screen shows as 29.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)));
        // The paid state is written on the server, so only a new start's update check can bring it
        // to the tab.
        server.markPaid(UserUtils.getUserId(), until);
        main.finish();
        // As in a new process, so the tab waits for this start's answer, not the last one.
        ConstantsBean.mUpdateBean = null;
        main = StartTest.launch(false);
        centre = row(R.id.pc_member_centre, MemberCentreActivity.class);
        // Whole days from now to the start of the last day.
        assertEquals("会员到期时间：29天", text(centre, R.id.pc_login_status_tv2));
    }

    @Test
    public void shareToEarnListsTheUsersTheLinkBroughtIn() throws Exception {
        // An invite is recorded on the server for the logged-in user before the app starts, so the
        // share screen finds it on its first load.
        logIn();
        server.invite(UserUtils.getUserId(), "小王", "", 1);
        main = StartTest.launch(true);
        ShareActivity share = row(R.id.pc_share_it, ShareActivity.class);
        RecyclerView invited = share.findViewById(R.id.share_recycler_view);
        // The wait checks the name view as well as the count, so it ends only once the row has
        // that view.
        Waits.until(() -> invited.getChildCount() == 1 && invited.getChildAt(0).findViewById(R.id.si_name) != null);
        assertEquals("小王", text(invited.getChildAt(0), R.id.si_name));
        assertEquals("已激活", text(invited.getChildAt(0), R.id.si_activation_state));
    }

    @Test
    public void oneClickShareSendsTheLinkFromTheUpdateCheck() throws Exception {
        main = StartTest.launch(true);
        row(R.id.pc_oneclick_sharing);
        // The chooser wraps the send intent, whose text must be the local server's share path on
        // whatever port the server took.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).trim().matches("http://127\\.0\\.0\\.1:\\d+/share"));
    }

    @Test
    public void customerServiceShowsTheQqNumberFromTheUpdateCheckAndOpensTheChat() throws Exception {
        main = StartTest.launch(true);
        // Installing the package makes the chat app present in the package manager before the row
        // is tapped.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        row(R.id.pc_customer_service);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The number shown comes from the update check's answer, which the server fills with
        // CUSTOMER_SERVICE_QQ.
        assertEquals(BackendServer.CUSTOMER_SERVICE_QQ, text(dialog.getWindow().getDecorView(), R.id.ccs_qq));
        dialog.findViewById(R.id.css_submit).performClick();
        // Submitting starts a view of the chat link carrying the number, and it also dismisses the
        // dialog.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + BackendServer.CUSTOMER_SERVICE_QQ + "&version=1",
                shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndThatItIsUpToDate() throws Exception {
        main = StartTest.launch(true);
        AboutActivity about = row(R.id.pc_update, AboutActivity.class);
        // The about screen shows the version, and the update check's answer arrives as this toast.
        assertEquals("版本号：1.0.0", text(about, R.id.about_tv_version));
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSoundSwitchIsStoredAndObeyedAndSettingsOpenTheGuideAndTheLegalPages() throws Exception {
        main = StartTest.launch(true);
        SettingNewActivitu settings = row(R.id.pc_setting, SettingNewActivitu.class);
        Switch sound = settings.findViewById(R.id.sn_sound_switch);
        // Sound starts off, so the first widget click must play nothing.
        assertFalse(sound.isChecked());
        SoundPool pool = soundPool();
        settings.findViewById(R.id.sn_desktop_widget).performClick();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.buling));
        sound.performClick();
        // The switch writes straight to AppPreferences, where the player reads it.
        assertTrue(AppPreferences.getInstance().isSoundSwitch());
        settings.findViewById(R.id.sn_desktop_widget).performClick();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.buling));

        // The two widget clicks above each started a screen; clearing them lets next find the one
        // from this click.
        shadowOf(app).clearNextStartedActivities();
        settings.findViewById(R.id.sn_desktop_widget).performClick();
        assertEquals("桌面小部件", text(next(DesktopWidgetDescriptionActivity.class), R.id.dwd_rl_name));
        settings.findViewById(R.id.sn_privacy_policy).performClick();
        assertEquals("隐私政策", text(next(PrivacyPolicyActivity.class), R.id.pp_rl_name));
        settings.findViewById(R.id.sn_user_agreement).performClick();
        assertEquals("用户协议", text(next(UserAgreementActivity.class), R.id.ua_rl_name));
    }

    @Test
    public void theAgreementAndPolicyRowsOpenTheirPagesUnderTheirTitles() throws Exception {
        main = StartTest.launch(true);
        // Both rows open the same BrowserUsActivity, and only its title tells the two pages apart.
        assertEquals("用户协议", text(row(R.id.pc_yhxy, BrowserUsActivity.class), R.id.bu_title));
        assertEquals("隐私政策", text(row(R.id.pc_yszc, BrowserUsActivity.class), R.id.bu_title));
    }

    /** Registers a new phone number (with the SMS code the stand-in sent) and logs in on the login screen. */
    private String logIn() throws Exception {
        String tel = "1390000" + (nextPhone++);
        // ServerApiTest.register sets up the account on the server before the login screen tries
        // it.
        ServerApiTest.register(server, tel, "secret1");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_registered_et_phone)).setText(tel);
        ((EditText) login.findViewById(R.id.login_registered_pwd)).setText("secret1");
        login.findViewById(R.id.login_but).performClick();
        Waits.until(login::isFinishing);
        // Whatever the login started is cleared, so later next calls only see the screens the rows
        // start.
        shadowOf(app).clearNextStartedActivities();
        return tel;
    }

    /** Opens the "me" tab; returns once the row is there and the update check has answered. */
    private void meTab(int id) {
        // The tab may already be open; the click still leaves the rows on screen.
        main.findViewById(R.id.main_layout_personal_center).performClick();
        // The rows read the update check's answer, which comes over the network.
        Waits.until(() -> ConstantsBean.mUpdateBean != null && main.findViewById(id) != null);
    }

    /** Taps a row of the "me" tab. */
    private void row(int id) {
        meTab(id);
        main.findViewById(id).performClick();
    }

    /**
     * Taps the row and returns the first started screen of the given class.
     */
    private <T extends Activity> T row(int id, Class<T> screen) {
        row(id);
        return next(screen);
    }

    /**
     * SoundPlayer keeps its pool in a private field; reading it through reflection lets the shadow
     * report which sounds were played.
     */
    private SoundPool soundPool() throws ReflectiveOperationException {
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return (SoundPool) pool.get(SoundPlayer.getInstance(app));
    }
}
