/*
 * Static facade for an Android app controlling a Wi-Fi connected camera: most methods pass
 * straight through to DeviceCommands, WifiAPUtil, GpsService or VideoPlayer and return their
 * replies unchanged. Constructing an instance stores the context and init handler in static
 * fields, decides from the app's native library folder whether the video engine is present, and
 * runs KitInitTask to completion before returning. Most video methods check that flag first and do
 * nothing, or return a default, when the engine libraries are missing. The playback methods share
 * static state: state decides whether live view or photo capture may start, mVlcEngine marks
 * whether a player already exists, and textureView or surfaceView records which view was bound
 * last.
 */
package com.tortetec.nvtkit;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tortetec.util.gps.NVTKitGPSFile;
import com.tortetec.util.FinishScanListener;
import com.tortetec.util.ParseResult;
import com.tortetec.util.SocketHBModel;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;
import com.tortetec.util.WifiListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class NVTKitModel implements WifiListener {

    /**
     * INIT_SUCCESS and MODE_PHOTO share the value 0, and MODE_MOVIE and INIT_FAIL_CONNECTION_FAIL
     * share 1, so a bare int from state cannot distinguish an init result from a mode.
     */
    public static final int MODE_MOVIE = 1;
    public static final int MODE_PHOTO = 0;
    public static final int MODE_PLAYBACK = 2;
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_FAIL_CONNECTION_FAIL = 1;
    public static final int INIT_FAIL_BAD_COMMAND = 2;
    public static final int INIT_FAIL_UNKNOWN_DEVICE = 3;

    private static Handler eventHandler;
    private static String sdk_version = "1.6.3.5 - 0625B";
    /**
     * Starts at 5, which matches none of the INIT_ or MODE_ constants, so live view and photo
     * capture refuse to start until something assigns it; getInitState returns it as is.
     */
    protected static int state = 5;
    private static boolean isValid = true;
    /**
     * Non-null once any play method has created a VideoPlayer; the live-view and photo-capture
     * calls take their first-start thread path only while it is null, and releaseNVTKitModel
     * resets it.
     */
    private static VideoPlayer mVlcEngine;
    private static TextureView textureView;
    private static SurfaceView surfaceView;
    private static boolean isNeedVLC = true;    // if VLC engine is needed
    public static boolean isRecAble = true;
    public static boolean isMacHotSpotAble = true;
    public static boolean isHeartbeat = true;
    /**
     * Chooses between the SocketHBModel heartbeat and the notify socket in setWifiEventListener
     * and resetWifiEventListener, and is what qryDeviceCapForSocketHB reports.
     */
    public static boolean isHeartbeatAble = false;
    static boolean isSocketHeartbeatAble = false;
    static boolean isSupGsensor = false;
    static boolean isTvFormat = false;

    /**
     * When true, each live-view and photo-capture call runs LiveViewUrlTask and waits for it
     * before checking state.
     */
    private static boolean ASK_FMT_BEFORE_PLAY = true;
    static boolean ASK_3031_BEFORE_PLAY = true;
    static String TAG = "NVTKitModel";
    static Context mContext;
    static Handler kitInitHandler;


    public static void closeNotifySocket() {

        DeviceCommands.closeNotifySocket();

    }

    /**
     * Writes the object with Java serialization, so loadGPSFile can read it back only while
     * NVTKitGPSFile stays serialization-compatible.
     */
    public static void saveGPSFile(NVTKitGPSFile file, String filepath) {

        saveGpsFile(file, filepath);
    }

    /**
     * Goes through DeviceCommands.getGpsFile rather than reading the local serialized file that
     * loadGPSFile reads.
     */
    public static NVTKitGPSFile GetGpsFile(String filepath) {
        return DeviceCommands.getGpsFile(filepath);
    }

    public static NVTKitGPSFile loadGPSFile(String filepath) {

        return loadGpsFile(filepath);
    }

    public static boolean isExistGPSFile(String filepath) {
        return false;

    }


    /**
     * Returns null on any read or deserialization failure; callers must check for null.
     */
    private static NVTKitGPSFile loadGpsFile(String filepath) {

        File file = new File(filepath);
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            // A file holding some other serialized type makes this cast throw ClassCastException,
            // which none of the catches below handle.
            return (NVTKitGPSFile) ois.readObject();
        } catch (FileNotFoundException e) {
            // FileNotFoundException and StreamCorruptedException are subclasses of IOException and
            // must be caught before it for this to compile; all four cases end in the null return
            // below.
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * 移除聽GPS的Listener
     */
    public static void closeUdpGpsListener() {
        GpsService.stop();
    }

    /**
     * 開始聽GPS的Listener
     */
    public static void initUdpGpsListener(Handler activityHandler) {
        GpsService.start(activityHandler);
    }

    private static void saveGpsFile(NVTKitGPSFile mNVTKitGPSFile, String path) {
        File file = new File(path);
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            // Any failure is printed and swallowed, so the caller gets no signal that the file was
            // not written.
            oos.writeObject(mNVTKitGPSFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public static String setMoviePipStyle(int style) {

        return DeviceCommands.setPipStyle(style);
    }


    public static String autoTestDone() {
        String ip = Util.getDeciceIP();
        // Sends the raw command by HTTP to the current device IP and returns whatever httpGet
        // returns, bypassing the dedicated DeviceCommands setters.
        String url = "http://" + ip + "/test.htm?custom=1&cmd=3034&par=0";
        return DeviceCommands.httpGet(url);
    }

    public static String set_station_mode(boolean enable) {
        return DeviceCommands.setStationMode(enable);
    }

    public static void netReConnect() {
        DeviceCommands.netReconnect();
    }

    public static String netRemoveLast() {
        return DeviceCommands.netRemoveLast();
    }

    public static String netSetPassword(String password) {
        return DeviceCommands.setPassword(password);
    }

    public static String netSetSSID(String ssid) {
        return DeviceCommands.setSsid(ssid);
    }

    /*
     * Constructor
     *
     * @param context Application or Activity's context
     * @param mKitHandler The Handler that receives the initialization result
     */
    public NVTKitModel(Context context, Handler mKitHandler) {
        // These are static, so a second construction replaces the context and init handler seen by
        // every static method.
        mContext = context;
        kitInitHandler = mKitHandler;
        // Hands this object to WifiAPUtil as its WifiListener; the WifiAPUtil instance itself is
        // not kept.
        new WifiAPUtil(mContext, this);
        // Must follow the assignment of mContext, which isNeedVlc reads to find the native library
        // folder.
        isNeedVLC = isNeedVlc();
        // KitInitTask runs on its own thread, but join() blocks the constructor until it finishes, so
        // init is effectively synchronous for the caller. An interrupt only logs, and construction
        // continues with whatever state holds.
        Thread t = new Thread(new KitInitTask());
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /****************************************************************
     * 裝置狀態 下參數<br>
     * qryStatus(): 裝置狀態<br>
     * qryDiskSpace(): 卡的容量<br>
     * qryRecTime(): 錄影時間<br>
     * qryMaxPhotoNum(): 可再照的數目<br>
     * qryMaxRecSec(): 可錄影的秒數<br>
     * qrySSID(): SSID<br>****************************************************************/


    public static boolean isVideoEngineNull() {
        // Without the engine this reports false, so a caller cannot tell a missing engine from a
        // live player through this method alone.
        if (!isNeedVLC) return false;
        return VideoPlayer.getPlayer() == null;
    }

    public static Map qryDeviceStatus() {
        return DeviceCommands.qryDeviceStatus();
    }

    public static String qryCardStatus() {
        return DeviceCommands.qryCardStatus();
    }

    public static String qryStatus() {
        return DeviceCommands.qryStatus();
    }

    public static String qryBatteryStatus() {
        return DeviceCommands.qryBatteryStatus();
    }

    public static String qryMode() {
        return DeviceCommands.qryMode();
    }

    public static String qryFWVersion() {
        return DeviceCommands.qryFwVersion();
    }

    public static ParseResult qryDeviceRecSizeList() {
        return DeviceCommands.qryDeviceRecSizeList();
    }

    public static boolean qryDeviceCapForSocketHB() {
        // Reports the static flag only; no device command is sent.
        return isHeartbeatAble;
    }


    public static String qryDeviceCapForTVOut() {
        return DeviceCommands.qryDeviceCapForTvOut();
    }

    public static String qryDiskSpace() {
        return DeviceCommands.qryDiskSpace();
    }

    public static String qryRecTime() {
        return DeviceCommands.qryRecTime();
    }

    public static String qryMaxPhotoNum() {
        return DeviceCommands.qryMaxPhotoNum();
    }

    public static String qryMaxRecSec() {
        return DeviceCommands.qryMaxRecSec();
    }

    public static Map qrySSID() {
        return DeviceCommands.qrySsid();
    }


    /****************************************************************
     * Storage, firmware update and files<br>
     * setTVFormat(String format)<br>
     * devFormatStorage(String storage)<br>
     * devExeFWUpdate(): Start Updating<br>
     * delAllDeviceFile(): Delete All Device Files<br>
     * delFileFromUrl(String url): Delete Single File<br>
     * getFileList(): List Device Files<br>
     * getFileInfoFromUrl(String url): Single File Info<br>
     ****************************************************************/
    public static String setTVFormat(String tv_format) {
        return DeviceCommands.setTvFormat(tv_format);
    }

    public static String devFormatStorage(String storage) {
        return DeviceCommands.devFormatStorage(storage);
    }

    public static String devExeFWUpdate() {
        return DeviceCommands.devExeFwUpdate();
    }

    public static String delAllDeviceFile() {
        return DeviceCommands.delAllDeviceFile();
    }

    public static String delFileFromUrl(String url) {
        return DeviceCommands.delFile(url);
    }

    public static ParseResult getFileList() {
        return DeviceCommands.getFileList();
    }

    public static String getFileInfoFromUrl(String url) {
        return DeviceCommands.getFileInfo(url);
    }


    /****************************************************************
     * WiFi operation<br>
     * getWifiApSSID()<br>
     * getWifiApPWD()<br>
     * getWifiApState()<br>
     * setWifiEnabled(boolean enabled)<br>
     ****************************************************************/
    public static String getWifiApSSID ()
    {
        return WifiAPUtil.getWifiApSSID ();
    }

    public static String getWifiApPWD ()
    {
        return WifiAPUtil.getWifiApPWD ();
    }

    public static Util.WIFI_AP_STATE getWifiApState() {
        return WifiAPUtil.getWifiApState();
    }

    public static boolean setWifiEnabled(boolean enabled) {
        return WifiAPUtil.setWifiEnabled(enabled);
    }

    public static boolean setWifiApEnabled(WifiConfiguration wifiConfig, boolean enabled) {
        return WifiAPUtil.setWifiApEnabled(wifiConfig, enabled);
    }

    public static void checkDeviceConnect(String ssid, int interval, FinishScanListener mFinishScanListener) {
        WifiAPUtil.checkDeviceConnect(ssid, interval, mFinishScanListener);
    }

    public static void getClientList(boolean onlyReachables, int reachableTimeout, FinishScanListener mFinishScanListener) {
        WifiAPUtil.getClientList(onlyReachables, reachableTimeout, mFinishScanListener);
    }

    public static String getDeviceMac() {
        return WifiAPUtil.getDeviceMac();
    }

    public static String movie_rec_trigger_rawenc() {
        return DeviceCommands.movieRecTriggerRawEnc();
    }

    /*
     *  Set the camera mode
     *  @param mode The mode to set
     */
    public static String changeMode(int mode) {
        return DeviceCommands.changeMode(mode);
    }

    public static Map get_liveView_FMT() {
        return DeviceCommands.getLiveViewFormat();
    }

    public static String setPhotoSize(String size) {
        return DeviceCommands.setPhotoSize(size);
    }

    public static TreeMap qryMenuItemList() {
        return DeviceCommands.qryMenuItemList();
    }


    public static Map takePhoto() {
        return DeviceCommands.takePhoto();
    }

    public static String setMovieBRCEnableFWAdjust(boolean isEnable) {
        // Maps the switch onto the level setter: true sends 8001, false sends 8000.
        return DeviceCommands.setMovieBrcLevel(isEnable ? 8001 : 8000);
    }

    public static String setMovieBRCLevel(int iValue) {
        return DeviceCommands.setMovieBrcLevel(iValue);
    }

    public static String setMovieDTOSD(boolean isEnable) {
        return DeviceCommands.setMovieDtoSd(isEnable);
    }

    public static String setMovieDate(String year, String month, String day) {
        return DeviceCommands.setMovieDate(year, month, day);
    }

    public static String setMovieTime(String hour, String minute, String second) {
        return DeviceCommands.setMovieTime(hour, minute, second);
    }

    public static String setPowerOffTime(String iValue) {
        return DeviceCommands.setPowerOffTime(iValue);
    }

    public static String setMovieGSensorSens(String value) {
        return DeviceCommands.setMovieGSensorSens(value);
    }
    public static String setMovieCyclicRec(String value) {
        return DeviceCommands.setMovieCyclicRec(value);
    }

    public static String setMovieMotionDet(boolean value) {
        return DeviceCommands.setMotionDetect(value);
    }

    public static String setMovieWDR(boolean value) {
        return DeviceCommands.setMovieWdr(value);
    }

    public static String setMovieAudio(boolean value) {
        return DeviceCommands.setMovieAudio(value);
    }
    public static String setMovieRecordSize(String value) {
        return DeviceCommands.setMovieRecordSize(value);
    }
    public static String setMovieEV(String value) {
        return DeviceCommands.setMovieEv(value);
    }

    public static String setDeviceLanguage(String value) {
        return DeviceCommands.setDeviceLanguage(value);
    }

    public static String setMovieRecOnConnect(boolean isEnable) {
        return DeviceCommands.setMovieRecOnConnect(isEnable);
    }

    public static String setRTSPAudio(int onOff) {
        return DeviceCommands.setRtspAudio(onOff);
    }

    public static String send_hotspot_ssid_pwd(String ssid, String pwd) {
        return DeviceCommands.setHotspot(ssid, pwd);
    }

    public static String setDevAutoGPSIntervalLevel(int onOff) {
        // The parameter is the prefix "1-" followed by the number, e.g. onOff 3 gives "1-3".
        String param = "1-" + onOff;
        return DeviceCommands.setGpsIntervalLevel(param);
    }

    public static GpsQueryResult qryDevGPSOnce() {
        // Returns null when there is no HTTP response, when the response cannot be parsed, or when
        // the status is not "0". A "0" status yields the reply's position, or an empty
        // GpsQueryResult when the text contains "invalid".
        String response = DeviceCommands.httpGet("http://" + Util.getDeciceIP() + "/?custom=1&cmd=3039&str=0-0");
        if (response == null) {
            return null;
        }
        ParseResult result = DeviceCommands.parseResult(response);
        if (result == null) {
            return null;
        }
        if (result.getStatus().equals("0")) {
            return Util.isContainExactWord(result.getString(), "invalid") ? new GpsQueryResult() : new GpsQueryResult(result.getString());
        }
        return null;
    }

    /*****************************************************************
     * get the thumbnail or full image from the device<br>
     * getThumbnailImageFromURL(String url): get a thumbnail bitmap<br>
     * getScreenImageFromURL(String url): get a full screen image bitmap<br>
     *****************************************************************/

    public static Bitmap getThumbnailImageFromURL(String url) {
        return DeviceCommands.getThumbnail(url);
    }

    public static Bitmap getScreenImageFromURL(String url) {
        return DeviceCommands.getScreenImage(url);
    }

    /***************************************************************************
     * Take a picture on recording<br>
     * initNotifySocket()<br>
     * takePicOnrecord()<br>
     * closeNotifySocket()<br>
     ***************************************************************************/
    public static InputStream takePicOnrecord() {
        return DeviceCommands.fetchRecordPicture();
    }

    public static void initNotifySocket() {
        DeviceCommands.openNotifySocket();
    }

    public static Bitmap videoTakeSnapshotToBitmap() {
        if (textureView != null) {
            // Only a TextureView can be read back; after a SurfaceView play call textureView is
            // null and this returns null.
            return textureView.getBitmap();
        } else {
            return null;
        }
    }

    /*
     * Releases the video engine
     */
    public static void releaseNVTKitModel() {
        if (!isNeedVLC) return;
        VideoPlayer.release();
        // Clearing the field makes the next live-view or photo-capture call build a new
        // VideoPlayer and take the background start path again.
        mVlcEngine = null;
    }

    @Override
    public void onWpsCallback(String code) {
        // Shows the received code as a short toast on the stored context.
        Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
    }

    public static void sendSockectHB() {
        DeviceCommands.sendHeartbeat();
    }

    public static String devQryFWUploadURL() {
        return DeviceCommands.devQryFwUploadUrl();
    }

    public static String devSaveAllSettings() {
        return DeviceCommands.devSaveAllSettings();
    }

    public static String devSysReset() {
        return DeviceCommands.devSysReset();
    }

    public static String devHeartBeat()
    {
        return DeviceCommands.devHeartBeat();
    }


    public static boolean devAPPSessionQryIsClosed() {
        // True only when the heartbeat reply is exactly "-22"; any other reply counts as an open
        // session.
        if (devHeartBeat().equals("-22"))
            return true;

        return false;

    }


    public static String devAPPSessionClose() {
        return DeviceCommands.devAppSessionClose();
    }

    public static String devAPPSessionOpen() {
        Log.e("3035","3035");
        return DeviceCommands.devAppSessionOpen();
    }

    public static boolean devAPPSessionFuncEnabled() {
        return isSocketHeartbeatAble;
    }

    public static void startSocketHB() {
        // eventHandler is whatever setWifiEventListener last stored, or null if it has not been
        // called yet.
        new SocketHBModel(eventHandler);
        SocketHBModel.startSocketHB();
    }


    public static void setHBCallback(SocketHBModel mCallBack) {
        // Registers the given callback with DeviceCommands; it need not be the SocketHBModel that
        // startSocketHB creates.
        DeviceCommands.setHeartbeatCallback(mCallBack);
    }


    /*******************************************************************
     * videoPlayForPhotoCapture<br>
     *******************************************************************/
    public static void videoPlayForPhotoCapture(Context context,
                                                FrameLayout mVideoContainer, Handler mHandler, final
                                                SurfaceView liveViewSurface, View.OnLayoutChangeListener
                                                        mOnLayoutChangeListener) {
        if (!isNeedVLC) return;
        textureView = null;
        // Records the SurfaceView and clears textureView, which makes videoTakeSnapshotToBitmap
        // return null while this view is in use.
        surfaceView = liveViewSurface;
        if (ASK_FMT_BEFORE_PLAY) {
            Thread t = new Thread(new LiveViewUrlTask());
            t.start();
            try {
                // Joining means the state check below runs only after LiveViewUrlTask has
                // finished; an interrupt only logs and the check proceeds anyway.
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // MODE_PHOTO and INIT_SUCCESS are both 0, so this passes under the same condition as the
        // live-view check.
        if (state == MODE_PHOTO) {
            if (mVlcEngine == null) {
                mVlcEngine = new VideoPlayer(context);
                // The first start happens on a background thread that is not joined, so this
                // method returns before playback begins.
                new Thread(new SurfacePhotoCaptureTask(mVideoContainer, mHandler,liveViewSurface, mOnLayoutChangeListener)).start();
            } else {
                if (mVlcEngine.getPlayer() != null) {
                    mVlcEngine.getPlayer().stop();
                }
                // Reuse path: the current player is stopped and Util.photo_url is replayed on this
                // view directly from the calling thread.
                VideoPlayer.play(Util.photo_url, mVideoContainer, false, mHandler, liveViewSurface,null, mOnLayoutChangeListener);
            }
        }
    }

    public static void videoPlayForPhotoCapture(Context context,
                                                FrameLayout mVideoContainer,
                                                Handler mHandler,
                                                TextureView liveViewSurface,
                                                View.OnLayoutChangeListener mOnLayoutChangeListener) {
        if (!isNeedVLC) return;
        // Records the TextureView so videoTakeSnapshotToBitmap can read frames from it.
        textureView = liveViewSurface;
        surfaceView = null;
        if (ASK_FMT_BEFORE_PLAY) {
            Thread t = new Thread(new LiveViewUrlTask());
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (state == MODE_PHOTO) {
            if (mVlcEngine == null) {
                mVlcEngine = new VideoPlayer(context);
                new Thread(new TexturePhotoCaptureTask(mVideoContainer, mHandler, liveViewSurface, mOnLayoutChangeListener)).start();
            } else {
                if (mVlcEngine.getPlayer() != null) {
                    mVlcEngine.getPlayer().stop();
                }
                VideoPlayer.play(Util.photo_url, mVideoContainer, false, mHandler,null, liveViewSurface, mOnLayoutChangeListener);
            }
        }
    }

    /*******************************************************************
     * videoPlayForLiveView<br>
     *******************************************************************/
    public static void videoPlayForLiveView(Context context,
                                            FrameLayout mVideoContainer, Handler mHandler, final
                                            SurfaceView liveViewSurface,
                                            View.OnLayoutChangeListener mOnLayoutChangeListener) {
        if (!isNeedVLC) return;
        textureView = null;
        surfaceView = liveViewSurface;
        if (ASK_FMT_BEFORE_PLAY) {
            Thread t = new Thread(new LiveViewUrlTask());
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Live view starts only when state is INIT_SUCCESS; otherwise the call returns after the
        // optional URL task with nothing played.
        if (state == INIT_SUCCESS) {
            if (mVlcEngine == null) {
                mVlcEngine = new VideoPlayer(context);
                new Thread(new PlayerStartTask(mVideoContainer, mHandler,liveViewSurface, mOnLayoutChangeListener)).start();
            } else {
                VideoPlayer.getPlayer();
                // Reuse path: detaches the player from its current view before replaying
                // Util.movie_url on this one.
                VideoPlayer.detach();
                VideoPlayer.play(Util.movie_url, mVideoContainer, true, mHandler, liveViewSurface,null, mOnLayoutChangeListener);
            }
        }
    }

    public static void videoPlayForLiveView(Context context,
                                            FrameLayout mVideoContainer, Handler mHandler, final
                                            TextureView textureView,
                                            View.OnLayoutChangeListener mOnLayoutChangeListener) {
        if (!isNeedVLC) return;
        // The parameter shadows the static field, hence the class-qualified assignment.
        NVTKitModel.textureView = textureView;
        surfaceView = null;
        if (ASK_FMT_BEFORE_PLAY) {
            Thread t = new Thread(new LiveViewUrlTask());
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (state == INIT_SUCCESS) {
            if (mVlcEngine == null) {
                mVlcEngine = new VideoPlayer(context);
                new Thread(new TextureLiveViewTask(mVideoContainer, mHandler, textureView, mOnLayoutChangeListener)).start();
            } else {
                VideoPlayer.getPlayer();
                VideoPlayer.detach();
                VideoPlayer.play(Util.movie_url, mVideoContainer, true, mHandler, null, textureView, mOnLayoutChangeListener);
            }
        }
    }

    /*******************************************************************
     * videoPlayForFile<br>
     *******************************************************************
     * @param filePath
     *
     */
    public static void videoPlayForFile(String filePath, Context context,
                                        FrameLayout mVideoContainer, Handler mHandler, final SurfaceView
                                                surfaceView, View.OnLayoutChangeListener
                                                mOnLayoutChangeListener) {
        if (!isNeedVLC) return;
        // Always builds a new VideoPlayer, even when one exists, and does not touch textureView or
        // surfaceView, so snapshots still read the view last bound by a live-view or capture call.
        mVlcEngine = new VideoPlayer(context);
        VideoPlayer.play(filePath, mVideoContainer, false, mHandler, surfaceView, null, mOnLayoutChangeListener);
    }

    public static void videoPlayForFile(String filePath, Context context,
                                        FrameLayout mVideoContainer, Handler mHandler, final TextureView textureView, View.OnLayoutChangeListener
                                                mOnLayoutChangeListener) {
        if (!isNeedVLC) return;
        mVlcEngine = new VideoPlayer(context);
        VideoPlayer.play(filePath, mVideoContainer, false, mHandler, null,textureView, mOnLayoutChangeListener);
    }

    /*******************************************************************
     * videoStop<br>
     *******************************************************************
     *
     */
    public static void videoStop() {
        if (!isNeedVLC) return;
        if (mVlcEngine != null) {
            // Guarded by mVlcEngine, unlike videoStopPlay which checks getPlayer(); this one also
            // clears VideoPlayer.active after stopping.
            VideoPlayer.getPlayer().stop();
            VideoPlayer.active = false;
        }
    }

    /*******************************************************************
     * videoStopPlay<br>
     *******************************************************************
     *
     */
    public static void videoStopPlay() {
        if (!isNeedVLC) return;
        if (VideoPlayer.getPlayer() != null) {
            VideoPlayer.getPlayer().stop();
        }
    }

    /*******************************************************************
     * videoResumePlay<br>
     *******************************************************************
     *
     */
    public static void videoResumePlay() {
        if (!isNeedVLC) return;
        if (VideoPlayer.getPlayer() != null) {
            VideoPlayer.getPlayer().play();
        }
    }

    /*
     * videoSetSpeed<br>
     */
    public static void videoSetSpeed(int rate) {
        if (!isNeedVLC) return;
        VideoPlayer.getPlayer().setRate(rate);
    }

    /*
     * videoSetPosition<br>
     */
    public static void videoSetPosition(long time) {
        if (!isNeedVLC) return;
        VideoPlayer.getPlayer().setTime(time);
    }

    /*
     * videoPause<br>
     */
    public static void videoPause() {
        if (!isNeedVLC) return;
        VideoPlayer.getPlayer().pause();
    }

    public static boolean videoQryisPlaying() {
        if (!isNeedVLC) return false;
        // Returns false without the engine libraries, otherwise the player's own answer.
        return VideoPlayer.getPlayer().isPlaying();
    }

    public static float videoQryLenth() {
        // -1 signals either missing engine libraries or no player created yet; otherwise the
        // player's length is returned as a float.
        if (!isNeedVLC) return -1;
        if (mVlcEngine != null) {
            return VideoPlayer.getPlayer().getLength();
        } else {
            return -1;
        }
    }

    public static float videoQryCurtime() {
        if (!isNeedVLC) return -1;
        if (mVlcEngine != null) {
            // Same -1 convention as videoQryLenth.
            return VideoPlayer.getPlayer().getTime();
        } else {
            return -1;
        }
    }

    public static void setVideoAspectRatio(int ratio) {
        // Does not check isNeedVLC, so VideoPlayer is reached even when the engine libraries are
        // missing.
        VideoPlayer.setAspectRatio(ratio);
    }

    public static void updateVideoSurfaces() {
        VideoPlayer.updateSurfaces();
    }

    public static void setWifiEventListener(Handler mHandler) {
        Log.e("WifiEvent", "set eventHandler");
        // Stored so resetWifiEventListener and startSocketHB can reuse the same handler later.
        eventHandler = mHandler;
        DeviceCommands.bindEventHandler(mHandler);
        // Devices flagged for heartbeat get the SocketHBModel heartbeat; all others fall back to
        // the notify socket.
        if (isHeartbeatAble) {
            Log.e(TAG, "SocketHBModel.startSocketHB");
            new SocketHBModel(eventHandler);
            SocketHBModel.startSocketHB();
        } else {
            DeviceCommands.openNotifySocket();
        }
    }

    public static void resetWifiEventListener() {
        Log.e("WifiEvent", "reset eventHandler");
        // Rebinds the handler stored by the last setWifiEventListener call, so that call must have
        // happened first or null is bound.
        DeviceCommands.bindEventHandler(eventHandler);

        if (isHeartbeatAble) {
            Log.e(TAG, "SocketHBModel.startSocketHB");
            new SocketHBModel(eventHandler);
            SocketHBModel.startSocketHB();
        } else {
            DeviceCommands.openNotifySocket();
        }
    }

    public static void removeWifiEventListener() {
        Log.e("WifiEvent", "remove eventHandler");
        // eventHandler is kept, which is what lets resetWifiEventListener restore the binding
        // later.
        DeviceCommands.closeNotifySocket();
        DeviceCommands.unbindEventListener();
    }

    public static String getVersion() {
        return sdk_version;
    }

    public static String recordStart() {
        // "1" starts recording, and recordStop sends "0" through the same setter.
        return DeviceCommands.setRecord("1");
    }

    public static String recordStop() {
        return DeviceCommands.setRecord("0");
    }

    public static void setLocale(Locale locale) {
        // No-op until a constructor has stored a context.
        if (mContext != null) {
            Resources resources = mContext.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            // Changes the configuration of the stored context's resources in place, so later
            // resource lookups through that context use the new locale.
            resources.updateConfiguration(config, metrics);
        }
    }

    public static int getInitState() {
        return state;
    }

    public static void setNetwork_cache(int network_cache) {
        // Setter and getter both forward to VideoPlayer, which holds the value; nothing is stored
        // in this class.
        VideoPlayer.setNetworkCache(network_cache);
    }

    public static int getNetwork_cache() {
        return VideoPlayer.getNetworkCache();
    }


    public static void setVideoBrokenMapTolerate(
            int BROKEN_MAP_TOLERATE_SOCKET) {
        DeviceCommands.setBrokenMapTolerate(BROKEN_MAP_TOLERATE_SOCKET);
    }

    /**
     * Sets the timeout of the wifi commands
     */
    public static void setWificmdTimeout(int timeout) {
        DeviceCommands.setWifiCmdTimeout(timeout);
    }

    public static void setAskFMTBeforePlay(boolean enabled) {
        // Read by every live-view and photo-capture call before it decides whether to run
        // LiveViewUrlTask.
        ASK_FMT_BEFORE_PLAY = enabled;
    }

    public static void setAskMenuItemBeforePlay(boolean enabled) {
        ASK_3031_BEFORE_PLAY = enabled;
    }

    /**
     * Set stream url for movie and photo
     */
    public static void customSetStreamURLForMovieAndPhoto(String streamUrlForMovie,
                                                          String streamUrlForPhoto) {
        // Replaces the URLs the reuse branches replay: movie_url for live view and photo_url for
        // photo capture.
        Util.movie_url = streamUrlForMovie;
        Util.photo_url = streamUrlForPhoto;
    }

    public static String customFunctionForCommand(String command) {
        // The command string is used as the full URL, so the caller must supply scheme, host and
        // query.
        return DeviceCommands.httpGet(command);
    }

    public static void setAndroidWindowChroma(String opt) {
        // opt is ignored; only a log line is written.
        Log.e(TAG, "no setAndroidWindowChroma");
    }

    // 檢查 libc++_shared.so & libvlcjni.so 是否存在
    private boolean isNeedVlc() {
        // nativeLibraryDir is where the installed app's native libraries are extracted; both files
        // must exist there.
        String defaultPath = mContext.getApplicationInfo().nativeLibraryDir;
        Log.e("Files", "Path: " + defaultPath);
        File f_cpp = new File(defaultPath + "/" + "libc++_shared.so");
        File f_vlc = new File(defaultPath + "/" + "libvlcjni.so");
        // If either library is missing this returns false, turning most video methods into no-ops
        // that return defaults.
        if (f_cpp.exists() && f_vlc.exists()) return true;
        return false;

    }

}
