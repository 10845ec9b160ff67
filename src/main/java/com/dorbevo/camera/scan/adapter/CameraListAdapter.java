/*
 * Shows scanned cameras in a RecyclerView. Each row is inflated from item_scan_cam, and its holder
 * gets its icon, owner and model views through ButterKnife. onBindViewHolder fills those views
 * from the DeviceInfoEntity at the row's position, loading the photo URL into the icon with Glide.
 * The list passed to the constructor is kept by reference, not copied.
 */
package com.dorbevo.camera.scan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorbevo.R;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.List;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.CameraListViewHolder> {

    private Context mCtx;
    private List<DeviceInfoEntity> mCams;

    public CameraListAdapter(Context mCtx, List<DeviceInfoEntity> mCams) {
        this.mCtx = mCtx;
        this.mCams = mCams;
    }

    @NonNull
    @Override
    public CameraListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_scan_cam, viewGroup, false);
        return new CameraListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CameraListViewHolder viewHolder, int i) {
        RequestOptions options = new RequestOptions();
        // Glide replaces any earlier request on this ImageView, so a recycled row switches to this
        // position's photo rather than keeping the previous one.
        Glide.with(mCtx).load(mCams.get(i).getPhotoUrl())
                .apply(options)
                .into(viewHolder.ivIcon);

        viewHolder.tvOwner.setText(mCams.get(i).getOwnerAccount());
        viewHolder.tvModel.setText(mCams.get(i).getModel());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return null == mCams?0: mCams.size();
    }

    /**
     * ButterKnife.bind fills the three annotated fields through
     * CameraListAdapter$CameraListViewHolder_ViewBinding, so the ids here must match that class.
     */
    class CameraListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvOwnerName)
        TextView tvOwner;
        @BindView(R.id.tvModelName)
        TextView tvModel;

        public CameraListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
