/*
 * Fills Util.movie_url and Util.photo_url from the live-view format map. A null map or a missing
 * entry leaves the earlier value in place.
 */
package com.tortetec.nvtkit;

import android.util.Log;

import com.tortetec.util.Util;

import java.util.Map;

final class LiveViewUrlTask implements Runnable {

    /** 查詢 LiveView 串流連結並存入 Util。 */
    @Override
    public final void run() {
        Map fmtMap = NVTKitModel.get_liveView_FMT();

        if(fmtMap!=null) {
            if (fmtMap.get("MovieLiveViewLink") !=null)
                Util.movie_url = fmtMap.get("MovieLiveViewLink").toString();
            if (fmtMap.get("PhotoLiveViewLink") !=null)
                Util.photo_url = fmtMap.get("PhotoLiveViewLink").toString();
        }

        // Logs both links whether or not they changed, including any that are still unset.
        Log.e(NVTKitModel.TAG, "movie_url : "+Util.movie_url + " , photo_url : "+Util.photo_url);

    }




}
