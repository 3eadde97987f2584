/*
 * Scan callback that reports a DeviceBean list, one ScanResult at a time without a callback type,
 * or a failure code.
 */
package com.cp.blelibrary.Interface;

import android.bluetooth.le.ScanResult;

import com.cp.blelibrary.DeviceBean;

import java.util.List;

/**
 * 扫描回调
 */
public interface BleScanRealCallback {
    void onLeScan(List<DeviceBean> scanResults);//集合
    void onScanResult( ScanResult result);

    void onScanFailed(int errorCode);

}
