/*
 * Fills a RecyclerView with rows from item_usb_layout, one per UsbBean in mList, each showing the
 * bean's name beside an icon chosen by position. onBindViewHolder attaches the tap handler to the
 * icon view only, so taps on the text never reach the listener set through setOnItemClickListener.
 * getItemCount and onBindViewHolder both read mList directly, so the list passed to the
 * constructor decides the row count and order.
 */
package com.selrorel.usbcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.bean.UsbBean;
import com.selrorel.usbcamera.recyclerview.OnItemClickListener;

import java.util.List;

public class UsbAdapter extends RecyclerView.Adapter<UsbAdapter.UsbViewHolder> {
    public Context mContext;
    public List<UsbBean> mList;
    private OnItemClickListener mListener;


    public UsbAdapter(Context mContext, List<UsbBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public UsbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, leaving attachment to the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_usb_layout,parent,false);

        return new UsbViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        return mList == null ? 0 :mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UsbViewHolder holder, int position) {

        setImageIcon(position, holder.iconImageView);
        holder.contentTV.setText(mList.get(position).name);
        // Each bind replaces the icon's previous listener, so the captured position matches the
        // row's current data.
        holder.iconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time; with no listener set, the tap is dropped.
                if (mListener != null) {

                    mListener.onItemClick(position);
                }

            }
        });
    }



    public static class UsbViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconImageView;
        public TextView contentTV;

        public UsbViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.item_usb_icon);
            contentTV = itemView.findViewById(R.id.item_usb_content_tv);

        }
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;

    }


    /**
     * Positions 0 to 3 pick fixed drawables; for example, position 1 gets usbcamera_land_play. Any
     * other position leaves the background unchanged.
     */
    private void setImageIcon(int position, ImageView imageView){
        switch (position){

            case 0:
                imageView.setBackgroundResource(R.drawable.usbcamera_icon);
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.usbcamera_land_play);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.usbcamera_port);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.usbcamera_about);
                break;
            default:
                break;
        }

    }
}
