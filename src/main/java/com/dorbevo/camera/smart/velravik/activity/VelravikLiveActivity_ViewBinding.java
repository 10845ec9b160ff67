/*
 * Binds the views of a live-camera activity's layout to that activity's fields and sends clicks on
 * 22 of those views to the activity's single onViewClicked handler. A constructor looks up each
 * view by id in a source view, casts it to the field's type where one is given, stores it in the
 * activity, and attaches a debouncing listener to each clickable view. The clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind then
 * releases everything the constructor set, and it may be called only once per instance.
 */
package com.dorbevo.camera.smart.velravik.activity;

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
import com.dorbevo.camera.widget.DeviceGuideCtrlView;
import com.dorbevo.camera.widget.IconAnimView;

/**
 * Holds the activity from binding until unbind, plus one View reference per clickable view,
 * because listeners must be removed from the exact views they were attached to.
 */
public class VelravikLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; a null value means the bindings were already cleared, and
   * a second unbind call fails.
   */
  private VelravikLiveActivity target;

  /**
   * Each of these View fields points at a view that has a listener attached and exists only so
   * that unbind can detach it; the activity may hold the same object in a field of narrower type.
   */
  private View tvTitleView;

  private View ivRightView;

  private View ivRecordView;

  private View ivSnapShotView;

  private View ivAlarmView;

  private View ivTalkView;

  private View ivAudioView;

  private View ivSwitchCloudSdView;

  private View ivOtherPlaybackView;

  private View ivNextPlaybackView;

  private View ivSeeHistoryBuyCloudView;

  private View ivSwitchCloudSdLandView;

  private View ivOtherPlaybackLandView;

  private View ivSeeHistoryBuyCloudLandView;

  private View ivRecordLandView;

  private View ivSnapShotLandView;

  private View ivAlarmLandView;

  private View ivTalkLandView;

  private View ivAudioLandView;

  private View tvCameraNameLandView;

  /**
   * ivLeft and ivCloseIcon have no matching field in the activity, so these two references are the
   * only handles this binder keeps to them.
   */
  private View ivLeftView;

  private View ivCloseIconView;

  /**
   * Convenience form for an activity: the whole window decor view serves as the search root, so
   * every id below must be somewhere in the activity's content hierarchy.
   */
  @UiThread
  public VelravikLiveActivity_ViewBinding(VelravikLiveActivity target) {
    // getWindow() needs an attached window, so this runs after the activity's content view has
    // been set; otherwise the lookups below fail for missing views.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the work; source is the root searched for every id, and each lookup is required, so
   * the layout must contain portrait and landscape variants together, for example both ivRecord
   * and ivRecordLand.
   */
  @UiThread
  public VelravikLiveActivity_ViewBinding(final VelravikLiveActivity target, View source) {
    // Stored before any lookup, so if a lookup below throws, the fields and listeners already set
    // stay in place and this instance still refers to the activity.
    this.target = target;

    // Butter Knife's findRequiredView throws an IllegalStateException whose message includes the
    // quoted description when the id is not found under source, so a missing view stops binding at
    // that point.
    target.playerMenuBar = Utils.findRequiredView(source, R.id.playerMenuBar, "field 'playerMenuBar'");
    // Reused for each view that needs both a field and a listener, so one lookup feeds the cast,
    // the stored reference and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    // castView throws if the found view is not an instance of TextView; the description string
    // names the field in that error.
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Keeps the uncast view so unbind can clear its listener even after the activity's field has
    // been set to null.
    tvTitleView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending re-enable, so two quick taps, even on different bound views, reach
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler and passes the clicked view, so onViewClicked must
        // tell buttons apart by p0's id; a new clickable id in the layout needs a branch there as
        // well as a block here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one call, for views that get a
    // field but no click listener.
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
    // Typed as ViewGroup, so the layout may use any container class for this id.
    target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnapShot, "field 'ivSnapShot' and method 'onViewClicked'");
    target.ivSnapShot = Utils.castView(view, R.id.ivSnapShot, "field 'ivSnapShot'", ImageView.class);
    ivSnapShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarm, "field 'ivAlarm' and method 'onViewClicked'");
    // IconAnimView is cast like the plain image buttons; a layout that places an ordinary
    // ImageView under this id fails the cast here.
    target.ivAlarm = Utils.castView(view, R.id.ivAlarm, "field 'ivAlarm'", IconAnimView.class);
    ivAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTalk, "field 'ivTalk' and method 'onViewClicked'");
    target.ivTalk = Utils.castView(view, R.id.ivTalk, "field 'ivTalk'", IconAnimView.class);
    ivTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The portrait date area and its DateSelectView are bound separately from the landscape pair
    // further down, and each orientation has its own field.
    target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
    target.dateSelectViewPortrait = Utils.findRequiredViewAsType(source, R.id.dateSelectViewPortrait, "field 'dateSelectViewPortrait'", DateSelectView.class);
    // The cloud and SD switch button is bound in both orientations, and both variants call the
    // same handler, so the handler sees either R.id.ivSwitchCloudSd or R.id.ivSwitchCloudSdLand.
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
    target.ivSwitchCloudSd = Utils.castView(view, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd'", ImageView.class);
    ivSwitchCloudSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlayback, "field 'ivOtherPlayback' and method 'onViewClicked'");
    target.ivOtherPlayback = Utils.castView(view, R.id.ivOtherPlayback, "field 'ivOtherPlayback'", ImageView.class);
    ivOtherPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlayback, "field 'ivNextPlayback' and method 'onViewClicked'");
    target.ivNextPlayback = Utils.castView(view, R.id.ivNextPlayback, "field 'ivNextPlayback'", ImageView.class);
    ivNextPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers like this one are only stored; any showing, hiding or filling of them happens in
    // the activity.
    target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloud = Utils.castView(view, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud'", ImageView.class);
    ivSeeHistoryBuyCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeHistory = Utils.findRequiredViewAsType(source, R.id.tvSeeHistory, "field 'tvSeeHistory'", TextView.class);
    // Only the view is stored; the activity must set a layout manager and an adapter before any
    // list items appear.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
    target.dateSelectViewLand = Utils.findRequiredViewAsType(source, R.id.dateSelectViewLand, "field 'dateSelectViewLand'", DateSelectView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand' and method 'onViewClicked'");
    target.ivSwitchCloudSdLand = Utils.castView(view, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand'", ImageView.class);
    ivSwitchCloudSdLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand' and method 'onViewClicked'");
    target.ivOtherPlaybackLand = Utils.castView(view, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand'", ImageView.class);
    ivOtherPlaybackLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In landscape, ivNextPlaybackLand is bound as a field only, so no click on it is routed
    // through this binder.
    target.ivNextPlaybackLand = Utils.findRequiredViewAsType(source, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand'", ImageView.class);
    target.containerOtherPlaybackLand = Utils.findRequiredViewAsType(source, R.id.containerOtherPlaybackLand, "field 'containerOtherPlaybackLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloudLand = Utils.castView(view, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand'", ImageView.class);
    ivSeeHistoryBuyCloudLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeHistoryLand = Utils.findRequiredViewAsType(source, R.id.tvSeeHistoryLand, "field 'tvSeeHistoryLand'", TextView.class);
    target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ivRecordLand, "field 'ivRecordLand' and method 'onViewClicked'");
    target.ivRecordLand = Utils.castView(view, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
    ivRecordLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnapShotLand, "field 'ivSnapShotLand' and method 'onViewClicked'");
    target.ivSnapShotLand = Utils.castView(view, R.id.ivSnapShotLand, "field 'ivSnapShotLand'", ImageView.class);
    ivSnapShotLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarmLand, "field 'ivAlarmLand' and method 'onViewClicked'");
    target.ivAlarmLand = Utils.castView(view, R.id.ivAlarmLand, "field 'ivAlarmLand'", IconAnimView.class);
    ivAlarmLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTalkLand, "field 'ivTalkLand' and method 'onViewClicked'");
    target.ivTalkLand = Utils.castView(view, R.id.ivTalkLand, "field 'ivTalkLand'", IconAnimView.class);
    ivTalkLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudioLand, "field 'ivAudioLand' and method 'onViewClicked'");
    target.ivAudioLand = Utils.castView(view, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
    ivAudioLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View with no cast, so any view class is accepted under this id.
    target.vCtrlLandBottom = Utils.findRequiredView(source, R.id.vCtrlLandBottom, "field 'vCtrlLandBottom'");
    // The landscape camera name text is both stored and clickable, unlike tvCurrentDeviceName
    // below, which is stored only.
    view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
    target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
    tvCameraNameLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceListContainer = Utils.findRequiredViewAsType(source, R.id.deviceListContainer, "field 'deviceListContainer'", RelativeLayout.class);
    target.tvCurrentDeviceName = Utils.findRequiredViewAsType(source, R.id.tvCurrentDeviceName, "field 'tvCurrentDeviceName'", TextView.class);
    target.rvDeviceListLand = Utils.findRequiredViewAsType(source, R.id.rvDeviceListLand, "field 'rvDeviceListLand'", RecyclerView.class);
    // The fps and bitrate labels are only stored; their text is set by code in the activity.
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.tvBitrate = Utils.findRequiredViewAsType(source, R.id.tvBitrate, "field 'tvBitrate'", TextView.class);
    target.vSettingComponentBg = Utils.findRequiredView(source, R.id.vSettingComponentBg, "field 'vSettingComponentBg'");
    target.vPanelComponentBg = Utils.findRequiredView(source, R.id.vPanelComponentBg, "field 'vPanelComponentBg'");
    target.ivPanelComponent = Utils.findRequiredViewAsType(source, R.id.ivPanelComponent, "field 'ivPanelComponent'", ImageView.class);
    target.tvPanelTip = Utils.findRequiredViewAsType(source, R.id.tvPanelTip, "field 'tvPanelTip'", TextView.class);
    // DeviceGuideCtrlView is a custom widget, so the layout must use that class under this id or
    // the cast throws.
    target.vDeviceGuideCtrl = Utils.findRequiredViewAsType(source, R.id.vDeviceGuideCtrl, "field 'vDeviceGuideCtrl'", DeviceGuideCtrlView.class);
    target.vDeviceGuideCtrlBg = Utils.findRequiredView(source, R.id.vDeviceGuideCtrlBg, "field 'vDeviceGuideCtrlBg'");
    // The description mentions only the method because no activity field receives this view; it is
    // reached solely through ivLeftView.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like ivLeft, listener only; its click also goes to onViewClicked, with p0 being the
    // close icon.
    view = Utils.findRequiredView(source, R.id.ivCloseIcon, "method 'onViewClicked'");
    ivCloseIconView = view;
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
    // Copied to a local so the field can be cleared at once while the activity's fields are still
    // reachable below.
    VelravikLiveActivity target = this.target;
    // Turns a repeated unbind into an immediate error, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, another unbind call
    // still reports the bindings as cleared.
    this.target = null;

    // Nulls each activity field that the constructor set, so the activity keeps no view references
    // once unbound; code that touches these fields afterwards gets null.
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

    // The anonymous listeners capture the activity, so detaching them ends the path by which the
    // views still refer to it; each listener set in the constructor is detached here.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivSnapShotView.setOnClickListener(null);
    ivSnapShotView = null;
    ivAlarmView.setOnClickListener(null);
    ivAlarmView = null;
    ivTalkView.setOnClickListener(null);
    ivTalkView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    ivSwitchCloudSdView.setOnClickListener(null);
    ivSwitchCloudSdView = null;
    ivOtherPlaybackView.setOnClickListener(null);
    ivOtherPlaybackView = null;
    ivNextPlaybackView.setOnClickListener(null);
    ivNextPlaybackView = null;
    ivSeeHistoryBuyCloudView.setOnClickListener(null);
    ivSeeHistoryBuyCloudView = null;
    ivSwitchCloudSdLandView.setOnClickListener(null);
    ivSwitchCloudSdLandView = null;
    ivOtherPlaybackLandView.setOnClickListener(null);
    ivOtherPlaybackLandView = null;
    ivSeeHistoryBuyCloudLandView.setOnClickListener(null);
    ivSeeHistoryBuyCloudLandView = null;
    ivRecordLandView.setOnClickListener(null);
    ivRecordLandView = null;
    ivSnapShotLandView.setOnClickListener(null);
    ivSnapShotLandView = null;
    ivAlarmLandView.setOnClickListener(null);
    ivAlarmLandView = null;
    ivTalkLandView.setOnClickListener(null);
    ivTalkLandView = null;
    ivAudioLandView.setOnClickListener(null);
    ivAudioLandView = null;
    tvCameraNameLandView.setOnClickListener(null);
    tvCameraNameLandView = null;
    // These last two have no activity fields to null, so this is the only cleanup they get.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCloseIconView.setOnClickListener(null);
    ivCloseIconView = null;
  }
}
