// Replacement for the joyhonest SDK's jh_dowload_callback (com.joyhonest.wifination): one download
// report, posted with the tag "DownloadFile": the file's name, the progress in tenths of a percent
// (1000 = done) and a non-zero nError when the download failed.
package com.joyhonest.wifination;

public class jh_dowload_callback {
    public int nError;
    public String sFileName;
    public int nPercentage;

    public jh_dowload_callback(String sFileName, int nPercentage, int nError) {
        this.sFileName = sFileName;
        this.nPercentage = nPercentage;
        this.nError = nError;
    }
}
