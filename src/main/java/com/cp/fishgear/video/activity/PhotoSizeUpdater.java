/*
 * Runnable that writes list entry which from ProfileItem.list_capturesize into MenuActivity's
 * photo-size text view; which must be a valid index.
 */
package com.cp.fishgear.video.activity;

import com.tortetec.util.ProfileItem;

class PhotoSizeUpdater implements Runnable {
    final  MenuActivity activity;
    final int which;


    PhotoSizeUpdater(MenuActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void run() {
        activity.textView_photo_info_photoSize.setText(ProfileItem.list_capturesize.get(which));
    }
}
