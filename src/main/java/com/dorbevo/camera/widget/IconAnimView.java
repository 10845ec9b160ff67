/*
 * Drives an image level list: level 0 for off, 1 for on, and levels 2 to 4 for the running
 * animation. runStartIconAnim posts a task that steps through the animation levels every 300 ms.
 * Every other level change, and release, first stops that task, so a fixed level is never
 * overwritten by a later frame.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A control icon of the live screen (talk, alarm): a level list whose level 0 is off and 1 on;
 * while its action runs the levels above 1 play in turn.
 */
public class IconAnimView extends ImageView {

    private static final int LEVEL_OFF = 0;
    private static final int LEVEL_ON = 1;
    private static final int ANIM_FIRST_LEVEL = 2;
    private static final int ANIM_LEVELS = 3;
    private static final long ANIM_STEP_MS = 300;

    private int mAnimStep;
    private boolean mAnimating;

    private final Runnable mAnimTask = new Runnable() {
        @Override
        public void run() {
            // A run already taken off the queue when stopAnim was called returns here instead of
            // drawing another frame.
            if (!mAnimating) {
                return;
            }
            setImageLevel(ANIM_FIRST_LEVEL + mAnimStep);
            // Cycles the level through 2, 3, 4, 2, ... as mAnimStep goes 0, 1, 2, 0.
            mAnimStep = (mAnimStep + 1) % ANIM_LEVELS;
            postDelayed(this, ANIM_STEP_MS);
        }
    };

    public IconAnimView(Context context) {
        super(context);
    }

    public IconAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupView(int levelListRes) {
        setImageResource(levelListRes);
        setImageLevel(LEVEL_OFF);
    }

    public void setIvIconOnOrOff(boolean on) {
        stopAnim();
        setImageLevel(on ? LEVEL_ON : LEVEL_OFF);
    }

    public void setIvIconEnable(boolean enable) {
        setEnabled(enable);
        // Disabled icons are also drawn at 40% opacity.
        setAlpha(enable ? 1f : 0.4f);
    }

    public void runStartIconAnim() {
        stopAnim();
        mAnimating = true;
        mAnimStep = 0;
        post(mAnimTask);
    }

    public void runEndIconAnim() {
        stopAnim();
        setImageLevel(LEVEL_ON);
    }

    public void resetIvIcon() {
        stopAnim();
        setImageLevel(LEVEL_OFF);
    }

    public void release() {
        // Removes the pending frame so no task stays queued on the view.
        stopAnim();
    }

    private void stopAnim() {
        mAnimating = false;
        removeCallbacks(mAnimTask);
    }
}
