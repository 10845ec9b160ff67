/*
 * Binds AddACameraActivity's views. The constructor looks up each required view by resource ID,
 * casts it and assigns it to the activity's field. It also attaches debounced click listeners that
 * route ivLeft and btnDone to the activity's onViewClicked. unbind reverses this by nulling the
 * fields and removing both listeners; a second call throws.
 */
package com.dorbevo.camera.scan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

public class AddACameraActivity_ViewBinding implements Unbinder {
  private AddACameraActivity target;

  /**
   * Kept so unbind can clear the ivLeft click listener.
   */
  private View view2131296666;

  /**
   * Same for btnDone, which gets a listener but no activity field.
   */
  private View view2131296356;

  @UiThread
  public AddACameraActivity_ViewBinding(AddACameraActivity target) {
    // Without an explicit root, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddACameraActivity_ViewBinding(final AddACameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, naming the field and the method in its message.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296666 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvLightNoRight = Utils.findRequiredViewAsType(source, R.id.tvLightNoRight, "field 'tvLightNoRight'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.svAddCameraContainer = Utils.findRequiredViewAsType(source, R.id.svAddCameraContainer, "field 'svAddCameraContainer'", ScrollView.class);
    // The field tvAddCameraTip1 is bound to the view whose ID is textView4.
    target.tvAddCameraTip1 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvAddCameraTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onViewClicked'");
    view2131296356 = view;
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
    AddACameraActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivState = null;
    target.tvLightNoRight = null;
    target.container = null;
    target.svAddCameraContainer = null;
    target.tvAddCameraTip1 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
