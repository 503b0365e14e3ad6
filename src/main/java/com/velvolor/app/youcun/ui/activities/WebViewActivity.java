/*
 * Shows the URL passed in the intent inside a WebView, with a loading spinner, an optional fixed
 * title, in-page back navigation and image upload from web forms. onCreate reads the intent
 * extras, sets up the WebView and loads the URL. The WebViewClient keeps every link inside this
 * view, shows the spinner while a page loads and can take the title from the page. The
 * WebChromeClient opens a system chooser with request code 233 when a page asks for a file, and
 * onActivityResult turns the chosen content Uri into a file Uri for the waiting callback. Back key
 * and back button step through the page history first, and the close button then becomes visible.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvolor.app.helper.loading.AVLoadingIndicatorView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.utils.FileUtils;
import com.velvolor.app.youcun.utils.MyLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.ProgressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.close_layout)
    LinearLayout closeLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Starts true, so onCreate always hides the close button; it becomes false the first time back
     * moves within page history.
     */
    private boolean isAtHome = true;
    /**
     * From the intent; when true, the title passed in the intent is kept and page titles from
     * onPageFinished are ignored.
     */
    private boolean isStateTitle;                                                   /* 是否设置标题 */
    /**
     * Pending single-Uri callback from the openFileChooser overloads; held until onActivityResult
     * answers it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult checks this one before
     * uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Created in onCreate; onShowFileChooser depends on it being set before a page can ask for a
     * file.
     */
    private RxPermissions permissions;                                              /* 权限 */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Any form resubmission is resent without asking the user.
            resend.sendToTarget();
        }

        /**
         * 页面加载完成
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner that onPageStarted showed.
            progressBar.setVisibility(View.GONE);
            /* WebView可以获取网页的title */
            if (!TextUtils.isEmpty(view.getTitle()) && !isStateTitle) {
                title.setText(view.getTitle());
            }
        }

        /**
         * 开始加载网页
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked URL in this same WebView and returns true, so no link is handed
            // to another app.
            view.loadUrl(url);
            return true;
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
            // Returns true at once; the chooser opens only after both permissions are granted. If
            // they are refused, filePathCallback receives null.
            permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                try {
                                    MyLog.log("UPFILE", "=================file chooser params：" + fileChooserParams.toString());
                                    // Stored so onActivityResult can deliver the chosen file; the
                                    // request code 233 ties the result back to this chooser.
                                    uploadMessageArray = filePathCallback;
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("image/*");
                                    startActivityForResult(Intent.createChooser(intent, "File Chooser"), 233);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                filePathCallback.onReceiveValue(null);
                            }
                        }
                    });
            return true;
        }

        // These overloads carry no @Override because WebChromeClient's public API does not declare
        // them; they match the chooser hooks that older WebViews look up by name.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            MyLog.log("UPFILE", "in openFile Uri Callback");
            // A still-pending earlier callback is answered with null before it is replaced.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 233);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            MyLog.log("UPFILE", "in openFile Uri Callback has accept Type" + acceptType);
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Unlike the other two overloads, this one lets the chooser offer any file type.
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 233);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String str) {
            MyLog.log("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + str);
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 233);
        }
    };


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        // Pages are always fetched fresh: the HTTP cache is bypassed and app cache is off, while
        // JavaScript and DOM storage stay on for the loaded pages.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        webSetting.setUseWideViewPort(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Returns true only when the WebView had a previous page to go back to; false also covers a
     * null webView.
     */
    public boolean goBack() {
        boolean result = false;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        MyLog.log("==========mUploadMessage==============" + uploadMessage + "========mUploadMessage1======" + uploadMessageArray);
        // Only results from the file chooser (code 233) are handled; a cancelled pick or a missing
        // data Intent leaves result null.
        if (requestCode == 233) {
            if (uploadMessageArray != null) {
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                // A null result still answers the callback with null, so the page is not left
                // waiting for the pick.
                if (result == null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                } else {
                    MyLog.log("UPFILE", "onActivityResult==========>:" + result.toString());
                    // The content Uri is turned into a file path; if no path can be found the
                    // callback receives null.
                    String path = FileUtils.getPathFromUri(WebViewActivity.this, result);
                    if (TextUtils.isEmpty(path)) {
                        uploadMessageArray.onReceiveValue(null);
                        uploadMessageArray = null;
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        MyLog.log("UPFILE", "===================onActivityResult after parser uri:" + uri.toString());
                        // The array callback only exists on API 21 and later, where
                        // onShowFileChooser is called.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            uploadMessageArray.onReceiveValue(new Uri[]{uri});
                        }
                        // Both pending callbacks are cleared after delivery, so a later result
                        // with code 233 is ignored.
                        uploadMessageArray = null;
                        uploadMessage = null;
                    }
                }
            } else if (uploadMessage != null) {
                Uri result = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                if (result == null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else {
                    MyLog.log("UPFILE", "onActivityResult============>:" + result.toString());
                    String path = FileUtils.getPathFromUri(this, result);
                    if (TextUtils.isEmpty(path)) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        MyLog.log("UPFILE", "================onActivityResult after parser uri:" + uri.toString());
                        uploadMessage.onReceiveValue(uri);
                        uploadMessage = null;
                        uploadMessageArray = null;
                    }
                }
            }
        }
    }

    @OnClick({R.id.back_layout, R.id.close_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // Back first steps through page history and shows the close button; with no
                // history left it closes the activity.
                if (goBack()) {
                    isAtHome = false;
                    closeLayout.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.close_layout:
                // Close leaves at once, whatever the page history.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views and before any page can ask for a file; its logging is turned
        // off.
        permissions = new RxPermissions(this);
        permissions.setLogging(false);
        setContentView(R.layout.webview_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String detailedUrl = intent.getStringExtra("url");
        isStateTitle = intent.getBooleanExtra("isStateTitle", false);
        String getTitle = intent.getStringExtra("title");
        // The intent title is shown only when isStateTitle is true and the title is not empty;
        // otherwise the page title is used once loaded.
        if (isStateTitle && !TextUtils.isEmpty(getTitle)) {
            title.setText(getTitle);
        }
        // The clients must be installed before loadUrl so that the first page load already shows
        // the spinner and keeps links in this view.
        initWebView();
        MyLog.log("===========>:" + detailedUrl);
        webView.loadUrl(detailedUrl);
        // isAtHome is still true at this point, so this branch always hides the close button.
        if (isAtHome) {
            closeLayout.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // When page history exists, the back key is consumed and steps back a page; otherwise it
        // falls through to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (goBack()) {
                result = true;
                isAtHome = false;
                closeLayout.setVisibility(View.VISIBLE);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
