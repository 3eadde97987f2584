// Replacement for UVCAndroid's com.serenegiant.usb.UVCControl, part of the stand-in USB camera:
// each processing/camera-terminal control keeps a value within the camera's limits (min, max)
// and resets to its default.
package com.serenegiant.usb;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike UVCAndroid's UVCControl, which reads and writes the controls of the opened USB camera,
 * this stub keeps every value in memory. The limits and defaults are fixed in the constructor and
 * are not reported by a device. Each setter clamps its value into those limits, and each reset
 * puts back the fixed default. For example, setBrightness(300) stores 127.
 */
public class UVCControl {
    /** Per control: {min, max, default, current value}. */
    private final Map<String, int[]> mControls = new HashMap<>();

    public UVCControl() {
        define("brightness", -128, 127, 0);
        define("contrast", 0, 255, 128);
        define("contrastAuto", 0, 1, 0);
        define("hue", -128, 127, 0);
        define("hueAuto", 0, 1, 0);
        define("saturation", 0, 255, 70);
        define("sharpness", 0, 255, 128);
        define("gamma", 1, 500, 100);
        define("whiteBalance", 2800, 6500, 4600);
        define("whiteBalanceAuto", 0, 1, 1);
        define("backlightComp", 0, 2, 1);
        define("gain", 0, 255, 0);
        define("exposureTimeAbsolute", 1, 5000, 156);
        define("autoExposureMode", 1, 8, 8);
        define("irisAbsolute", 0, 255, 0);
        define("focusAbsolute", 0, 1023, 0);
        define("focusAuto", 0, 1, 1);
        define("zoomAbsolute", 100, 500, 100);
        define("panAbsolute", -36000, 36000, 0);
        define("tiltAbsolute", -36000, 36000, 0);
        define("rollAbsolute", -180, 180, 0);
        define("powerlineFrequency", 0, 2, 1);
    }

    private void define(String name, int min, int max, int def) {
        mControls.put(name, new int[]{min, max, def, def});
    }

    private void set(String name, int value) {
        int[] c = mControls.get(name);
        c[3] = Math.max(c[0], Math.min(c[1], value));
    }

    private int get(String name) {
        return mControls.get(name)[3];
    }

    private void reset(String name) {
        int[] c = mControls.get(name);
        c[3] = c[2];
    }

    public void setBrightness(int value) { set("brightness", value); }
    public void setContrast(int value) { set("contrast", value); }
    public void setSaturation(int value) { set("saturation", value); }
    public void setHue(int value) { set("hue", value); }

    public int getBrightness() { return get("brightness"); }
    public int getContrast() { return get("contrast"); }
    public int getSaturation() { return get("saturation"); }
    public int getHue() { return get("hue"); }

    // A real camera reports its limits here; the stand-in camera's limits are fixed above.
    public void updateBrightnessLimit() { }
    public void updateContrastLimit() { }
    public void updateSaturationLimit() { }
    public void updateHueLimit() { }

    public void resetBrightness() { reset("brightness"); }
    public void resetContrast() { reset("contrast"); }
    public void resetContrastAuto() { reset("contrastAuto"); }
    public void resetHue() { reset("hue"); }
    public void resetHueAuto() { reset("hueAuto"); }
    public void resetSaturation() { reset("saturation"); }
    public void resetSharpness() { reset("sharpness"); }
    public void resetGamma() { reset("gamma"); }
    public void resetWhiteBalance() { reset("whiteBalance"); }
    public void resetWhiteBalanceAuto() { reset("whiteBalanceAuto"); }
    public void resetBacklightComp() { reset("backlightComp"); }
    public void resetGain() { reset("gain"); }
    public void resetExposureTimeAbsolute() { reset("exposureTimeAbsolute"); }
    public void resetAutoExposureMode() { reset("autoExposureMode"); }
    public void resetIrisAbsolute() { reset("irisAbsolute"); }
    public void resetFocusAbsolute() { reset("focusAbsolute"); }
    public void resetFocusAuto() { reset("focusAuto"); }
    public void resetZoomAbsolute() { reset("zoomAbsolute"); }
    public void resetPanAbsolute() { reset("panAbsolute"); }
    public void resetTiltAbsolute() { reset("tiltAbsolute"); }
    public void resetRollAbsolute() { reset("rollAbsolute"); }
    public void resetPowerlineFrequency() { reset("powerlineFrequency"); }
}
