/*
 * A single shared list records screens as they are pushed on creation and removed on destruction,
 * so clearAll or exit can finish all of them at once.
 */
package com.dorbevo.camera.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityStack instance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open screen, the given one too.
     */
    public void clearAll(Activity current) {
        // Loops over a copy, so the list itself may change while it is being walked.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        if (!current.isFinishing()) {
            current.finish();
        }
        mActivities.clear();
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
