/*
 * Displays the page named by the "url" intent extra under the title taken from the "titleName"
 * extra. initData configures and loads the WebView before onCreate attaches the binding root, and
 * onDestroy tears the WebView down.
 */
package com.selrorel.usbcamera.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.databinding.WebviewActivityBinding;

public class WebViewActivity extends UsbBaseActivity {
    private WebviewActivityBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    protected void initView() {
        mBinding = WebviewActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        String titleName = getIntent().getStringExtra("titleName");
        // This lookup runs against the base layout, before the binding root is attached; onCreate
        // sets the title again.
        TextView tileTextView = findViewById(R.id.title_content_textview);
        tileTextView.setText(titleName);
        WebSettings webSettings = mBinding.webview.getSettings();
        // A wide viewport plus zoom support with built-in pinch zoom lets the user scale wide
        // pages.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);  // 内置的缩放控件。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        // The scale is a percentage, so 25 opens the page at a quarter of its size.
        mBinding.webview.setInitialScale(25);//缩小一点
        mBinding.webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding.webview != null) {
            // The view is detached from its parent first, because destroy expects a WebView that
            // is no longer in the view tree.
            ViewParent parent = mBinding.webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mBinding.webview);
            }
            // Loading stops, JavaScript is turned off, history is cleared and a blank page
            // replaces the content before destroy, which has to be the last call on the view.
            mBinding.webview.stopLoading();
            mBinding.webview.getSettings().setJavaScriptEnabled(false);
            mBinding.webview.clearHistory();
            mBinding.webview.loadUrl("about:blank");

            mBinding.webview.removeAllViews();
            mBinding.webview.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this swap, the title and the back arrow are looked up in the binding root's views.
        setContentView(mBinding.getRoot());
        String titleName = getIntent().getStringExtra("titleName");
        TextView tileTextView = findViewById(R.id.title_content_textview);
        tileTextView.setText(titleName);
        ImageView backImg = findViewById(R.id.title_back_iv);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
