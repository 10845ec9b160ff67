/*
 * Shows each DeviceInfoEntity of the list given to setData as one row of the platform's
 * simple_list_item_1 layout, labelled with its company, and passes the tapped entity to the
 * listener set by setListener. setData swaps the whole list and redraws every row. The listener
 * can be set or replaced at any time, because each click reads it only when it fires.
 */
package com.dorbevo.camera.scan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera models to choose from when adding a camera; a tap hands the chosen model on.
 */
public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceSelectViewHolder> {

    public interface DeviceSelectListener {
        void onItemClick(DeviceInfoEntity deviceInfoEntity);
    }

    private Context mCtx;
    /**
     * Starts empty, so getItemCount is 0 before setData runs; setData also keeps it non-null by
     * turning a null list into an empty one.
     */
    private List<DeviceInfoEntity> mData = new ArrayList<>();
    private DeviceSelectListener mListener;

    public DeviceSelectAdapter(Context ctx) {
        mCtx = ctx;
    }

    public void setListener(DeviceSelectListener listener) {
        mListener = listener;
    }

    public void setData(List<DeviceInfoEntity> data) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notifyDataSetChanged.
        mData = data == null ? new ArrayList<DeviceInfoEntity>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching the view;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mCtx).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new DeviceSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSelectViewHolder holder, int position) {
        final DeviceInfoEntity info = mData.get(position);
        holder.tvName.setText(info.getCompany());
        // A fresh listener is set on each bind, so a recycled row reports the entity it now shows,
        // not the one it first held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setListener has been called does nothing.
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        DeviceSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            // text1 is the single TextView inside simple_list_item_1.
            tvName = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
