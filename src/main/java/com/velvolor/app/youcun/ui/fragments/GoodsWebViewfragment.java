/*
 * Keeps the last requested URL in a field so it outlives the view. onCreateView loads the stored
 * URL, and onDestroyView drops the WebView reference, so later loadHtml calls only store the URL
 * until a new view exists.
 */
package com.velvolor.app.youcun.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.utils.AppUtil;

/**
 * 商品详情的图文页：用 WebView 打开详情页地址。
 * loadHtml 可能在视图创建前被调用，地址先记下，视图建好后再加载。
 */
public class GoodsWebViewfragment extends Fragment {
    private WebView webView;
    private String url;

    public GoodsWebViewfragment() {
    }

    public void loadHtml(String urlOrPath) {
        // The URL is stored even when there is no WebView yet. An empty result loads nothing.
        url = AppUtil.getImageUrl(urlOrPath);
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.goods_webview_fragment, container, false);
        webView = (WebView) rootView.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }
}
