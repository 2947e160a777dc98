package com.belvalin.android.module.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open MvpBaseActivity screens, in the order they were created.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes and drops the other activities of the given one's class, and drops the given one.
     */
    public void finishSameClass(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == activity) {
                it.remove();
            } else if (a.getClass() == activity.getClass()) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }
}
