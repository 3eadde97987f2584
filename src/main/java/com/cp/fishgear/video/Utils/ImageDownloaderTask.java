/*
 * Downloads an image over HTTP into the thumbnail folder in the background, then shows the decoded
 * bitmap in an ImageView if that view still exists. execute takes two strings, the link and then
 * the file name. doInBackground saves the image with the static download method, which other
 * screens also call directly, and onPostExecute runs on the UI thread with the result.
 */
package com.cp.fishgear.video.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.tortetec.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a camera image (url, name) into the thumbnail folder under its name and shows it.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Held weakly so that a running download does not keep the view, and through it its screen, in
     * memory.
     */
    private final WeakReference<ImageView> imageViewReference;

    public ImageDownloaderTask(ImageView imageView) {
        imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        File file = new File(Util.local_thumbnail_path, params[1]);
        if (!download(params[0], file)) {
            return null;
        }
        // Decoded from the saved file rather than from the stream, so what is shown is what was
        // kept; null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        // Nothing is shown when the view has been collected or when the download or decode failed.
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Copies the reply of a GET on url to file; false (and no file) when it fails.
     */
    public static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        // Bytes go to name.part first and are renamed only after a complete copy, so the final
        // name never holds a partial file; e.g. a.jpg is written as a.jpg.part.
        File part = new File(file.getPath() + ".part");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 ends here, before the folder is created or any file is
            // opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
