/*
 * Binds LiveVideoActivity's views into the activity's fields. These include parallel landscape
 * (…Land) and portrait sets of date pickers, playback switches, device lists and control bars,
 * plus a guide overlay. Clicks on the clickable views go to a single onViewClicked(View). Every
 * lookup happens in the constructor against one source view, so the layout must hold every id
 * listed here, landscape and portrait sets together, or construction throws IllegalStateException.
 * unbind clears the activity's fields, then detaches each listener, and works only once per
 * instance.
 */
package com.dorbevo.camera.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;
import com.dorbevo.camera.widget.DateSelectView;
import com.dorbevo.camera.widget.FButton;
import com.dorbevo.camera.widget.LiveVideoPanelView;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  private LiveVideoActivity target;

  /**
   * Each *ClickView field holds the view a listener was attached to, so unbind can detach it
   * directly without looking the view up again.
   */
  private View ivLeftClickView;
  private View tvTitleClickView;
  private View ivRightClickView;
  private View ivSwitchCloudSdLandClickView;
  private View ivOtherPlaybackLandClickView;
  private View ivNextPlaybackLandClickView;
  private View ivSeeHistoryBuyCloudLandClickView;
  private View deviceListContainerClickView;
  private View tvCameraNameLandClickView;
  private View ivSwitchCloudSdClickView;
  private View ivOtherPlaybackClickView;
  private View ivNextPlaybackClickView;
  private View ivSeeHistoryBuyCloudClickView;
  private View viewDeviceListClickView;
  private View vPlayerGuideTopClickView;
  private View btnGuideContainerClickView;
  private View btnGuideClickView;
  /**
   * The only click view with no matching activity field, so this is the one reference to that view
   * held here.
   */
  private View ivCloseIconClickView;

  @UiThread
  public LiveVideoActivity_ViewBinding(LiveVideoActivity target) {
    // Searches from the window's decor view, so it must run after setContentView; otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // For each clickable view the view is found once, cast for the activity field, saved for
    // unbind, and given a listener; a missing id or wrong type throws with the quoted field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener ignores clicks until the main thread runs the re-enable message
    // posted by the previous accepted click. That flag is shared across all such listeners, so two
    // near-simultaneous taps on different controls fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTitle is both a field and a click source; the handler receives the TextView itself as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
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
    // findRequiredView stores container as a plain View, so only presence is checked, not its
    // type.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
    target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
    // The cast to DateSelectView is checked, so a different widget type under this id throws
    // instead of binding.
    target.dateSelectViewLand = Utils.findRequiredViewAsType(source, R.id.dateSelectViewLand, "field 'dateSelectViewLand'", DateSelectView.class);
    // Starts the landscape controls. Many have a portrait counterpart bound later under the same
    // name without Land, each with its own id, so the activity holds two distinct views per
    // control.
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand' and method 'onViewClicked'");
    target.ivSwitchCloudSdLand = Utils.castView(view, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand'", ImageView.class);
    ivSwitchCloudSdLandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand' and method 'onViewClicked'");
    target.ivOtherPlaybackLand = Utils.castView(view, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand'", ImageView.class);
    ivOtherPlaybackLandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand' and method 'onViewClicked'");
    target.ivNextPlaybackLand = Utils.castView(view, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand'", ImageView.class);
    ivNextPlaybackLandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // containerOtherPlaybackLand is bound without a listener, unlike the image views bound around
    // it.
    target.containerOtherPlaybackLand = Utils.findRequiredViewAsType(source, R.id.containerOtherPlaybackLand, "field 'containerOtherPlaybackLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloudLand = Utils.castView(view, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand'", ImageView.class);
    ivSeeHistoryBuyCloudLandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSeeHistoryLand = Utils.findRequiredViewAsType(source, R.id.tvSeeHistoryLand, "field 'tvSeeHistoryLand'", TextView.class);
    target.rvDeviceListLand = Utils.findRequiredViewAsType(source, R.id.rvDeviceListLand, "field 'rvDeviceListLand'", RecyclerView.class);
    // Setting a click listener also makes this RelativeLayout clickable, so taps on the container
    // area reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.deviceListContainer, "field 'deviceListContainer' and method 'onViewClicked'");
    target.deviceListContainer = Utils.castView(view, R.id.deviceListContainer, "field 'deviceListContainer'", RelativeLayout.class);
    deviceListContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvCurrentDeviceName, containerCtrlLand and the record, talk-back and audio images below are
    // bound for reading or updating only; this class gives them no click listener.
    target.tvCurrentDeviceName = Utils.findRequiredViewAsType(source, R.id.tvCurrentDeviceName, "field 'tvCurrentDeviceName'", TextView.class);
    target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", ViewGroup.class);
    target.ivRecordLand = Utils.findRequiredViewAsType(source, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
    target.ivTalkBackLand = Utils.findRequiredViewAsType(source, R.id.ivTalkBackLand, "field 'ivTalkBackLand'", ImageView.class);
    target.ivAudioLand = Utils.findRequiredViewAsType(source, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
    // tvCameraNameLand has no portrait counterpart among these bindings.
    view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
    target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
    tvCameraNameLandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Starts the portrait set, mirroring the landscape ids above in the same order with the same
    // listener pattern.
    target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
    target.dateSelectViewPortrait = Utils.findRequiredViewAsType(source, R.id.dateSelectViewPortrait, "field 'dateSelectViewPortrait'", DateSelectView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
    target.ivSwitchCloudSd = Utils.castView(view, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd'", ImageView.class);
    ivSwitchCloudSdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlayback, "field 'ivOtherPlayback' and method 'onViewClicked'");
    target.ivOtherPlayback = Utils.castView(view, R.id.ivOtherPlayback, "field 'ivOtherPlayback'", ImageView.class);
    ivOtherPlaybackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlayback, "field 'ivNextPlayback' and method 'onViewClicked'");
    target.ivNextPlayback = Utils.castView(view, R.id.ivNextPlayback, "field 'ivNextPlayback'", ImageView.class);
    ivNextPlaybackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloud = Utils.castView(view, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud'", ImageView.class);
    ivSeeHistoryBuyCloudClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSeeHistory = Utils.findRequiredViewAsType(source, R.id.tvSeeHistory, "field 'tvSeeHistory'", TextView.class);
    // viewDeviceList is kept as a plain View but still gets a listener, so its clicks arrive at
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.viewDeviceList, "field 'viewDeviceList' and method 'onViewClicked'");
    target.viewDeviceList = view;
    viewDeviceListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    // vCtrlLandBottom and containerTop are plain View lookups with no type check.
    target.vCtrlLandBottom = Utils.findRequiredView(source, R.id.vCtrlLandBottom, "field 'vCtrlLandBottom'");
    target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", ViewGroup.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.ivTalkBack = Utils.findRequiredViewAsType(source, R.id.ivTalkBack, "field 'ivTalkBack'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    target.containerTop = Utils.findRequiredView(source, R.id.containerTop, "field 'containerTop'");
    // vPlayerGuideTop is stored as a plain View and also listens for clicks.
    view = Utils.findRequiredView(source, R.id.vPlayerGuideTop, "field 'vPlayerGuideTop' and method 'onViewClicked'");
    target.vPlayerGuideTop = view;
    vPlayerGuideTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast to LiveVideoPanelView is checked, so the layout must hold that exact widget (or a
    // subclass) under centerPanel.
    target.centerPanel = Utils.findRequiredViewAsType(source, R.id.centerPanel, "field 'centerPanel'", LiveVideoPanelView.class);
    view = Utils.findRequiredView(source, R.id.btnGuideContainer, "field 'btnGuideContainer' and method 'onViewClicked'");
    target.btnGuideContainer = Utils.castView(view, R.id.btnGuideContainer, "field 'btnGuideContainer'", RelativeLayout.class);
    btnGuideContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnGuide and btnGuideContainer each pass their own view to onViewClicked, so the handler can
    // tell them apart by the argument.
    view = Utils.findRequiredView(source, R.id.btnGuide, "field 'btnGuide' and method 'onViewClicked'");
    target.btnGuide = Utils.castView(view, R.id.btnGuide, "field 'btnGuide'", FButton.class);
    btnGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up only for its click: the description names just the method, and with no field to
    // assign, no cast is made, so any view type is accepted.
    view = Utils.findRequiredView(source, R.id.ivCloseIcon, "method 'onViewClicked'");
    ivCloseIconClickView = view;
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
    // Reading into a local and nulling this.target first makes any second call throw "Bindings
    // already cleared." before anything else is touched.
    LiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned; a binding added to the constructor
    // needs its matching line here, or the activity keeps that view reference.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.container = null;
    target.tvLive = null;
    target.containerDateTimeLand = null;
    target.dateSelectViewLand = null;
    target.ivSwitchCloudSdLand = null;
    target.ivOtherPlaybackLand = null;
    target.ivNextPlaybackLand = null;
    target.containerOtherPlaybackLand = null;
    target.ivSeeHistoryBuyCloudLand = null;
    target.tvSeeHistoryLand = null;
    target.rvDeviceListLand = null;
    target.deviceListContainer = null;
    target.tvCurrentDeviceName = null;
    target.containerCtrlLand = null;
    target.ivRecordLand = null;
    target.ivTalkBackLand = null;
    target.ivAudioLand = null;
    target.tvCameraNameLand = null;
    target.containerDateTimePortrait = null;
    target.dateSelectViewPortrait = null;
    target.ivSwitchCloudSd = null;
    target.ivOtherPlayback = null;
    target.ivNextPlayback = null;
    target.containerOtherPlayback = null;
    target.ivSeeHistoryBuyCloud = null;
    target.tvSeeHistory = null;
    target.viewDeviceList = null;
    target.rvDeviceList = null;
    target.vCtrlLandBottom = null;
    target.containerCtrlPortrait = null;
    target.ivRecord = null;
    target.ivTalkBack = null;
    target.ivAudio = null;
    target.containerTop = null;
    target.vPlayerGuideTop = null;
    target.centerPanel = null;
    target.btnGuideContainer = null;
    target.btnGuide = null;

    // Detaches each listener and drops the stored view. The last pair is the only release of the
    // ivCloseIcon view, since that view was never stored on the activity.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    ivSwitchCloudSdLandClickView.setOnClickListener(null);
    ivSwitchCloudSdLandClickView = null;
    ivOtherPlaybackLandClickView.setOnClickListener(null);
    ivOtherPlaybackLandClickView = null;
    ivNextPlaybackLandClickView.setOnClickListener(null);
    ivNextPlaybackLandClickView = null;
    ivSeeHistoryBuyCloudLandClickView.setOnClickListener(null);
    ivSeeHistoryBuyCloudLandClickView = null;
    deviceListContainerClickView.setOnClickListener(null);
    deviceListContainerClickView = null;
    tvCameraNameLandClickView.setOnClickListener(null);
    tvCameraNameLandClickView = null;
    ivSwitchCloudSdClickView.setOnClickListener(null);
    ivSwitchCloudSdClickView = null;
    ivOtherPlaybackClickView.setOnClickListener(null);
    ivOtherPlaybackClickView = null;
    ivNextPlaybackClickView.setOnClickListener(null);
    ivNextPlaybackClickView = null;
    ivSeeHistoryBuyCloudClickView.setOnClickListener(null);
    ivSeeHistoryBuyCloudClickView = null;
    viewDeviceListClickView.setOnClickListener(null);
    viewDeviceListClickView = null;
    vPlayerGuideTopClickView.setOnClickListener(null);
    vPlayerGuideTopClickView = null;
    btnGuideContainerClickView.setOnClickListener(null);
    btnGuideContainerClickView = null;
    btnGuideClickView.setOnClickListener(null);
    btnGuideClickView = null;
    ivCloseIconClickView.setOnClickListener(null);
    ivCloseIconClickView = null;
  }
}
