/*
 * Binds the share-device screen's views to fields of the activity and sends clicks on the back
 * icon and done button to its onViewClicked. The constructor looks up each view by id under a root
 * view; a missing view or one of the wrong type fails there. Only the two clickable views are kept
 * here, so unbind can remove their listeners. unbind clears everything and may run only once.
 */
package com.dorbevo.camera.smart.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorbevo.R;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.InputFrameView;

public class DorbevoShareDeviceActivity_ViewBinding implements Unbinder {

  private DorbevoShareDeviceActivity target;

  private View ivLeftView;

  private View btnDoneView;

  @UiThread
  public DorbevoShareDeviceActivity_ViewBinding(DorbevoShareDeviceActivity target) {
    // With no root given, the window's decor view is searched, so this must run after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorbevoShareDeviceActivity_ViewBinding(final DorbevoShareDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can still reach the view after the activity's field is set to null.
    ivLeftView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvCameraAlias = Utils.findRequiredViewAsType(source, R.id.tvCameraAlias, "field 'tvCameraAlias'", TextView.class);
    target.ipvShareDeviceAccount = Utils.findRequiredViewAsType(source, R.id.ipvShareDeviceAccount, "field 'ipvShareDeviceAccount'", InputFrameView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FButton.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share onViewClicked, which has to tell them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DorbevoShareDeviceActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvCameraAlias = null;
    target.ipvShareDeviceAccount = null;
    target.btnDone = null;

    // The listeners hold the activity, so removing them stops the views from keeping it reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
