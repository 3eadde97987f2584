/*
 * RecyclerView adapter over a list of Items that belongs to the caller. It keeps that list itself,
 * so a screen changes the list and then calls notifyDataSetChanged to redraw. Each row shows the
 * name and the formatted size, and the download and delete buttons are shown or hidden for the
 * whole adapter. Every tap goes to the Listener as a row position, and showVideoList builds a
 * whole video screen around one adapter.
 */
package com.cp.fishgear.video.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.R;
import com.cp.fishgear.utils.StatusBarUtil;
import com.tortetec.util.Util;

import java.util.List;

/**
 * Rows of the file screens: name and size, with download and delete where the screen offers them.
 */
class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {

    /** One file: on the camera (url is its link) or on the phone (url is its path). */
    static class Item {
        final String name;
        final String url;
        final long size;

        Item(String name, String url, long size) {
            this.name = name;
            this.url = url;
            this.size = size;
        }
    }

    /**
     * Receives positions as they stand at tap time, taken from getAdapterPosition, which can be
     * RecyclerView.NO_POSITION (-1) while the list is being laid out again.
     */
    interface Listener {
        void onItem(int position);

        void onDownload(int position);

        void onDelete(int position);
    }

    private final List<Item> items;
    /**
     * Both flags apply to every row alike and are fixed in the constructor.
     */
    private final boolean download;
    private final boolean delete;
    private final Listener listener;

    FileAdapter(List<Item> items, boolean download, boolean delete, Listener listener) {
        this.items = items;
        this.download = download;
        this.delete = delete;
        this.listener = listener;
    }

    /**
     * Shows a video list screen (activity_file_list) in activity: its title, a back arrow that
     * finishes it, and the list of items with delete, and download where asked.
     */
    static FileAdapter showVideoList(final Activity activity, List<Item> items, boolean download, Listener listener) {
        // Replaces the activity's whole content, so the ids looked up below must exist in
        // activity_file_list.
        activity.setContentView(R.layout.activity_file_list);
        StatusBarUtil.setLightMode(activity);
        ((TextView) activity.findViewById(R.id.title_text)).setText(R.string.cam_videos);
        ImageView back = activity.findViewById(R.id.ic_left);
        back.setImageResource(R.mipmap.wj_fanhui);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        RecyclerView list = activity.findViewById(R.id.file_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Delete is always offered on video screens; only download depends on the caller.
        FileAdapter adapter = new FileAdapter(items, download, true, listener);
        list.setAdapter(adapter);
        return adapter;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cam_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Item item = items.get(position);
        holder.name.setText(item.name);
        holder.size.setText(Util.FormetFileSize(item.size));
        // GONE rather than INVISIBLE, so a hidden button takes no room in the row.
        holder.download.setVisibility(download ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind and read the holder's current position when tapped
        // rather than the bound position, so taps stay correct after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(holder.getAdapterPosition());
            }
        });
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownload(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list each time, so the count follows the list's current size.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final TextView download;
        final TextView delete;

        /**
         * Looks up the four views once per row view, so binding needs no findViewById calls.
         */
        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.item_name);
            size = view.findViewById(R.id.item_size);
            download = view.findViewById(R.id.item_download);
            delete = view.findViewById(R.id.item_delete);
        }
    }
}
