/*
 * Declares the read-only surface of a recording camera device: identity strings, supports*
 * capability checks, live status flags, numeric settings, and getters that return a DataCursor for
 * each kind of session. Beside these sit groups of numeric codes for mode, state, level, size,
 * flip, channel, rotation, source, error, priority, event, result, power, audio, language, Wi-Fi
 * and GPS. The codes within a group are small consecutive values, and several groups reuse 0, 1
 * and 2, so a bare int carries no record of its group. Every method declares ChainedSQLException
 * except getCount and getLimit, which declare none.
 */
package com.tortetec.nvtkit;

public interface DeviceApi {

    /**
     * The MODE_ codes run 2 through 7 here, with MODE_PHOTO declared separately further down as 0;
     * no MODE_ constant takes 1.
     */
    public static final int MODE_MOVIE = 2;

    public static final int MODE_PLAYBACK = 3;

    public static final int MODE_SETUP = 4;

    public static final int MODE_STANDBY = 5;

    public static final int MODE_UPDATE = 6;

    public static final int MODE_DEBUG = 7;

    /**
     * STATE_IDLE shares 0 with LEVEL_OFF, ERROR_NONE, RESULT_OK, POWER_OFF and others, so a zero
     * alone does not say which group it belongs to.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_WAIT = 2;

    /**
     * The LEVEL_ codes are ordered 0 to 3, so comparing them with < or > follows the order OFF,
     * LOW, MID, HIGH.
     */
    public static final int LEVEL_OFF = 0;

    public static final int LEVEL_LOW = 1;

    public static final int LEVEL_MID = 2;

    public static final int LEVEL_HIGH = 3;

    /**
     * The SIZE_ and FLIP_ codes are shorts, not ints. Storing them in a short needs no cast, but
     * arithmetic on them promotes to int.
     */
    public static final short SIZE_SMALL = 0;

    public static final short SIZE_MEDIUM = 1;

    public static final short SIZE_LARGE = 2;

    public static final short SIZE_XLARGE = 3;

    public static final short FLIP_NONE = 0;

    /**
     * FLIP_H | FLIP_V would be 3, a value no FLIP_ constant carries, so code comparing against
     * these names must not combine them.
     */
    public static final short FLIP_H = 1;

    public static final short FLIP_V = 2;

    /**
     * The CHANNEL_ codes start at 1, not 0. Using one directly as a zero-based array index would
     * skip the first slot.
     */
    public static final int CHANNEL_ONE = 1;

    public static final int CHANNEL_TWO = 2;

    public static final int CODEC_H264 = 2;

    /**
     * The ROTATE_ codes are quarter-turn counts, not degrees: the value times 90 gives the angle
     * in the name. For example, ROTATE_270 is 3, and 3 × 90 = 270.
     */
    public static final int ROTATE_0 = 0;

    public static final int ROTATE_90 = 1;

    public static final int ROTATE_180 = 2;

    public static final int ROTATE_270 = 3;

    /**
     * SOURCE_FILE and SOURCE_STREAM take 4 and 5 and share no value with the ROTATE_ codes just
     * above.
     */
    public static final int SOURCE_FILE = 4;

    public static final int SOURCE_STREAM = 5;

    public static final int ERROR_NONE = 0;

    public static final int ERROR_TIMEOUT = 1;

    public static final int ERROR_IO = 2;

    public static final int PRIORITY_LOW = 0;

    public static final int PRIORITY_NORMAL = 1;

    public static final int PRIORITY_HIGH = 2;

    /**
     * MODE_PHOTO is 0, apart from the other MODE_ codes declared at the top.
     */
    public static final int MODE_PHOTO = 0;

    /**
     * EVENT_START and EVENT_STOP reuse 1 and 2, the same numbers as EVENT_MOTION and EVENT_IMPACT
     * below.
     */
    public static final int EVENT_START = 1;

    public static final int EVENT_STOP = 2;

    /**
     * The EVENT_ codes are not bit flags: EVENT_MOTION | EVENT_IMPACT is 1 | 2 = 3, which equals
     * EVENT_TIMER. Combining them with | therefore names a different event, so test them with ==
     * only.
     */
    public static final int EVENT_NONE = 0;

    public static final int EVENT_MOTION = 1;

    public static final int EVENT_IMPACT = 2;

    /**
     * EVENT_PARKING is 4 and EVENT_MANUAL is 5, while EVENT_TIMER is declared after them as 3. The
     * declaration order does not follow numeric order.
     */
    public static final int EVENT_PARKING = 4;

    public static final int EVENT_MANUAL = 5;

    public static final int EVENT_TIMER = 3;

    /**
     * RESULT_ codes 0 to 2 have the same values as ERROR_ and PRIORITY_ codes, so a method
     * returning one of them must be read against the right group.
     */
    public static final int RESULT_OK = 0;

    public static final int RESULT_FAIL = 1;

    public static final int RESULT_BUSY = 2;

    public static final int POWER_OFF = 0;

    public static final int POWER_ON = 1;

    public static final int POWER_SLEEP = 2;

    public static final int AUDIO_OFF = 0;

    public static final int AUDIO_ON = 1;

    public static final int AUDIO_MUTE = 2;

    /**
     * LANG_ codes 0 to 2 are plain indices, as are the WIFI_ and GPS_ codes that follow.
     */
    public static final int LANG_EN = 0;

    public static final int LANG_ZH = 1;

    public static final int LANG_JA = 2;

    public static final int WIFI_OFF = 0;

    public static final int WIFI_AP = 1;

    public static final int WIFI_STA = 2;

    public static final int GPS_OFF = 0;

    public static final int GPS_ON = 1;

    /**
     * The identity getters return String, so a device reply that is absent would surface as
     * whatever the implementation returns, with no value promised here.
     */
    public String getModelName() throws ChainedSQLException;

    public String getFirmwareVersion() throws ChainedSQLException;

    public String getSerialNumber() throws ChainedSQLException;

    public String getVendorName() throws ChainedSQLException;

    public String getIpAddress() throws ChainedSQLException;

    public String getMacAddress() throws ChainedSQLException;

    public String getProductName() throws ChainedSQLException;

    public boolean supportsRecord() throws ChainedSQLException;

    public boolean supportsPlayback() throws ChainedSQLException;

    public boolean supportsPhoto() throws ChainedSQLException;

    public boolean supportsLiveView() throws ChainedSQLException;

    public boolean supportsGps() throws ChainedSQLException;

    public boolean supportsWifi() throws ChainedSQLException;

    public boolean supportsAudio() throws ChainedSQLException;

    public boolean supportsTimelapse() throws ChainedSQLException;

    public boolean supportsBurst() throws ChainedSQLException;

    public boolean supportsZoom() throws ChainedSQLException;

    public boolean supportsFlip() throws ChainedSQLException;

    public boolean supportsGsensor() throws ChainedSQLException;

    public boolean supportsLoop() throws ChainedSQLException;

    public boolean supportsTvOut() throws ChainedSQLException;

    public boolean supportsStorage() throws ChainedSQLException;

    public boolean supportsFormat() throws ChainedSQLException;

    public boolean supportsDelete() throws ChainedSQLException;

    public boolean supportsLock() throws ChainedSQLException;

    public boolean supportsRotate() throws ChainedSQLException;

    public boolean isConnected() throws ChainedSQLException;

    public boolean isRecordEnabledAlt() throws ChainedSQLException;

    public String getToken() throws ChainedSQLException;

    public String getLabelText() throws ChainedSQLException;

    public boolean isRunning() throws ChainedSQLException;

    public boolean isReady() throws ChainedSQLException;

    public boolean isStopped() throws ChainedSQLException;

    public boolean isAborted() throws ChainedSQLException;

    public boolean isFinished() throws ChainedSQLException;

    public String getRequestPath() throws ChainedSQLException;

    public String getResponsePath() throws ChainedSQLException;

    public String getUserAgent() throws ChainedSQLException;

    public String getAuthKey() throws ChainedSQLException;

    /**
     * getCount and getLimit are the only methods that declare no checked exception, so callers can
     * use them without a try block.
     */
    public int getCount();

    public int getLimit();

    /**
     * isRecordEnabled and isRecordEnabledAlt both return a boolean with no argument; their names
     * alone tell them apart.
     */
    public boolean isRecordEnabled() throws ChainedSQLException;

    public boolean isMicEnabled() throws ChainedSQLException;

    public boolean isSpeakerEnabled() throws ChainedSQLException;

    public boolean isLedOn() throws ChainedSQLException;

    public boolean isBeepEnabled() throws ChainedSQLException;

    public boolean isKeyLocked() throws ChainedSQLException;

    public boolean isTouchEnabled() throws ChainedSQLException;

    public boolean isScreenOn() throws ChainedSQLException;

    public boolean isGpsEnabled() throws ChainedSQLException;

    public boolean isWifiEnabled() throws ChainedSQLException;

    public String getRawResponse() throws ChainedSQLException;

    public boolean isNightMode() throws ChainedSQLException;

    public boolean isHdr() throws ChainedSQLException;

    public boolean isWdr() throws ChainedSQLException;

    public boolean isEis() throws ChainedSQLException;

    public boolean isLdc() throws ChainedSQLException;

    public boolean isDisActive() throws ChainedSQLException;

    public boolean isAwb() throws ChainedSQLException;

    public boolean isAeEnabled() throws ChainedSQLException;

    public boolean isAfEnabled() throws ChainedSQLException;

    public boolean isNr() throws ChainedSQLException;

    public boolean isDrc() throws ChainedSQLException;

    public boolean isSharpen() throws ChainedSQLException;

    /**
     * The numeric settings come back as plain ints with no unit or range fixed by this interface.
     */
    public int getBitrate() throws ChainedSQLException;

    public int getFps() throws ChainedSQLException;

    public int getResolutionW() throws ChainedSQLException;

    public int getResolutionH() throws ChainedSQLException;

    public int getZoomLevel() throws ChainedSQLException;

    public int getBrightness() throws ChainedSQLException;

    public int getContrast() throws ChainedSQLException;

    public int getSaturation() throws ChainedSQLException;

    public int getVolume() throws ChainedSQLException;

    public int getExposure() throws ChainedSQLException;

    public int getIso() throws ChainedSQLException;

    public int getWhiteBalance() throws ChainedSQLException;

    public int getGainLevel() throws ChainedSQLException;

    public int getQuality() throws ChainedSQLException;

    public boolean isRecording() throws ChainedSQLException;

    public boolean isPlaying() throws ChainedSQLException;

    public boolean isCharging() throws ChainedSQLException;

    public boolean isLowBattery() throws ChainedSQLException;

    public boolean isMuted() throws ChainedSQLException;

    public boolean isFlipped() throws ChainedSQLException;

    public boolean isMirrored() throws ChainedSQLException;

    public boolean isDeviceReady() throws ChainedSQLException;

    public String getSettingsJson() throws ChainedSQLException;

    public String getStatusText() throws ChainedSQLException;

    public String getErrorText() throws ChainedSQLException;

    public boolean isPaused() throws ChainedSQLException;

    public String getFileName() throws ChainedSQLException;

    public boolean isSaving() throws ChainedSQLException;

    public boolean isStreaming() throws ChainedSQLException;

    public boolean isSelected() throws ChainedSQLException;

    public boolean isLocked() throws ChainedSQLException;

    public boolean isHidden() throws ChainedSQLException;

    public boolean isReadable() throws ChainedSQLException;

    public boolean isWritable() throws ChainedSQLException;

    public boolean isEnabled() throws ChainedSQLException;

    public boolean isVisible() throws ChainedSQLException;

    public boolean isBusy() throws ChainedSQLException;

    public boolean isOnline() throws ChainedSQLException;

    public boolean isAuto() throws ChainedSQLException;

    public boolean isManual() throws ChainedSQLException;

    /**
     * Each session getter returns a DataCursor, which is AutoCloseable, so its result can be held
     * in a try-with-resources block.
     */
    public DataCursor getCameraSession() throws ChainedSQLException;

    public DataCursor getRecorderSession() throws ChainedSQLException;

    public DataCursor getDisplaySession() throws ChainedSQLException;

    public DataCursor getAudioSession() throws ChainedSQLException;

    public DataCursor getPowerSession() throws ChainedSQLException;

    public boolean isAutoRecord() throws ChainedSQLException;

    public boolean isAutoLock() throws ChainedSQLException;

    public boolean isAutoDelete() throws ChainedSQLException;

    public boolean isAutoPhoto() throws ChainedSQLException;

    public boolean isAutoPlay() throws ChainedSQLException;

    public boolean isAutoSync() throws ChainedSQLException;

    public boolean isAutoScan() throws ChainedSQLException;

    public boolean isAutoPower() throws ChainedSQLException;

    public boolean isAutoSleep() throws ChainedSQLException;

    public boolean isAutoWake() throws ChainedSQLException;

    public boolean isAutoFormat() throws ChainedSQLException;

    public boolean isAutoUpload() throws ChainedSQLException;

    public DataCursor getUploadSession() throws ChainedSQLException;

    public DataCursor getDownloadSession() throws ChainedSQLException;

    public boolean isUploading() throws ChainedSQLException;

    public boolean isDownloading() throws ChainedSQLException;

    public boolean isSyncing() throws ChainedSQLException;

    public boolean isScanning() throws ChainedSQLException;

    public DataCursor getCommandSession() throws ChainedSQLException;

    public DataCursor getResponseSession() throws ChainedSQLException;

    public DataCursor getEventQueue() throws ChainedSQLException;

    public int getDurationSec() throws ChainedSQLException;

    public boolean isGpsFix() throws ChainedSQLException;

    public int getBatteryLevel() throws ChainedSQLException;

    public int getStorageUsed() throws ChainedSQLException;

    public int getStorageFree() throws ChainedSQLException;

    public int getFileCount() throws ChainedSQLException;

    public int getTotalRecords() throws ChainedSQLException;

    public int getCurrentIndex() throws ChainedSQLException;

    public boolean isSdInserted() throws ChainedSQLException;

    public boolean isSdReady() throws ChainedSQLException;

    public boolean isRecordLocked() throws ChainedSQLException;

    public boolean isMotionDetected() throws ChainedSQLException;

    public boolean isCollision() throws ChainedSQLException;

    public boolean isParked() throws ChainedSQLException;

    public DataCursor getPlaybackSession() throws ChainedSQLException;

    public DataCursor getLiveSession() throws ChainedSQLException;

    public DataCursor getPhotoSession() throws ChainedSQLException;

    public DataCursor getSettingsSession() throws ChainedSQLException;

    public DataCursor getStorageSession() throws ChainedSQLException;

    public DataCursor getNetworkSession() throws ChainedSQLException;

    public DataCursor getGpsSession() throws ChainedSQLException;

    public DataCursor getSensorSession() throws ChainedSQLException;

    public DataCursor getEventSession() throws ChainedSQLException;

    public DataCursor getTimelapseSession() throws ChainedSQLException;

    public DataCursor getUpdateSession() throws ChainedSQLException;

    public DataCursor getDebugSession() throws ChainedSQLException;

    public boolean isRetryable() throws ChainedSQLException;

    public int getRetryCount() throws ChainedSQLException;

    public int getTimeoutMs() throws ChainedSQLException;

    public int getPort() throws ChainedSQLException;

    public int getBufferSize() throws ChainedSQLException;

    public int getMaxPacket() throws ChainedSQLException;

    public int getHeartbeatInterval() throws ChainedSQLException;

    public boolean isSecure() throws ChainedSQLException;

    public boolean isCompressed() throws ChainedSQLException;

    /**
     * Returns an ErrorInfo rather than throwing it, leaving the caller to inspect the last
     * failure.
     */
    public ErrorInfo getLastError() throws ChainedSQLException;

    public DataCursor getDefaultSession() throws ChainedSQLException;

    public boolean isTimeSynced() throws ChainedSQLException;

    public boolean isLocale() throws ChainedSQLException;

    public DataCursor getFallbackSession() throws ChainedSQLException;

    public DataCursor getBackupSession() throws ChainedSQLException;

    public DataCursor getMirrorSession() throws ChainedSQLException;

    public DataCursor getProxySession() throws ChainedSQLException;

    public boolean isProxyEnabled() throws ChainedSQLException;

}
