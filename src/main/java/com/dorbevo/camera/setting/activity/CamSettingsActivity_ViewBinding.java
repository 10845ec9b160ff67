/*
 * Fills every annotated view field of the activity from the layout by id and sends taps on fifteen
 * views to the activity's onViewClicked through one shared debouncing listener. A lookup that
 * finds no view, or a view of the wrong type, fails at bind time. unbind undoes all of this
 * exactly once: it nulls every field, removes the click listeners and drops the target. A second
 * call to unbind throws.
 */
package com.dorbevo.camera.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevo.R;
import com.suke.widget.SwitchButton;

/**
 * Binds CamSettingsActivity's @BindView fields and @OnClick handler to its layout, as ButterKnife's
 * processor generates it for the other screens.
 */
public class CamSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind reads it to detect a second call.
   */
  private CamSettingsActivity target;

  /**
   * Holds the views that got the click listener so that unbind can remove it. btnRemoveCamera and
   * containerInfo appear only here and have no field of their own.
   */
  private View[] clickViews;

  @UiThread
  public CamSettingsActivity_ViewBinding(CamSettingsActivity target) {
    // The activity's whole window is the search root, so this constructor must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamSettingsActivity_ViewBinding(final CamSettingsActivity target, View source) {
    this.target = target;
    // Each lookup throws with the field's name in the message when the id is missing from source
    // or the view has another type, so a layout change shows up here rather than at first use.
    target.headerLine = Utils.findRequiredViewAsType(source, R.id.headerLine, "field 'headerLine'", View.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.containerAudioRecord = Utils.findRequiredViewAsType(source, R.id.containerAudioRecord, "field 'containerAudioRecord'", LinearLayout.class);
    target.lineAudioRecord = Utils.findRequiredViewAsType(source, R.id.lineAudioRecord, "field 'lineAudioRecord'", View.class);
    // The switch fields are the com.suke SwitchButton widget, so the layout must use that class
    // for these ids.
    target.switchAudioRecord = Utils.findRequiredViewAsType(source, R.id.switchAudioRecord, "field 'switchAudioRecord'", SwitchButton.class);
    target.containerStatusLight = Utils.findRequiredViewAsType(source, R.id.containerStatusLight, "field 'containerStatusLight'", LinearLayout.class);
    target.lineStatusLight = Utils.findRequiredViewAsType(source, R.id.lineStatusLight, "field 'lineStatusLight'", View.class);
    target.switchStatusLight = Utils.findRequiredViewAsType(source, R.id.switchStatusLight, "field 'switchStatusLight'", SwitchButton.class);
    target.containerRotateImg = Utils.findRequiredViewAsType(source, R.id.containerRotateImg, "field 'containerRotateImg'", LinearLayout.class);
    target.lineRotateImage = Utils.findRequiredViewAsType(source, R.id.lineRotateImage, "field 'lineRotateImage'", View.class);
    target.switchRotateImg = Utils.findRequiredViewAsType(source, R.id.switchRotateImg, "field 'switchRotateImg'", SwitchButton.class);
    target.containerMotionTracking = Utils.findRequiredViewAsType(source, R.id.containerMotionTracking, "field 'containerMotionTracking'", LinearLayout.class);
    target.lineMotionTracking = Utils.findRequiredViewAsType(source, R.id.lineMotionTracking, "field 'lineMotionTracking'", View.class);
    target.switchMotionTracking = Utils.findRequiredViewAsType(source, R.id.switchMotionTracking, "field 'switchMotionTracking'", SwitchButton.class);
    // The video quality and night vision labels are both bound fields and click targets.
    target.tvVideoQualityHigh = Utils.findRequiredViewAsType(source, R.id.tvVideoQualityHigh, "field 'tvVideoQualityHigh'", TextView.class);
    target.tvVideoQualityNormal = Utils.findRequiredViewAsType(source, R.id.tvVideoQualityNormal, "field 'tvVideoQualityNormal'", TextView.class);
    target.containerVideoQuality = Utils.findRequiredViewAsType(source, R.id.containerVideoQuality, "field 'containerVideoQuality'", LinearLayout.class);
    target.lineVideoQuality = Utils.findRequiredViewAsType(source, R.id.lineVideoQuality, "field 'lineVideoQuality'", View.class);
    target.containerMotionDetection = Utils.findRequiredViewAsType(source, R.id.containerMotionDetection, "field 'containerMotionDetection'", LinearLayout.class);
    target.lineMotionDetection = Utils.findRequiredViewAsType(source, R.id.lineMotionDetection, "field 'lineMotionDetection'", View.class);
    target.containerSoundDetection = Utils.findRequiredViewAsType(source, R.id.containerSoundDetection, "field 'containerSoundDetection'", LinearLayout.class);
    target.lineSoundDetection = Utils.findRequiredViewAsType(source, R.id.lineSoundDetection, "field 'lineSoundDetection'", View.class);
    target.containerStorage = Utils.findRequiredViewAsType(source, R.id.containerStorage, "field 'containerStorage'", LinearLayout.class);
    target.lineStorage = Utils.findRequiredViewAsType(source, R.id.lineStorage, "field 'lineStorage'", View.class);
    target.containerShare = Utils.findRequiredViewAsType(source, R.id.containerShare, "field 'containerShare'", LinearLayout.class);
    target.lineShare = Utils.findRequiredViewAsType(source, R.id.lineShare, "field 'lineShare'", View.class);
    target.containerNightVision = Utils.findRequiredViewAsType(source, R.id.containerNightVision, "field 'containerNightVision'", LinearLayout.class);
    target.lineNightVision = Utils.findRequiredViewAsType(source, R.id.lineNightVision, "field 'lineNightVision'", View.class);
    target.tvNightVisionOff = Utils.findRequiredViewAsType(source, R.id.tvNightVisionOff, "field 'tvNightVisionOff'", TextView.class);
    target.tvNightVisionAuto = Utils.findRequiredViewAsType(source, R.id.tvNightVisionAuto, "field 'tvNightVisionAuto'", TextView.class);
    target.tvCamReset = Utils.findRequiredViewAsType(source, R.id.tvCamReset, "field 'tvCamReset'", TextView.class);
    // One listener serves every id, and onViewClicked tells the views apart by the view it
    // receives. ButterKnife's debouncing ignores a tap that follows another too quickly, across
    // all of its listeners.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // The order here only sets the order of clickViews; unbind clears every entry no matter the
    // order.
    int[] ids = {R.id.btnRemoveCamera, R.id.ivLeft, R.id.containerMotionDetection, R.id.containerSoundDetection, R.id.containerShare, R.id.tvVideoQualityHigh, R.id.tvVideoQualityNormal, R.id.containerInfo, R.id.containerStatusLight, R.id.containerAudioRecord, R.id.containerRotateImg, R.id.containerMotionTracking, R.id.containerStorage, R.id.tvNightVisionOff, R.id.tvNightVisionAuto};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The method name goes into the error message, so a missing id is traced to the click
      // binding rather than to a field.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CamSettingsActivity target = this.target;
    // A second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the check above catches any later call.
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object lives on; code that
    // touches them afterwards gets a NullPointerException.
    target.headerLine = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.containerAudioRecord = null;
    target.lineAudioRecord = null;
    target.switchAudioRecord = null;
    target.containerStatusLight = null;
    target.lineStatusLight = null;
    target.switchStatusLight = null;
    target.containerRotateImg = null;
    target.lineRotateImage = null;
    target.switchRotateImg = null;
    target.containerMotionTracking = null;
    target.lineMotionTracking = null;
    target.switchMotionTracking = null;
    target.tvVideoQualityHigh = null;
    target.tvVideoQualityNormal = null;
    target.containerVideoQuality = null;
    target.lineVideoQuality = null;
    target.containerMotionDetection = null;
    target.lineMotionDetection = null;
    target.containerSoundDetection = null;
    target.lineSoundDetection = null;
    target.containerStorage = null;
    target.lineStorage = null;
    target.containerShare = null;
    target.lineShare = null;
    target.containerNightVision = null;
    target.lineNightVision = null;
    target.tvNightVisionOff = null;
    target.tvNightVisionAuto = null;
    target.tvCamReset = null;

    // The shared listener comes off each view, so a late tap cannot reach onViewClicked on the
    // unbound activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
