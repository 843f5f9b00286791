/*
 * Sets the title and back button, then loads the given address in a WebView with JavaScript turned
 * on.
 */
package com.fensazo.easyaccounting.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

/**
 * Shows a web page (the agreement and privacy pages) inside the app: the "URL" extra is loaded and
 * the "name" extra is the title.
 */
public class BrowserUsActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_browser_us);
        ((TextView) findViewById(R.id.bu_title)).setText(getIntent().getStringExtra("name"));
        // Back only plays the click sound and closes; the WebView's own page history is not
        // stepped through.
        findViewById(R.id.bu_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        WebView webView = findViewById(R.id.bu_webview);
        // A WebView runs no scripts unless this is set.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
