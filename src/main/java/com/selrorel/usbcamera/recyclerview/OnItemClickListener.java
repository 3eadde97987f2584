package com.selrorel.usbcamera.recyclerview;

/**
 * Hears a click on a list row, by its position.
 */
public interface OnItemClickListener {
    /**
     * position is the index the caller passes for the tapped row.
     */
    void onItemClick(int position);
}
