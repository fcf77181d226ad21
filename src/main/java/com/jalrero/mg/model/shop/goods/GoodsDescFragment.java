/*
 * Displays an HTML snippet passed through the arguments in a wrap-content WebView; prepare() can
 * wrap the snippet in a full page with a viewport and an image-scaling style before onCreateView
 * loads it.
 */
package com.jalrero.mg.model.shop.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows a goods HTML fragment (description or buy notice) in a WebView.
 */
public class GoodsDescFragment extends Fragment {

    private static final String KEY_HTML = "html";

    private String html;

    /**
     * The snippet goes into the arguments bundle, which the fragment keeps across recreation,
     * rather than into a field.
     */
    public static GoodsDescFragment newInstance(String html) {
        GoodsDescFragment fragment = new GoodsDescFragment();
        Bundle args = new Bundle();
        args.putString(KEY_HTML, html);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps the fragment's HTML body in a page that fits images to the screen width.
     */
    public void prepare() {
        // A missing argument yields an empty body, giving a blank page instead of a failure.
        String body = getArguments() != null ? getArguments().getString(KEY_HTML, "") : "";
        html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}p{ margin:0 auto}</style></head><body>"
                + body + "</body></html>";
        // Writing the wrapped page back lets a recreated fragment, whose html field starts null,
        // still load the wrapped page from its arguments.
        getArguments().putString(KEY_HTML, html);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setVerticalScrollBarEnabled(false);
        // Without prepare(), the raw snippet from the arguments is loaded as is.
        String content = html != null ? html : (getArguments() != null ? getArguments().getString(KEY_HTML, "") : "");
        // A null base URL leaves relative image or link paths in the snippet with nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        return webView;
    }
}
