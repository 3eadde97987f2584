/*
 * Static helpers shared by the library's screens. Most turn epoch milliseconds or seconds into
 * text, or shift a time by a day, a week, a month or a year, using SimpleDateFormat and Calendar
 * in the default time zone and locale. Others build fixed day, month and week lists, look up the
 * app version, convert bitmaps to and from Base64, and pull a short service UUID out of BLE scan
 * data. Three static fields hold process-wide state: the loading dialog, a refresh flag and a
 * gender value. Each is read and written only through this class.
 */
package com.cp.blelibrary.dialog;

import android.app.Dialog;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.cp.blelibrary.DeviceBean;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.R;
import com.cp.blelibrary.ScanRecordUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

    private static String TAG = Utils.class.getSimpleName();
    /**
     * Only Loading reads or writes this field. It is cleared after a close, so the next open
     * builds a fresh Dialog.
     */
    static Dialog progressDialog;

    /**
     * 获取时间
     *
     * @return
     */
    public static String getTimes() {
        // Gives the current wall-clock time as HH:mm:ss, for example "14:05:09".
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
        String date=sdf.format(new Date(time));
        Logger.i(TAG, "Time" + date);
        return date;
    }

    public static List<DeviceBean> removeRepeatList(List<DeviceBean> datas) {
        // Devices are keyed by getUUID, so a later entry with the same UUID replaces an earlier
        // one. The result follows HashMap order, not the input order.
        Map<String, DeviceBean> map = new HashMap<>();
        for (DeviceBean data : datas) {
            map.put(data.getUUID(), data);
        }
        List<DeviceBean> result = new ArrayList<>();
        Iterator<Map.Entry<String, DeviceBean>> itererator = map.entrySet().iterator();
        while (itererator.hasNext()) {
            result.add(itererator.next().getValue());
        }
        return result;
    }


    /**
     * Returns 0 when the package lookup fails, so callers cannot tell a failure from a real
     * version code of 0.
     */
    public static int getVersionCode(Context ctx) {
        // 获取packagemanager的实例
        int versionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            versionCode = packInfo.versionCode;
        }
        return versionCode;
    }


    /**
     * Same lookup as getVersionCode, but a failed lookup gives null instead of a number.
     */
    public static String getVersionName(Context ctx) {
        // 获取packagemanager的实例
        PackageManager packageManager = ctx.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            return packInfo.versionName;
        } else {
            return null;
        }
    }


    /**
     * Takes a yyyyMMddHHmmss string and returns only its yyyyMMdd part. An unparseable string
     * becomes 0 in strToDate, so the result is the epoch day in the local zone.
     */
    public static String getSummaryDay(String times) {
        long time = strToDate(times);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
        String date=sdf.format(new Date(time));
        Logger.i(TAG, "Time" + date);
        return date;
    }

    /**
     * The month is formatted as two digits and then parsed as an Integer, so "03" becomes 3. The
     * result is always between 1 and 12.
     */
    public static Integer getSummaryMonth(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String date = sdf.format(new Date(times));
        Logger.i(TAG, "Time" + date);
        return Integer.valueOf(date);
    }

    /**
     * Produces the same yyyyMMddHHmmss pattern that strToDate parses, so the two round-trip to the
     * second.
     */
    public static String getTimes(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date(times));
        Logger.i(TAG, "Time" + date);
        return date;
    }

    public static String getDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(time));
        Logger.i(TAG, "Time" + date);
        return date;
    }

    /**
     * Moves back one calendar day and keeps the time of day. The formatted string is only logged;
     * the caller gets milliseconds.
     */
    public static long getOneDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        Date date = new Date(time);
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        Date minTime = calendar.getTime();
        long minTimes = minTime.getTime();
        String days = format.format(minTime);
        Logger.i(TAG, "Time" + days);
        return minTimes;

    }

    /**
     * Unlike getOneDay, this returns the date seven days earlier as yyyyMMdd text, not as
     * milliseconds.
     */
    public static String getWeekDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();

        Date date1 = new Date(time);
        calendar.setTime(date1);
        calendar.add(Calendar.DATE, -7);
        Date minTimes = calendar.getTime();
        String weekDay = format.format(minTimes);
        Logger.i(TAG, "Time" + weekDay);
        return weekDay;

    }

    /**
     * roll on MONTH never changes the year. In January it wraps to December of the same year, so
     * the year is rolled back first. For example, the 15th of January in year Y becomes the 15th
     * of December in Y-1.
     */
    public static long getMonth(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        Date date = new Date(time);
        calendar.setTime(date);
        int MonthNunmber = calendar.get(Calendar.MONTH) + 1;
        if (MonthNunmber == 1) {
            calendar.roll(Calendar.YEAR, false);
        }
        calendar.roll(Calendar.MONTH, false);
        Date minTime = calendar.getTime();
        String times = format.format(minTime);
        long minTimes = minTime.getTime();
        Logger.i(TAG, "MONTH:" + times + "--:" + MonthNunmber);
        return minTimes;
    }


    /**
     * Rolling YEAR back by one keeps the month and day, so the result is the same date one year
     * earlier, in milliseconds.
     */
    public static long getYear(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        Date date = new Date(time);
        calendar.setTime(date);

        calendar.roll(Calendar.YEAR, false);
        Date minTime = calendar.getTime();
        String times = format.format(minTime);
        Logger.i(TAG, "getYear:" + times);
        return minTime.getTime();
    }

    /**
     * Performs exactly the steps of getYear and returns the same value.
     */
    public static long getFormatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        Date date = new Date(time);
        calendar.setTime(date);

        calendar.roll(Calendar.YEAR, false);
        Date minTime = calendar.getTime();
        String times = format.format(minTime);
        Logger.i(TAG, "getYear:" + times);
        return minTime.getTime();
    }


    /**
     * 格式化时间
     */
    public static String formatLongToTimeStr(Long times) {
        // The input is read as a count of seconds. intValue keeps only the int range.
        int hour = 0;
        int minute = 0;
        int second = times.intValue();
        // Carries the seconds into minutes and then the minutes into hours. For example, 3725
        // gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so the output is "01:02:05".
        // Hours above 99 print in full.
        if (second >= 60) {
            minute = second / 60; //取整
            second = second % 60; //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String s = "";

        String sh = hour < 10 ? String.format("%02d", hour) : "" + hour;
        String sm = minute < 10 ? String.format("%02d", minute) : "" + minute;
        String ss = second < 10 ? String.format("%02d", second) : "" + second;

        s = sh + ":" + sm + ":" + ss;
        return s;
    }

    /**
     * 时间格式化
     */
    public static String formatLong(Long times) {
        // Produces mm:ss only. Minutes are not carried into hours, so 3725 seconds gives "62:05".
        long minute = 0;
        long second = times.intValue();
        if (second >= 60) {
            minute = Math.abs(second / 60); //取整
            second = Math.abs(second % 60); //取余
        }

        String ss = String.format("%02d", second);
        String sm = minute < 100 ? String.format("%02d", minute) : String.valueOf(minute);
        return sm + ":" + ss;
    }

    /**
     * 时间格式化
     */
    public static String formatLongToTimeStrs(Long times) {
        // Splits a count of seconds into days, hours, minutes and seconds by subtracting the
        // larger units. For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second inside the
        // labelled text.
        long day = times / (60 * 60 * 24);
        long hour = (times / (60 * 60)) - (day * 24);
        long minute = (times / 60) - (day * 24 * 60) - (hour * 60);
        long second = times - (day * 24 * 60 * 60) - (hour * 60 * 60) - (minute * 60);
        String s = "剩余：" + day + "天" + hour + "小时" + minute + "分" + second + "秒";
        return s;
    }


    /**
     * Parses yyyyMMddHHmmss and re-formats it as yyyy-MM-dd HH:mm, which drops the seconds. Text
     * that does not match yields an empty string.
     */
    public static String strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String j = "";
        if (strtodate != null) {
            j = formatter1.format(strtodate);
        }
        return j;
    }

    public static long strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        // parse returns null when the text does not match yyyyMMddHHmmss; that gives 0.
        return strtodate == null ? 0 : strtodate.getTime();
    }


    /**
     * Parses like strToDate. The reformatted string j is built, but only the milliseconds are
     * returned.
     */
    public static long strToDatefilter(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String j = "";
        if (strtodate != null) {
            j = formatter1.format(strtodate);
        }
        // Same as strToDate: a null parse result gives 0.
        return strtodate == null ? 0 : strtodate.getTime();
    }


    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap skips all the work and returns null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 100. Any alpha channel is lost in the encoded data.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works here,
                // and the second close in finally is harmless.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // BitmapFactory.decodeByteArray returns null when the decoded bytes are not an image it
        // can read.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static List<String> getYaer() {
        List<String> yearLists = new ArrayList<>();
        // count is incremented before it is used, so the list holds "01" through "12", with a
        // leading zero below 10.
        for (int count = 0; count < 12; ) {
            count++;
            if (count < 10) {
                yearLists.add("0" + count);
            } else {
                yearLists.add(String.valueOf(count));
            }

        }
        return yearLists;
    }

    public static List<String> getMonth() {
        List<String> yearLists = new ArrayList<>();
        // Same zero-padded pattern as getYaer, giving "01" through "31".
        for (int count = 0; count < 31; ) {
            count++;
            if (count < 10) {
                yearLists.add("0" + count);
            } else {
                yearLists.add(String.valueOf(count));
            }
        }
        return yearLists;
    }

    public static List<Integer> getWeek() {
        List<Integer> yearLists = new ArrayList<>();
        // Yields the integers 1 through 7.
        for (int count = 0; count < 7; ) {
            count++;
            yearLists.add(count);
        }
        return yearLists;
    }

    public static List<String> getWeeks() {
        List<String> yearLists = new ArrayList<>();
        // The list starts on Monday whatever the locale, unlike getWeekDay(), which starts on the
        // locale's first day.
        yearLists.add("Monday");
        yearLists.add("Tuesday");
        yearLists.add("Wednesday");
        yearLists.add("Thursday");
        yearLists.add("Friday");
        yearLists.add("Saturday");
        yearLists.add("Sunday");
        return yearLists;
    }

    public static List<WeekDay> getWeekDay() {
        Calendar instance = Calendar.getInstance();
        // 本地区每周的第一天
        int cureweek = instance.getFirstDayOfWeek();
        List<WeekDay> stringList = new ArrayList<>();

        for (int count = 0; count < 7; count++) {
            int week = cureweek + count;
            // Each set moves the shared instance within the current week, so date is read right
            // after the set.
            instance.set(Calendar.DAY_OF_WEEK, week);
            WeekDay weekDay = new WeekDay();
            // The short English name, such as "Mon", is taken whatever the device locale, and it
            // is paired with the date as yyyyMMdd.
            String distply = instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            weekDay.week = distply;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = instance.getTime();
            String format = sdf.format(date);
            weekDay.day = format;
            stringList.add(weekDay);
        }
        return stringList;
    }

    /**
     * 根据年份,月份，输出月的最后一天
     */
    public static int getMonthLastDay(int year, int month) {
        // Rolling DATE back from 1 wraps to the last day of the same month without changing the
        // month. For example, month 2 of a leap year gives 29. month is 1-based, so 1 is
        // subtracted for Calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate =calendar.get(Calendar.DATE);
        return maxDate;
    }
    public static List<WeekDay> gemDay(){
        Calendar instance = Calendar.getInstance();


        List<WeekDay> stringList = new ArrayList<>();
        // One entry for each day of the current month.
        int end = getMonthLastDay(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1);
        // count starts at 1 on the first pass, so the entries cover day 1 through the month's last
        // day in order.
        for (int count = 0; count < end; ) {
            count++;
            instance.set(Calendar.DATE, count);
            WeekDay weekDay = new WeekDay();
            String distply = instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            weekDay.week = distply;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = instance.getTime();
            String format = sdf.format(date);
            weekDay.day = format;
            stringList.add(weekDay);
        }
        return stringList;
    }

    public static void isEmil(String email){


    }

    public static boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        }
        else {
            return strEmail.matches(strPattern);
        }
    }


    /**
     * A pair of values: week holds a short English day name, and day holds the matching date as
     * yyyyMMdd.
     */
    public static class WeekDay {
        public String week;
        public String day;
        @Override
        public String toString() {
            return "WeekDay{" +
                    "week='" + week + '\'' +
                    ", day='" + day + '\'' +
                    '}';
        }
    }

    /**
     * A process-wide flag that starts as true. Any caller can read or change it through the two
     * methods below.
     */
    private static boolean Refresh_Info = true;

    public static void setRefresh_Info(boolean refresh){
        Refresh_Info = refresh;
    }

    public static boolean getRefresh_Info(){
        return  Refresh_Info;
    }

    /**
     * A process-wide value that starts at 1 until setGender is called.
     */
    private static int mGender = 1;
    public static void setGender(int gender){
        mGender= gender;
    }
    public static int getGender(){
        return  mGender;
    }


    /*byte转无符号整数*/
    public static  int toUnsignedInt(byte b) {
        // Masking with 0xFF turns a signed byte into the range 0 to 255, so -1 becomes 255.
        return b & 0xFF;

    }

    /**
     *   Dialog加载层
     *  @param context
     * @param isLoad   false关闭，true打开
     */
    public static void Loading(Context context, boolean isLoad){
        // The dialog is a single static instance reused across calls with the same context; another
        // context (e.g. a new activity after the old one finished) gets a new dialog of its own.
        if (progressDialog == null || ((ContextWrapper) progressDialog.getContext()).getBaseContext() != context) {
            progressDialog = new Dialog(context);
        }
        // The layout is inflated fresh on every call, including calls that close the dialog. The
        // Syncing_data text is always hidden.
        View inflate = View.inflate(context, R.layout.load_layout, null);
        TextView syn_data = inflate.findViewById(R.id.Syncing_data);
        progressDialog.setContentView(inflate);
        // The dialog cannot be cancelled with back or an outside touch, so the caller must close
        // it with isLoad false.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        syn_data.setVisibility(View.GONE);
        Logger.i(TAG,"isLoad:"+isLoad);
        if (isLoad) {
            progressDialog.show();
        } else {
            // Clearing the field after cancel means a later open always creates a new Dialog.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public static String integerToHexString(int s) {
        // Only the low byte is kept, and a single hex digit gets a leading zero. So 10 gives "0A",
        // 255 gives "FF", and 256 gives "00".
        String ms = Integer.toHexString(s & 0xFF);
        if (ms.length() % 2 != 0) {
            ms = "0" + ms;
        }
        return ms.toUpperCase();
    }


    public static String getuuid(ScanRecord scanRecord){
        String uuidString ="";
        List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
        // Only the first advertised service UUID is used.
        ParcelUuid uuid = serviceUuids.get(0);
        if (uuid!=null)
            uuidString = uuid.getUuid().toString().substring(4,8);
        return uuidString;
    }

    public static String getuuids(byte[] scanRecord){
        // Works from raw advertisement bytes instead of a ScanRecord. It returns the first 16-bit
        // UUID string, or an empty string when there is none.
        ScanRecordUtil scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord);
        List<String> uuids16S = scanRecordUtil.getUuids16S();
        String uuidString="";
        if (uuids16S != null && !uuids16S.isEmpty()) {
            uuidString=uuids16S.get(0);
        }
        return uuidString;
    }

}
