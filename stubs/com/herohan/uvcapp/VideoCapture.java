// Replacement for UVCAndroid's com.herohan.uvcapp.VideoCapture: where a recording of the stand-in
// USB camera goes (a file) and the callback that hears of it.
package com.herohan.uvcapp;

import java.io.File;

public class VideoCapture {
    static final int ERROR_FILE_IO = 1;
    static final int ERROR_RECORDING_FAILED = 2;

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

    public interface OnVideoCaptureCallback {
        void onStart();

        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }
}
