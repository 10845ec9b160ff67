/*
 * Binds the playback screen's views to the fields of a PlaybackActivity and wires its clickable
 * controls, using ButterKnife helpers. The constructor looks up each required id under a root
 * view, casts it where a specific type is needed, and stores it in the activity; eleven of those
 * views also get a debounced click listener that forwards to the activity's onViewClicked. The
 * binding keeps those clickable views in its own fields so that unbind can later detach their
 * listeners. unbind must run at most once, after construction, and it nulls every field it set in
 * the activity.
 */
package com.dorbevo.camera.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;
import com.dorbevo.camera.widget.DateSelectView;
import com.scenery7f.timeaxis.view.TimerShaft;

public class PlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a null value is how a second
   * unbind call is detected and rejected.
   */
  private PlaybackActivity target;

  /**
   * Each clickable view is held here as a plain View, apart from the activity's typed field, so
   * unbind can still remove its listener after the activity's fields are nulled.
   */
  private View ivLeftView;
  private View ivSwitchCloudSdView;
  private View ivOtherPlaybackView;
  private View ivNextPlaybackView;
  private View ivSeeHistoryBuyCloudView;
  private View ivSwitchCloudSdLandView;
  private View ivOtherPlaybackLandView;
  private View ivNextPlaybackLandView;
  private View ivSeeHistoryBuyCloudLandView;
  private View tvDateTimeLandView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise every required lookup fails and construction throws.
   */
  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view takes three steps in this order: find it untyped, cast it into the
    // activity's typed field, and keep the untyped reference here for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener calls the same onViewClicked, so the activity has to tell the controls apart
    // by the clicked view, for example by its id. DebouncingOnClickListener drops a repeat click
    // that arrives too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields, with no listener, are fetched and cast in one call; the activity
    // handles their interaction itself.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // container is stored as a plain View with no cast, so its layout class can change without
    // touching this line; containerTop below is treated the same way.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
    target.dateSelectViewPortrait = Utils.findRequiredViewAsType(source, R.id.dateSelectViewPortrait, "field 'dateSelectViewPortrait'", DateSelectView.class);
    target.timerShaftPortrait = Utils.findRequiredViewAsType(source, R.id.timerShaftPortrait, "field 'timerShaftPortrait'", TimerShaft.class);
    // From here the portrait controls follow: the cloud/SD switch, the other-playback and
    // next-playback buttons, and the history button; each is clickable and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd' and method 'onViewClicked'");
    target.ivSwitchCloudSd = Utils.castView(view, R.id.ivSwitchCloudSd, "field 'ivSwitchCloudSd'", ImageView.class);
    ivSwitchCloudSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlayback, "field 'ivOtherPlayback' and method 'onViewClicked'");
    target.ivOtherPlayback = Utils.castView(view, R.id.ivOtherPlayback, "field 'ivOtherPlayback'", ImageView.class);
    ivOtherPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlayback, "field 'ivNextPlayback' and method 'onViewClicked'");
    target.ivNextPlayback = Utils.castView(view, R.id.ivNextPlayback, "field 'ivNextPlayback'", ImageView.class);
    ivNextPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloud = Utils.castView(view, R.id.ivSeeHistoryBuyCloud, "field 'ivSeeHistoryBuyCloud'", ImageView.class);
    ivSeeHistoryBuyCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeeHistory = Utils.findRequiredViewAsType(source, R.id.tvSeeHistory, "field 'tvSeeHistory'", TextView.class);
    target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", LinearLayout.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    target.ivSnapShot = Utils.findRequiredViewAsType(source, R.id.ivSnapShot, "field 'ivSnapShot'", ImageView.class);
    target.containerTop = Utils.findRequiredView(source, R.id.containerTop, "field 'containerTop'");
    // The landscape set mirrors the portrait set above. It has its own date selector and time
    // axis, so the activity has to keep both copies in step.
    target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
    target.dateSelectViewLand = Utils.findRequiredViewAsType(source, R.id.dateSelectViewLand, "field 'dateSelectViewLand'", DateSelectView.class);
    target.timerShaftLand = Utils.findRequiredViewAsType(source, R.id.timerShaftLand, "field 'timerShaftLand'", TimerShaft.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand' and method 'onViewClicked'");
    target.ivSwitchCloudSdLand = Utils.castView(view, R.id.ivSwitchCloudSdLand, "field 'ivSwitchCloudSdLand'", ImageView.class);
    ivSwitchCloudSdLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand' and method 'onViewClicked'");
    target.ivOtherPlaybackLand = Utils.castView(view, R.id.ivOtherPlaybackLand, "field 'ivOtherPlaybackLand'", ImageView.class);
    ivOtherPlaybackLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand' and method 'onViewClicked'");
    target.ivNextPlaybackLand = Utils.castView(view, R.id.ivNextPlaybackLand, "field 'ivNextPlaybackLand'", ImageView.class);
    ivNextPlaybackLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerOtherPlaybackLand = Utils.findRequiredViewAsType(source, R.id.containerOtherPlaybackLand, "field 'containerOtherPlaybackLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand' and method 'onViewClicked'");
    target.ivSeeHistoryBuyCloudLand = Utils.castView(view, R.id.ivSeeHistoryBuyCloudLand, "field 'ivSeeHistoryBuyCloudLand'", ImageView.class);
    ivSeeHistoryBuyCloudLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeeHistoryLand = Utils.findRequiredViewAsType(source, R.id.tvSeeHistoryLand, "field 'tvSeeHistoryLand'", TextView.class);
    target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", LinearLayout.class);
    // Unlike its portrait counterpart, the landscape date/time label is clickable. It is cast to
    // TextView, so the layout must declare a TextView or a subclass at this id.
    view = Utils.findRequiredView(source, R.id.tvDateTimeLand, "field 'tvDateTimeLand' and method 'onViewClicked'");
    target.tvDateTimeLand = Utils.castView(view, R.id.tvDateTimeLand, "field 'tvDateTimeLand'", TextView.class);
    tvDateTimeLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Record, audio and snapshot views in both orientations are bound without listeners here.
    target.ivRecordLand = Utils.findRequiredViewAsType(source, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
    target.ivAudioLand = Utils.findRequiredViewAsType(source, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
    target.ivSnapShotLand = Utils.findRequiredViewAsType(source, R.id.ivSnapShotLand, "field 'ivSnapShotLand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    // target is copied into a local and the field is cleared before any other work, so a second
    // call throws IllegalStateException even if this call fails partway through.
    PlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled. Activity code that runs after unbind and
    // reads these fields without a null check will throw NullPointerException.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRecordTime = null;
    target.tvTip = null;
    target.container = null;
    target.containerDateTimePortrait = null;
    target.dateSelectViewPortrait = null;
    target.timerShaftPortrait = null;
    target.ivSwitchCloudSd = null;
    target.ivOtherPlayback = null;
    target.ivNextPlayback = null;
    target.containerOtherPlayback = null;
    target.ivSeeHistoryBuyCloud = null;
    target.tvSeeHistory = null;
    target.containerCtrlPortrait = null;
    target.ivRecord = null;
    target.ivAudio = null;
    target.ivSnapShot = null;
    target.containerTop = null;
    target.containerDateTimeLand = null;
    target.dateSelectViewLand = null;
    target.timerShaftLand = null;
    target.ivSwitchCloudSdLand = null;
    target.ivOtherPlaybackLand = null;
    target.ivNextPlaybackLand = null;
    target.containerOtherPlaybackLand = null;
    target.ivSeeHistoryBuyCloudLand = null;
    target.tvSeeHistoryLand = null;
    target.containerCtrlLand = null;
    target.tvDateTimeLand = null;
    target.ivRecordLand = null;
    target.ivAudioLand = null;
    target.ivSnapShotLand = null;
    target.ivBack = null;

    // Each anonymous listener holds the final target from the constructor, so removing the
    // listeners drops the views' references to the activity. These view fields are set in the
    // constructor and are not null at this point, because construction throws before it can leave
    // one unset.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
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
    ivNextPlaybackLandView.setOnClickListener(null);
    ivNextPlaybackLandView = null;
    ivSeeHistoryBuyCloudLandView.setOnClickListener(null);
    ivSeeHistoryBuyCloudLandView = null;
    tvDateTimeLandView.setOnClickListener(null);
    tvDateTimeLandView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
