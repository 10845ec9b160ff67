/*
 * Connects ScanCameraActivity's annotated fields to the views in its layout by id and routes
 * clicks on the back arrow and the solve button to onViewClicked. unbind reverses this, after
 * which any second call fails.
 */
package com.dorbevo.camera.scan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvora.library.FloatBackground;
import com.dorbevo.R;

public class ScanCameraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a repeated call.
   */
  private ScanCameraActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View ivLeftClickView;
  private View btnSolveClickView;

  @UiThread
  public ScanCameraActivity_ViewBinding(ScanCameraActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCameraActivity_ViewBinding(final ScanCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.floatView = Utils.findRequiredViewAsType(source, R.id.floatView, "field 'floatView'", FloatBackground.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSolve, "field 'btnSolve' and method 'onViewClicked'");
    target.btnSolve = Utils.castView(view, R.id.btnSolve, "field 'btnSolve'", Button.class);
    btnSolveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanCameraContainer = Utils.findRequiredViewAsType(source, R.id.scanCameraContainer, "field 'scanCameraContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCameraActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.floatView = null;
    target.tvNum = null;
    target.btnSolve = null;
    target.scanCameraContainer = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    btnSolveClickView.setOnClickListener(null);
    btnSolveClickView = null;
  }
}
