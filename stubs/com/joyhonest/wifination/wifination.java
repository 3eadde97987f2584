// Replacement for the joyhonest wifination SDK (com.joyhonest.wifination) with a stand-in lure
// camera. The camera's card is a folder: the system property "lure.card.dir", else "lure_card" in
// the app's files folder. Its .jpg/.jpeg/.png files are the photos, every other file is a video,
// both listed by name. Replies come back as the SDK's do: the status in gp4225_Device, file-list
// pages (tag "GP4225_RevFiles") and download reports (tag "DownloadFile") on the EventBus.
package com.joyhonest.wifination;

import com.cp.fishgear.base.MyApplication;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class wifination {
    public static final String CARD_DIR_PROPERTY = "lure.card.dir";
    /** The camera's status as last read by na4225_ReadStatus. */
    public static GP4225_Device gp4225_Device = new GP4225_Device();

    /** Replies are read only once naStartRead20000_20001 opened the camera's ports. */
    private static volatile boolean reading;
    /** The camera's own mode; file commands work in mode 1 (files) only. */
    private static volatile int cameraMode;

    public static File card() {
        String dir = System.getProperty(CARD_DIR_PROPERTY);
        return dir != null ? new File(dir) : new File(MyApplication.getContext().getFilesDir(), "lure_card");
    }

    public static void naStartRead20000_20001() {
        reading = true;
    }

    public static void na4225_SetMode(byte mode) {
        cameraMode = mode;
    }

    public static void na4225_ReadStatus() {
        if (!reading) {
            return;
        }
        gp4225_Device.nMode = cameraMode;
        gp4225_Device.VideosCount = files(1).size();
        gp4225_Device.PhotoCount = files(3).size();
    }

    /**
     * Posts the files numbered start to end (from 1, both included) of the list of a type: 1 or 2
     * videos, 3 or 4 photos.
     */
    public static void na4225_GetFileList(int type, int start, int end) {
        if (!reading || cameraMode != 1) {
            return;
        }
        List<File> all = files(type);
        GP4225_Device.GetFiles page = new GP4225_Device.GetFiles();
        for (int i = Math.max(start, 1); i <= Math.min(end, all.size()); i++) {
            GP4225_Device.MyFile file = new GP4225_Device.MyFile();
            file.sFileName = all.get(i - 1).getName();
            file.nLength = (int) all.get(i - 1).length();
            page.files.add(file);
        }
        EventBus.getDefault().post(page, "GP4225_RevFiles");
    }

    public static void na4225_DeleteFile(String path, String name) {
        if (cameraMode == 1) {
            new File(card(), name).delete();
        }
    }

    /** Deletes every file of a type: 1 or 2 the videos, 3 or 4 the photos. */
    public static void na4225_DeleteAll(int type) {
        if (cameraMode != 1) {
            return;
        }
        for (File file : files(type)) {
            file.delete();
        }
    }

    /**
     * Copies the card's file to savePath in the background, reporting progress in tenths of a
     * percent; a missing file or a failed write is reported with a non-zero nError.
     */
    public static void na4225StartDonwLoad(String path, String name, int len, String savePath) {
        if (!reading || cameraMode != 1) {
            return;
        }
        new Thread(() -> {
            File source = new File(card(), name);
            File target = new File(savePath);
            if (!source.isFile()) {
                report(name, 0, -1);
                return;
            }
            long total = Math.max(source.length(), 1);
            long done = 0;
            int reported = 0;
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percentage = (int) (done * 1000 / total);
                    // One report per tenth of the file; the last one comes after the file is closed.
                    if (percentage - reported >= 100 && percentage < 1000) {
                        reported = percentage;
                        report(name, percentage, 0);
                    }
                }
            } catch (IOException e) {
                target.delete();
                report(name, reported, -2);
                return;
            }
            report(name, 1000, 0);
        }).start();
    }

    /**
     * Turns a video as the camera records it into a playable file at dst. The stand-in camera
     * records playable files, so this is a copy. Returns -100 when it fails.
     */
    public static int F_Convert(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException e) {
            new File(dst).delete();
            return -100;
        }
    }

    private static void report(String name, int percentage, int error) {
        EventBus.getDefault().post(new jh_dowload_callback(name, percentage, error), "DownloadFile");
    }

    private static List<File> files(int type) {
        boolean photos = type == 3 || type == 4;
        List<File> list = new ArrayList<>();
        File[] all = card().listFiles();
        if (all == null) {
            return list;
        }
        Arrays.sort(all);
        for (File file : all) {
            String name = file.getName().toLowerCase();
            boolean photo = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
            if (file.isFile() && photo == photos) {
                list.add(file);
            }
        }
        return list;
    }
}
