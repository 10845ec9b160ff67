/*
 * Shows a list of devices as plain text rows, each showing the device name or, if it has none, its
 * id. Tapping a row reports that device's id to the listener set with setListener.
 */
package com.dorbevo.camera.smart.device.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.camera.device.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's other Dorbevo cameras, listed on the live screen to switch to one.
 */
public class DorbevoPlayerDevicesAdapter extends RecyclerView.Adapter<DorbevoPlayerDevicesAdapter.DeviceHolder> {

    private final List<DeviceInfo> mData = new ArrayList<>();
    private OnClickLiveDeviceItemListener mListener;

    public DorbevoPlayerDevicesAdapter(List<DeviceInfo> data) {
        setData(data);
    }

    public void setData(List<DeviceInfo> data) {
        // Copies the caller's list so later changes to it do not alter the rows; null gives an
        // empty list. The copy is made before clearing, so passing mData itself still works.
        List<DeviceInfo> copy = data != null ? new ArrayList<>(data) : new ArrayList<DeviceInfo>();
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void setListener(OnClickLiveDeviceItemListener listener) {
        mListener = listener;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Turns 12 dp into pixels for all four sides, e.g. 24 px on a screen with density 2.0.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new DeviceHolder(textView);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        final DeviceInfo info = mData.get(position);
        holder.tvName.setText(info.getName() != null ? info.getName() : info.getDeviceId());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener is called, or after it is set to null, are ignored.
                if (mListener != null) {
                    mListener.onClickItem(info.getDeviceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The row view is the TextView itself, so tvName is the whole item.
     */
    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        DeviceHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }

    public interface OnClickLiveDeviceItemListener {
        void onClickItem(String deviceId);
    }
}
