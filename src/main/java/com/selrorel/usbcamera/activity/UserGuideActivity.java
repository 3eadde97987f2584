/*
 * Guide screen that shows a fixed remote web page in a WebView, under a title bar whose back arrow
 * closes the screen.
 */
package com.selrorel.usbcamera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.databinding.UserGuideLayoutBinding;

public class UserGuideActivity extends UsbBaseActivity {
    private UserGuideLayoutBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.user_guide_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = UserGuideLayoutBinding.inflate(getLayoutInflater());
        // The page starts loading here, before onCreate attaches the binding root to the window.
        mBinding.userguideWebview.loadUrl("http://www.vendor.example/Fishing_Camera.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout, so the title and back-arrow lookups below search the binding's
        // views.
        setContentView(mBinding.getRoot());
        TextView tileTextView = findViewById(R.id.title_content_textview);
        tileTextView.setText(getResources().getString(R.string.user_guide_string));
        ImageView backImg = findViewById(R.id.title_back_iv);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
