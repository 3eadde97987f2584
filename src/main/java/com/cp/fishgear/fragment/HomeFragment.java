/*
 * Runs the app's home screen: a two-column menu grid routes taps to the camera video screen, the
 * lure screen, a scan screen or the USB camera activity, gating each on the current Wi-Fi SSID or
 * on permissions. It also runs a hotspot hand-off. HotDialog collects an SSID and password, and
 * Hotspot() sends them to the device through NVTKitModel on a background thread. mCommandRunnable
 * then polls "ip neigh" once a second, up to 30 times, and execCommand looks for the saved device
 * MAC. On a match the found IP is stored under "hot" and message 136 makes mHandler open
 * VideoActivity2. The preference keys "ssid", "paw", "mac" and "hot", the counter hot_command and
 * mHandler are shared by these steps.
 */
package com.cp.fishgear.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.adapter.HomeItemAdpater;
import com.cp.fishgear.base.BaseSupportFragment;
import com.cp.fishgear.bean.Home_Menu;
import com.cp.fishgear.bean.Home_data;
import com.cp.fishgear.bean.User_info;
import com.cp.fishgear.callback.JsonCallback;
import com.cp.fishgear.config.ConfirmDialog;
import com.cp.fishgear.config.Contents;
import com.cp.fishgear.config.ResponseCode;
import com.cp.fishgear.fragment.ly.LuyaFragment;
import com.cp.fishgear.fragment.user.Link_helpFragment;
import com.cp.fishgear.fragment.user.PrivacyFragment;
import com.cp.fishgear.fragment.user.ScanFragment;
import com.cp.fishgear.utils.Convert;
import com.cp.fishgear.utils.PermissionUtil;
import com.cp.fishgear.utils.PreferencesUtil;
import com.cp.fishgear.utils.StatusBarUtil;
import com.cp.fishgear.utils.Utils;
import com.cp.fishgear.video.Utils.HotDialog;
import com.cp.fishgear.video.Utils.SelectModeDialog;
import com.cp.fishgear.video.activity.VideoActivity2;
import com.selrorel.usbcamera.activity.UsbMainActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.ClientScanResult;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class HomeFragment extends BaseSupportFragment {
    String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.start_test)
    Button mStartTest;
    @BindView(R.id.gild)
    ImageView mGild;
    @BindView(R.id.user_device)
    RelativeLayout mUserDevice;
    /**
     * Built once in initView and handed to the adapter in initData and AddDevice, so initView has
     * to run before either.
     */
    private List<Home_Menu> mHome_menus;
    /**
     * Filled from the device-list response in AddDevice.
     */
    private List<Home_data.ListDataBean> mList_data;
    private HomeItemAdpater mItemAdpater;
    /**
     * Cleared in initData and only read by the log line in onVisible.
     */
    private boolean frist = true;
    private String mWifiApSSID;//wifi名。
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.privacy_policy)
    TextView mPrivacy_policy;
    @BindView(R.id.link_help)
    TextView mLinkHelp;
    @BindView(R.id.title_bg)
    ImageView mTitleBg;
    @BindView(R.id.start_hot)
    Button mStartHot;
    @BindView(R.id.switch_hot)
    Button mSwitchHot;
    /**
     * Written on the background thread in Hotspot, then saved as the "mac" preference that the
     * polling scans compare against.
     */
    private String mDevice_mac;
    /**
     * The fragment is given an empty arguments bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtil.setLightMode(_mActivity);
        Logger.i(TAG, "onVisible" + frist + "--" + mWifiApSSID);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The created WifiAPUtil instance is not stored; later code only uses WifiAPUtil's static
        // methods.
        new WifiAPUtil(_mActivity);
        //预览列表
        mHome_menus = new ArrayList<>();
        // The order of the four adds sets the grid order: cheng, shengui, lure, usb. Each
        // localized name is also the text onItemClick matches against.
        Home_Menu home_menu = new Home_Menu();
        home_menu.setResourceId(R.mipmap.cheng);
        home_menu.setName(Utils.getContext().getString(R.string.cheng));

        Home_Menu home_menu2 = new Home_Menu();
        home_menu2.setResourceId(R.mipmap.shengui);
        home_menu2.setName(Utils.getContext().getString(R.string.shengui));

        Home_Menu home_menu3 = new Home_Menu();
        home_menu3.setResourceId(R.mipmap.lure);
        home_menu3.setName((Utils.getContext().getString(R.string.lure)));

        Home_Menu home_menu4 = new Home_Menu();
        home_menu4.setResourceId(R.mipmap.usb);
        home_menu4.setName((Utils.getContext().getString(R.string.usb)));

        mHome_menus.add(home_menu);
        mHome_menus.add(home_menu2);
        mHome_menus.add(home_menu3);
        mHome_menus.add(home_menu4);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        frist = false;
        Util.checkLocalFolder();//检查是否存在文件夹
        // The SSID is read once here and only logged; each later check reads it again, so it
        // reflects the connection at tap time.
        mWifiApSSID = WifiAPUtil.getWifiApSSID();
        Logger.i(TAG, "wifiApSSID:" + mWifiApSSID);

        //隐私政策
        mPrivacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFragment) getParentFragment()).startBrotherFragment(PrivacyFragment.newInstance());
            }
        });
        // With two columns, the four menu entries fill two rows.
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mItemAdpater = new HomeItemAdpater(getContext());
        mRecyclerview.setAdapter(mItemAdpater);
        // Neither refresh nor load-more fetches anything; each only closes its indicator 1000 ms
        // later.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.postDelayed((() -> {
                    refreshLayout.finishRefreshing();
                }), 1000);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.postDelayed((() -> {
                    refreshLayout.finishLoadmore();
                }), 1000);
            }
        });
        mItemAdpater.setOnItemClickListener(new HomeItemAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(List list, int position) {
                // Menu items are matched by their localized name using contains(), so names that
                // share text would trigger more than one branch.
                String type = ((Home_Menu) list.get(position)).getName();
                // The shengui entry opens the mode dialog in to_trtle, and the cheng entry below
                // goes through the GPS check.
                if (type.contains(Utils.getContext().getString(R.string.shengui))) {
                    to_trtle();
                }

                if (type.contains(Utils.getContext().getString(R.string.cheng))) {
                    GPS();
                }

                if (type.contains(Utils.getContext().getString(R.string.lure))) {
                    // Wi-Fi data is refreshed first so the SSID read next reflects the current
                    // connection; the lure screen opens only when that SSID contains "Fishing",
                    // otherwise a dialog with a single confirm button is shown.
                    WifiAPUtil.forceSendRequestByWifiData();
                    String apId = WifiAPUtil.getWifiApSSID();
                    if (apId.contains("Fishing")) {
                        ((MainFragment) getParentFragment()).startBrotherFragment(LuyaFragment.newInstance());
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                        builder.setTitle(R.string.warm_reminder);
                        builder.setMessage(R.string.device_not_connected);
                        builder.setNeutralButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.cancel();
                            }
                        });
                        builder.show();
                    }

                }

                if (type.contains(Utils.getContext().getString(R.string.usb))) {
                    // Camera permission is checked before storage; a missing one shows its
                    // explanation dialog and returns, which also skips the log line at the end.
                    if (!PermissionUtil.checkCameraPermission(_mActivity))
                    {
                        PermissionUtil.ShowDialog(_mActivity, R.string.tip_Camera);
                        return ;
                    }

                    if (!PermissionUtil.checkStoragepermission(_mActivity))
                    {
                        PermissionUtil.ShowDialog(_mActivity, R.string.tip_Storage);
                        return ;
                    }

                    Intent usb=new Intent(_mActivity,UsbMainActivity.class);
                    startActivity(usb);

                }
                Logger.i(TAG, "getLink_type:" + type);
            }
        });
        // The menu list is handed to the adapter once here; AddDevice later re-sets the same list.
        mItemAdpater.setData(mHome_menus);
        mItemAdpater.notifyDataSetChanged();

    }

    /**
     * Hot_mode only proceeds when the SSID contains "Fishgear_". It builds an NVTKitModel bound to
     * mHandler, then shows the hotspot dialog.
     */
    private void Hot_mode(){
        String apId = WifiAPUtil.getWifiApSSID();
        if (apId.contains("Fishgear_")) {
            new NVTKitModel(_mActivity, mHandler);
            HotDialog hotDialog = new HotDialog(_mActivity);
            hotDialog.setMyListener(new HotDialog.MyListener() {
                @Override
                public void hot_save() {
                    //保存热点连接
                    hotDialog.Dismiss();
                    // The loading indicator stays up until Hotspot fails, the polling gives up
                    // after 30 ticks, or message 136 is handled.
                    Utils.Loading(_mActivity, true, "请打手动打开热点..");
                    String  ssid = hotDialog.getSsid();
                    String  paw = hotDialog.getPaw();
                    // Saving before Hotspot runs lets the next dialog open prefilled with these
                    // values.
                    PreferencesUtil.putString("ssid",ssid);
                    PreferencesUtil.putString("paw",paw);
                    Hotspot(ssid,paw);
                }

                @Override
                public void hot_close() {
                    hotDialog.Dismiss();
                }
            });
            hotDialog.Show();

            //设置默认值
            String  hot_ssid = PreferencesUtil.getString("ssid",""); //更新ssid
            String  hot_paw = PreferencesUtil.getString("paw","");
            hotDialog.setSsid(hot_ssid);
            hotDialog.setPaw(hot_paw);

        } else {
            ToastUtils.longToast(_mActivity, R.string.device_not_connected);
        }
    }

    /**
     * Glide is given the application context, so the load follows the application's lifecycle
     * rather than this fragment's.
     */
    public void dispalyImage(Object object) {
        Glide.with(getContext().getApplicationContext()).load(object).into(mGild);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    /**
     * Offers four choices; the listener is attached after Show(), and every callback dismisses the
     * dialog before acting.
     */
    private void to_trtle() {
        SelectModeDialog modeDialog = new SelectModeDialog(_mActivity);
        modeDialog.Show();
        modeDialog.setMyListener(new SelectModeDialog.MyListener() {
            @Override
            public void hot_mode() {
                modeDialog.dismiss();
                Hot_mode();
            }

            @Override
            public void Enter() {
                modeDialog.dismiss();
                // A direct connection needs an SSID containing "Fishgear_". The stored hotspot IP
                // under "hot" is removed after the video screen starts.
                String apId = WifiAPUtil.getWifiApSSID();
                if (apId.contains("Fishgear_")) {
                    Intent intent2 = new Intent(_mActivity, VideoActivity2.class);
                    startActivity(intent2);
                    PreferencesUtil.remove("hot");//进入之前移出
                } else {
                    ToastUtils.longToast(_mActivity, R.string.device_not_connected);
                }
            }

            @Override
            public void Link_helps() {
                modeDialog.dismiss();
                ((MainFragment) getParentFragment()).startBrotherFragment(Link_helpFragment.newInstance());
            }

            @Override
            public void hot_mode_enter() {
                modeDialog.dismiss();
                if (!Util.photo_url.contains("192.168.1.254")) {
                    Util.setDeciceIP(PreferencesUtil.getString("hot"));
                    Intent intent2 = new Intent(_mActivity, VideoActivity2.class);
                    startActivity(intent2);
                }else{
                    ToastUtils.longToast(_mActivity, "设备未启用热点模式");
                }
            }

        });
    }

    /**
     * Runs a shell command and parses its neighbour-table style output, looking for the row whose
     * MAC equals mac. The wait and the reachability probes block, so callers run it off the main
     * thread, as mCommandRunnable does through TaskExecutor.
     */
    public void execCommand(String command,String mac) throws IOException {
        Process p = null;
        p = Runtime.getRuntime().exec(command); //这句话就是shell与高级语言间的调用
        // 如果有参数的话可以用另外一个被重载的 exec 方法
        // 实际上这样执行时启动了一个子进程,它没有父进程的控制台
        // 也就看不到输出,所以我们需要用输出流来得到 shell 执行后的输出
        BufferedReader bfr = null; //获得输出流

        try {
            // Output is read only after the process has exited.
            p.waitFor(); // 这里线程阻塞，将等待外部转换进程运行成功运行结束后，才往下执行
            int exitValue = p.exitValue();//接收执行完毕的返回值
            if (exitValue != 0) {
                System.err.println("exit value = " + p.exitValue());// 查看输出执行shell的输出(可省略)
            }
            bfr = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // 读出输出流里的数据
            StringBuffer strbufFilter = new StringBuffer();
            String strLine = null;
            List<ClientScanResult> clientScanResultList = new ArrayList<ClientScanResult>();
            while (null != (strLine = bfr.readLine()))
            {
                strbufFilter.append(strLine + " ");
                Logger.i(TAG, "strLine:" + strLine);
                String[] splitted = strLine.split(" +");
                if (splitted != null && splitted.length >= 5) {
                    String neighbourMac = splitted[4];
                    // Basic sanity check
                    if (neighbourMac.matches("..:..:..:..:..:..")) {
                        // Each matching row costs up to 300 ms of waiting; only reachable
                        // neighbours are added to clientScanResultList.
                        boolean isReachable = InetAddress.getByName(splitted[0]).isReachable(300); // This is slow stuff
                        if (isReachable){
                            clientScanResultList.add(new ClientScanResult(splitted[0], splitted[3], splitted[5], isReachable));
                        }
                    }
                    Logger.i(TAG, "splitted[0]:" + splitted[0] + "--mac-1-:" + neighbourMac + "----:" + mac + "---AP:" + WifiAPUtil.getWifiApState());

                    if (WifiAPUtil.getWifiApState() == Util.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED) {
                        if (neighbourMac.equals(mac) && !splitted[0].equals("192.168.1.254")) {
                            Logger.i(TAG, "splitted[0]:" + splitted[0] + "--mac-2-:" + neighbourMac + "----:" + mac + "---AP:" + WifiAPUtil.getWifiApState());
                            // The found IP becomes the device address and is saved under "hot" for
                            // hot_mode_enter. Message 136 starts the delayed open of
                            // VideoActivity2.
                            Util.setDeciceIP(splitted[0]);
                            PreferencesUtil.putString("hot", splitted[0]);
                            mHandler.sendEmptyMessage(136);
                            // Returning skips the output print, but the finally block still
                            // destroys the process.
                            return;//找到即返回
                        }
                    }
                }
            }
            System.out.println(strbufFilter.toString());
        } catch (InterruptedException e) {
            System.err.println(e);
        } finally {
            try {
                p.destroy();
            } catch (Exception e2) {
            }
        }
    }

    public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();

        if (dhcp == null) {
            return InetAddress.getByName("192.168.43.1");
        }

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];

        for (int k = 0; k < 4; ++k) {
            quads[k] = (byte) (broadcast >> (k * 8) & 0xFF);
        }
        return InetAddress.getByAddress(quads);
    }

    /**
     * Reads the low byte first. Example: 0x0100A8C0 gives 192.168.0.1.
     */
    private String intToIps(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Same low-byte-first conversion as intToIps.
     */
    private String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    /**
     * Only logs each interface's name with its IPv4 addresses; it returns nothing, and IPv6
     * addresses are skipped.
     */
    public void getWifiApIpAddres() throws Exception {
        //获取所有网络接口信息
        Enumeration<NetworkInterface> enumberation = NetworkInterface.getNetworkInterfaces();
        //遍历所用网络接口的IP
        while (enumberation.hasMoreElements()) {
            NetworkInterface nif = enumberation.nextElement();
            Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
            while (inetAddresses.hasMoreElements()) {
                InetAddress ia = inetAddresses.nextElement();
                //获取IPv4的IP地址
                if (ia instanceof Inet4Address) {
                    Log.d(TAG, "网卡接口名称:" + nif.getName());
                    Log.d(TAG, "网卡接口地址:" + ia.getHostAddress());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A single handler for all seven bound views; privacy_policy is the exception, since initData
     * replaces its listener.
     */
    @OnClick({R.id.start_test, R.id.user_device, R.id.city, R.id.privacy_policy, R.id.link_help, R.id.start_hot, R.id.switch_hot})
    public void onViewClicked(View view) {
        // Used only by the start_test branch.
        Intent intent2 =null;
        switch (view.getId()) {

            case R.id.city:
                String apId = WifiAPUtil.getWifiApSSID();
                if (apId.contains("Fishgear_")) {
                    // Cancels the polling and any pending message 136 first, so a late match
                    // cannot open a second video screen.
                    mHandler.removeCallbacks(mCommandRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(_mActivity, VideoActivity2.class);
                    startActivity(intent);
                } else {
                    ToastUtils.longToast(_mActivity, R.string.device_not_connected);
                }
                break;

            case R.id.start_test:

                String apId2 = WifiAPUtil.getWifiApSSID();
                // This entry needs an SSID containing "YL007" rather than "Fishgear_".
                if (apId2.contains("YL007")) {
                    mHandler.removeCallbacks(mCommandRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                    intent2 = new Intent(_mActivity, VideoActivity2.class);
                    startActivity(intent2);
                } else {
                    ToastUtils.longToast(_mActivity, R.string.device_not_connected);
                }
                break;

            case R.id.link_help:
                ((MainFragment) getParentFragment()).startBrotherFragment(Link_helpFragment.newInstance());
                break;

            case R.id.privacy_policy://隐私政策
                ((MainFragment) getParentFragment()).startBrotherFragment(PrivacyFragment.newInstance());
                break;
            case R.id.start_hot:

                Utils.Loading(_mActivity, true);
                // Resetting the counter gives the new search the full 30 ticks; the first scan
                // starts 200 ms later.
                hot_command = 0;
                mHandler.postDelayed(mCommandRunnable, 200);
                break;
            case R.id.switch_hot:
                // Matches the dialog flow in Hot_mode, except that no NVTKitModel is built here
                // and the loading indicator has no message.
                String apId3 = WifiAPUtil.getWifiApSSID();
                if (apId3.contains("Fishgear_")) {
                    HotDialog hotDialog = new HotDialog(_mActivity);
                    hotDialog.setMyListener(new HotDialog.MyListener() {
                        @Override
                        public void hot_save() {
                            //保存热点连接
                            hotDialog.Dismiss();
                            Utils.Loading(_mActivity, true);
                            String ssid = hotDialog.getSsid();
                            String  paw = hotDialog.getPaw();
                            PreferencesUtil.putString("ssid",ssid);
                            PreferencesUtil.putString("paw",paw);
                            Hotspot(ssid,paw);
                        }

                        @Override
                        public void hot_close() {
                            hotDialog.Dismiss();
                        }
                    });
                    hotDialog.Show();

                    //设置默认值
                    String  hot_ssid = PreferencesUtil.getString("ssid",""); //更新ssid
                    String  hot_paw = PreferencesUtil.getString("paw","");
                    hotDialog.setSsid(hot_ssid);
                    hotDialog.setPaw(hot_paw);

                } else {
                    ToastUtils.longToast(_mActivity, R.string.device_not_connected);
                }
                break;
        }
    }

    /**
     * Creates or overwrites the named file under Util.hotspot_path with the string's bytes in the
     * platform default charset; I/O errors are only printed.
     */
    private void writeAPDataToFile(String fileFullName, String strWifiData) {

        try {
            File file = new File(Util.hotspot_path, fileFullName); // 获取文件句柄
            FileOutputStream output; //创建文件输出流
            output = new FileOutputStream(file);
            output.write(strWifiData.getBytes()); // 写入文件
            output.close();  // 关闭输出流，释放资源
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void Hotspot(String ssid, String pwd) {

        if (ssid.equals("")) {
            Utils.Loading(_mActivity, false);
            Toast.makeText(_mActivity, "SSID can't be empty!!", Toast.LENGTH_LONG).show();
            return;
        }
        new WifiAPUtil(_mActivity); //初始化一下
        Util.setDeciceIP("192.168.1.254");
        TaskExecutor.executeTask(() -> {
            // With no heartbeat reply, the loading indicator and the error toast are switched on
            // the UI thread and nothing else runs.
            if (NVTKitModel.devHeartBeat() == null) {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.Loading(_mActivity, false);
                        Toast.makeText(_mActivity, "CAN NOT CONNECT!!", Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }

            NVTKitModel.devAPPSessionOpen();

            String strTVOutCap = NVTKitModel.qryDeviceCapForTVOut();
            if (strTVOutCap != null) {

                // Bit 3 of the capability decides the hotspot style. Example: "8" gives (8>>3)&1 =
                // 1, so isMacHotSpotAble is false; "4" gives 0, so it is true. A null reply leaves
                // the flag unchanged.
                int tvout_cap = Integer.parseInt(strTVOutCap);
                if(((tvout_cap >> 3) & 1) == 1){
                    NVTKitModel.isMacHotSpotAble = false;
                    Logger.i(TAG,"ip hotspot ok");
                }else{
                    NVTKitModel.isMacHotSpotAble = true;
                    Logger.i(TAG,"mac hotspot ok");
                }
            }

            mDevice_mac = NVTKitModel.getDeviceMac(); //设备mac
            Logger.e(TAG, mDevice_mac);

            // The 500 ms pauses space out the device commands. An interrupted sleep skips the
            // remaining commands in this block but not the steps after it.
            try {
                Logger.e(TAG, "ssid:" + ssid);
                NVTKitModel.send_hotspot_ssid_pwd(ssid,pwd);
                Thread.sleep(500);
                NVTKitModel.set_station_mode(true);
                Thread.sleep(500);
                NVTKitModel.netReConnect();
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Called after the device has been told to reconnect, before the phone-side search
            // starts.
            NVTKitModel.setWifiApEnabled(null, true);

            //更新
            PreferencesUtil.putString("mac",mDevice_mac);//传递mac过去
            hot_command = 0;
            // Posting through mHandler moves the polling back onto the handler's thread, with a
            // fresh count of 30 ticks.
            mHandler.post(mCommandRunnable);

        });
    }

    /**
     * Fetches the user profile using the stored token and user id. On success with a body it
     * caches image, name, phone and signature; any other response replaces this fragment with the
     * login screen. Both branches run on the UI thread.
     */
    private void getUserInfo() {
        OkGo.<User_info>get(Contents.USER)
                .tag(this)
                .params("act", "get_user_info")
                .params("u_token", PreferencesUtil.getString(Contents.TOKEN, ""))
                .params("u_id", PreferencesUtil.getString(Contents.UID, ""))
                .executes(new JsonCallback<User_info>() {
                    @Override
                    public void onSuccess(Response<User_info> response) {
                        Logger.i(TAG, "response:-getUserInfo-" + Convert.toJson(response.body()));
                        Logger.i(TAG, "response:-getUserInfo-" + response.body());

                        _mActivity.runOnUiThread(() -> {
                            if (response.code() == ResponseCode.SUCCESS && response.body() != null) {
                                //成功业务
                                User_info.DataBean data = response.body().getData();
                                String userImage = data.getU_img();
                                String userName = data.getU_name();
                                PreferencesUtil.putString(Contents.IMAGE, userImage);
                                PreferencesUtil.putString(Contents.USER_NAME, userName);
                                PreferencesUtil.putString(Contents.PHONE, data.getU_mobile());//手机号码
                                PreferencesUtil.putString(Contents.AUTOGRAPH, data.getU_about());//签名

                            } else {
                                //登陆
                                startWithPop(LoginFragment.newInstance());
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the device list. On success it stores the whole body as JSON through putDeviceBean,
     * keeps its list and rebinds the menu. A null body stops before anything is stored.
     */
    private void AddDevice() {
        OkGo.<Home_data>get(Contents.get_device)
                .tag(this)
                .params("act", "get_shebei_list")
                .params("u_token", PreferencesUtil.getString(Contents.TOKEN, ""))
                .params("u_id", PreferencesUtil.getString(Contents.UID, ""))
                .executes(new JsonCallback<Home_data>() {
                    @Override
                    public void onSuccess(Response<Home_data> response) {
                        Logger.i(TAG, "response-1AddDevice:" + Convert.toJson(response.body()));
                        _mActivity.runOnUiThread(() -> {
                            if (response.code() == ResponseCode.SUCCESS) {
                                //成功业务
                                if (response.body() == null) return;
                                PreferencesUtil.putDeviceBean(Convert.toJson(response.body()));
                                mList_data = response.body().getList_data();

                                mItemAdpater.setData(mHome_menus);
                                mItemAdpater.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Handles only message 136: after 1000 ms it hides loading, opens VideoActivity2, then clears
     * every pending callback and message, which also stops mCommandRunnable. Returning false lets
     * the Handler's own handleMessage run too.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 136) {
                mHandler.postDelayed(() -> {
                    Utils.Loading(_mActivity,false);
                    Intent intent = new Intent(_mActivity, VideoActivity2.class);
                    startActivity(intent);
                    mHandler.removeCallbacksAndMessages(null);
                }, 1000);

            }
            return false;
        }
    });

    /**
     * Counts polling ticks. Start_hot and Hotspot set it to 0 before posting the runnable, and the
     * runnable resets it when it reaches 30.
     */
    private int hot_command=0;
    /**
     * Each run starts one background neighbour-table scan, then schedules itself again 1000 ms
     * later. After 30 runs it stops and hides the loading indicator, so the search gives up after
     * about 30 seconds.
     */
    Runnable mCommandRunnable = new Runnable() {
        @Override
        public void run() {
            // The scan runs on a background task so the waits in execCommand stay off the handler
            // thread. It runs only while the phone's access point is enabled and a MAC is saved;
            // the tick still counts otherwise.
            TaskExecutor.executeTask(() -> {
                try {
                    String strMac = PreferencesUtil.getString("mac", "");
                    String cmd = "ip neigh";
                    if (WifiAPUtil.getWifiApState() == Util.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED && !strMac.isEmpty())
                        execCommand(cmd, strMac);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            // The count rises on every tick whether or not a scan ran or finished, so a slow scan
            // can still be running when the next tick starts another.
            hot_command = hot_command+1;
            if(hot_command >=30) { //最多尝试30次
                hot_command = 0;
                Utils.Loading(_mActivity, false);
                // Only the polling stops; a pending 136 message or open of the video screen for a
                // device found on the last ticks still runs.
                mHandler.removeCallbacks(this);
            }else{
                //这里可以修改时间
                mHandler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * With the GPS provider off, a ConfirmDialog offers the location settings screen, falling back
     * to general settings if that activity is missing; a second failure is ignored. With GPS on,
     * the scan screen opens, which again assumes a MainFragment parent.
     */
    public void GPS(){
        LocationManager alm = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_open= alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps_open) {
            ConfirmDialog confirmDialog = new ConfirmDialog(_mActivity,_mActivity.getString(R.string.gps));
            confirmDialog.show();
            confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Reuses the same intent, keeping its NEW_TASK flag, with only the action
                        // changed.
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    confirmDialog.cancel();
                }

                @Override
                public void onCancel() {

                }
            });

        }else {
            ((MainFragment)getParentFragment()).startBrotherFragment(ScanFragment.newInstance());
        }
    }
}
