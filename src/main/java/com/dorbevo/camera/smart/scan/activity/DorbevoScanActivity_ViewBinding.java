/*
 * Connects the views of a scan screen's layout to fields of a DorbevoScanActivity using
 * ButterKnife helpers. The constructor finds eight required views under a root view and stores
 * each in the activity. Four of them also get debouncing click listeners that all forward to the
 * activity's onViewClicked. Those four views are kept in this object so that unbind can later null
 * the activity's fields and detach their listeners.
 */
package com.dorbevo.camera.smart.scan.activity;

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

import com.dorbevo.R;
import com.dorbevo.camera.widget.FButton;

/**
 * Binds the views of a DorbevoScanActivity and wires four of them to its onViewClicked; unbind()
 * reverses this and may run only once.
 */
public class DorbevoScanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DorbevoScanActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners,
   * since the activity's own fields are nulled first.
   */
  private View view2131296666;

  private View view2131296394;

  private View view2131296344;

  private View view2131296345;

  @UiThread
  public DorbevoScanActivity_ViewBinding(DorbevoScanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorbevoScanActivity_ViewBinding(final DorbevoScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296666 = view;
    // Each listener captures the final target, and every clickable view calls the same
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSolve, "field 'btnSolve' and method 'onViewClicked'");
    target.btnSolve = Utils.castView(view, R.id.btnSolve, "field 'btnSolve'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scanCameraContainer = Utils.findRequiredViewAsType(source, R.id.scanCameraContainer, "field 'scanCameraContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCameraInstallation, "field 'btnCameraInstallation' and method 'onViewClicked'");
    target.btnCameraInstallation = Utils.castView(view, R.id.btnCameraInstallation, "field 'btnCameraInstallation'", FButton.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCameraInstalled, "field 'btnCameraInstalled' and method 'onViewClicked'");
    target.btnCameraInstalled = Utils.castView(view, R.id.btnCameraInstalled, "field 'btnCameraInstalled'", FButton.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DorbevoScanActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvNum = null;
    target.btnSolve = null;
    target.scanCameraContainer = null;
    target.btnCameraInstallation = null;
    target.btnCameraInstalled = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
