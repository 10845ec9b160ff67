/*
 * Looks up the playback activity's views by resource id, assigns them to the activity's fields
 * with a checked cast, and gives nineteen of them a debounced click listener that forwards to the
 * activity's one onViewClicked handler. All lookups and listener wiring happen inside the
 * constructor, so the layout must already be in the window when the binding is created. Views for
 * both portrait and landscape controls are looked up in the same pass, so every one of these ids
 * has to exist in the single layout being bound. unbind() undoes the work in reverse: it drops the
 * activity, nulls its thirty-one bound fields, then detaches each listener. The expected order is
 * to construct once and unbind once, since a second unbind throws.
 */
package com.dorbevo.camera.smart.player.activity;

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
import com.scenery7f.timeaxis.view.UtcTimerShaft;

/**
 * Binds the views of a DorbevoPlaybackActivity layout to the activity's fields and sends every
 * listed click to target.onViewClicked. Ownership is one-way: the binding holds the target until
 * unbind() is called, and each listener also holds the target through the captured final
 * parameter, so unbind() must clear both.
 */
public class DorbevoPlaybackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind also uses it as its only "already cleared"
     * flag, so nothing else should reset it.
     */
    private DorbevoPlaybackActivity target;

    /**
     * One field per click-bound view, nineteen in all, kept here so unbind() can still reach each
     * view after the activity's own fields are nulled; ivLeftView and ivSeeHistoryBuyCloudLandView
     * have no matching activity field, so these are their only handles.
     */
    private View tvTitleView;
    private View ivRightView;
    private View ivRight1View;
    private View ivRecordView;
    private View ivSnapShotView;
    private View ivAudioView;
    private View ivSwitchCloudSdView;
    private View ivOtherPlaybackView;
    private View ivNextPlaybackView;
    private View ivAlarmPreView;
    private View ivAlarmNextView;
    private View ivRecordLandView;
    private View ivAudioLandView;
    private View ivSnapShotLandView;
    private View tvCameraNameLandView;
    private View tvCurrentDateView;
    private View btnDateCloseView;
    private View ivLeftView;
    private View ivSeeHistoryBuyCloudLandView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window; setContentView must have run first or the first required lookup fails.
     */
    @UiThread
    public DorbevoPlaybackActivity_ViewBinding(DorbevoPlaybackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any id is missing or has the wrong type, the Butterknife Utils call throws
     * IllegalStateException from inside this constructor and no binding object is returned.
     */
    @UiThread
    public DorbevoPlaybackActivity_ViewBinding(final DorbevoPlaybackActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each click-bound view: found first as a plain View, then
        // cast for the field and given the listener.
        View view;
        // playerMenuBar is bound as a plain View with no cast, so any widget type under this id is
        // accepted.
        target.playerMenuBar = Utils.findRequiredView(source, R.id.playerMenuBar, "field 'playerMenuBar'");
        // The description string only feeds the exception message when the id is missing; naming
        // both the field and the method there shows which binding failed.
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
        // castView checks the already-found view against TextView and throws if the layout put a
        // different widget type under this id.
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Saved on the binding as well as on the activity, because unbind() nulls target.tvTitle
        // before it detaches listeners and needs another reference to reach this view.
        tvTitleView = view;
        // DebouncingOnClickListener runs doClick for the first click and ignores further clicks on
        // any debounced view until a re-enable it posts to the main thread has run, so rapid
        // double taps across these controls produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured final constructor parameter, not this.target, so the listener
                // keeps a reference to the activity until it is removed from the view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight1, "field 'ivRight1' and method 'onViewClicked'");
        target.ivRight1 = Utils.castView(view, R.id.ivRight1, "field 'ivRight1'", ImageView.class);
        ivRight1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click binding go through findRequiredViewAsType, which finds and casts in
        // one step, and the binding keeps no View field for them.
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'onViewClicked'");
        target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
        ivRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSnapShot, "field 'ivSnapShot' and method 'onViewClicked'");
        target.ivSnapShot = Utils.castView(view, R.id.ivSnapShot, "field 'ivSnapShot'", ImageView.class);
        ivSnapShotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onViewClicked'");
        target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
        ivAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The portrait timer shaft is cast to UtcTimerShaft, so the layout must use that exact
        // class or a subclass under this id.
        target.timerShaftPortrait = Utils.findRequiredViewAsType(source, R.id.timerShaftPortrait, "field 'timerShaftPortrait'", UtcTimerShaft.class);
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
        // These three containers are field-only bindings: they receive no listener and are cleared
        // in unbind() only by nulling the activity field.
        target.containerOtherPlayback = Utils.findRequiredViewAsType(source, R.id.containerOtherPlayback, "field 'containerOtherPlayback'", LinearLayout.class);
        target.containerCtrlPortrait = Utils.findRequiredViewAsType(source, R.id.containerCtrlPortrait, "field 'containerCtrlPortrait'", LinearLayout.class);
        target.containerDateTimePortrait = Utils.findRequiredViewAsType(source, R.id.containerDateTimePortrait, "field 'containerDateTimePortrait'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAlarmPre, "field 'ivAlarmPre' and method 'onViewClicked'");
        target.ivAlarmPre = Utils.castView(view, R.id.ivAlarmPre, "field 'ivAlarmPre'", ImageView.class);
        ivAlarmPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAlarmNext, "field 'ivAlarmNext' and method 'onViewClicked'");
        target.ivAlarmNext = Utils.castView(view, R.id.ivAlarmNext, "field 'ivAlarmNext'", ImageView.class);
        ivAlarmNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.containerDateTimeLand = Utils.findRequiredViewAsType(source, R.id.containerDateTimeLand, "field 'containerDateTimeLand'", RelativeLayout.class);
        // The landscape timer shaft is bound alongside the portrait one, so the activity holds two
        // UtcTimerShaft references at once and must pick which to drive.
        target.timerShaftLand = Utils.findRequiredViewAsType(source, R.id.timerShaftLand, "field 'timerShaftLand'", UtcTimerShaft.class);
        target.tvDateTimeLand = Utils.findRequiredViewAsType(source, R.id.tvDateTimeLand, "field 'tvDateTimeLand'", TextView.class);
        target.containerCtrlLand = Utils.findRequiredViewAsType(source, R.id.containerCtrlLand, "field 'containerCtrlLand'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivRecordLand, "field 'ivRecordLand' and method 'onViewClicked'");
        target.ivRecordLand = Utils.castView(view, R.id.ivRecordLand, "field 'ivRecordLand'", ImageView.class);
        ivRecordLandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAudioLand, "field 'ivAudioLand' and method 'onViewClicked'");
        target.ivAudioLand = Utils.castView(view, R.id.ivAudioLand, "field 'ivAudioLand'", ImageView.class);
        ivAudioLandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSnapShotLand, "field 'ivSnapShotLand' and method 'onViewClicked'");
        target.ivSnapShotLand = Utils.castView(view, R.id.ivSnapShotLand, "field 'ivSnapShotLand'", ImageView.class);
        ivSnapShotLandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A TextView rather than an ImageView also takes the shared handler here, so onViewClicked
        // is reached from both widget types.
        view = Utils.findRequiredView(source, R.id.tvCameraNameLand, "field 'tvCameraNameLand' and method 'onViewClicked'");
        target.tvCameraNameLand = Utils.castView(view, R.id.tvCameraNameLand, "field 'tvCameraNameLand'", TextView.class);
        tvCameraNameLandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvFps and tvBitrate are display-only TextViews: they are looked up and cast but given no
        // listener.
        target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
        target.tvBitrate = Utils.findRequiredViewAsType(source, R.id.tvBitrate, "field 'tvBitrate'", TextView.class);
        // Like playerMenuBar, dateListContainer is bound without a type check, so any view type is
        // accepted.
        target.dateListContainer = Utils.findRequiredView(source, R.id.dateListContainer, "field 'dateListContainer'");
        view = Utils.findRequiredView(source, R.id.tvCurrentDate, "field 'tvCurrentDate' and method 'onViewClicked'");
        target.tvCurrentDate = Utils.castView(view, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
        tvCurrentDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDateClose, "field 'btnDateClose' and method 'onViewClicked'");
        // btnDateClose is cast to ImageView even though its name differs from the other
        // iv-prefixed image controls, so the layout must declare an ImageView here.
        target.btnDateClose = Utils.castView(view, R.id.btnDateClose, "field 'btnDateClose'", ImageView.class);
        btnDateCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rvDateList is cast to the support-library RecyclerView from the imports; a RecyclerView
        // from a different package under this id would fail the cast.
        target.rvDateList = Utils.findRequiredViewAsType(source, R.id.rvDateList, "field 'rvDateList'", RecyclerView.class);
        // The description names only the method, matching a click-only binding: no activity field
        // is assigned, and the view is kept solely in ivLeftView.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second click-only binding, handled exactly like ivLeft; this is the last lookup, so
        // every earlier id must have been found for construction to reach here.
        view = Utils.findRequiredView(source, R.id.ivSeeHistoryBuyCloudLand, "method 'onViewClicked'");
        ivSeeHistoryBuyCloudLandView = view;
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
        // Copied to a local before the field is cleared so the remaining steps can still reach the
        // activity after this.target is null.
        DorbevoPlaybackActivity target = this.target;
        // A second call finds null and throws, so unbind() is one-shot; for example, calling it
        // once from onDestroy and again elsewhere fails on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later line throws, a retry hits the check
        // above instead of repeating the work.
        this.target = null;

        // All thirty-one activity fields assigned in the constructor are nulled, which drops the
        // activity's references to the old layout's views; activity code that reads any of them
        // afterwards gets a NullPointerException.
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

        // Each pair removes the listener first and only then drops the binding's reference, since
        // this field is the only remaining handle on the view once the activity fields above are
        // null.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivRight1View.setOnClickListener(null);
        ivRight1View = null;
        ivRecordView.setOnClickListener(null);
        ivRecordView = null;
        ivSnapShotView.setOnClickListener(null);
        ivSnapShotView = null;
        ivAudioView.setOnClickListener(null);
        ivAudioView = null;
        ivSwitchCloudSdView.setOnClickListener(null);
        ivSwitchCloudSdView = null;
        ivOtherPlaybackView.setOnClickListener(null);
        ivOtherPlaybackView = null;
        ivNextPlaybackView.setOnClickListener(null);
        ivNextPlaybackView = null;
        ivAlarmPreView.setOnClickListener(null);
        ivAlarmPreView = null;
        ivAlarmNextView.setOnClickListener(null);
        ivAlarmNextView = null;
        ivRecordLandView.setOnClickListener(null);
        ivRecordLandView = null;
        ivAudioLandView.setOnClickListener(null);
        ivAudioLandView = null;
        ivSnapShotLandView.setOnClickListener(null);
        ivSnapShotLandView = null;
        tvCameraNameLandView.setOnClickListener(null);
        tvCameraNameLandView = null;
        tvCurrentDateView.setOnClickListener(null);
        tvCurrentDateView = null;
        btnDateCloseView.setOnClickListener(null);
        btnDateCloseView = null;
        // The two click-only views are detached last; skipping them would leave listeners that
        // still hold the activity through the captured parameter.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        // Last step: after this the binding holds no views and no activity, and every bound view
        // has no click listener.
        ivSeeHistoryBuyCloudLandView.setOnClickListener(null);
        ivSeeHistoryBuyCloudLandView = null;
    }
}
