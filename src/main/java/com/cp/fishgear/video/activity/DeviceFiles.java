package com.cp.fishgear.video.activity;

import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.ParseResult;
import com.tortetec.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The camera's files, from the kit's file list, and the phone's video folder.
 */
final class DeviceFiles {

    private DeviceFiles() {
    }

    /** The camera's photos (JPG) or its videos (the rest), each with its link on the camera. */
    static List<FileAdapter.Item> list(boolean photos) {
        List<FileAdapter.Item> items = new ArrayList<>();
        ParseResult result = NVTKitModel.getFileList();
        if (result == null || result.getList() == null) {
            return items;
        }
        for (Map<String, String> file : result.getList()) {
            String name = file.get("NAME");
            String fpath = file.get("FPATH");
            if (name == null || fpath == null || name.toUpperCase(Locale.US).endsWith(".JPG") != photos) {
                continue;
            }
            // FPATH names the file as A:\DIR\NAME; the camera serves it at /DIR/NAME.
            String url = "http://" + Util.getDeciceIP() + "/"
                    + fpath.substring(fpath.indexOf('\\') + 1).replace('\\', '/');
            String size = file.get("SIZE");
            items.add(new FileAdapter.Item(name, url, size == null ? 0 : Long.parseLong(size.trim())));
        }
        return items;
    }

    /** The phone's video folder, beside the kit's photo folder. */
    static String localMoviePath() {
        return new File(new File(Util.local_photo_path).getParentFile(), "Movie").getPath();
    }
}
