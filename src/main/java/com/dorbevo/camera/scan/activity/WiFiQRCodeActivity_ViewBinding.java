/*
 * Binds views from a WiFiQRCodeActivity's layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked; unbind later reverses all of it. The one-argument constructor
 * passes the window's decor view as the root, and the two-argument one looks up each id under that
 * root, failing at once if a view is missing or has the wrong type. The clickable views are also
 * kept here so unbind can detach their listeners. unbind may succeed only once; a second call
 * throws.
 */
package com.dorbevo.camera.scan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;
import com.dorbevo.camera.widget.FButton;

public class WiFiQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; null means the bindings are already gone.
   */
  private WiFiQRCodeActivity target;

  /**
   * These four are kept only so unbind can remove their click listeners.
   */
  private View containerQRCodeView;
  private View ivBigQRCodeView;
  private View btnDoneView;
  private View ivLeftView;

  @UiThread
  public WiFiQRCodeActivity_ViewBinding(WiFiQRCodeActivity target) {
    // The decor view is the root of the activity's whole window, so every id in its layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiQRCodeActivity_ViewBinding(final WiFiQRCodeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the listener.
    View containerQRCodeClick = Utils.findRequiredView(source, R.id.containerQRCode, "field 'containerQRCode' and method 'onViewClicked'");
    target.containerQRCode = Utils.castView(containerQRCodeClick, R.id.containerQRCode, "field 'containerQRCode'", FrameLayout.class);
    containerQRCodeView = containerQRCodeClick;
    // Butter Knife's debouncing base class stops rapid repeated taps from each reaching
    // onViewClicked.
    containerQRCodeClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call this same method, so it must tell the source apart by the
        // clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.ivCnr1 = Utils.findRequiredViewAsType(source, R.id.ivCnr1, "field 'ivCnr1'", ImageView.class);
    target.ivCnr2 = Utils.findRequiredViewAsType(source, R.id.ivCnr2, "field 'ivCnr2'", ImageView.class);
    target.ivCnr3 = Utils.findRequiredViewAsType(source, R.id.ivCnr3, "field 'ivCnr3'", ImageView.class);
    target.ivCnr4 = Utils.findRequiredViewAsType(source, R.id.ivCnr4, "field 'ivCnr4'", ImageView.class);
    View ivBigQRCodeClick = Utils.findRequiredView(source, R.id.ivBigQRCode, "field 'ivBigQRCode' and method 'onViewClicked'");
    target.ivBigQRCode = Utils.castView(ivBigQRCodeClick, R.id.ivBigQRCode, "field 'ivBigQRCode'", ImageView.class);
    ivBigQRCodeView = ivBigQRCodeClick;
    ivBigQRCodeClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View btnDoneClick = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(btnDoneClick, R.id.btnDone, "field 'btnDone'", FButton.class);
    btnDoneView = btnDoneClick;
    btnDoneClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // The layout ids tv1 and tv2 map to differently named fields; lookup errors report the field
    // name.
    target.tvWifiQrTopTip = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvWifiQrTopTip'", TextView.class);
    target.tvWifiQrSubTip = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvWifiQrSubTip'", TextView.class);
    // ivLeft has a listener but no activity field, so ivLeftView is its only reference here.
    View ivLeftClick = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = ivLeftClick;
    ivLeftClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiQRCodeActivity target = this.target;
    // Failing here stops a second unbind from nulling fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivQRCode = null;
    target.containerQRCode = null;
    target.ivCnr1 = null;
    target.ivCnr2 = null;
    target.ivCnr3 = null;
    target.ivCnr4 = null;
    target.ivBigQRCode = null;
    target.btnDone = null;
    target.tvNothing = null;
    target.container = null;
    target.tvWifiQrTopTip = null;
    target.tvWifiQrSubTip = null;

    // Each listener captures target, so clearing it keeps the views from holding the activity
    // after unbind.
    containerQRCodeView.setOnClickListener(null);
    containerQRCodeView = null;
    ivBigQRCodeView.setOnClickListener(null);
    ivBigQRCodeView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
