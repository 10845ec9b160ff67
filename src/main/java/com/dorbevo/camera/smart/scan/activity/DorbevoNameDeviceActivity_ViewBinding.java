/*
 * Finds the name-device screen's title-bar views and eight option text views under a root view and
 * stores them in the activity's fields. It sends clicks on the left image to onViewClicked and
 * touches on every option view to the activity's single onTouch. The views that got listeners are
 * also kept in this object's own fields, so unbind() can detach those listeners after clearing the
 * activity's fields. Construction needs the layout already inflated, and unbind() may run only
 * once per binding.
 */
package com.dorbevo.camera.smart.scan.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;

/**
 * Binds the views of DorbevoNameDeviceActivity and wires their listeners; unbind() undoes both so
 * the activity's views and listeners can be released.
 */
public class DorbevoNameDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private DorbevoNameDeviceActivity target;

  /**
   * Holds the ivLeft view so unbind() can remove its click listener even after target.ivLeft is
   * nulled.
   */
  private View view2131231158;

  /**
   * This and the following seven fields each keep one option view whose touch listener unbind()
   * must remove.
   */
  private View view2131231386;

  private View view2131231382;

  private View view2131231384;

  private View view2131231381;

  private View view2131231380;

  private View view2131231383;

  private View view2131231379;

  private View view2131231385;

  @UiThread
  public DorbevoNameDeviceActivity_ViewBinding(DorbevoNameDeviceActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; setContentView must already have run or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers the touch listeners below, which handle touches without calling
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public DorbevoNameDeviceActivity_ViewBinding(final DorbevoNameDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the library puts in its exception if the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131231158 = view;
    // The debouncing listener ignores rapid repeat clicks instead of calling onViewClicked for
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTitle and ivRight get no listeners, so unbind() only nulls their fields and keeps no
    // separate view reference for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFrontDoor, "field 'tvFrontDoor' and method 'onTouch'");
    target.tvFrontDoor = Utils.castView(view, R.id.tvFrontDoor, "field 'tvFrontDoor'", TextView.class);
    view2131231386 = view;
    // The activity's return value is passed straight back, so the activity alone decides whether
    // the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // All eight option views share the one onTouch method, which must tell them apart by the View
    // argument.
    view = Utils.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onTouch'");
    target.tvOffice = Utils.castView(view, R.id.tvOffice, "field 'tvOffice'", TextView.class);
    view2131231382 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLivingRoom, "field 'tvLivingRoom' and method 'onTouch'");
    target.tvLivingRoom = Utils.castView(view, R.id.tvLivingRoom, "field 'tvLivingRoom'", TextView.class);
    view2131231384 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGarage, "field 'tvGarage' and method 'onTouch'");
    target.tvGarage = Utils.castView(view, R.id.tvGarage, "field 'tvGarage'", TextView.class);
    view2131231381 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBabyRoom, "field 'tvBabyRoom' and method 'onTouch'");
    target.tvBabyRoom = Utils.castView(view, R.id.tvBabyRoom, "field 'tvBabyRoom'", TextView.class);
    view2131231380 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKitchen, "field 'tvKitchen' and method 'onTouch'");
    target.tvKitchen = Utils.castView(view, R.id.tvKitchen, "field 'tvKitchen'", TextView.class);
    view2131231383 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackyard, "field 'tvBackyard' and method 'onTouch'");
    target.tvBackyard = Utils.castView(view, R.id.tvBackyard, "field 'tvBackyard'", TextView.class);
    view2131231379 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomize, "field 'tvCustomize' and method 'onTouch'");
    target.tvCustomize = Utils.castView(view, R.id.tvCustomize, "field 'tvCustomize'", TextView.class);
    view2131231385 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DorbevoNameDeviceActivity target = this.target;
    // A second call fails here because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second unbind() call fails at the check above, even
    // if this call throws later.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvFrontDoor = null;
    target.tvOffice = null;
    target.tvLivingRoom = null;
    target.tvGarage = null;
    target.tvBabyRoom = null;
    target.tvKitchen = null;
    target.tvBackyard = null;
    target.tvCustomize = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable.
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231386.setOnTouchListener(null);
    view2131231386 = null;
    view2131231382.setOnTouchListener(null);
    view2131231382 = null;
    view2131231384.setOnTouchListener(null);
    view2131231384 = null;
    view2131231381.setOnTouchListener(null);
    view2131231381 = null;
    view2131231380.setOnTouchListener(null);
    view2131231380 = null;
    view2131231383.setOnTouchListener(null);
    view2131231383 = null;
    view2131231379.setOnTouchListener(null);
    view2131231379 = null;
    view2131231385.setOnTouchListener(null);
    view2131231385 = null;
  }
}
