package com.cp.fishgear.video.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.cp.blelibrary.TaskExecutor;
import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.video.Utils.ImageDownloaderTask;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.ParseResult;
import com.tortetec.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The camera's files, from the kit's file list, their download and delete, and the phone's folders.
 */
final class DeviceFiles {

    /**
     * Static helpers only.
     */
    private DeviceFiles() {
    }

    /** The camera's photos (JPG) or its videos (the rest), each with its link on the camera. */
    static List<FileAdapter.Item> list(boolean photos) {
        List<FileAdapter.Item> items = new ArrayList<>();
        ParseResult result = NVTKitModel.getFileList();
        // With no list from the kit, callers get an empty list rather than null.
        if (result == null || result.getList() == null) {
            return items;
        }
        for (Map<String, String> file : result.getList()) {
            String name = file.get("NAME");
            String fpath = file.get("FPATH");
            // Entries without NAME or FPATH are skipped. Locale.US keeps the upper-casing
            // independent of the phone's language, so ".jpg" in any case counts as a photo.
            if (name == null || fpath == null || name.toUpperCase(Locale.US).endsWith(".JPG") != photos) {
                continue;
            }
            // FPATH names the file as A:\DIR\NAME; the camera serves it at /DIR/NAME.
            String url = "http://" + Util.getDeciceIP() + "/"
                    + fpath.substring(fpath.indexOf('\\') + 1).replace('\\', '/');
            // SIZE is read as a decimal byte count; a missing one shows as 0, and a non-numeric
            // one throws NumberFormatException on the worker.
            String size = file.get("SIZE");
            items.add(new FileAdapter.Item(name, url, size == null ? 0 : Long.parseLong(size.trim())));
        }
        return items;
    }

    /**
     * Lists the camera's photos or videos on a worker, with loading shown meanwhile; back on the
     * UI thread items take the list and shown runs.
     */
    static void load(final Activity activity, final boolean photos, final List<FileAdapter.Item> items,
                     final ProgressBar loading, final Runnable shown) {
        // Shown here on the calling thread and hidden on the UI thread once the list is in.
        loading.setVisibility(View.VISIBLE);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final List<FileAdapter.Item> list = list(photos);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shared list is replaced only on the UI thread, where the adapters
                        // read it.
                        items.clear();
                        items.addAll(list);
                        // shown runs before loading hides, so the adapter is told of the new data
                        // first.
                        shown.run();
                        loading.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /** Deletes a camera file on a worker, then runs done on the UI thread. */
    static void delete(final Activity activity, final FileAdapter.Item item, final Runnable done) {
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // done runs whatever the delete returned; callers reload the list to show what the
                // camera still holds.
                NVTKitModel.delFileFromUrl(item.url);
                activity.runOnUiThread(done);
            }
        });
    }

    /**
     * Downloads a camera file into folder on a worker, with loading shown meanwhile; a toast
     * tells how it went.
     */
    static void download(final Activity activity, final FileAdapter.Item item, final String folder,
                         final ProgressBar loading) {
        loading.setVisibility(View.VISIBLE);
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // Saved under the camera's file name; download reports false when the transfer
                // fails, and the toast says so.
                final boolean ok = ImageDownloaderTask.download(item.url, new File(folder, item.name));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                        ToastUtils.longToast(activity, ok ? R.string.cam_downloaded : R.string.cam_failed);
                    }
                });
            }
        });
    }

    /** The files in one of the phone's folders, in the folder's own order, each with its path. */
    static List<FileAdapter.Item> local(String path) {
        List<FileAdapter.Item> items = new ArrayList<>();
        File folder = new File(path);
        // list() gives null when path is not a readable folder, and the result is then empty.
        // Every entry is listed, subfolders too.
        String[] names = folder.list();
        if (names != null) {
            for (String name : names) {
                File file = new File(folder, name);
                items.add(new FileAdapter.Item(name, file.getAbsolutePath(), file.length()));
            }
        }
        return items;
    }

    /** The phone's video folder, beside the kit's photo folder. */
    static String localMoviePath() {
        // If local_photo_path is /a/b/Photo, this gives /a/b/Movie. A photo path without a parent
        // gives the relative path "Movie".
        return new File(new File(Util.local_photo_path).getParentFile(), "Movie").getPath();
    }
}
