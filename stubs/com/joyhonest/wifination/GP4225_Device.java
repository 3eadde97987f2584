// Replacement for the joyhonest SDK's GP4225_Device (com.joyhonest.wifination): the lure camera's
// status as last read (mode, number of videos and photos), and the file-list reply types.
package com.joyhonest.wifination;

import java.util.ArrayList;
import java.util.List;

public class GP4225_Device {
    public int nMode;
    public int VideosCount;
    public int PhotoCount;

    /** One page of the camera's file list, posted with the tag "GP4225_RevFiles". */
    public static class GetFiles {
        public List<MyFile> files = new ArrayList<>();
    }

    /** A file on the camera's card: its name and length in bytes. */
    public static class MyFile {
        public int nLength;
        public String sFileName;
    }
}
