/*
 * Looks up the home screen's views under one root View and stores them in the activity's fields,
 * casting each one to the type that field expects. Eight of those views also get debounced click
 * listeners that all forward to the activity's single onViewClicked handler. Each of the eight
 * clickable views is also kept in a private field of this binder, so unbind() can detach its
 * listener after it has nulled the activity's fields. The constructor must run before any of those
 * fields are read, and unbind() must not run twice.
 */
package com.dorbevo.camera.smart.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorbevo.R;
import com.dorbevo.common.widget.RoundedImageView.RoundedImageView;

/**
 * Binds the views of a DorbevoHomeActivity to its fields and routes clicks on eight of them to
 * onViewClicked; unbind() undoes both and may run only once per instance.
 */
public class DorbevoHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a second unbind() is detected.
   */
  private DorbevoHomeActivity target;

  /**
   * These eight fields hold the clickable views only so that unbind() can remove their listeners;
   * the activity never reads them.
   */
  private View view2131296666;

  private View view2131296698;

  private View view2131297179;

  private View view2131296454;

  private View view2131296664;

  private View view2131297062;

  private View view2131296986;

  private View view2131297060;

  @UiThread
  public DorbevoHomeActivity_ViewBinding(DorbevoHomeActivity target) {
    // Uses the whole window as the search root, so the content view must already be set; otherwise
    // the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorbevoHomeActivity_ViewBinding(final DorbevoHomeActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing view or a wrong type throws at once, and fields assigned
    // before the failure stay set on the activity.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvDevice'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The description text is only used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296666 = view;
    // Each listener captures the final target, so the view keeps the activity reachable until
    // unbind() removes the listener. A click that arrives while another debounced click is still
    // pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vMenuBg, "field 'vMenuBg' and method 'onViewClicked'");
    // Stored as a plain View because the field needs no narrower type, so no cast is done here.
    target.vMenuBg = view;
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerMenu, "field 'containerMenu' and method 'onViewClicked'");
    target.containerMenu = Utils.castView(view, R.id.containerMenu, "field 'containerMenu'", ConstraintLayout.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImgAvatar, "field 'ivImgAvatar' and method 'onViewClicked'");
    target.ivImgAvatar = Utils.castView(view, R.id.ivImgAvatar, "field 'ivImgAvatar'", RoundedImageView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInbox, "field 'tvInbox' and method 'onViewClicked'");
    target.tvInbox = Utils.castView(view, R.id.tvInbox, "field 'tvInbox'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAppSettings, "field 'tvAppSettings' and method 'onViewClicked'");
    target.tvAppSettings = Utils.castView(view, R.id.tvAppSettings, "field 'tvAppSettings'", TextView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; once it returns, all eleven activity fields and all eight listener fields are
    // set.
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view2131297060 = view;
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
    DorbevoHomeActivity target = this.target;
    // Fails fast on a second call instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step throws, this binder counts as
    // unbound.
    this.target = null;

    target.rvDevice = null;
    target.swipeToLoadLayout = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.vMenuBg = null;
    target.containerMenu = null;
    target.ivImgAvatar = null;
    target.tvInbox = null;
    target.tvAppSettings = null;
    target.tvHelp = null;

    // Removing the listeners drops their references to the activity, whose fields were already
    // nulled above.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
  }
}
