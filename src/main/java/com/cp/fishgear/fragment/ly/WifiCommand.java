/*
 * Connects the app to a Wi-Fi camera device through the wifination native bridge. Device files are
 * downloaded into app-specific external folders, and the device's video or photo list is requested
 * in pages of 20 on a background task. Downloaded files are then copied into the shared gallery.
 * On Android 10 and later a MediaStore row is inserted under DCIM, the bytes are streamed in, and
 * the source file is deleted on success. Earlier versions register the file's own path and
 * broadcast a media scan. F_GetDataTime packs the current UTC time and the local hour offset into
 * seven bytes.
 */
package com.cp.fishgear.fragment.ly;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.TaskExecutor;
import com.cp.fishgear.base.MyApplication;
import com.joyhonest.wifination.wifination;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;

public class WifiCommand {

    /**
     * Log tag shared by both the Android Log calls and the Logger calls in this class.
     */
    public static String TAG= "WifiCommand";
    /**
     * Registers the application context, not this instance, on the default EventBus each time an
     * instance is built. F_Save2Gallery is the only member that needs an instance.
     */
    public WifiCommand(){
        EventBus.getDefault().register(MyApplication.getContext());

    }
    //下载文件
    public static void  DowloadFile( Dowloadfiles f,int isVideo)
    {
        // isVideo == 1 downloads into the temp folder, not LY_Video; any other value downloads
        // into LY_Photo.
        File DowLoadPath;
        if( isVideo==1)
        {
            DowLoadPath=  getTempDowloadPath();
        }else {
            DowLoadPath= MyApplication.getContext().getExternalFilesDir("LY_Photo");
        }
        // The file name comes from the device list entry, so it is checked against the target
        // folder before any download starts.
        String fileSaveName= DowLoadPath.getAbsolutePath()+"/"+f.getFileName();
        if (!isInsideFolder(DowLoadPath, fileSaveName)) {
            Log.v(TAG, "invalid file name: " + f.getFileName());
            return;
        }
        // The first argument is an empty string, and the long file length is narrowed to int for
        // the native call.
        wifination.na4225StartDonwLoad("",f.getFileName(),(int)(f.getFilelength()),fileSaveName);
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. A name like
     * "../x" therefore lands outside the base and is rejected. Requiring the separator after the
     * base means a sibling such as "LY_Photo2" is not accepted, and an empty name, which resolves
     * to the base itself, fails too. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, String path) {
        try {
            String basePath = base.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Returns LY_Video for isVideo == 1 and LY_Photo otherwise. getExternalFilesDir returns null
     * when shared storage is unavailable, and getAbsolutePath then throws NullPointerException.
     */
    public static String  getDowloadPath(int isVideo)
    {
        File f;
        if( isVideo==1)
        {
            f=  MyApplication.getContext().getExternalFilesDir("LY_Video");
        }else {
            f= MyApplication.getContext().getExternalFilesDir("LY_Photo");
        }
        return f.getAbsolutePath();
    }


    /**
     * Same folder that DowloadFile uses as the destination for video downloads.
     */
    public static File getTempDowloadPath() {
        return MyApplication.getContext().getExternalFilesDir("temp");
    }


    //删除文件
    public static void   DeleteFile(String  filename)
    {
        // Takes a full path. A missing file is skipped, and a failed delete is not reported to the
        // caller.
        File delFile=new File( filename);
        if(  delFile.exists())
        {
            delFile.delete();
        }
    }
    /**
     * Runs on a TaskExecutor worker because of the sleeps. ftype 1 or 2 requests the video list
     * (type 1), and ftype 3 or 4 requests the photo list (type 3). Any other value only switches
     * the mode and reads status. lastdate is not read.
     */
    public static void GetDeviceFileList( final int ftype, final int lastdate) {

        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // The mode switch must come before na4225_ReadStatus, because the nMode,
                // VideosCount and PhotoCount checks below all read the gp4225_Device fields that
                // the status read fills. A 150 ms pause separates each command.
                wifination.naStartRead20000_20001();
                SystemClock.sleep(150);
                wifination.na4225_SetMode((byte) 1);
                SystemClock.sleep(150);
                wifination.na4225_ReadStatus();
                SystemClock.sleep(150);
                // One retry is made with a longer 300 ms pause. If the device still is not in mode
                // 1, the task logs and returns without requesting any list.
                if(  wifination.gp4225_Device.nMode!=1)
                {
                    wifination.na4225_SetMode((byte) 1);
                    SystemClock.sleep(300);
                    wifination.na4225_ReadStatus();
                }
                if(  wifination.gp4225_Device.nMode!=1)
                {
                    Log.v(TAG,"切换到模式1 出错！");
                    return;
                }

                // Defaults give the single request 1..20 used when the count is 20 or less.
                int size = 0;
                int nStart = 1;
                int nEnd = 20;

                // 类型 1、2 读取视频列表，每次最多 20 个
                if (ftype == 1 || ftype == 2) {
                    // VideosCount comes from the status read above, so it reflects the device
                    // after the switch to mode 1.
                    size = wifination.gp4225_Device.VideosCount;
                    if (size > 20) {
                        // Pages of 20. For example, 45 files give 45/20 + 1 = 3 requests:
                        // 1..20, then 21..41, then 42..61. From the third page on, the start is
                        // moved one past the computed value. When size is an exact multiple of 20,
                        // the last request lies past the end.
                        int pageCount = size / 20 + 1;
                        for (int i = 0; i < pageCount; i++) {
                            if (i > 0) {
                                nStart = (i * 20) + 1;
                                nEnd = nStart + 20;
                            }
                            // A 100 ms pause separates page requests.
                            SystemClock.sleep(100);
                            // This is true only on the first pass, since every later page starts
                            // at 21 or more.
                            if (nStart==1) {
                               //从头开始
                                wifination.na4225_GetFileList(1, nStart, nEnd);
                                Logger.i(TAG, "GP4225_Type_Video--nStart=:" + nStart + "--end--:" + nEnd + "----size-:" + pageCount + " ---i---: " + i);

                            } else {
                                if (i == 1) {
                                    wifination.na4225_GetFileList(1, nStart, nEnd);
                                } else {
                                    nStart += 1;
                                    wifination.na4225_GetFileList(1, nStart, nEnd);
                                }
                                Logger.i(TAG, "GP4225_Type_Video--nStart 2=:" + nStart + "--end--:" + nEnd + "----size-:" + pageCount + " ---i---: " + i);

                            }
                        }
                    } else {
                        // A count of 0 to 20 still sends one request for entries 1..20.
                        wifination.na4225_GetFileList(1, nStart, nEnd);
                    }
                }
                // 类型 3、4 读取照片列表，每次最多 20 个
                if (ftype == 3 || ftype == 4) {
                    // Mirrors the video branch, with list type 3 and PhotoCount.
                    size = wifination.gp4225_Device.PhotoCount;
                    if (size > 20) {
                        // For example, 25 photos give 25/20 + 1 = 2 requests: 1..20, then 21..41.
                        int pageCount = size / 20 + 1;
                        for (int i = 0; i < pageCount; i++) {
                            if (i > 0) {
                                nStart = (i * 20) + 1;
                                nEnd = nStart + 20;
                            }
                            SystemClock.sleep(100);

                            if (nStart==1) {  // 第一次命令为 "nStart=1"
                                wifination.na4225_GetFileList(3, nStart, nEnd);
                                Logger.i(TAG, "GP4225_Type_Photo--nStart=:" + nStart + "--end--:" + nEnd + "----size-:" + pageCount + " ---i---: " + i);

                            } else {
                                if (i == 1) {
                                    wifination.na4225_GetFileList(3, nStart, nEnd);
                                } else {
                                    //第二次起起始位置加 1
                                    nStart += 1;
                                    wifination.na4225_GetFileList(3, nStart, nEnd);
                                }
                                Logger.i(TAG, "GP4225_Type_Video--nStart 2=:" + nStart + "--end--:" + nEnd + "----size-:" + pageCount + " ---i---: " + i);

                            }

                        }
                    } else {
                        // Same 1..20 range as the nStart and nEnd defaults.
                        wifination.na4225_GetFileList(3, 1, 20);
                    }

                }
            }
        });
    }




    /**
     * Returns true when at least one MediaStore row in the images table (bPic true) or video table
     * (bPic false) has this relative path and display name. A null context or null cursor gives
     * false. The RELATIVE_PATH column exists from Android 10, and the shown callers reach this
     * only on that branch.
     */
    public static boolean  F_CheckIsExit(String   relativePath,String  fileName,boolean bPic)
    {
        Context ctx=MyApplication.getContext();
        if (ctx == null) {
            return false;
        }
        ContentResolver resolver = ctx.getContentResolver();
        Uri attachments = null;
        // Stored relative paths end in a slash, so "DCIM/LY_Photo" is turned into "DCIM/LY_Photo/"
        // before matching.
        if( relativePath.endsWith("/")==false)
        {
            relativePath=relativePath+"/";
        }
        // bPic selects the images table, and false selects the video table.
        if(bPic)
        {
            attachments = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        else {
            attachments = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        Cursor c=null;
        if(bPic)
        {
            c = resolver.query(attachments,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.RELATIVE_PATH + "=?" + " and " +" _display_name=?",
                    new String[]{relativePath,fileName},
                    null);
        }
        else {
            {
                c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.MediaColumns._ID},
                        MediaStore.MediaColumns.RELATIVE_PATH + "=?" + " and " +" _display_name=?",
                        new String[]{relativePath,fileName},
                        null);
            }
        }
        if (c != null) {
            // The count is read before the cursor is closed, and the cursor is closed whether or
            // not rows matched.
            int n = c.getCount();

            c.close();
            if (n > 0) {
                return  true;
            }
        }
        return  false;
    }


    // 判断手机是否为安卓 10 及以上
    public static boolean isAndroidQ() {
        // Q is API level 29, the level at which the RELATIVE_PATH and scoped-storage route
        // applies.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Copies a local file into the gallery under DCIM/<parent folder name> on Android 10 and
     * later, or registers it in place on older versions. A missing source or an existing entry
     * with the same name returns without changes.
     */
    public  void F_Save2Gallery( String filepath, boolean bPic)
    {
        Context ctx = MyApplication.getContext();
        if( isAndroidQ())
        {
            File imageTempFile=new File(filepath);
            if( imageTempFile.exists()==false )
            {
                return;
            }
            String fileDir  = imageTempFile.getParent();
            // For example, a parent of ".../files/LY_Photo" gives dir "LY_Photo" and relativePath
            // "DCIM/LY_Photo".
            int n = fileDir.lastIndexOf("/");
            String dir = fileDir.substring(n + 1);
            String  fileName = filepath.substring(filepath.lastIndexOf("/") + 1);
            // Text after the last dot. A path without a dot yields the whole path, which is not
            // "png", so the picture is typed image/jpeg.
            String ftype = filepath.substring( filepath.lastIndexOf(".") + 1);
            ContentResolver resolver = ctx.getContentResolver();
            ContentValues values = new ContentValues();
            String relativePath = Environment.DIRECTORY_DCIM + File.separator + dir;
            // An existing entry with the same path and name stops the save, and the source file is
            // kept.
            if( F_CheckIsExit(relativePath,fileName,bPic))
            {
                return; //已经存在
            }
            Uri imageUri = null;
            if( bPic)
            {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);
                // Only a "png" extension, in any letter case, maps to image/png. Every other
                // picture is saved as image/jpeg, and every video as video/mp4.
                if( ftype.equalsIgnoreCase("png")) {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                }else
                {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                }
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,relativePath);
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                imageUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            // If the insert returns null, nothing is copied and the source file stays.
            if (imageUri != null) {
                // 保存文件
                try (OutputStream os = resolver.openOutputStream(imageUri);
                     FileInputStream inputStream = new FileInputStream(filepath)) {
                    int len=-1;
                    // Copies in chunks of up to 512,000 bytes, writing only the len bytes each
                    // read returned.
                    byte buffer[]=new byte[512*1000];
                    while ((len=inputStream.read(buffer))!=-1)
                    {
                        os.write(buffer,0,len);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy drops the incomplete entry and keeps the source file.
                    resolver.delete(imageUri, null, null);
                    return;
                }
                // The source file is deleted once it is copied into the new MediaStore entry.
                File file=new File(filepath);
                if( file.isFile()&&file.exists())
                {
                    file.delete();
                }
            }
        } else {
            // Older versions register the file at its existing absolute path through the DATA
            // column. There is no duplicate check and no copy, and pictures are always typed
            // image/jpeg. The source file is kept.
            try {
                ContentResolver resolver = ctx.getContentResolver();
                ContentValues values = new ContentValues();
                if( bPic)
                {
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.DATA, filepath);
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                else {
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.MediaColumns.DATA, filepath);
                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                Uri uri = Uri.parse("file://" + filepath);
                ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Like F_Save2Gallery, but it saves under DCIM/XL/<parent folder name> and renames the file
     * with fileLength. It returns the new content URI on success and the source file URI when the
     * copy fails. It returns null when the source is missing, the name already exists, or the
     * insert fails. Older versions return the file URI of the registered path.
     */
    public static Uri F_Save2ToGallery(String filepath, boolean bPic,long fileLength)
    {
        Context ctx = MyApplication.getContext();
        if( isAndroidQ())
        {
            File imageTempFile=new File(filepath);
            if( imageTempFile.exists()==false )
            {
                return null;
            }
            String fileDir  = imageTempFile.getParent();
            int n = fileDir.lastIndexOf("/");
            String dir = fileDir.substring(n + 1);
            String  fileName = filepath.substring(filepath.lastIndexOf("/") + 1);
            String ftype = filepath.substring( filepath.lastIndexOf(".") + 1);
            ContentResolver resolver = ctx.getContentResolver();
            ContentValues values = new ContentValues();
            // For example, a parent folder "temp" gives "DCIM/XL/temp".
            String relativePath = Environment.DIRECTORY_DCIM + File.separator + "XL"+"/"+dir;
            // The name is split at its first dot. For example, "a.b.jpg" with fileLength 5 becomes
            // "a-5.b.jpg".
            String[] strs=fileName.split("\\.");
            // fileName must contain a dot. Otherwise indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            String  sfile=fileName.substring(fileName.indexOf("."));

            sfile=strs[0]+"-"+fileLength+sfile;
            Logger.i(TAG,"\nsfile:"+sfile+"\nstype:"+ftype+"\nfilename:"+filepath);
            // The duplicate check uses the new name that includes fileLength. Different lengths
            // therefore give separate copies.
            if( F_CheckIsExit(relativePath,sfile,bPic))
            {
                return null; //已经存在
            }
            Uri imageUri = null;
            if( bPic)
            {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,sfile);
                if( ftype.equalsIgnoreCase("png")) {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                }else
                {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                }
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,relativePath);
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,sfile);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                imageUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            // A null insert result skips the copy, and the null is returned below with the source
            // kept.
            if (imageUri != null) {
                // 保存文件
                try (OutputStream os = resolver.openOutputStream(imageUri);
                     FileInputStream inputStream = new FileInputStream(filepath)) {
                    int len=-1;
                    byte buffer[]=new byte[512*1000];
                    while ((len=inputStream.read(buffer))!=-1)
                    {
                        os.write(buffer,0,len);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy drops the incomplete entry and keeps the source file, which the
                    // caller then shows in its place.
                    resolver.delete(imageUri, null, null);
                    return Uri.fromFile(new File(filepath));
                }
                // Reached only after a full copy, so the source is removed only once the gallery
                // entry holds all its bytes.
                File file=new File(filepath);
                if( file.isFile()&&file.exists())
                {
                    file.delete();
                }
            }
            // Content URI of the new MediaStore entry.
            return imageUri;
        } else {
            try {
                ContentResolver resolver = ctx.getContentResolver();
                ContentValues values = new ContentValues();
                if( bPic)
                {
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.DATA, filepath);
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                else {
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.MediaColumns.DATA, filepath);
                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                // Older versions keep the original name and folder, without the length suffix or
                // the XL folder.
                Uri uri = Uri.parse("file://" + filepath);
                ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                return uri;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the older-version branch caught a NullPointerException, since every
        // Android 10 path returns earlier.
        return  null;
    }


    /**
     * Packs seven bytes: year minus 2000, month 1..12, day, hour, minute and second, all in UTC,
     * then the local offset in whole hours. For example, 14:30:05 local at UTC+8 gives hour 6,
     * minute 30, second 5 and offset byte 8.
     */
    public static byte[] F_GetDataTime() {
        byte[] nDt = new byte[7];
        Calendar c = Calendar.getInstance();
        // Subtracting the zone and daylight offsets shifts the calendar so its fields read UTC.
        // The day, month and year roll back or forward across midnight as needed.
        c.add(Calendar.MILLISECOND, -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
        int nYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int nMonth = c.get(Calendar.MONTH) + 1;
        int nDay = c.get(Calendar.DAY_OF_MONTH);
        int nHour = c.get(Calendar.HOUR_OF_DAY);
        int nMin = c.get(Calendar.MINUTE);
        int nSecond = c.get(Calendar.SECOND);
        // Uses the offset in force now, including daylight saving, and integer division truncates
        // toward zero, so UTC+5:30 gives 5 and UTC-3:30 gives -3. Negative offsets are stored as
        // two's-complement bytes.
        int nLoc = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
        nDt[0] = (byte) (nYear - 2000);
        nDt[1] = (byte) (nMonth);
        nDt[2] = (byte) (nDay);
        nDt[3] = (byte) (nHour);
        nDt[4] = (byte) (nMin);
        nDt[5] = (byte) (nSecond);
        nDt[6] = (byte) (nLoc);
        return nDt;
    }




}
