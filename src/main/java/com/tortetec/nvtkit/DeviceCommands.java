/*
 * Talks to the camera over HTTP and a TCP socket and turns its XML replies into strings, maps,
 * bitmaps and GPS lists. url, par and str build the command URLs, and fetch sends them using
 * cmdTimeout for both connect and read. leaves flattens a reply into its childless elements, and
 * parseResult, replyMap, status and value each read that list in their own way. The static
 * settings cmdTimeout, brokenMapTolerate, eventHandler and heartbeatCallback are shared by every
 * call. The notify socket is one static connection: openNotifySocket opens it, its worker thread
 * reads it, and that worker or closeNotifySocket closes it.
 */
package com.tortetec.nvtkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;

import com.tortetec.util.ParseResult;
import com.tortetec.util.ProfileItem;
import com.tortetec.util.SocketHBModel;
import com.tortetec.util.Util;
import com.tortetec.util.gps.NVTKitGPS;
import com.tortetec.util.gps.NVTKitGPSFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The camera's commands. Each is an HTTP GET of http://device/?custom=1&cmd=N, with &par=number or
 * &str=text; a command on one file is that file's URL with ?custom=1&cmd=N. The camera answers
 * XML: a Function element with the command's Cmd and Status ("0" is success) and, as a query
 * needs, a Value, named fields, or entries (File, Item, Setting, Option, GPS) holding fields.
 * Notifications and the socket heartbeat use the same replies over a TCP socket on NOTIFY_PORT.
 */
final class DeviceCommands {

    static final int CMD_CAPTURE = 1001, CMD_CAPTURE_SIZE = 1002, CMD_FREE_PIC_NUM = 1003;
    static final int CMD_RECORD = 2001, CMD_MOVIE_REC_SIZE = 2002, CMD_CYCLIC_REC = 2003,
            CMD_MOVIE_WDR = 2004, CMD_MOVIE_EV = 2005, CMD_MOTION_DET = 2006, CMD_MOVIE_AUDIO = 2007,
            CMD_DATEIMPRINT = 2008, CMD_MAX_RECORD_TIME = 2009, CMD_GSENSOR = 2011,
            CMD_AUTO_RECORDING = 2012, CMD_MOVIE_BRC = 2013, CMD_MOVIE_REC_TIME = 2016,
            CMD_TRIGGER_RAWENC = 2017, CMD_RTSP_AUDIO = 2018, CMD_LIVEVIEW_FMT = 2019, CMD_PIP_STYLE = 2020;
    static final int CMD_MODE_CHANGE = 3001, CMD_QUERY_CMDS = 3002, CMD_SET_SSID = 3003,
            CMD_SET_PASSPHRASE = 3004, CMD_SET_DATE = 3005, CMD_SET_TIME = 3006, CMD_POWEROFF = 3007,
            CMD_LANGUAGE = 3008, CMD_TVFORMAT = 3009, CMD_FORMAT = 3010, CMD_SYSRESET = 3011,
            CMD_FW_VERSION = 3012, CMD_FW_UPDATE = 3013, CMD_QUERY_STATUS = 3014, CMD_FILELIST = 3015,
            CMD_HEARTBEAT = 3016, CMD_DISK_FREE = 3017, CMD_RECONNECT = 3018, CMD_BATTERY = 3019,
            CMD_SAVE_MENU = 3021, CMD_REMOVE_LAST_USER = 3023, CMD_CARD_STATUS = 3024,
            CMD_FW_UPLOAD_URL = 3026, CMD_SSID_QUERY = 3029, CMD_REC_SIZE_LIST = 3030,
            CMD_MENU_LIST = 3031, CMD_HOTSPOT = 3032, CMD_STATION_MODE = 3033, CMD_APP_SESSION = 3035,
            CMD_QUERY_MODE = 3037, CMD_DEVICE_CAP = 3038, CMD_GPS = 3039;
    /**
     * All of these except CMD_DELETE_ALL are sent on a file's own URL rather than through url().
     */
    static final int CMD_THUMB = 4001, CMD_SCREENNAIL = 4002, CMD_DELETE = 4003,
            CMD_DELETE_ALL = 4004, CMD_FILE_INFO = 4005, CMD_GPS_TRACK = 4006;
    /**
     * The TCP port openNotifySocket connects to, on the same host as the HTTP commands.
     */
    static final int NOTIFY_PORT = 3333;

    /**
     * Milliseconds, applied separately to connect and to read in fetch, and to the notify socket's
     * connect; 5000 until setWifiCmdTimeout changes it.
     */
    private static int cmdTimeout = 5000;
    /**
     * Extra fetches image allows when the data doesn't decode, so the default of 1 means up to two
     * attempts.
     */
    private static int brokenMapTolerate = 1;
    private static Handler eventHandler;
    private static SocketHBModel heartbeatCallback;
    /**
     * Non-null from openNotifySocket until closeSocket runs for that same socket.
     */
    private static Socket notifySocket;

    private DeviceCommands() {
    }

    // ---- URLs and transport ----

    static String url(int cmd) {
        return "http://" + Util.getDeciceIP() + "/?custom=1&cmd=" + cmd;
    }

    static String par(int cmd, Object par) {
        // The parameter is appended by string concatenation with no URL encoding. For example,
        // par(CMD_RECORD, "1") ends in &cmd=2001&par=1.
        return url(cmd) + "&par=" + par;
    }

    static String str(int cmd, String str) {
        try {
            // Text is URL-encoded as UTF-8. For example, setHotspot("a b", "c") sends str=a+b%3Ac.
            return url(cmd) + "&str=" + URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** The body of a GET, or null when there is no answer or the answer is not 200. */
    static String httpGet(String url) {
        byte[] body = fetch(url);
        // Decoded as UTF-8 whatever charset the server declares.
        return body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static byte[] fetch(String url) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(cmdTimeout);
            c.setReadTimeout(cmdTimeout);
            // Any status other than 200 counts as no answer, the same as a network failure.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The whole body is buffered in memory before it is returned.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(NVTKitModel.TAG, "GET " + url + ": " + e);
            return null;
        } finally {
            // Runs on every path, including the early non-200 return.
            if (c != null) c.disconnect();
        }
    }

    // ---- reply parsing ----

    /** Elements holding text, in document order: {depth, parent serial, name, text}. Null if not XML. */
    private static List<String[]> leaves(String xml) {
        if (xml == null) return null;
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            List<String[]> out = new ArrayList<>();
            ArrayList<Integer> serials = new ArrayList<>();
            int serial = 0;
            int leafDepth = -1;
            StringBuilder text = new StringBuilder();
            // Worked example:
            // <Function><Cmd>3015</Cmd><Status>0</Status><File><NAME>a</NAME></File></Function>
            // numbers its elements 0 to 4 in start order. It yields {2,0,Cmd,3015}, {2,0,Status,0}
            // and {3,3,NAME,a}. File and Function have child elements, so they are not recorded.
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) {
                    // The serial stack mirrors the open elements, so after a pop its top is the
                    // closing element's parent.
                    serials.add(serial++);
                    // Marks this element as a candidate leaf; any child's start tag moves the mark
                    // deeper.
                    leafDepth = p.getDepth();
                    text.setLength(0);
                } else if (e == XmlPullParser.TEXT) {
                    text.append(p.getText());
                } else if (e == XmlPullParser.END_TAG) {
                    serials.remove(serials.size() - 1);
                    // An END_TAG reports the same depth as its START_TAG, so a match means no
                    // child element opened in between. An empty element is recorded with text "".
                    if (p.getDepth() == leafDepth) {
                        // -1 appears only when the root itself has no child elements.
                        String parent = serials.isEmpty() ? "-1" : String.valueOf(serials.get(serials.size() - 1));
                        out.add(new String[]{String.valueOf(p.getDepth()), parent, p.getName(), text.toString().trim()});
                    }
                    // Cleared so the end tags of enclosing elements are not recorded.
                    leafDepth = -1;
                }
            }
            return out;
        } catch (XmlPullParserException | IOException e) {
            Log.e(NVTKitModel.TAG, "bad reply: " + e.getMessage());
            return null;
        }
    }

    /**
     * A reply's status, its Value (or String) and its entries; null when the reply is missing, is
     * not XML or has no Status.
     */
    static ParseResult parseResult(String xml) {
        List<String[]> leaves = leaves(xml);
        if (leaves == null) return null;
        String status = null;
        String string = null;
        ArrayList<Map<String, String>> list = new ArrayList<>();
        String entry = null;
        for (String[] leaf : leaves) {
            // Depth 2 means a direct child of the root. The first Status is kept and the last
            // Value or String wins. Other depth-2 fields such as Cmd are left out of the result.
            if (leaf[0].equals("2")) {
                if (leaf[2].equals("Status") && status == null) status = leaf[3];
                if (leaf[2].equals("Value") || leaf[2].equals("String")) string = leaf[3];
            } else {
                // Deeper leaves are grouped by parent serial: consecutive leaves under one element
                // form one map, and a new parent starts the next map. In the example above, NAME
                // gives the single entry {NAME=a}.
                if (!leaf[1].equals(entry)) {
                    list.add(new HashMap<String, String>());
                    entry = leaf[1];
                }
                list.get(list.size() - 1).put(leaf[2], leaf[3]);
            }
        }
        // A reply without a Status is treated like no reply, even when it parsed.
        return status == null ? null : new ParseResult(status, string, list);
    }

    /** Every named field of a successful reply (entries' fields too, the last one winning); else null. */
    private static Map<String, String> replyMap(String xml) {
        ParseResult r = parseResult(xml);
        // Any status other than "0" gives null, so callers can't tell a refusal from no answer.
        if (r == null || !r.getStatus().equals("0")) return null;
        Map<String, String> map = new HashMap<>();
        // Root-level fields such as Status and Cmd land in the same map as the entries' fields.
        for (String[] leaf : leaves(xml)) map.put(leaf[2], leaf[3]);
        return map;
    }

    /** The status of a command, or null without an answer. */
    private static String status(String url) {
        ParseResult r = parseResult(httpGet(url));
        // The raw status is returned, so a failure code comes back as a string and only no answer
        // gives null.
        return r == null ? null : r.getStatus();
    }

    /** The value a query answers, or null without a successful answer. */
    private static String value(String url) {
        ParseResult r = parseResult(httpGet(url));
        // Also null when a successful reply has neither Value nor String.
        return r == null || !r.getStatus().equals("0") ? null : r.getString();
    }

    private static ParseResult list(String url) {
        return parseResult(httpGet(url));
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    // ---- queries ----

    /** The commands the camera knows, as its raw reply. */
    static String qryStatus() {
        return httpGet(url(CMD_QUERY_CMDS));
    }

    /** Each setting's current value, keyed by its command number. */
    static Map qryDeviceStatus() {
        ParseResult r = list(url(CMD_QUERY_STATUS));
        if (r == null || !r.getStatus().equals("0")) return null;
        Map<String, String> map = new TreeMap<>();
        // Reads each entry's Cmd and Status; the TreeMap orders them by the command number's text.
        for (Map<String, String> e : r.getList()) map.put(e.get("Cmd"), e.get("Status"));
        return map;
    }

    static String qryCardStatus() {
        return value(url(CMD_CARD_STATUS));
    }

    static String qryBatteryStatus() {
        return value(url(CMD_BATTERY));
    }

    static String qryMode() {
        return value(url(CMD_QUERY_MODE));
    }

    static String qryFwVersion() {
        return value(url(CMD_FW_VERSION));
    }

    static ParseResult qryDeviceRecSizeList() {
        return list(url(CMD_REC_SIZE_LIST));
    }

    static String qryDeviceCapForTvOut() {
        return value(url(CMD_DEVICE_CAP));
    }

    static String qryDiskSpace() {
        return value(url(CMD_DISK_FREE));
    }

    static String qryRecTime() {
        return value(url(CMD_MOVIE_REC_TIME));
    }

    static String qryMaxPhotoNum() {
        return value(url(CMD_FREE_PIC_NUM));
    }

    static String qryMaxRecSec() {
        return value(url(CMD_MAX_RECORD_TIME));
    }

    /** SSID and PASSPHRASE of the camera's Wi-Fi. */
    static Map qrySsid() {
        return replyMap(httpGet(url(CMD_SSID_QUERY)));
    }

    /** MovieLiveViewLink and PhotoLiveViewLink. */
    static Map getLiveViewFormat() {
        return replyMap(httpGet(url(CMD_LIVEVIEW_FMT)));
    }

    /**
     * The menu: each setting's command number with its options in index order. The photo sizes
     * also go to ProfileItem.list_capturesize.
     */
    static TreeMap qryMenuItemList() {
        return menu(httpGet(url(CMD_MENU_LIST)));
    }

    static TreeMap<String, ArrayList<String>> menu(String xml) {
        ParseResult r = parseResult(xml);
        if (r == null || !r.getStatus().equals("0")) return null;
        TreeMap<String, ArrayList<String>> menu = new TreeMap<>();
        ArrayList<String> options = null;
        for (Map<String, String> e : r.getList()) {
            // An entry with Cmd opens a new option list, and each following entry with Id is
            // appended to it. Id entries before the first Cmd are dropped, and a repeated Cmd
            // replaces its earlier list.
            if (e.containsKey("Cmd")) menu.put(e.get("Cmd"), options = new ArrayList<>());
            else if (e.containsKey("Id") && options != null) options.add(e.get("Id"));
        }
        if (menu.containsKey(String.valueOf(CMD_CAPTURE_SIZE))) {
            // ProfileItem.list_capturesize receives the same list object the menu holds, not a
            // copy. It is left unchanged when the menu has no 1002 entry.
            ProfileItem.list_capturesize = menu.get(String.valueOf(CMD_CAPTURE_SIZE));
        }
        return menu;
    }

    static String devQryFwUploadUrl() {
        return value(url(CMD_FW_UPLOAD_URL));
    }

    // ---- files ----

    /** The files: entries with NAME, FPATH (A:\...), SIZE, TIME and ATTR. */
    static ParseResult getFileList() {
        return list(url(CMD_FILELIST));
    }

    static String delFile(String fileUrl) {
        // The file URL must carry no query of its own, since ?custom=1 is appended directly.
        return status(fileUrl + "?custom=1&cmd=" + CMD_DELETE);
    }

    static String delAllDeviceFile() {
        return status(url(CMD_DELETE_ALL));
    }

    static String getFileInfo(String fileUrl) {
        return httpGet(fileUrl + "?custom=1&cmd=" + CMD_FILE_INFO);
    }

    static Bitmap getThumbnail(String fileUrl) {
        return image(fileUrl + "?custom=1&cmd=" + CMD_THUMB);
    }

    static Bitmap getScreenImage(String fileUrl) {
        return image(fileUrl + "?custom=1&cmd=" + CMD_SCREENNAIL);
    }

    /** Fetches an image, fetching again up to brokenMapTolerate times while it doesn't decode. */
    private static Bitmap image(String url) {
        // Runs at most brokenMapTolerate + 1 times. A failed fetch ends the loop at once, so only
        // data that fetched but didn't decode is fetched again. A negative tolerance makes no
        // attempt.
        for (int i = 0; i <= brokenMapTolerate; i++) {
            byte[] data = fetch(url);
            if (data == null) return null;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) return bitmap;
        }
        return null;
    }

    /** The GPS track the camera logged for one movie: one NVTKitGPS a GPSFMT interval. */
    static NVTKitGPSFile getGpsFile(String fileUrl) {
        ParseResult r = list(fileUrl + "?custom=1&cmd=" + CMD_GPS_TRACK);
        // Unlike most readers here, this doesn't require status "0"; the status is stored under
        // Status for the caller to check.
        if (r == null) return null;
        NVTKitGPSFile file = new NVTKitGPSFile();
        file.put("Status", r.getStatus());
        file.put("GPSFMT", r.getString());
        ArrayList<NVTKitGPS> gpsList = new ArrayList<>();
        for (Map<String, String> e : r.getList()) {
            // Valid is true only for "1"; Lat and Lng are parsed as decimal numbers from each
            // entry.
            gpsList.add(new NVTKitGPS("1".equals(e.get("Valid")), Double.parseDouble(e.get("Lat")), Double.parseDouble(e.get("Lng"))));
        }
        file.put("gps_list", gpsList);
        return file;
    }

    /** Takes a picture while recording and opens it, or null. */
    static InputStream fetchRecordPicture() {
        Map<String, String> reply = replyMap(httpGet(url(CMD_TRIGGER_RAWENC)));
        // A failed trigger, a reply without FPATH or a failed download each give null.
        if (reply == null || reply.get("FPATH") == null) return null;
        byte[] data = fetch(fileUrl(reply.get("FPATH")));
        return data == null ? null : new ByteArrayInputStream(data);
    }

    /** The URL of a file the camera names by its path A:\DIR\NAME. */
    static String fileUrl(String fpath) {
        return "http://" + Util.getDeciceIP() + "/" + fpath.substring(fpath.indexOf('\\') + 1).replace('\\', '/');
    }

    // ---- settings and actions ----

    static String setPipStyle(int style) {
        return status(par(CMD_PIP_STYLE, style));
    }

    static String setStationMode(boolean enable) {
        return status(par(CMD_STATION_MODE, flag(enable)));
    }

    static void netReconnect() {
        // The status is discarded, so the caller gets no result either way.
        status(url(CMD_RECONNECT));
    }

    static String netRemoveLast() {
        return status(url(CMD_REMOVE_LAST_USER));
    }

    static String setPassword(String password) {
        return status(str(CMD_SET_PASSPHRASE, password));
    }

    static String setSsid(String ssid) {
        return status(str(CMD_SET_SSID, ssid));
    }

    static String setHotspot(String ssid, String pwd) {
        return status(str(CMD_HOTSPOT, ssid + ":" + pwd));
    }

    static String setTvFormat(String format) {
        return status(par(CMD_TVFORMAT, format));
    }

    static String devFormatStorage(String storage) {
        return status(par(CMD_FORMAT, storage));
    }

    static String devExeFwUpdate() {
        return status(url(CMD_FW_UPDATE));
    }

    static String movieRecTriggerRawEnc() {
        return status(url(CMD_TRIGGER_RAWENC));
    }

    static String changeMode(int mode) {
        return status(par(CMD_MODE_CHANGE, mode));
    }

    static String setPhotoSize(String size) {
        return status(par(CMD_CAPTURE_SIZE, size));
    }

    /** The picture's NAME and FPATH, and FREEPICNUM left. */
    static Map takePhoto() {
        return replyMap(httpGet(url(CMD_CAPTURE)));
    }

    static String setRecord(String onOff) {
        return status(par(CMD_RECORD, onOff));
    }

    static String setMovieBrcLevel(int level) {
        return status(par(CMD_MOVIE_BRC, level));
    }

    static String setMovieDtoSd(boolean enable) {
        return status(par(CMD_DATEIMPRINT, flag(enable)));
    }

    static String setMovieDate(String year, String month, String day) {
        return status(str(CMD_SET_DATE, year + "-" + month + "-" + day));
    }

    static String setMovieTime(String hour, String minute, String second) {
        return status(str(CMD_SET_TIME, hour + ":" + minute + ":" + second));
    }

    static String setPowerOffTime(String value) {
        return status(par(CMD_POWEROFF, value));
    }

    static String setMovieGSensorSens(String value) {
        return status(par(CMD_GSENSOR, value));
    }

    static String setMovieCyclicRec(String value) {
        return status(par(CMD_CYCLIC_REC, value));
    }

    static String setMotionDetect(boolean enable) {
        return status(par(CMD_MOTION_DET, flag(enable)));
    }

    static String setMovieWdr(boolean enable) {
        return status(par(CMD_MOVIE_WDR, flag(enable)));
    }

    static String setMovieAudio(boolean enable) {
        return status(par(CMD_MOVIE_AUDIO, flag(enable)));
    }

    static String setMovieRecordSize(String value) {
        return status(par(CMD_MOVIE_REC_SIZE, value));
    }

    static String setMovieEv(String value) {
        return status(par(CMD_MOVIE_EV, value));
    }

    static String setDeviceLanguage(String value) {
        return status(par(CMD_LANGUAGE, value));
    }

    static String setMovieRecOnConnect(boolean enable) {
        return status(par(CMD_AUTO_RECORDING, flag(enable)));
    }

    static String setRtspAudio(int onOff) {
        return status(par(CMD_RTSP_AUDIO, onOff));
    }

    /** "0-0" asks for one position, "1-N" has the camera send one every N seconds (0: stop). */
    static String setGpsIntervalLevel(String param) {
        return status(str(CMD_GPS, param));
    }

    static String devSaveAllSettings() {
        return status(url(CMD_SAVE_MENU));
    }

    static String devSysReset() {
        return status(url(CMD_SYSRESET));
    }

    /** "0" while the app's session is open, "-22" when it is closed, null without an answer. */
    static String devHeartBeat() {
        return status(url(CMD_HEARTBEAT));
    }

    static String devAppSessionOpen() {
        // Sending par 1 to this command opens the session, and par 0 closes it.
        return status(par(CMD_APP_SESSION, 1));
    }

    static String devAppSessionClose() {
        return status(par(CMD_APP_SESSION, 0));
    }

    static void setWifiCmdTimeout(int timeout) {
        // Applies to requests made afterwards, including the notify socket's next connect.
        cmdTimeout = timeout;
    }

    static void setBrokenMapTolerate(int tolerate) {
        brokenMapTolerate = tolerate;
    }

    // ---- notify socket and socket heartbeat ----

    static void bindEventHandler(Handler handler) {
        // Replaces any earlier handler; only the latest one receives notifications.
        eventHandler = handler;
    }

    static void unbindEventListener() {
        eventHandler = null;
    }

    static void setHeartbeatCallback(SocketHBModel callback) {
        heartbeatCallback = callback;
    }

    /**
     * Connects to the camera's notify port and reads its replies on a worker thread: heartbeat
     * replies go to the heartbeat callback, every other notification to the event handler as a
     * Message with what = its Cmd, arg1 = its Status and obj = the reply.
     */
    static synchronized void openNotifySocket() {
        // Only one socket at a time. It is stored before the thread starts, so a call made during
        // the connect also returns here.
        if (notifySocket != null) return;
        final Socket socket = new Socket();
        notifySocket = socket;
        new Thread(() -> {
            try {
                // URI parsing keeps only the host, so any port in the device address is replaced
                // by NOTIFY_PORT; the connect waits at most cmdTimeout.
                socket.connect(new InetSocketAddress(URI.create("http://" + Util.getDeciceIP()).getHost(), NOTIFY_PORT), cmdTimeout);
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // Reads one byte at a time with no read timeout. The loop ends only when the
                // camera ends the stream or the socket is closed or fails.
                for (int b; (b = in.read()) >= 0; ) {
                    buf.write(b);
                    String text = buf.toString("UTF-8");
                    // A reply is complete when the buffered text ends with </Function>; the buffer
                    // is then cleared for the next one.
                    if (text.endsWith("</Function>")) {
                        buf.reset();
                        notification(text);
                    }
                }
            } catch (IOException e) {
                Log.e(NVTKitModel.TAG, "notify socket: " + e);
            }
            // Reached on end of stream and on errors alike, so notifySocket is freed for a later
            // openNotifySocket.
            closeSocket(socket);
        }).start();
    }

    private static void notification(String xml) {
        Map<String, String> map = new HashMap<>();
        List<String[]> leaves = leaves(xml);
        if (leaves == null) return;
        // Here the first occurrence of each name wins, unlike replyMap.
        for (String[] leaf : leaves) if (!map.containsKey(leaf[2])) map.put(leaf[2], leaf[3]);
        // Notifications lacking Cmd or Status are dropped.
        if (map.get("Cmd") == null || map.get("Status") == null) return;
        if (map.get("Cmd").equals(String.valueOf(CMD_HEARTBEAT))) {
            // Heartbeat replies never reach eventHandler; the callback runs on this socket thread.
            if (heartbeatCallback != null) heartbeatCallback.onHeartbeat(map.get("Status"));
        } else if (eventHandler != null) {
            // Posted to the handler's own looper. For example, a reply with Cmd 2001 and Status 0
            // arrives as what=2001 and arg1=0, with the reply XML as obj.
            eventHandler.obtainMessage(Integer.parseInt(map.get("Cmd")), Integer.parseInt(map.get("Status")), 0, xml).sendToTarget();
        }
    }

    /** Sends the heartbeat command over the notify socket. */
    static void sendHeartbeat() {
        Socket socket = notifySocket;
        // Skipped while there is no socket or it hasn't connected yet; the reply arrives through
        // the reader thread, not here.
        if (socket == null || !socket.isConnected()) return;
        try {
            OutputStream out = socket.getOutputStream();
            // One command per line, as a query string without a path.
            out.write(("custom=1&cmd=" + CMD_HEARTBEAT + "\n").getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            Log.e(NVTKitModel.TAG, "socket heartbeat: " + e);
        }
    }

    static void closeNotifySocket() {
        Socket socket = notifySocket;
        // Closing makes the worker's blocked read fail, and the worker then calls closeSocket
        // again; Socket.close on a closed socket has no effect.
        if (socket != null) closeSocket(socket);
    }

    private static synchronized void closeSocket(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(NVTKitModel.TAG, "close: " + e);
        }
        // Clears notifySocket only when it still refers to this socket, so closing an old socket
        // doesn't drop a newer connection.
        if (notifySocket == socket) notifySocket = null;
    }
}
