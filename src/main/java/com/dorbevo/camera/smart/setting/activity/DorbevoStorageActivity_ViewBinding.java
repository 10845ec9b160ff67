/*
 * Binds views from a layout root into fields of the storage settings activity, and attaches click
 * handling to four of those views. The one-argument constructor uses the activity's window decor
 * view as the root. All four click listeners forward to the activity's single onViewClicked
 * method, which must tell the views apart by the clicked view. The constructor is expected to run
 * once; unbind then clears the fields and listeners and may run only once per binding.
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

public class DorbevoStorageActivity_ViewBinding implements Unbinder {
  private DorbevoStorageActivity target;

  /**
   * Untyped references to the clickable views, kept only so unbind can detach their listeners; for
   * ivLeft and btnFormatSDCard these are the only references, since the activity gets no field for
   * them.
   */
  private View tvCloudUnsubscribeView;

  private View ivBuyCloudView;

  private View ivLeftView;

  private View btnFormatSDCardView;

  @UiThread
  public DorbevoStorageActivity_ViewBinding(DorbevoStorageActivity target) {
    // The decor view is the whole window, so every id is looked up across the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorbevoStorageActivity_ViewBinding(final DorbevoStorageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.switchLoopRecording = Utils.findRequiredViewAsType(source, R.id.switchLoopRecording, "field 'switchLoopRecording'", SwitchButton.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
    target.tvContactUsTime = Utils.findRequiredViewAsType(source, R.id.tvContactUsTime, "field 'tvContactUsTime'", TextView.class);
    // The field name and the layout id differ here, so renaming either one must keep this pairing.
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvSubscribe'", TextView.class);
    // Found untyped first so the same view can both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.tvCloudUnsubscribe, "field 'tvCloudUnsubscribe' and method 'onViewClicked'");
    target.tvCloudUnsubscribe = Utils.castView(view, R.id.tvCloudUnsubscribe, "field 'tvCloudUnsubscribe'", TextView.class);
    tvCloudUnsubscribeView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap yields one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCloudStatus = Utils.findRequiredViewAsType(source, R.id.tvCloudStatus, "field 'tvCloudStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBuyCloud, "field 'ivBuyCloud' and method 'onViewClicked'");
    target.ivBuyCloud = Utils.castView(view, R.id.ivBuyCloud, "field 'ivBuyCloud'", ImageView.class);
    ivBuyCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound for this view; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFormatSDCard, "method 'onViewClicked'");
    btnFormatSDCardView = view;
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
    DorbevoStorageActivity target = this.target;
    // Calling unbind a second time fails here rather than dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.textView6 = null;
    target.tvCapacity = null;
    target.textView7 = null;
    target.switchLoopRecording = null;
    target.tvExpireDate = null;
    target.tvContactUs = null;
    target.tvContactUsTime = null;
    target.tvSubscribe = null;
    target.tvCloudUnsubscribe = null;
    target.tvCloudStatus = null;
    target.ivBuyCloud = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity.
    tvCloudUnsubscribeView.setOnClickListener(null);
    tvCloudUnsubscribeView = null;
    ivBuyCloudView.setOnClickListener(null);
    ivBuyCloudView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnFormatSDCardView.setOnClickListener(null);
    btnFormatSDCardView = null;
  }
}
