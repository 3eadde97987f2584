/*
 * Home screen that lists the entries of a string array in a two-column grid and opens a screen for
 * the tapped entry. The base onCreate runs initView, which inflates the binding, and then
 * initData, which fills the grid. Only after that does this onCreate replace the base layout with
 * the binding root, so the grid becomes visible at that point and the title views are looked up
 * after the swap. A tap goes through startOtherActivity(int), which may show a tip dialog instead
 * of opening a screen.
 */
package com.selrorel.usbcamera.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.adapter.UsbAdapter;
import com.selrorel.usbcamera.bean.UsbBean;
import com.selrorel.usbcamera.databinding.ActivityMainBinding;
import com.selrorel.usbcamera.dialog.Rdialog;
import com.selrorel.usbcamera.recyclerview.OnItemClickListener;
import com.selrorel.usbcamera.recyclerview.SpacesItemDecoration;
import com.selrorel.usbcamera.utils.Utils;
import com.selrorel.usbcamera.widget.FontClick;

import java.util.ArrayList;
import java.util.List;

public class UsbMainActivity extends UsbBaseActivity {

    ActivityMainBinding activityMainBinding;

    private List<UsbBean> usbList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Creates one UsbBean per array string, in array order, with only the name set.
        usbList = new ArrayList<>();
        String[] usbCamera = getResources().getStringArray(R.array.usb_camera_content);
        for (String item : usbCamera) {
            UsbBean usbBean = new UsbBean();
            usbBean.name = item;
            usbList.add(usbBean);
        }
        // Two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(UsbMainActivity.this, 2);
        activityMainBinding.usbRecyclerView.setLayoutManager(gridLayoutManager);
        // Item spacing is 15 dp horizontally and 2 dp vertically, converted to pixels for the
        // decoration.
        int horizontalSpacingInPixels = Utils.dp2px(UsbMainActivity.this, 15);
        int verticalSpacingInPixels = Utils.dp2px(UsbMainActivity.this, 2);
        activityMainBinding.usbRecyclerView.addItemDecoration(new SpacesItemDecoration(horizontalSpacingInPixels, verticalSpacingInPixels));
        activityMainBinding.usbRecyclerView.setItemAnimator(new DefaultItemAnimator());
        UsbAdapter usbAdapter = new UsbAdapter(UsbMainActivity.this, usbList);
        activityMainBinding.usbRecyclerView.setAdapter(usbAdapter);
        usbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startOtherActivity(position);
            }
        });
    }

    private void startOtherActivity(int position) {
        String androidVersion = Build.VERSION.RELEASE;
        Class targetClass = null;
        int targetSdkVer = 0;
        try {
            // If the lookup fails, targetSdkVer stays 0, the version checks below can't match, and
            // the screen opens normally.
            targetSdkVer = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // When isHarmonyOS returns true, the release string is forced to a value that never equals
        // "10", so those devices skip the tip.
        if (isHarmonyOS()) {
            androidVersion = "-1";
        }
        switch (position) {
            case 0:
                // Example: release "10" with targetSdkVersion 29 shows the tip and leaves
                // targetClass null, while release "11" or target 27 opens the screen; only the
                // exact string "10" matches.
                if ("10".equals(androidVersion) && targetSdkVer >= Build.VERSION_CODES.P) {
                    showTip();
                } else {
                    targetClass = USBCameraActivity.class;
                }
                break;
            case 1:
                if ("10".equals(androidVersion) && targetSdkVer >= Build.VERSION_CODES.P) {
                    showTip();
                } else {
                    targetClass = PortraitPlayActivity.class;
                }
                break;
            case 2:
                if ("10".equals(androidVersion) && targetSdkVer >= Build.VERSION_CODES.P) {
                    showTip();
                } else {
                    targetClass = LandscapePlayActivity.class;
                }
                break;
            case 3:
                // Position 3 has no version check; any position outside 0 to 3 leaves targetClass
                // null, so nothing starts.
                targetClass = AboutActivity.class;
                break;
        }
        if (targetClass != null) {
            // Passing false keeps the home screen open below the new one.
            startOtherActivity(UsbMainActivity.this, targetClass, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showTip() {
        Rdialog rdialog = new Rdialog(UsbMainActivity.this);
        rdialog.setTitle(getResources().getString(R.string.tips));
        String tip = getResources().getString(R.string.device_is_r_msg);
        SpannableString spannableString = new SpannableString(tip);
        FontClick fontClick = new FontClick(UsbMainActivity.this);
        fontClick.setClickListener(new FontClick.OnClickListener() {
            @Override
            public void onClick() {
                rdialog.dismiss();
            }
        });
        // The clickable span runs from just after the first colon to the end of the text; with no
        // colon, indexOf gives -1, so the span starts at 0 and covers the whole text.
        spannableString.setSpan(fontClick, tip.indexOf(":") + 1, tip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps on the message text to spans such as fontClick.
        rdialog.getMessage().setMovementMethod(LinkMovementMethod.getInstance());
        rdialog.getMessage().setText(spannableString);
        // Both buttons and a tap on the span only dismiss the dialog.
        rdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
            }
        });
        rdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdialog.dismiss();
            }
        });
        rdialog.show();
    }

    public static boolean isHarmonyOS() {
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Reads the OS brand through a vendor build class found by reflection; the method
            // returns true only for a brand equal to "harmony", ignoring case.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if (osBrand == null) {
                return false;
            }
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps the base layout for the binding root that initView inflated and initData filled.
        setContentView(activityMainBinding.getRoot());
        ImageView backImg = findViewById(R.id.title_back_iv);
        // The home screen hides the back arrow of the title bar.
        backImg.setVisibility(View.GONE);
        TextView tileTextView = findViewById(R.id.title_content_textview);
        tileTextView.setText(getResources().getString(R.string.title_info_str));
    }
}
