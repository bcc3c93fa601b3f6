// Stand-in for com.just.agentweb (not served by any registry): the WebViewClient type AgentWeb's
// builder takes; a plain android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
