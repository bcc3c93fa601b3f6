/*
 * Loads a server HTML fragment into a WebView inside a fixed page whose viewport and styles fit
 * images and tables to the width. When a listener is given, initData enables JavaScript and
 * exposes an ImageClick object as imageListener. After each page load it injects a script that
 * gives every img an onclick passing its src to that object, which hands the src on to the
 * listener on the main thread.
 */
package com.zennedor.library.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an HTML fragment (rich-text content from the server) in a WebView, scaled to the screen
 * width. When a callback is given, a tap on an image of the page hands that image's URL to it.
 */
public class WebViewUtil {

    public interface WebViewCallBackLisener {
        void callBack(String img);
    }

    private final WebView webView;
    private final WebViewCallBackLisener callBackLisener;

    private WebViewUtil(WebView webView, WebViewCallBackLisener callBackLisener) {
        this.webView = webView;
        this.callBackLisener = callBackLisener;
    }

    public static WebViewUtil getInstance(WebView webView, WebViewCallBackLisener callBackLisener) {
        return new WebViewUtil(webView, callBackLisener);
    }

    /**
     * Wraps an HTML body in a page whose images and tables fit the screen width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "table{max-width:100% !important;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head>";
        // A null body gives an empty page rather than the text null.
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initData(String html) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // With no listener, JavaScript is left as the settings had it, and no bridge or script is
        // added.
        if (callBackLisener != null) {
            settings.setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new ImageClick(callBackLisener), "imageListener");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs once loading ends, so only img elements present at that moment get the
                    // handler; window.imageListener must match the name passed to
                    // addJavascriptInterface.
                    view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                            + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                            + "window.imageListener.openImage(this.src);};}})()");
                }
            });
        }
        webView.loadDataWithBaseURL(null, getHtmlData(html), "text/html", "UTF-8", null);
    }

    private static class ImageClick {
        private final WebViewCallBackLisener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        ImageClick(WebViewCallBackLisener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void openImage(final String img) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the listener call is posted to the main looper.
            main.post(() -> listener.callBack(img));
        }
    }
}
