/*
 * Callback contract for scan events: a collected DeviceBean list, a batch of ScanResult objects,
 * one ScanResult with its callback type, or a failure error code.
 */
package com.cp.blelibrary.Interface;

import android.bluetooth.le.ScanResult;

import com.cp.blelibrary.DeviceBean;

import java.util.List;

/**
 * 扫描回调
 * onScanResult()方法是单个蓝牙设备的回调函数，onLeScan()方法是蓝牙设备集合的回调函数
 */
public interface BleScanCallback {

    void onLeScan(List<DeviceBean> scanResults);//集合
    void onScanResult(List<ScanResult> results);
    void onScanResult(int callbackType, ScanResult result);//单个

    void onScanFailed(int errorCode);

}
