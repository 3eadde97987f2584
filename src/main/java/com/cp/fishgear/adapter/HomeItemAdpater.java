/*
 * Feeds the home screen's RecyclerView from a list of Home_Menu entries: each row shows the
 * entry's image resource and name, and a tap passes the whole list and the tapped position to the
 * registered listener.
 */
package com.cp.fishgear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.R;
import com.cp.fishgear.bean.Home_Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's menu grid: each entry shows its picture and name; a tap hands the list and
 * the position to the listener.
 */
public class HomeItemAdpater extends RecyclerView.Adapter<HomeItemAdpater.ViewHolder> {
    private final Context mContext;
    /**
     * Starts empty so getItemCount is 0 before setData. setData keeps the caller's list itself and
     * doesn't notify the view, so callers refresh it after setting data.
     */
    private List<Home_Menu> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * Receives the adapter's own list, the same object passed to setData, plus the tapped
         * index.
         */
        void onItemClick(List list, int position);
    }

    public HomeItemAdpater(Context context) {
        mContext = context;
    }

    public void setData(List<Home_Menu> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Home_Menu menu = mData.get(position);
        holder.image.setImageResource(menu.getResourceId());
        holder.name.setText(menu.getName());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time rather than captured at bind, so it stays
                // right after rows move; it is RecyclerView.NO_POSITION (-1) if the row has been
                // removed.
                mListener.onItemClick(mData, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_item_image);
            name = itemView.findViewById(R.id.home_item_name);
        }
    }
}
