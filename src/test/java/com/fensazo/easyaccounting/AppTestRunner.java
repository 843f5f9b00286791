/*
 * Hooks Robolectric's per-test setup to reset static state inside the test's own sandbox.
 * beforeTest loads each named class through the sandbox class loader and sets the listed static
 * fields to null. It then makes ConstantsBean report a member with a fresh Vip, empties the
 * activity list and turns ButterKnife clicks back on. Only after all of that does it let
 * Robolectric go on.
 */
package com.fensazo.easyaccounting;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, plus: before each test's Application is created, the app's singletons and
 * static state are put back as at a fresh process start. Robolectric keeps one class loader for
 * many tests, so without this a test would see the preferences, login, dialogs and server address
 * that an earlier test left (PrefsHelper, for one, keeps the first context it is given).
 */
public class AppTestRunner extends RobolectricTestRunner {
    /** Class, then its static fields that go back to null. */
    private static final String[][] NULLED = {
            {"com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper", "instance"},
            {"com.gtdev5.geetolsdk.mylibrary.util.ToastUtils", "toast", "context"},
            {"com.gtdev5.geetolsdk.mylibrary.util.ApiParams", "appContext"},
            {"com.gtdev5.geetolsdk.mylibrary.util.DeviceIdProvider", "deviceId"},
            {"com.gtdev5.geetolsdk.mylibrary.SdkInitializer", "context"},
            {"net.ellazo.HttpClient", "instance"},
            {"com.fensazo.easyaccounting.utils.ApiClient", "instance"},
            {"com.fensazo.easyaccounting.utils.AppPreferences", "instance", "prefs", "editor"},
            {"com.fensazo.easyaccounting.utils.PermissionUtils_Check", "instance"},
            {"com.fensazo.easyaccounting.utils.LoginInfoStore", "instance"},
            {"com.fensazo.easyaccounting.utils.ConfigStore", "instance"},
            {"com.fensazo.easyaccounting.utils.SoundPlayer", "instance"},
            {"com.fensazo.easyaccounting.app.MyApplication", "instance"},
            {"com.fensazo.easyaccounting.activity.BaseActivity", "toast"},
            {"app.ui.base.BaseFragment", "toast"},
            {"com.fensazo.easyaccounting.bean.BaseSplashActivity", "dialog"},
            {"com.fensazo.easyaccounting.widget.UserAgreementDialog", "agreementDialog"},
            {"com.fensazo.easyaccounting.widget.LoadingDialog", "dialog"},
            {"com.fensazo.easyaccounting.service.SynchronizeService", "progressListener"},
            {"com.fensazo.easyaccounting.feed.AliOssBatchPicUtils", "instance", "ossBean"},
            {"app.payment.PaymentManager", "instance"},
            {"app.payment.UpdateService", "instance"},
            {"com.fensazo.easyaccounting.bean.ConstantsBean", "mUpdateBean"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // This runs on the sandbox's main thread, with its class loader.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        try {
            for (String[] entry : NULLED) {
                // Loading through the sandbox loader matters: Class.forName with the runner's own
                // loader would return a different copy of the class, whose statics the test never
                // sees.
                Class<?> c = Class.forName(entry[0], true, loader);
                for (int i = 1; i < entry.length; i++) {
                    // getDeclaredField finds private fields, but only those declared on this exact
                    // class; a renamed or missing field raises NoSuchFieldException and stops the
                    // run below.
                    Field f = c.getDeclaredField(entry[i]);
                    f.setAccessible(true);
                    // A null target selects the static field.
                    f.set(null, null);
                }
            }
            Class<?> constants = Class.forName("com.fensazo.easyaccounting.bean.ConstantsBean", true, loader);
            // getField sees only public fields, unlike getDeclaredField, so vip and mVip have to
            // stay public for this to work.
            constants.getField("vip").setBoolean(null, true);
            // A Vip made by its no-argument constructor has isout false and time null.
            constants.getField("mVip").set(null,
                    Class.forName("com.gtdev5.geetolsdk.mylibrary.beans.Vip", true, loader).getConstructor().newInstance());
            Field activities = Class.forName("com.fensazo.easyaccounting.utils.ActivityHelper", true, loader)
                    .getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
            // ButterKnife ignores clicks after one until the looper runs its re-enable message;
            // a test that ends on a click leaves that message unrun.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener", true, loader)
                    .getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops the test with an error instead of letting it run on
            // leftover state.
            throw new IllegalStateException(e);
        }
        // Calling super last is what puts the reset ahead of the Application's creation; calling
        // it earlier would let the app read the old state.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
