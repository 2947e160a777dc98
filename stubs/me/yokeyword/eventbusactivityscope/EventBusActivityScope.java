/*
 * Keeps one EventBus per activity in a static map guarded by its own lock; the first getDefault
 * call for an application registers a lifecycle callback, which posts each destroyed activity's
 * removal to the main looper.
 */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for EventBusActivityScope: one EventBus per activity, dropped once that activity is
 * destroyed (after its destroy has run, so its fragments can still unregister in onDestroy).
 */
public class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new HashMap<>();
    private static Application watched;

    private static final Application.ActivityLifecycleCallbacks DROP_ON_DESTROY =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        synchronized (BUSES) {
                            BUSES.remove(activity);
                        }
                    });
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            };

    public static EventBus getDefault(Activity activity) {
        synchronized (BUSES) {
            Application app = activity.getApplication();
            if (watched != app) {
                app.registerActivityLifecycleCallbacks(DROP_ON_DESTROY);
                watched = app;
            }
            EventBus bus = BUSES.get(activity);
            if (bus == null) {
                bus = new EventBus();
                BUSES.put(activity, bus);
            }
            return bus;
        }
    }
}
