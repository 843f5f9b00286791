/*
 * Checks that GlideProvider hands out the app's GlideRequestManager and that
 * loadUrlWithPlaceholder gives the view a drawable as soon as it is called.
 */
package com.fensazo.easyaccounting.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import com.ydzf.cd.ydjz.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.fensazo.easyaccounting.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Images load through Glide's request manager under the app's own type, placeholder first. */
@RunWith(AppTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void anImageUrlShowsThePlaceholderWhileItLoads() {
        Application context = RuntimeEnvironment.getApplication();
        assertTrue(GlideProvider.getRequestManager(context) instanceof GlideRequestManager);
        ImageView view = new ImageView(context);
        // none.png is never written, so the drawable found right after the call cannot be the
        // loaded image.
        ImageLoader.loadUrlWithPlaceholder(context, new File(context.getCacheDir(), "none.png").getPath(), R.mipmap.zx_head_portrait, view);
        assertNotNull(view.getDrawable());
    }
}
