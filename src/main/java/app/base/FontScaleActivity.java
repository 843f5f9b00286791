/*
 * Keeps the activity's text at default size by resetting its resources' configuration whenever the
 * font scale differs from 1.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;

/**
 * 重写getResources方法，恢复字体的大小
 */
public class FontScaleActivity extends AppCompatActivity {

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration = new Configuration();
            // setToDefaults resets every configuration field, not only fontScale, and the result
            // is written into the Resources returned by super.
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Called only for its side effect of resetting the configuration before super handles
            // the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
}
