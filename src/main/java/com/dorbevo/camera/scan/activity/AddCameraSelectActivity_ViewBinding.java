/*
 * Binds AddCameraSelectActivity's RecyclerView and title fields from the layout and routes
 * debounced ivLeft clicks to onViewClicked; unbind clears both fields and the listener and throws
 * if called twice.
 */
package com.dorbevo.camera.scan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class AddCameraSelectActivity_ViewBinding implements Unbinder {
  private AddCameraSelectActivity target;

  /**
   * Kept only so unbind can remove the ivLeft listener, since this activity has no ivLeft field.
   */
  private View view2131296666;

  @UiThread
  public AddCameraSelectActivity_ViewBinding(AddCameraSelectActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCameraSelectActivity_ViewBinding(final AddCameraSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rvDeviceSelect = Utils.findRequiredViewAsType(source, R.id.rvDeviceSelect, "field 'rvDeviceSelect'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Required: a layout without ivLeft makes binding throw rather than skip the click handler.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCameraSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceSelect = null;
    target.tvTitle = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
