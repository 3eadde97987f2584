// Replacement for UVCAndroid's com.serenegiant.usb.Size: one frame size of a UVC camera, with the
// frame type (UVC frame descriptor subtype), width, height and frame rate.
package com.serenegiant.usb;

public class Size implements Cloneable {
    public int type;
    public int width;
    public int height;
    public int fps;

    public Size(int type, int width, int height, int fps) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    @Override
    public Size clone() {
        try {
            return (Size) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
