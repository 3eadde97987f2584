/*
 * Shows each stored Scal_Loca_Data row as a date and time plus a weight in kilograms. setData
 * replaces the contents with a copy of the given list and refreshes the whole view.
 */
package com.cp.fishgear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.R;
import com.cp.fishgear.bean.Scal_Loca_Data;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists stored weighings: when, and the weight (stored in grams) in kilograms.
 */
public class Scal_Scroll_Adpater extends RecyclerView.Adapter<Scal_Scroll_Adpater.ViewHolder> {
    private final Context mContext;
    /**
     * The adapter owns this list: setData copies into it, so later changes to the caller's list
     * don't show until setData runs again.
     */
    private final List<Scal_Loca_Data> mList = new ArrayList<>();

    public Scal_Scroll_Adpater(Context context) {
        mContext = context;
    }

    public void setData(List<Scal_Loca_Data> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.scal_scroll_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Scal_Loca_Data data = mList.get(position);
        // time is epoch milliseconds, formatted in the device's default time zone.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(data.getTime())));
        // The weight is a double, so dividing by 1000 keeps the fraction, and the result is shown
        // with three decimals: 1500 g shows as "1.500 KG".
        holder.weight.setText(new DecimalFormat("0.000").format(data.getWeight() / 1000) + " KG");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView weight;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.scal_item_time);
            weight = itemView.findViewById(R.id.scal_item_weight);
        }
    }
}
