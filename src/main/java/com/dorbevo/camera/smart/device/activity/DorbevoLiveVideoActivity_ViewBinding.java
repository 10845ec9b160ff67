/*
 * Finds the live-video screen's views under one root View and assigns them to fields of
 * DorbevoLiveVideoActivity, casting each to its declared type. Eighteen of them get debounced
 * click listeners that all forward the clicked view to the activity's one onViewClicked method.
 * Every clickable view is also kept in a private field of this binder so unbind() can detach its
 * listener. Every lookup is required, so the searched layout must hold each listed view at once,
 * including both the suffixed "Land" views and their unsuffixed counterparts. unbind() clears the
 * activity's fields first, then the listeners, and may succeed only once.
 */
package com.dorbevo.camera.smart.device.activity;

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

/**
 * Binds the live-video screen's views to DorbevoLiveVideoActivity fields and sends eighteen views'
 * clicks to onViewClicked; unbind() reverses this once.
 */
public class DorbevoLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binder as already unbound.
   */
  private DorbevoLiveVideoActivity target;

  /**
   * Each of these eighteen fields mirrors one clickable view and exists only so that unbind() can
   * reach it again to clear its listener.
   */
  private View view2131296666;

  private View view2131297128;

  private View view2131296698;

  private View view2131296712;

  private View view2131296682;

  private View view2131296678;

  private View view2131296702;

  private View view2131296512;

  private View view2131296994;

  private View view2131296711;

  private View view2131296681;

  private View view2131296677;

  private View view2131296701;

  private View view2131297198;

  private View view2131297182;

  private View view2131296361;

  private View view2131296360;

  private View view2131296640;

  @UiThread
  public DorbevoLiveVideoActivity_ViewBinding(DorbevoLiveVideoActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this binder
    // is built, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it.
   */
  @UiThread
  public DorbevoLiveVideoActivity_ViewBinding(final DorbevoLiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // The message string names both the field and the handler, and it only appears in the
    // exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the plain finds below, tvTitle is clickable here, so it is fetched untyped first and
    // then cast, and that same View also gets the listener.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131297128 = view;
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
    // Stored without a cast, so the field needs only to accept a View; any view type under this id
    // is accepted.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
    target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
    target.dateSelectViewLand = Utils.findRequiredViewAsType(source, R.id.dateSelectViewLand, "field 'dateSelectViewLand'", DateSelectView.class);
    // From here the "Land" group is bound; their lookups are interleaved with plain typed finds,
    // and a missing view at any point stops the whole constructor.
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand' and method 'onViewClicked'");
    target.ivSwitchCloudSdLand = Utils.castView(view, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand'", ImageView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand' and method 'onViewClicked'");
    target.ivOtherPlaybackLand = Utils.castView(view, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand' and method 'onViewClicked'");
    target.ivNextPlaybackLand = Utils.castView(view, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand'", ImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only assigned to a field; a container with no listener gets no mirror field in this binder
    // and is skipped by the listener-clearing steps.
    target.containerOtherPlaybackLand = Utils.findRequiredViewAsType(source, R.id.containerOtherPlaybackLand, "field 'containerOtherPlaybackLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloudLand = Utils.castView(view, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeeHistoryLand = Utils.findRequiredViewAsType(source, R.id.tvSeeHistoryLand, "field 'tvSeeHistoryLand'", TextView.class);
    target.rvDeviceListLand = Utils.findRequiredViewAsType(source, R.id.rvDeviceListLand, "field 'rvDeviceListLand'", RecyclerView.class);
    // The container itself is clickable, separately from the list it is expected to hold, so taps
    // on it reach onViewClicked with this container as the argument.
    view = Utils.findRequiredView(source, R.id.deviceListContainer, "field 'deviceListContainer' and method 'onViewClicked'");
    target.deviceListContainer = Utils.castView(view, R.id.deviceListContainer, "field 'deviceListContainer'", RelativeLayout.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A cast failure here throws as a missing view would, so a layout change to a different widget
    // class breaks binding at startup rather than at first use.
    target.tvCurrentDeviceName = Utils.findRequiredViewAsType(source, R.id.tvCurrentDeviceName, "field 'tvCurrentDeviceName'", TextView.class);
    target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", ViewGroup.class);
    target.ivRecordLand = Utils.findRequiredViewAsType(source, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
    target.ivTalkBackLand = Utils.findRequiredViewAsType(source, R.id.ivTalkBackLand, "field 'ivTalkBackLand'", ImageView.class);
    target.ivAudioLand = Utils.findRequiredViewAsType(source, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
    // Every click listener passes the view v it was clicked on, so onViewClicked alone has to tell
    // the eighteen sources apart.
    view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
    target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
    target.dateSelectViewPortrait = Utils.findRequiredViewAsType(source, R.id.dateSelectViewPortrait, "field 'dateSelectViewPortrait'", DateSelectView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
    target.ivSwitchCloudSd = Utils.castView(view, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd'", ImageView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlayback, "field 'ivOtherPlayback' and method 'onViewClicked'");
    target.ivOtherPlayback = Utils.castView(view, R.id.ivOtherPlayback, "field 'ivOtherPlayback'", ImageView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlayback, "field 'ivNextPlayback' and method 'onViewClicked'");
    target.ivNextPlayback = Utils.castView(view, R.id.ivNextPlayback, "field 'ivNextPlayback'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloud = Utils.castView(view, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud'", ImageView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeeHistory = Utils.findRequiredViewAsType(source, R.id.tvSeeHistory, "field 'tvSeeHistory'", TextView.class);
    // Bound as a plain View and also made clickable; the field and the listener mirror point at
    // the same instance.
    view = Utils.findRequiredView(source, R.id.viewDeviceList, "field 'viewDeviceList' and method 'onViewClicked'");
    target.viewDeviceList = view;
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    // Required even though it is neither cast nor clickable, so removing it from the layout still
    // fails binding.
    target.vCtrlLandBottom = Utils.findRequiredView(source, R.id.vCtrlLandBottom, "field 'vCtrlLandBottom'");
    target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", ViewGroup.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.ivTalkBack = Utils.findRequiredViewAsType(source, R.id.ivTalkBack, "field 'ivTalkBack'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    // Kept as a plain View for the same reason as container above.
    target.containerTop = Utils.findRequiredView(source, R.id.containerTop, "field 'containerTop'");
    // Clickable but stored untyped, so onViewClicked receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.vPlayerGuideTop, "field 'vPlayerGuideTop' and method 'onViewClicked'");
    target.vPlayerGuideTop = view;
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The panel is a custom view type, so the cast checks against that exact class or a subclass.
    target.centerPanel = Utils.findRequiredViewAsType(source, R.id.centerPanel, "field 'centerPanel'", LiveVideoPanelView.class);
    view = Utils.findRequiredView(source, R.id.btnGuideContainer, "field 'btnGuideContainer' and method 'onViewClicked'");
    target.btnGuideContainer = Utils.castView(view, R.id.btnGuideContainer, "field 'btnGuideContainer'", RelativeLayout.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnGuide and its container btnGuideContainer each have their own listener; a tap on one is
    // routed with that view as the argument, and the debounce drops a second click that comes in
    // while the first is still pending.
    view = Utils.findRequiredView(source, R.id.btnGuide, "field 'btnGuide' and method 'onViewClicked'");
    target.btnGuide = Utils.castView(view, R.id.btnGuide, "field 'btnGuide'", FButton.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is clickable but has no activity field, so it appears in the description only as a
    // method; the mirror field below is its only reference.
    view = Utils.findRequiredView(source, R.id.ivCloseIcon, "method 'onViewClicked'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor; calling it twice throws instead of repeating the nulling.
   */
  @Override
  @CallSuper
  public void unbind() {
    DorbevoLiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binder is treated as already unbound.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity must not touch these views after
    // unbind() returns.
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

    // Each listener holds the target, so clearing listeners stops the views from keeping the
    // activity alive after unbinding.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    // ivCloseIcon has no activity field, so this is the only step where its binding is undone.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
