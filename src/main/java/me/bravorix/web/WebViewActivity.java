package me.bravorix.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.bravorix.ui.BaseActivity;

/**
 * Shows the page of the "url" extra, with the "title" extra in the action bar.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JavaScript stays off, the WebView default.
        WebView webView = new WebView(this);
        // Without a client, redirects would leave for the browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        // Both extras are required; a launch without extras fails here.
        Bundle extras = getIntent().getExtras();
        setActionBarTitle(extras.getString("title"));
        webView.loadUrl(extras.getString("url"));
    }
}
