package com.melmebex.garden.interestgarden.base.baseControl;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy) so they can all be finished at once.
 */
public class ActivityControl {

    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishiAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
