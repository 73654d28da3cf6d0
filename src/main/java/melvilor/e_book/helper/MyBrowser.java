/*
 * Keeps link clicks inside the WebView by loading each URL into the same view and reporting it
 * handled.
 */
package melvilor.e_book.helper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyBrowser extends WebViewClient{
    @Override
     public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
     }
}
