/*
 * Looks up every view DorbevoLiveActivity needs from one root view, stores each in the activity's
 * fields, and hooks 22 of them to the activity's single onViewClicked handler. The constructor
 * does all lookups in one pass and throws as soon as a required view is absent or of the wrong
 * class, so the layout and the activity's field types must agree. Clickable views are also held in
 * this binder's own view fields. unbind then clears the activity fields, detaches those listeners
 * and drops the references, and may run only once. The target reference is the shared state:
 * unbind nulls it to mark the bindings as cleared.
 */
package com.dorbevo.camera.smart.player.activity;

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
import com.dorbevo.camera.widget.DeviceGuideCtrlView;
import com.dorbevo.camera.widget.IconAnimView;
import com.dorbevo.camera.widget.UtcDateSelectView;

/**
 * Binds the views of a DorbevoLiveActivity layout to the activity's fields and routes their clicks
 * to the activity. Each view that gets a click listener is also kept in its own field, so unbind
 * can detach that listener later.
 */
public class DorbevoLiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. The constructor sets it and unbind nulls it, and unbind
   * treats null as proof that it has already run.
   */
  private DorbevoLiveActivity target;

  /**
   * Each view field below holds one view that received a click listener, assigned right after that
   * view is looked up. unbind reads them to call setOnClickListener(null). For ivLeft and
   * ivCloseIcon, which have no activity field, they are the only reference kept.
   */
  private View view2131297128;

  private View view2131296698;

  private View view2131296691;

  private View view2131296703;

  private View view2131296616;

  private View view2131296713;

  private View view2131296625;

  private View view2131296711;

  private View view2131296681;

  private View view2131296677;

  private View view2131296701;

  private View view2131296712;

  private View view2131296682;

  private View view2131296702;

  private View view2131296696;

  private View view2131296708;

  private View view2131296621;

  private View view2131296720;

  private View view2131296630;

  private View view2131296994;

  private View view2131296666;

  private View view2131296640;

  /**
   * Convenience form for binding straight to an activity. It searches the window's decor view, so
   * it must run after the activity's content view is set, or the first required lookup throws.
   */
  @UiThread
  public DorbevoLiveActivity_ViewBinding(DorbevoLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding constructor. source is the root searched for every id, so any ancestor of the
   * layout works. Lookups run in a fixed order, and the first missing or mistyped view throws.
   * Fields assigned before that point stay set, the earlier views keep their listeners, and later
   * fields are left untouched.
   */
  @UiThread
  public DorbevoLiveActivity_ViewBinding(final DorbevoLiveActivity target, View source) {
    this.target = target;

    // Reused scratch reference for every clickable view. Each view is copied into its own view
    // field before the next lookup overwrites it.
    View view;
    // Kept as a plain View, so no type check is made, unlike the castView and
    // findRequiredViewAsType calls below.
    target.playerMenuBar = Utils.findRequiredView(source, R.id.playerMenuBar, "field 'playerMenuBar'");
    // The description string is used only in the exception message when the id is not found. It
    // names both the field and the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the field name if the layout
    // uses another class. The lookup and cast are split because the same untyped view is also
    // needed for the listener and the view field.
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131297128 = view;
    // The debouncing listener collapses a burst of rapid taps into one doClick call. It captures
    // the final target parameter rather than this.target, so it keeps calling the activity even
    // after unbind nulls this.target. That is why unbind must also remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method with the tapped view as p0. For
        // example, a tap on ivRecord arrives as onViewClicked(ivRecord), so the activity must tell
        // the buttons apart by the view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched with findRequiredViewAsType, which does the lookup and the
    // type check in one call and attaches no listener.
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
    // Typed only as ViewGroup, so the layout may use any container class for this area.
    target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnapShot, "field 'ivSnapShot' and method 'onViewClicked'");
    target.ivSnapShot = Utils.castView(view, R.id.ivSnapShot, "field 'ivSnapShot'", ImageView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarm, "field 'ivAlarm' and method 'onViewClicked'");
    // IconAnimView is a custom class, so the layout must declare that class or a subclass of it
    // for this cast to pass.
    target.ivAlarm = Utils.castView(view, R.id.ivAlarm, "field 'ivAlarm'", IconAnimView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTalk, "field 'ivTalk' and method 'onViewClicked'");
    target.ivTalk = Utils.castView(view, R.id.ivTalk, "field 'ivTalk'", IconAnimView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
    // A custom date widget bound as a field only; this binder attaches no listener to it.
    target.dateSelectViewPortrait = Utils.findRequiredViewAsType(source, R.id.dateSelectViewPortrait, "field 'dateSelectViewPortrait'", UtcDateSelectView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
    target.ivSwitchCloudSd = Utils.castView(view, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd'", ImageView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivOtherPlayback and ivNextPlayback below both reach the same onViewClicked, so the activity
    // alone decides which action each one triggers.
    view = Utils.findRequiredView(source, R.id.ivOtherPlayback, "field 'ivOtherPlayback' and method 'onViewClicked'");
    target.ivOtherPlayback = Utils.castView(view, R.id.ivOtherPlayback, "field 'ivOtherPlayback'", ImageView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlayback, "field 'ivNextPlayback' and method 'onViewClicked'");
    target.ivNextPlayback = Utils.castView(view, R.id.ivNextPlayback, "field 'ivNextPlayback'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloud = Utils.castView(view, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud'", ImageView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeHistory = Utils.findRequiredViewAsType(source, R.id.tvSeeHistory, "field 'tvSeeHistory'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    // Landscape counterparts of the portrait views above. Both sets are required from the same
    // source at once, so the inflated hierarchy must contain all of them together.
    target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
    target.dateSelectViewLand = Utils.findRequiredViewAsType(source, R.id.dateSelectViewLand, "field 'dateSelectViewLand'", UtcDateSelectView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand' and method 'onViewClicked'");
    target.ivSwitchCloudSdLand = Utils.castView(view, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand'", ImageView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand' and method 'onViewClicked'");
    target.ivOtherPlaybackLand = Utils.castView(view, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike its portrait counterpart ivNextPlayback, this view is fetched as a field only and
    // gets no click routing from this binder.
    target.ivNextPlaybackLand = Utils.findRequiredViewAsType(source, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand'", ImageView.class);
    target.containerOtherPlaybackLand = Utils.findRequiredViewAsType(source, R.id.containerOtherPlaybackLand, "field 'containerOtherPlaybackLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloudLand = Utils.castView(view, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeHistoryLand = Utils.findRequiredViewAsType(source, R.id.tvSeeHistoryLand, "field 'tvSeeHistoryLand'", TextView.class);
    // Typed as ViewGroup like the portrait control container, so either orientation's container
    // may be any layout class.
    target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ivRecordLand, "field 'ivRecordLand' and method 'onViewClicked'");
    target.ivRecordLand = Utils.castView(view, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnapShotLand, "field 'ivSnapShotLand' and method 'onViewClicked'");
    target.ivSnapShotLand = Utils.castView(view, R.id.ivSnapShotLand, "field 'ivSnapShotLand'", ImageView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarmLand, "field 'ivAlarmLand' and method 'onViewClicked'");
    target.ivAlarmLand = Utils.castView(view, R.id.ivAlarmLand, "field 'ivAlarmLand'", IconAnimView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTalkLand, "field 'ivTalkLand' and method 'onViewClicked'");
    target.ivTalkLand = Utils.castView(view, R.id.ivTalkLand, "field 'ivTalkLand'", IconAnimView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudioLand, "field 'ivAudioLand' and method 'onViewClicked'");
    target.ivAudioLand = Utils.castView(view, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check, so the layout may use any view class here. The
    // same holds for the other untyped background views further down.
    target.vCtrlLandBottom = Utils.findRequiredView(source, R.id.vCtrlLandBottom, "field 'vCtrlLandBottom'");
    // A TextView that also acts as a button: it is both an activity field and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
    target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceListContainer = Utils.findRequiredViewAsType(source, R.id.deviceListContainer, "field 'deviceListContainer'", RelativeLayout.class);
    target.tvCurrentDeviceName = Utils.findRequiredViewAsType(source, R.id.tvCurrentDeviceName, "field 'tvCurrentDeviceName'", TextView.class);
    target.rvDeviceListLand = Utils.findRequiredViewAsType(source, R.id.rvDeviceListLand, "field 'rvDeviceListLand'", RecyclerView.class);
    // tvFps and tvBitrate are display-only text views, and nothing in this binder writes to them.
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.tvBitrate = Utils.findRequiredViewAsType(source, R.id.tvBitrate, "field 'tvBitrate'", TextView.class);
    target.vSettingComponentBg = Utils.findRequiredView(source, R.id.vSettingComponentBg, "field 'vSettingComponentBg'");
    target.vPanelComponentBg = Utils.findRequiredView(source, R.id.vPanelComponentBg, "field 'vPanelComponentBg'");
    target.ivPanelComponent = Utils.findRequiredViewAsType(source, R.id.ivPanelComponent, "field 'ivPanelComponent'", ImageView.class);
    target.tvPanelTip = Utils.findRequiredViewAsType(source, R.id.tvPanelTip, "field 'tvPanelTip'", TextView.class);
    // DeviceGuideCtrlView is another custom class, so the layout must use it or a subclass for the
    // cast to succeed.
    target.vDeviceGuideCtrl = Utils.findRequiredViewAsType(source, R.id.vDeviceGuideCtrl, "field 'vDeviceGuideCtrl'", DeviceGuideCtrlView.class);
    target.vDeviceGuideCtrlBg = Utils.findRequiredView(source, R.id.vDeviceGuideCtrlBg, "field 'vDeviceGuideCtrlBg'");
    // Click-only views: the description names just the method, the activity gets no field for
    // them, and the binder's view field is the only handle kept.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern as ivLeft. A missing close icon still throws, because the lookup is
    // required.
    view = Utils.findRequiredView(source, R.id.ivCloseIcon, "method 'onViewClicked'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy taken so the fields can still be cleared after this.target is nulled.
    DorbevoLiveActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so even if a later step throws, this binder no longer
    // refers to the activity.
    this.target = null;

    // Nulls each activity field the constructor assigned, which releases the activity's references
    // to the views. Listeners are still attached at this point and are removed below.
    target.playerMenuBar = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvLive = null;
    target.containerCtrlPortrait = null;
    target.ivRecord = null;
    target.ivSnapShot = null;
    target.ivAlarm = null;
    target.ivTalk = null;
    target.ivAudio = null;
    target.containerDateTimePortrait = null;
    target.dateSelectViewPortrait = null;
    target.ivSwitchCloudSd = null;
    target.ivOtherPlayback = null;
    target.ivNextPlayback = null;
    target.containerOtherPlayback = null;
    target.ivSeeHistoryBuyCloud = null;
    target.tvSeeHistory = null;
    target.rvDeviceList = null;
    target.containerDateTimeLand = null;
    target.dateSelectViewLand = null;
    target.ivSwitchCloudSdLand = null;
    target.ivOtherPlaybackLand = null;
    target.ivNextPlaybackLand = null;
    target.containerOtherPlaybackLand = null;
    target.ivSeeHistoryBuyCloudLand = null;
    target.tvSeeHistoryLand = null;
    target.containerCtrlLand = null;
    target.ivRecordLand = null;
    target.ivSnapShotLand = null;
    target.ivAlarmLand = null;
    target.ivTalkLand = null;
    target.ivAudioLand = null;
    target.vCtrlLandBottom = null;
    target.tvCameraNameLand = null;
    target.deviceListContainer = null;
    target.tvCurrentDeviceName = null;
    target.rvDeviceListLand = null;
    target.tvFps = null;
    target.tvBitrate = null;
    target.vSettingComponentBg = null;
    target.vPanelComponentBg = null;
    target.ivPanelComponent = null;
    target.tvPanelTip = null;
    target.vDeviceGuideCtrl = null;
    target.vDeviceGuideCtrlBg = null;

    // Listeners are detached through the binder's own view fields, because the activity fields
    // were nulled above. Each setOnClickListener(null) must come before its field is nulled, or it
    // would dereference null.
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    // The last two pairs belong to the click-only views, which can be reached only through these
    // fields.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
