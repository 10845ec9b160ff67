/*
 * Binds views from a layout to fields of a DorbevoDetectionActivity and sends clicks on six of
 * them to its onViewClicked method. The constructor looks up each view by resource id under a
 * source view and fails if a required view is missing or has the wrong type. It also keeps its own
 * references to the clickable views. unbind later nulls the activity's fields and detaches those
 * listeners; it works once per binding, and a second call throws IllegalStateException.
 */
package com.dorbevo.camera.smart.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;
import com.suke.widget.SwitchButton;

public class DorbevoDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared, which
   * unbind checks before doing anything.
   */
  private DorbevoDetectionActivity target;

  /**
   * The binder keeps its own references to the six clickable views so unbind can still remove
   * their listeners after it has nulled the activity's fields.
   */
  private View ivLeftView;

  private View tvDetectionLowView;

  private View tvDetectionMediumView;

  private View tvDetectionHighView;

  private View vDetectionZoneContainerView;

  private View vDetectionScheduleContainerView;

  @UiThread
  public DorbevoDetectionActivity_ViewBinding(DorbevoDetectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorbevoDetectionActivity_ViewBinding(final DorbevoDetectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener lets a quick burst of taps reach the handler once. Every clickable
    // view calls the same onViewClicked, so that method must tell the views apart by the one
    // passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvDetectionTip = Utils.findRequiredViewAsType(source, R.id.tvDetectionTip, "field 'tvDetectionTip'", TextView.class);
    target.tvDetectionSwitch = Utils.findRequiredViewAsType(source, R.id.tvDetectionSwitch, "field 'tvDetectionSwitch'", TextView.class);
    target.sbDetectionSwitch = Utils.findRequiredViewAsType(source, R.id.sbDetectionSwitch, "field 'sbDetectionSwitch'", SwitchButton.class);
    // The low, medium and high options each get the same lookup, cast and shared click handler as
    // ivLeft.
    view = Utils.findRequiredView(source, R.id.tvDetectionLow, "field 'tvDetectionLow' and method 'onViewClicked'");
    target.tvDetectionLow = Utils.castView(view, R.id.tvDetectionLow, "field 'tvDetectionLow'", TextView.class);
    tvDetectionLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetectionMedium, "field 'tvDetectionMedium' and method 'onViewClicked'");
    target.tvDetectionMedium = Utils.castView(view, R.id.tvDetectionMedium, "field 'tvDetectionMedium'", TextView.class);
    tvDetectionMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetectionHigh, "field 'tvDetectionHigh' and method 'onViewClicked'");
    target.tvDetectionHigh = Utils.castView(view, R.id.tvDetectionHigh, "field 'tvDetectionHigh'", TextView.class);
    tvDetectionHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no click handler, so the binder keeps no extra reference for
    // unbind.
    target.vDetectionSensitivityContainer = Utils.findRequiredView(source, R.id.vDetectionSensitivityContainer, "field 'vDetectionSensitivityContainer'");
    view = Utils.findRequiredView(source, R.id.vDetectionZoneContainer, "field 'vDetectionZoneContainer' and method 'onViewClicked'");
    // The field is typed View, so no cast is needed, unlike the TextView and ImageView fields.
    target.vDetectionZoneContainer = view;
    vDetectionZoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetectionZoneState = Utils.findRequiredViewAsType(source, R.id.tvDetectionZoneState, "field 'tvDetectionZoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vDetectionScheduleContainer, "field 'vDetectionScheduleContainer' and method 'onViewClicked'");
    target.vDetectionScheduleContainer = view;
    vDetectionScheduleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetectionScheduleTime = Utils.findRequiredViewAsType(source, R.id.tvDetectionScheduleTime, "field 'tvDetectionScheduleTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DorbevoDetectionActivity target = this.target;
    // Stops a second unbind from clearing fields again or calling setOnClickListener on references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the guard.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvDetectionTip = null;
    target.tvDetectionSwitch = null;
    target.sbDetectionSwitch = null;
    target.tvDetectionLow = null;
    target.tvDetectionMedium = null;
    target.tvDetectionHigh = null;
    target.vDetectionSensitivityContainer = null;
    target.vDetectionZoneContainer = null;
    target.tvDetectionZoneState = null;
    target.vDetectionScheduleContainer = null;
    target.tvDetectionScheduleTime = null;

    // Removing the listeners matters because each anonymous listener holds the activity; while one
    // stays attached, the view keeps the activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvDetectionLowView.setOnClickListener(null);
    tvDetectionLowView = null;
    tvDetectionMediumView.setOnClickListener(null);
    tvDetectionMediumView = null;
    tvDetectionHighView.setOnClickListener(null);
    tvDetectionHighView = null;
    vDetectionZoneContainerView.setOnClickListener(null);
    vDetectionZoneContainerView = null;
    vDetectionScheduleContainerView.setOnClickListener(null);
    vDetectionScheduleContainerView = null;
  }
}
