/*
 * Wires one playback activity's layout into that activity. The constructor looks up each required
 * view by resource id, checks its type and stores it in a field of the target. For the tappable
 * views it also installs a debounced listener that forwards to target.onViewClicked. Those
 * tappable views are also kept in fields of this object, because unbind() needs them to detach the
 * listeners after it has cleared the activity's fields. The constructor must run on the UI thread
 * once the layout exists, and unbind() may run only once after it, since a second call throws.
 */
package com.dorbevo.camera.smart.velravik.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;
import com.scenery7f.timeaxis.view.TimerShaft;

/**
 * Binds the activity's views to its fields and sends every listed click to the single
 * target.onViewClicked(View). The handler gets the clicked view, so it must tell the buttons apart
 * by id. Keep this class in step with the layout ids and with the field types in
 * VelravikPlaybackActivity.
 */
public class VelravikPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind() nulls it, and unbind() uses that
   * null to detect a repeated call.
   */
  private VelravikPlaybackActivity target;

  /**
   * Each boundXxxView holds a view that received a click listener, kept so unbind() can remove
   * that listener. ivLeft and ivSeeHistoryBuyCloudLand have no matching field on the activity, so
   * for them these fields are the only references.
   */
  private View boundTvTitleView;
  private View boundIvRightView;
  private View boundIvRight1View;
  private View boundIvRecordView;
  private View boundIvSnapShotView;
  private View boundIvAudioView;
  private View boundIvSwitchCloudSdView;
  private View boundIvOtherPlaybackView;
  private View boundIvNextPlaybackView;
  private View boundIvAlarmPreView;
  private View boundIvAlarmNextView;
  private View boundIvRecordLandView;
  private View boundIvAudioLandView;
  private View boundIvSnapShotLandView;
  private View boundTvCameraNameLandView;
  private View boundTvCurrentDateView;
  private View boundBtnDateCloseView;
  private View boundIvLeftView;
  private View boundIvSeeHistoryBuyCloudLandView;

  /**
   * Convenience form for an activity whose content is already set. Searching from the window's
   * decor view covers the whole window, so every id bound below must be present somewhere in what
   * is inflated there.
   */
  @UiThread
  public VelravikPlaybackActivity_ViewBinding(VelravikPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding in one pass. If any lookup or cast throws, the views handled before it
   * keep their fields and listeners and the exception propagates. No binding object is then
   * returned, so nothing can unbind those earlier listeners.
   */
  @UiThread
  public VelravikPlaybackActivity_ViewBinding(final VelravikPlaybackActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the one instance found is cast
    // into the field, remembered for unbind() and given the listener.
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source. playerMenuBar and dateListContainer are stored as plain View, so no type check
    // is made for them.
    target.playerMenuBar = Utils.findRequiredView(source, R.id.playerMenuBar, "field 'playerMenuBar'");
    // The description names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, for example if the layout turns tvTitle
    // into an ImageView while the activity field keeps its declared type.
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    boundTvTitleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click's
    // re-enable is still queued on the main thread. A double tap on one button, or quick taps on
    // two different buttons, therefore yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the final constructor parameter, not this.target. The listener therefore
        // keeps the activity reachable until unbind() removes it, even after this.target has been
        // nulled.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    boundIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.ivRight1, "field 'ivRight1'", ImageView.class);
    boundIvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views such as tvLive use findRequiredViewAsType, which finds and type-checks in
    // one call. They get no listener and no bound* field.
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    boundIvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnapShot, "field 'ivSnapShot' and method 'onViewClicked'");
    target.ivSnapShot = Utils.castView(view, R.id.ivSnapShot, "field 'ivSnapShot'", ImageView.class);
    boundIvSnapShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    boundIvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout entry must be a TimerShaft or a subclass of it, or the cast throws and binding
    // stops here.
    target.timerShaftPortrait = Utils.findRequiredViewAsType(source, R.id.timerShaftPortrait, "field 'timerShaftPortrait'", TimerShaft.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
    target.ivSwitchCloudSd = Utils.castView(view, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd'", ImageView.class);
    boundIvSwitchCloudSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlayback, "field 'ivOtherPlayback' and method 'onViewClicked'");
    target.ivOtherPlayback = Utils.castView(view, R.id.ivOtherPlayback, "field 'ivOtherPlayback'", ImageView.class);
    boundIvOtherPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlayback, "field 'ivNextPlayback' and method 'onViewClicked'");
    target.ivNextPlayback = Utils.castView(view, R.id.ivNextPlayback, "field 'ivNextPlayback'", ImageView.class);
    boundIvNextPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Portrait and landscape containers are bound together, so the layout must contain both sets
    // of ids even when only one orientation is showing.
    target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
    target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", LinearLayout.class);
    target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAlarmPre, "field 'ivAlarmPre' and method 'onViewClicked'");
    target.ivAlarmPre = Utils.castView(view, R.id.ivAlarmPre, "field 'ivAlarmPre'", ImageView.class);
    boundIvAlarmPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarmNext, "field 'ivAlarmNext' and method 'onViewClicked'");
    target.ivAlarmNext = Utils.castView(view, R.id.ivAlarmNext, "field 'ivAlarmNext'", ImageView.class);
    boundIvAlarmNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The landscape controls below (ivRecordLand, ivAudioLand, ivSnapShotLand) are separate views
    // from their portrait counterparts. They reach the same handler with their own ids, so
    // onViewClicked sees a different id from each orientation's button.
    target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
    target.timerShaftLand = Utils.findRequiredViewAsType(source, R.id.timerShaftLand, "field 'timerShaftLand'", TimerShaft.class);
    target.tvDateTimeLand = Utils.findRequiredViewAsType(source, R.id.tvDateTimeLand, "field 'tvDateTimeLand'", TextView.class);
    target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRecordLand, "field 'ivRecordLand' and method 'onViewClicked'");
    target.ivRecordLand = Utils.castView(view, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
    boundIvRecordLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudioLand, "field 'ivAudioLand' and method 'onViewClicked'");
    target.ivAudioLand = Utils.castView(view, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
    boundIvAudioLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnapShotLand, "field 'ivSnapShotLand' and method 'onViewClicked'");
    target.ivSnapShotLand = Utils.castView(view, R.id.ivSnapShotLand, "field 'ivSnapShotLand'", ImageView.class);
    boundIvSnapShotLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
    target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
    boundTvCameraNameLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvFps and tvBitrate are only located and type-checked here; nothing in this class writes to
    // them.
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.tvBitrate = Utils.findRequiredViewAsType(source, R.id.tvBitrate, "field 'tvBitrate'", TextView.class);
    // Bound as a plain View, so the layout may use any view type for this container.
    target.dateListContainer = Utils.findRequiredView(source, R.id.dateListContainer, "field 'dateListContainer'");
    view = Utils.findRequiredView(source, R.id.tvCurrentDate, "field 'tvCurrentDate' and method 'onViewClicked'");
    target.tvCurrentDate = Utils.castView(view, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
    boundTvCurrentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDateClose, "field 'btnDateClose' and method 'onViewClicked'");
    target.btnDateClose = Utils.castView(view, R.id.btnDateClose, "field 'btnDateClose'", ImageView.class);
    boundBtnDateCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rvDateList is only bound as a RecyclerView; no adapter or layout manager is set here.
    target.rvDateList = Utils.findRequiredViewAsType(source, R.id.rvDateList, "field 'rvDateList'", RecyclerView.class);
    // Listener-only binding: the description omits a field and no cast is made, so any View type
    // works for ivLeft. The view is kept only in boundIvLeftView.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    boundIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same listener-only binding for ivSeeHistoryBuyCloudLand. It still must exist in the layout,
    // or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "method 'onViewClicked'");
    boundIvSeeHistoryBuyCloudLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared through it after this.target
    // is nulled.
    VelravikPlaybackActivity target = this.target;
    // A second unbind() finds null here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the clearing below means any later call fails fast at the check above.
    this.target = null;

    // Only the activity's references are cleared. The views stay in their hierarchy, and using one
    // of these fields afterwards gives a NullPointerException.
    target.playerMenuBar = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivRight1 = null;
    target.tvLive = null;
    target.ivRecord = null;
    target.ivSnapShot = null;
    target.ivAudio = null;
    target.timerShaftPortrait = null;
    target.ivSwitchCloudSd = null;
    target.ivOtherPlayback = null;
    target.ivNextPlayback = null;
    target.containerOtherPlayback = null;
    target.containerCtrlPortrait = null;
    target.containerDateTimePortrait = null;
    target.ivAlarmPre = null;
    target.ivAlarmNext = null;
    target.containerDateTimeLand = null;
    target.timerShaftLand = null;
    target.tvDateTimeLand = null;
    target.containerCtrlLand = null;
    target.ivRecordLand = null;
    target.ivAudioLand = null;
    target.ivSnapShotLand = null;
    target.tvCameraNameLand = null;
    target.tvFps = null;
    target.tvBitrate = null;
    target.dateListContainer = null;
    target.tvCurrentDate = null;
    target.btnDateClose = null;
    target.rvDateList = null;

    // Removing each listener breaks the path from the view tree to the activity through the
    // listener closures. Each bound* field is then nulled, and this code is reached at most once
    // because of the guard above.
    boundTvTitleView.setOnClickListener(null);
    boundTvTitleView = null;
    boundIvRightView.setOnClickListener(null);
    boundIvRightView = null;
    boundIvRight1View.setOnClickListener(null);
    boundIvRight1View = null;
    boundIvRecordView.setOnClickListener(null);
    boundIvRecordView = null;
    boundIvSnapShotView.setOnClickListener(null);
    boundIvSnapShotView = null;
    boundIvAudioView.setOnClickListener(null);
    boundIvAudioView = null;
    boundIvSwitchCloudSdView.setOnClickListener(null);
    boundIvSwitchCloudSdView = null;
    boundIvOtherPlaybackView.setOnClickListener(null);
    boundIvOtherPlaybackView = null;
    boundIvNextPlaybackView.setOnClickListener(null);
    boundIvNextPlaybackView = null;
    boundIvAlarmPreView.setOnClickListener(null);
    boundIvAlarmPreView = null;
    boundIvAlarmNextView.setOnClickListener(null);
    boundIvAlarmNextView = null;
    boundIvRecordLandView.setOnClickListener(null);
    boundIvRecordLandView = null;
    boundIvAudioLandView.setOnClickListener(null);
    boundIvAudioLandView = null;
    boundIvSnapShotLandView.setOnClickListener(null);
    boundIvSnapShotLandView = null;
    boundTvCameraNameLandView.setOnClickListener(null);
    boundTvCameraNameLandView = null;
    boundTvCurrentDateView.setOnClickListener(null);
    boundTvCurrentDateView = null;
    boundBtnDateCloseView.setOnClickListener(null);
    boundBtnDateCloseView = null;
    // ivLeft and ivSeeHistoryBuyCloudLand have no activity field to clear, so these two removals
    // are all the cleanup they get.
    boundIvLeftView.setOnClickListener(null);
    boundIvLeftView = null;
    boundIvSeeHistoryBuyCloudLandView.setOnClickListener(null);
    boundIvSeeHistoryBuyCloudLandView = null;
  }
}
