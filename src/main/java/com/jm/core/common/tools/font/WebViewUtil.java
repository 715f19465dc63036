/*
 * Configures WebViews for page content and loads HTML fragments. It enables scripts and DOM
 * storage, fits the page to the view width, and keeps navigation inside the view, while the
 * no-scroll variant hides scroll indicators for a WebView nested in another scroller.
 */
package com.jm.core.common.tools.font;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 设置与加载 html 片段
 */
public class WebViewUtil {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient makes link clicks load inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /** 嵌在滚动布局中、自身不滚动的 WebView */
    public static void setNoScollWebViewSetting(WebView webView) {
        setWebViewSetting(webView);
        // Only the scrollbars and overscroll effect are turned off; content scrolling itself is
        // not blocked here.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** 加载 html 片段，图片宽度适配屏幕；null 按空内容 */
    public static void loadHtml(String html, WebView webView) {
        // The fragment is wrapped in a full page whose viewport tag and CSS cap image width at the
        // view and wrap long words.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{word-wrap:break-word}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // A null base URL means relative links and images in the fragment have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
