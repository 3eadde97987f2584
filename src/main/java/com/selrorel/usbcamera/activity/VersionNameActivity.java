/*
 * Shows the app's version name and a link to the privacy page. initView inflates the binding and
 * wires up the link, and initData then fills in the version. onCreate afterward replaces the base
 * layout with the binding root and sets the title and the back arrow.
 */
package com.selrorel.usbcamera.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.databinding.VersionNameLayoutBinding;

public class VersionNameActivity extends UsbBaseActivity {
    private VersionNameLayoutBinding mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.version_name_layout;
    }

    @Override
    protected void initData() {
        // mBinding is already set at this point by initView, which the base onCreate calls first.
        mBinding.appVersionname.setText(getVersionName());
    }

    private String getVersionName() {
        // If the package lookup fails, a fixed fallback string is returned instead.
        String currentVersion = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVersion = "Version 1.0.0";
        }
        return currentVersion;
    }

    @Override
    protected void initView() {
        mBinding = VersionNameLayoutBinding.inflate(getLayoutInflater());
        // This lookup runs on the base layout, which onCreate later replaces and where it sets the
        // title again.
        TextView tileTextView = findViewById(R.id.title_content_textview);
        tileTextView.setText(getResources().getString(R.string.app_version_string));
        StringBuilder privacyLinkText = new StringBuilder();
        // The label is wrapped in angle brackets; for example, a label "Privacy" shows as
        // <<Privacy>>.
        privacyLinkText.append("<<").append(getResources().getString(R.string.person_info_string)).append(">>");
        mBinding.userPrivyTv.setText(privacyLinkText);
        mBinding.userPrivyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The "url" and "titleName" extras are the keys WebViewActivity reads to load the
                // page and set its title.
                intent.putExtra("url", "file:///android_asset/Privacy.html");
                intent.putExtra("titleName", getResources().getString(R.string.person_info_string));
                intent.setClass(VersionNameActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        TextView tileTextView = findViewById(R.id.title_content_textview);
        tileTextView.setText(getResources().getString(R.string.app_version_string));
        ImageView backImg = findViewById(R.id.title_back_iv);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
