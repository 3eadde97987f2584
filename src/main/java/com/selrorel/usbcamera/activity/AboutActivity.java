/*
 * Shows a settings-style list whose rows come from the about_action string array and routes taps
 * by row position. initData builds one UsbBean per string, feeds the list to AboutAdapter and adds
 * a divider decoration. Taps reach handleClickEvent, which opens a gallery app, starts one of two
 * other activities, or asks for confirmation before ending the app. onCreate sets the inflated
 * binding's root as the content and adjusts the shared title bar.
 */
package com.selrorel.usbcamera.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.adapter.AboutAdapter;
import com.selrorel.usbcamera.bean.UsbBean;
import com.selrorel.usbcamera.databinding.AboutActivityLayoutBinding;
import com.selrorel.usbcamera.dialog.Rdialog;
import com.selrorel.usbcamera.recyclerview.AboutDecoration;
import com.selrorel.usbcamera.recyclerview.OnItemClickListener;
import com.selrorel.usbcamera.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends UsbBaseActivity {
    /**
     * One bean per about_action string, in array order, so list positions match the cases in
     * handleClickEvent.
     */
    private List<UsbBean> mList;
    /**
     * Set in initView; onCreate reads its root, so it must be inflated before that point.
     */
    private AboutActivityLayoutBinding mBinding;
    private AboutAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity_layout;
    }

    @Override
    protected void initView() {
        mBinding=AboutActivityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        mList= new ArrayList<>();
        UsbBean usbBean;
        String[] stringArray = getResources().getStringArray(R.array.about_action);
        // Only the name is filled in; with an empty array the list shows no rows and no click can
        // occur.
        for (String s : stringArray) {
            usbBean = new UsbBean();
            usbBean.name = s;
            mList.add(usbBean);
        }
        mAdapter=new AboutAdapter(this,mList);
        mBinding.settingRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.settingRecyclerview.setAdapter(mAdapter);
        AboutDecoration aboutDecoration = new AboutDecoration();
        // The divider color comes from line_gray; its inset and thickness are passed through
        // Utils.dp2px with 20 and 1.
        aboutDecoration.setColor(ContextCompat.getColor(this, R.color.line_gray))
                .setMargin(Utils.dp2px(this, 20))
                .setDividerHeight(Utils.dp2px(this, 1));
        mBinding.settingRecyclerview.addItemDecoration(aboutDecoration);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                handleClickEvent(position);
            }
        });
    }

    private void handleClickEvent(int position) {
        // Positions follow the order of about_action: row 0 opens the gallery and row 3 asks to
        // exit. Any position other than 0 to 3 is ignored.
        switch (position){
            case 0:
                startFileBrowser();
                break;
            case 1:
                startOtherActivity(this,UserGuideActivity.class,false);
                break;
            case 2:
                startOtherActivity(this,VersionNameActivity.class,false);
                break;
            case 3:
                showDialog();
                break;
        }
    }
    private void exitApp(){
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Every task of this app is finished and removed from recents before the process is ended.
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask appTask:appTasks
        ) {
            appTask.finishAndRemoveTask();
        }
        // Ends the process with status 0, so no code after exitApp() runs.
        System.exit(0);
    }

    private void startFileBrowser(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // No component is named, so the system picks any app registered as a gallery. If none
        // exists, startActivity throws ActivityNotFoundException.
        intent.addCategory(Intent.CATEGORY_APP_GALLERY);
        startActivity(intent);
    }

    private void showDialog(){
        final Rdialog rdialog = new Rdialog(this);
        rdialog.setMessage(getResources().getString(R.string.exit_app_message_str));//弹出框显示的主体字符
        rdialog.setTitle(getResources().getString(R.string.tips));//弹出框标题
        rdialog.setOnExitListener((View v) -> {
            // The isShowing check makes a repeated confirm tap do nothing once the dialog is
            // dismissed.
            if (rdialog != null && rdialog.isShowing()){
                rdialog.dismiss();
                exitApp();
            }
        });//“确定”按钮的监听事件
        rdialog.setOnCancelListener((View view)->{
            if (rdialog!=null&&rdialog.isShowing()){
                rdialog.dismiss();
            }
        });//“取消”按钮的监听事件
        rdialog.show();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException if mBinding was not inflated before this point.
        setContentView(mBinding.getRoot());
        ImageView backImg= findViewById(R.id.title_back_iv);
        // The shared title bar's back arrow is hidden on this screen and its text is set to the
        // about string.
        backImg.setVisibility(View.GONE);
        TextView titleTextView = findViewById(R.id.title_content_textview);
        titleTextView.setText(getResources().getString(R.string.about_string));
    }
}
