/*
 * Looks up HomeActivity's views by layout id, stores them in the activity's fields, and sends
 * clicks on eight of them to the activity's single onViewClicked(View) through ButterKnife
 * debouncing listeners. The constructor does every lookup at once, so the layout must already be
 * inflated under the source view. unbind reverses both steps, clearing the fields and then
 * detaching the listeners, and may run only once per instance.
 */
package com.dorbevo.camera.device.activity;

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
import com.joooonho.SelectableRoundedImageView;
import com.dorbevo.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private HomeActivity target;

  /**
   * Each *ClickView field keeps the exact view that got a listener, so unbind can detach it
   * without searching the hierarchy again after the activity's fields are cleared.
   */
  private View ivLeftClickView;
  private View ivRightClickView;
  private View vMenuBgClickView;
  private View containerMenuClickView;
  private View tvImgAvatarClickView;
  private View tvInboxClickView;
  private View tvAppSettingsClickView;
  private View tvHelpClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the whole content is reachable; if
    // setContentView has not run yet, the required lookups find nothing and throw
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type. These ids differ from the field names (swipe_target for
    // rvDevice, content_frame for swipeToLoadLayout), so renaming them in the layout breaks
    // binding.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvDevice'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // A clickable view is found once, cast for the field, and that same instance is saved and
    // given the listener; the description names both the field and the method, so a missing view's
    // error points at both.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread runs the
    // re-enable message posted by the last accepted click. The flag is shared by all such
    // listeners, so a quick second tap on any bound view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vMenuBg, "field 'vMenuBg' and method 'onViewClicked'");
    // vMenuBg is stored as a plain View, so no cast or type check is made for it.
    target.vMenuBg = view;
    vMenuBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerMenu, "field 'containerMenu' and method 'onViewClicked'");
    target.containerMenu = Utils.castView(view, R.id.containerMenu, "field 'containerMenu'", ConstraintLayout.class);
    containerMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImgAvatar, "field 'tvImgAvatar' and method 'onViewClicked'");
    target.tvImgAvatar = Utils.castView(view, R.id.tvImgAvatar, "field 'tvImgAvatar'", SelectableRoundedImageView.class);
    tvImgAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInbox, "field 'tvInbox' and method 'onViewClicked'");
    target.tvInbox = Utils.castView(view, R.id.tvInbox, "field 'tvInbox'", TextView.class);
    tvInboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAppSettings, "field 'tvAppSettings' and method 'onViewClicked'");
    target.tvAppSettings = Utils.castView(view, R.id.tvAppSettings, "field 'tvAppSettings'", TextView.class);
    tvAppSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    tvHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the method can still null the
    // activity's fields while a later unbind call sees null and throws.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these activity fields after unbind gets null.
    target.rvDevice = null;
    target.swipeToLoadLayout = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.vMenuBg = null;
    target.containerMenu = null;
    target.tvImgAvatar = null;
    target.tvInbox = null;
    target.tvAppSettings = null;
    target.tvHelp = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    vMenuBgClickView.setOnClickListener(null);
    vMenuBgClickView = null;
    containerMenuClickView.setOnClickListener(null);
    containerMenuClickView = null;
    tvImgAvatarClickView.setOnClickListener(null);
    tvImgAvatarClickView = null;
    tvInboxClickView.setOnClickListener(null);
    tvInboxClickView = null;
    tvAppSettingsClickView.setOnClickListener(null);
    tvAppSettingsClickView = null;
    tvHelpClickView.setOnClickListener(null);
    tvHelpClickView = null;
  }
}
