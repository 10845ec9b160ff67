/*
 * Connects RenameDeviceActivity's annotated fields and handlers to the inflated layout. The
 * constructor looks up each id under a root view, casts it into the matching activity field, and
 * wires listeners. The ivLeft click goes to onViewClicked, and touches on the eight name tiles go
 * to onTouch. Each view that received a listener is also kept in a viewSource field. unbind later
 * uses those fields to null the activity's fields and detach every listener, and it can run only
 * once per binding.
 */
package com.dorbevo.camera.scan.activity;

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
 * viewSource holds ivLeft (click listener); viewSource2 through viewSource9 hold the eight tiles,
 * from front door to customize, in the order they are bound. They exist only so unbind can remove
 * exactly the listeners set here.
 */
public class RenameDeviceActivity_ViewBinding implements Unbinder {
  private RenameDeviceActivity target;

  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  @UiThread
  public RenameDeviceActivity_ViewBinding(RenameDeviceActivity target) {
    // Uses the window's decor view as the search root. It must therefore run after setContentView,
    // or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The suppression covers lint's warning about touch listeners that never call performClick.
   */
  @SuppressLint({"ClickableViewAccessibility"})
  @UiThread
  public RenameDeviceActivity_ViewBinding(final RenameDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // to name the affected field and method in the message.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewSource = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // rapid double tap on the back arrow calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, so they need no viewSource entry and unbind only nulls
    // their fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFrontDoor, "field 'tvFrontDoor' and method 'onTouch'");
    target.tvFrontDoor = Utils.castView(view, R.id.tvFrontDoor, "field 'tvFrontDoor'", TextView.class);
    viewSource2 = view;
    // The activity's return value is passed straight through. Because onTouch returns true, the
    // tile consumes the whole gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onTouch'");
    target.tvOffice = Utils.castView(view, R.id.tvOffice, "field 'tvOffice'", TextView.class);
    viewSource3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLivingRoom, "field 'tvLivingRoom' and method 'onTouch'");
    target.tvLivingRoom = Utils.castView(view, R.id.tvLivingRoom, "field 'tvLivingRoom'", TextView.class);
    viewSource4 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGarage, "field 'tvGarage' and method 'onTouch'");
    target.tvGarage = Utils.castView(view, R.id.tvGarage, "field 'tvGarage'", TextView.class);
    viewSource5 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBabyRoom, "field 'tvBabyRoom' and method 'onTouch'");
    target.tvBabyRoom = Utils.castView(view, R.id.tvBabyRoom, "field 'tvBabyRoom'", TextView.class);
    viewSource6 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKitchen, "field 'tvKitchen' and method 'onTouch'");
    target.tvKitchen = Utils.castView(view, R.id.tvKitchen, "field 'tvKitchen'", TextView.class);
    viewSource7 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackyard, "field 'tvBackyard' and method 'onTouch'");
    target.tvBackyard = Utils.castView(view, R.id.tvBackyard, "field 'tvBackyard'", TextView.class);
    viewSource8 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomize, "field 'tvCustomize' and method 'onTouch'");
    target.tvCustomize = Utils.castView(view, R.id.tvCustomize, "field 'tvCustomize'", TextView.class);
    viewSource9 = view;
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
    RenameDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable once the binding is released.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnTouchListener(null);
    viewSource2 = null;
    viewSource3.setOnTouchListener(null);
    viewSource3 = null;
    viewSource4.setOnTouchListener(null);
    viewSource4 = null;
    viewSource5.setOnTouchListener(null);
    viewSource5 = null;
    viewSource6.setOnTouchListener(null);
    viewSource6 = null;
    viewSource7.setOnTouchListener(null);
    viewSource7 = null;
    viewSource8.setOnTouchListener(null);
    viewSource8 = null;
    viewSource9.setOnTouchListener(null);
    viewSource9 = null;
  }
}
