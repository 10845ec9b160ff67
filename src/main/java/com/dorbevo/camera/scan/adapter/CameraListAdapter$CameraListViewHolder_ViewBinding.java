/*
 * Connects a CameraListViewHolder to the views in its item layout and later releases them. The
 * constructor finds the icon, owner and model views inside the given source view and stores them
 * on the holder. unbind sets those fields to null again.
 */
package com.dorbevo.camera.scan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class CameraListAdapter$CameraListViewHolder_ViewBinding implements Unbinder {
  private CameraListAdapter.CameraListViewHolder target;

  @UiThread
  public CameraListAdapter$CameraListViewHolder_ViewBinding(CameraListAdapter.CameraListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class. The quoted field name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwner'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListAdapter.CameraListViewHolder target = this.target;
    // target is nulled below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvOwner = null;
    target.tvModel = null;
  }
}
