/*
 * RecyclerView adapter that shows each ScanResult's device name and address with a checkbox.
 * Tapping a checkbox records its index, passes that result to the listener and rebinds all rows so
 * only the recorded index stays checked. The list is held by reference from the constructor or
 * setData, so outside changes to it appear on the next rebind. ScanDialog reads the choice back
 * through getPosition and gettData.
 */
package com.cp.blelibrary.dialog;

import android.annotation.SuppressLint;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.R;

import java.util.List;

/**
 * Lists scan results and lets at most one device be checked, tracked by index in
 * selectedPosition. The index is not cleared when the list is replaced.
 */
public class Device_DialogAdpater  extends RecyclerView.Adapter<Device_DialogAdpater.ViewHolder>{
    private List<ScanResult> mList;
    private Context mContext;
    ItemOnClickListener  mItemOnClickListener;

    /**
     * A null list is ignored and the previous rows stay; an empty list clears them.
     */
    public void setData(List<ScanResult> scanResults) {
        if (scanResults == null) {
            return;
        }

        this.mList = scanResults;
        notifyDataSetChanged();//刷新列表
    }
    public List<ScanResult> gettData() {

        return mList;
    }


    /**
     * mList may be null here; getItemCount then reports zero until setData supplies a list.
     */
    public Device_DialogAdpater(Context context,List<ScanResult> mList) {
        this.mContext=context;
        this.mList=mList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.device_dialog_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // ScanResult's accessors need Lollipop; below it only the checkbox is bound.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            holder.mDevice_name.setText(mList.get(position).getDevice().getName());

            // Computed only for the log line below. getuuid dereferences the scan record without a
            // null check.
            String uuid16=getuuid(mList.get(position).getScanRecord());

            holder.mAddress.setText(mList.get(position).getDevice().getAddress());
            Logger.i("uuid16","uuid16:"+uuid16);
        }

        holder.mDevice_checkbox.setChecked(false);

        // Checked state is set on every bind because row views are recycled; otherwise a reused
        // row could keep another device's check.
        if(selectedPosition==position)
        {
            holder.mDevice_checkbox.setChecked(true);
        }else
        {
            holder.mDevice_checkbox.setChecked(false);

        }

        holder.mDevice_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the index captured when this row was bound. It is recorded before
                // the listener runs, so the listener can read it through getPosition.
                selectedPosition=position;

                if(mItemOnClickListener!=null) {

                    // With an empty list the click returns before notifyDataSetChanged, though
                    // selectedPosition has already changed.
                    if(mList.size()<=0)
                        return;

                    mItemOnClickListener.ItemOnClick(mList.get(position),position);
                }

                // Full rebind so the previously checked row is unchecked; rebinding only this row
                // would leave two rows checked.
                notifyDataSetChanged();
            }
        });
    }


    public void setItemOnClickListener(ItemOnClickListener mItemClickListener) {
        this.mItemOnClickListener = mItemClickListener;
    }

    /**
     * NO_POSITION (-1) means nothing is selected.
     */
    private int selectedPosition=RecyclerView.NO_POSITION;
    /**
     * Pass NO_POSITION to clear the choice. No rebind happens here, so rows redraw only on the
     * next notify.
     */
    public void setPosition(int selectedPosition)
    {
        this.selectedPosition=selectedPosition;
    }
    public int getPosition()
    {
      return   this.selectedPosition;
    }
    @Override
    public int getItemCount() {
        return mList!=null?mList.size():0;
    }

    class ViewHolder  extends RecyclerView.ViewHolder
    {
        private final TextView mDevice_name;
        private final TextView mAddress;
        private final CheckBox mDevice_checkbox;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            mDevice_name=itemView.findViewById(R.id.device_name);
            mAddress=itemView.findViewById(R.id.name);
            mDevice_checkbox=itemView.findViewById(R.id.device_checkbox);


        }
    }
    public  interface   ItemOnClickListener
    {
        void ItemOnClick(ScanResult item,int position);
    }

    /**
     * Returns characters 4 to 7 of the first advertised service UUID's text, the 16-bit short form
     * for UUIDs built on the Bluetooth base UUID. For example,
     * 0000abcd-0000-1000-8000-00805f9b34fb gives abcd. It returns an empty string when
     * getServiceUuids returns null.
     */
    public static String getuuid(ScanRecord mScanRecord)
    {
        String  uudi="";

        if(mScanRecord.getServiceUuids()!=null)
        {
            ParcelUuid parcelUuid=mScanRecord.getServiceUuids().get(0);
            if(parcelUuid!=null)
            {
                String strUuid=parcelUuid.getUuid().toString();
                uudi=strUuid.substring(4, 8);
            }
        }

        return uudi;
    }
}
