/*
 * Binds an activity's views and click handling. The constructor finds each required view under a
 * root view, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's onViewClick. The clickable views are also kept in this object so that
 * unbind can later detach their listeners. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class DorbevoDeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private DorbevoDeviceInfoActivity target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in
   * target.containerFirmware.
   */
  private View viewContainerFirmware;

  private View viewTvUpdateState;

  /**
   * The back, device-id and name views have no activity field, so these are the only references
   * kept to them.
   */
  private View viewIvLeft;

  private View viewContainerDeviceId;

  private View viewContainerName;

  @UiThread
  public DorbevoDeviceInfoActivity_ViewBinding(DorbevoDeviceInfoActivity target) {
    // Using the decor view as the root lets lookups reach every view in the window, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorbevoDeviceInfoActivity_ViewBinding(final DorbevoDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tvIp, "field 'tvIp'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    // Views that need both a field and a click handler are found once and then cast, so one View
    // object is both stored and given the listener.
    view = Utils.findRequiredView(source, R.id.containerFirmware, "field 'containerFirmware' and method 'onViewClick'");
    target.containerFirmware = Utils.castView(view, R.id.containerFirmware, "field 'containerFirmware'", ConstraintLayout.class);
    viewContainerFirmware = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this same method, which must tell the clicked view apart by the
        // view it receives.
        target.onViewClick(v);
      }
    });
    target.tvCameraAlias = Utils.findRequiredViewAsType(source, R.id.tvCameraAlias, "field 'tvCameraAlias'", TextView.class);
    target.tvFwVersion = Utils.findRequiredViewAsType(source, R.id.tvFwVersion, "field 'tvFwVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateState, "field 'tvUpdateState' and method 'onViewClick'");
    target.tvUpdateState = Utils.castView(view, R.id.tvUpdateState, "field 'tvUpdateState'", TextView.class);
    viewTvUpdateState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only a listener is needed here, so the view is not cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerDeviceId, "method 'onViewClick'");
    viewContainerDeviceId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerName, "method 'onViewClick'");
    viewContainerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DorbevoDeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvOwner = null;
    target.tvModel = null;
    target.tvDeviceId = null;
    target.tvIp = null;
    target.tvMac = null;
    target.containerFirmware = null;
    target.tvCameraAlias = null;
    target.tvFwVersion = null;
    target.tvUpdateState = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity reachable.
    viewContainerFirmware.setOnClickListener(null);
    viewContainerFirmware = null;
    viewTvUpdateState.setOnClickListener(null);
    viewTvUpdateState = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewContainerDeviceId.setOnClickListener(null);
    viewContainerDeviceId = null;
    viewContainerName.setOnClickListener(null);
    viewContainerName = null;
  }
}
