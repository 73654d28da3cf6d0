package melvilor.e_book.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import melvilor.e_book.helper.MyBrowser;

/**
 * Shows the image at imageUrl full size in a WebView; the details screen sets imageUrl.
 */
public class ImageFragment extends Fragment {
    public static String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new MyBrowser());
        webView.loadUrl(imageUrl);
        return webView;
    }
}
