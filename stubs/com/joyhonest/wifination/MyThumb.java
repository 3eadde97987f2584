// Replacement for the joyhonest SDK's MyThumb (com.joyhonest.wifination): a thumbnail reply, named
// by the file it belongs to. The stand-in camera sends none, since nothing asks for thumbnails.
package com.joyhonest.wifination;

public class MyThumb {
    public String sFilename;
}
