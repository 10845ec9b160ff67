/*
 * Binds the home screen's device list to rows of three kinds, chosen per position: normal rows,
 * drag rows and, only out of drag mode, a trailing add row. toggleItemDrag flips mItemDragEnable
 * and rebinds everything, which changes both the row count and each row's type. Every user action
 * on a device row is forwarded to the single OnItemClickListener, if one is set; the add row opens
 * the add-camera screen itself. mDevices is the caller's list, held by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.dorbevo.camera.device.activity.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dorbevo.R;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.scan.activity.AddCameraSelectActivity;
import com.dorbevo.camera.util.FileUtils;

import java.util.List;

/**
 * The cameras of the home screen: the picture the live screen saved last, name, online state and
 * an on/off switch; an offline row
 * offers a refresh. In drag mode each row has a handle to move it and a button to put it on top.
 * Out of drag mode a last row starts adding a camera.
 */
public class DevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_DRAG rows use the same layout as TYPE_NORMAL but a separate view type, so RecyclerView
     * does not recycle a holder from one mode into the other.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_DRAG = 1;
    private static final int TYPE_ADD = 2;

    private final LayoutInflater mInflater;
    private final List<ListDeviceItem> mDevices;
    private OnItemClickListener mListener;
    private boolean mItemDragEnable;

    public DevicesAdapter(Context context, List<ListDeviceItem> devices) {
        mInflater = LayoutInflater.from(context);
        mDevices = devices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public boolean isItemDragEnable() {
        return mItemDragEnable;
    }

    /**
     * A full refresh is needed because the count changes by one as the add row appears or goes,
     * and every row's type and visible controls change.
     */
    public void toggleItemDrag() {
        mItemDragEnable = !mItemDragEnable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Out of drag mode the last position is the add row. For example, 3 devices give a count
        // of 4: positions 0 to 2 are devices and 3 is the add row. In drag mode every position is
        // a drag row.
        if (position == getItemCount() - 1 && !mItemDragEnable) {
            return TYPE_ADD;
        }
        return mItemDragEnable ? TYPE_DRAG : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(mInflater.inflate(R.layout.item_home_add_device, parent, false));
        }
        View view = mInflater.inflate(R.layout.item_home_device, parent, false);
        return viewType == TYPE_DRAG ? new DeviceDragViewHolder(view) : new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The add row has nothing to bind, because its click is set once in its holder.
        if (holder instanceof AddViewHolder) {
            return;
        }
        // Device row positions equal indexes in mDevices because the add row is always last.
        final ListDeviceItem device = mDevices.get(position);
        final DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        // Only the value 1 counts as online; any other value shows as offline.
        final boolean online = device.getOnline() == 1;
        deviceHolder.tvName.setText(device.getName());
        // a camera not watched yet keeps the placeholder
        deviceHolder.ivPreview.setImageBitmap(BitmapFactory.decodeFile(FileUtils.getPreviewThubSavePath(device.getDeviceId())));
        deviceHolder.tvState.setText(online ? R.string.device_list_online : R.string.device_list_offline);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not report a change to the listener.
        deviceHolder.swOpen.setOnCheckedChangeListener(null);
        deviceHolder.swOpen.setChecked(device.getOpenStatus() == 1);
        // The switch shows only for online devices out of drag mode.
        deviceHolder.swOpen.setVisibility(online && !mItemDragEnable ? View.VISIBLE : View.GONE);
        deviceHolder.swOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onChangeSleep(device, isChecked);
                }
            }
        });
        deviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row itself are ignored in drag mode.
                if (mListener != null && !mItemDragEnable) {
                    mListener.onClickItem(device);
                }
            }
        });
        // Only offline rows make the state text a refresh button. Online rows clear any listener
        // left over from a recycled offline row.
        deviceHolder.tvState.setOnClickListener(online ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRefresh(device);
                }
            }
        });
        deviceHolder.tvTop.setVisibility(mItemDragEnable ? View.VISIBLE : View.GONE);
        deviceHolder.tvDrag.setVisibility(mItemDragEnable ? View.VISIBLE : View.GONE);
        deviceHolder.tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddTop(device);
                }
            }
        });
        // Touching the handle reports a drag start on ACTION_DOWN. Returning false leaves the
        // event for further handling.
        deviceHolder.tvDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mListener != null) {
                    mListener.onStartDragItem(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra position is added for the add row out of drag mode. A null list counts as
        // empty, so the add row still shows.
        return (mDevices == null ? 0 : mDevices.size()) + (mItemDragEnable ? 0 : 1);
    }

    /** The add row: a tap opens the models to add. */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddCameraSelectActivity.toAddCameraSelectActivity(v.getContext());
                }
            });
        }
    }

    /**
     * Holds the views of item_home_device for both modes. vDeviceShadowBottom is public, unlike
     * the other fields, and this adapter never changes it.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPreview;
        final TextView tvName;
        final TextView tvState;
        final Switch swOpen;
        final TextView tvTop;
        final TextView tvDrag;
        public final View vDeviceShadowBottom;

        DeviceViewHolder(View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.ivDevicePreview);
            tvName = itemView.findViewById(R.id.tvDeviceName);
            tvState = itemView.findViewById(R.id.tvDeviceState);
            swOpen = itemView.findViewById(R.id.swDeviceOpen);
            tvTop = itemView.findViewById(R.id.tvDeviceTop);
            tvDrag = itemView.findViewById(R.id.tvDeviceDrag);
            vDeviceShadowBottom = itemView.findViewById(R.id.vDeviceShadowBottom);
        }
    }

    /**
     * Adds nothing to DeviceViewHolder; it is the holder created for TYPE_DRAG rows.
     */
    public static class DeviceDragViewHolder extends DeviceViewHolder {
        DeviceDragViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for device rows, each invoked only when a listener is set. onStartDragItem
     * receives the touched row's holder.
     */
    public interface OnItemClickListener {
        void onClickItem(ListDeviceItem device);

        void onChangeSleep(ListDeviceItem device, boolean isOpenCamera);

        void onClickRefresh(ListDeviceItem device);

        void onAddTop(ListDeviceItem device);

        void onStartDragItem(RecyclerView.ViewHolder deviceItemView);
    }
}
