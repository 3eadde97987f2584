/*
 * Connects to the device and retries while NVTKitModel.state is not INIT_SUCCESS, posting each
 * retry number to kitInitHandler. It then probes status and capabilities and records the results
 * in NVTKitModel's shared static flags.
 */
package com.tortetec.nvtkit;

import android.os.Message;

import com.tortetec.util.Util;

final class KitInitTask implements Runnable {

    private NVTKitModel model;

    /**
     * 背景執行：重試連線、查詢狀態與 TVOut/Gsensor 功能、確認心跳。
     */
    @Override
    public final void run() {
        NVTKitModel.state = DeviceConnector.connect();
        // 狀態非 0 時重試，並透過 Message 通知主程式。
        // retry_index 從 1 起算記錄重試次數；最多重試 6 次，每次間隔 1 秒。
        int retry_index = 0;
        // With the first connect and up to 6 retries, connect runs at most 7 times, with about 6
        // seconds of sleep in all.
        while (NVTKitModel.state != NVTKitModel.INIT_SUCCESS && retry_index<=5) {
            retry_index++;
            // The message's what field carries the retry number, 1 through 6, so the receiver can
            // tell the attempts apart.
            Message msg = NVTKitModel.kitInitHandler.obtainMessage(retry_index,"NVTKIT_INIT_INVALID");
            NVTKitModel.kitInitHandler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            NVTKitModel.state = DeviceConnector.connect();
        }
        // 確認 socket 心跳功能
        String devCap = NVTKitModel.qryStatus();
        // These flags are only ever set to true here and never cleared, so a flag left true from
        // an earlier run stays true.
        if( devCap!=null &&
                (Util.isContainExactWord(devCap,"-22") || Util.isContainExactWord(devCap,"3035")) ) {
            NVTKitModel.isSocketHeartbeatAble = true;
        }
        // 確認 TVOut / Gsensor capability bits
        String devCapTVOut = NVTKitModel.qryDeviceCapForTVOut();
        if( devCapTVOut!=null ) {
            // For a reply of "3", bit 0 is 1, which sets isTvFormat, and bit 1 is 1, which sets
            // isSupGsensor. A reply of "2" sets only isSupGsensor. A non-numeric reply makes
            // parseInt throw NumberFormatException out of run.
            if( (Integer.parseInt(devCapTVOut) & 0x1)==1 ) {
                NVTKitModel.isTvFormat = true;
            }
            if( ((Integer.parseInt(devCapTVOut)>> 1 )& 0x1)==1 ) {
                NVTKitModel.isSupGsensor = true;
            }
        }
        // 心跳查詢失敗時 isHeartbeat 為 false
        String json = NVTKitModel.devHeartBeat();
        if( json==null) {

            NVTKitModel.isHeartbeat = false;
        } else {

            NVTKitModel.isHeartbeat = true;
        }
    }


}
