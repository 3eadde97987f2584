// Replacement for UVCAndroid's com.herohan.uvcapp.ImageCapture: where a picture of the stand-in
// USB camera goes (a file) and the callback that hears of it.
package com.herohan.uvcapp;

import java.io.File;

public class ImageCapture {
    static final int ERROR_FILE_IO = 1;
    static final int ERROR_CAPTURE_FAILED = 2;

    public static final class OutputFileOptions {
        final File mFile;

        OutputFileOptions(File file) {
            mFile = file;
        }

        public static final class Builder {
            private final File mFile;

            public Builder(File file) {
                mFile = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(mFile);
            }
        }
    }

    public static final class OutputFileResults {
        OutputFileResults() {
        }
    }

    public interface OnImageCaptureCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(int imageCaptureError, String message, Throwable cause);
    }
}
