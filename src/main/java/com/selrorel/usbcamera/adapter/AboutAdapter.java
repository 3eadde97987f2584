/*
 * Supplies a RecyclerView with one row per UsbBean in mList, each inflated from
 * item_about_setting_layout and wrapped in an AboutVH that caches its three views. Binding a row
 * writes the bean's name and sets an icon chosen only by the row's position. It also hooks the row
 * layout so that a tap reports that position to the listener given through setOnItemClickListener.
 * The list is kept by reference and read on every bind, so its size and order decide what rows
 * show.
 */
package com.selrorel.usbcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.bean.UsbBean;
import com.selrorel.usbcamera.recyclerview.OnItemClickListener;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutVH> {

    public List<UsbBean> mList;
    public Context mContext;

    private OnItemClickListener mListener;

    public AboutAdapter(Context mContext, List<UsbBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AboutVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach set to false lets the row take layout parameters from the
        // RecyclerView, which does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_about_setting_layout,parent,false);
        return new AboutVH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AboutVH holder, int position) {


        // Positions beyond 3 keep whatever background the recycled row last had, since
        // setImageIcon does nothing for them.
        setImageIcon(holder.iconIV, position);
        holder.nameTV.setText(mList.get(position).name);

        holder.aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // with none set, taps are ignored.
                if(mListener != null){
                    mListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public static class AboutVH extends RecyclerView.ViewHolder{
        public RelativeLayout aboutLayout;
        public TextView nameTV;
        public ImageView iconIV;

        public AboutVH(@NonNull View itemView) {
            super(itemView);
            aboutLayout = itemView.findViewById(R.id.about_item_layout);
            nameTV = itemView.findViewById(R.id.about_setting_tv);
            iconIV = itemView.findViewById(R.id.about_setting_icon);

        }
    }

    /**
     * Maps positions 0 to 3 to fixed drawables; for example, position 2 gets version_icon.
     */
    private void setImageIcon(ImageView image, int position){
        switch (position){

            case 0:
                image.setBackgroundResource(R.drawable.play_back);
                break;
            case 1:
                image.setBackgroundResource(R.drawable.guide_icon);
                break;
            case 2:
                image.setBackgroundResource(R.drawable.version_icon);
                break;
            case 3:
                image.setBackgroundResource(R.drawable.exit_icon);
                break;
            default:
                break;
        }
    }
}
