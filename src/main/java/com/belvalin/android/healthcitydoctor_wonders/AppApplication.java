/*
 * Application object that starts the app's libraries in onCreate and totals how long a logged-in
 * user keeps the app on screen. The first activity resume while firstResume is set saves a start
 * timestamp in shared preferences. A screen-off broadcast or a TRIM_MEMORY_UI_HIDDEN trim sets the
 * flag again and adds the time since that stamp to the stored onLineTime. Both steps reread
 * isLogin from preferences and do nothing while it is false. onCreate assigns the static
 * appContext and instance that other classes use to reach the context, the shared refresh page
 * list and the cached user name.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.belvalin.android.module.BaseModule;
import com.belvalin.android.module.entity.ConfigOption;
import com.belvalin.android.module.entity.RefreshPage;
import com.belvalin.android.module.utils.DateUtils;
import com.belvalin.android.module.utils.LogUtil;
import com.belvalin.android.module.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppApplication  extends MultiDexApplication {
    private static final String TAG = "AppApplication";
    private static final String SYNC_LOCK = "SYNC_LOCK";
    private static AppApplication instance;
    /**
     * Null until onCreate assigns it, so code that reads preferences through getAppContext() must
     * not run before then.
     */
    private static Context appContext;
    private List<RefreshPage> refreshPages = new ArrayList<>();
    /**
     * Starts true so the very first resume after launch opens a timing period.
     */
    private boolean firstResume = true;
    private String userName;
    private boolean isLogin = false;


    public static Context getAppContext() {
        return appContext;
    }


    public static AppApplication getInstance() {
        if (instance == null) {
            synchronized (SYNC_LOCK) {
                if (instance == null)
                    instance = new AppApplication();
            }
        }
        return instance;
    }

    private void initModules() {
        ConfigOption configOption = new ConfigOption()
            .setDebug(AppBuildConfig.DEBUG)
            .setBaseUrl(UrlConfig.SERVER_HOST);
        BaseModule.getInstance().initialize(this, configOption);
    }

    private void initFragmentation() {
        me.yokeyword.fragmentation.Fragmentation.builder()
            .debug(false)
            .install();
    }

    private void initLeakCanary() {
        // LeakCanary's own analyzer process needs no setup
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        LeakCanary.install(this);
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), AppBuildConfig.BUGLY_APP_ID, AppBuildConfig.DEBUG);
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the first resume after the flag is set stamps the time, so switching
                // between activities within one on-screen period does not restart it.
                if (firstResume) {
                    firstResume = false;
                    updateResumeTime();
                }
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

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
    /**
     * Registered in code because the system delivers SCREEN_OFF only to receivers registered at
     * runtime, not to ones declared in the manifest.
     */
    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                firstResume = true;
                updateOnlineTime();
            }
        }, filter);
    }
    /**
     * Adds the span between the stored onResumeTime and now to the running total. For example,
     * 120000 stored plus a span of 300000 saves 420000.
     */
    private void updateOnlineTime() {
        isLogin = (boolean) SharedPrefUtils.get(getAppContext(), "isLogin", false);
        if (isLogin) {
            long onLineTime = (long) SharedPrefUtils.get(AppApplication.getAppContext(), "onLineTime", 0l);
            String onResumeTime = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "onResumeTime", "0000-00-00 00:00:00");
            LogUtil.infoTagged(TAG,"onResumeTime:" + onResumeTime);
            LogUtil.infoTagged(TAG,"onLineTime:" + onLineTime);
            long timeExpend = DateUtils.getMillisBetween(onResumeTime, DateUtils.formatDateTime(new Date()));
            LogUtil.infoTagged(TAG,"timeExpend:" + timeExpend);
            onLineTime = onLineTime + timeExpend;
            LogUtil.infoTagged(TAG,"onLineTimeCha:" + onLineTime);
            SharedPrefUtils.put(AppApplication.getAppContext(), "onLineTime", onLineTime);
        }
    }
    private void updateResumeTime() {
        isLogin = (boolean) SharedPrefUtils.get(getAppContext(), "isLogin", false);
        if (isLogin) {
            SharedPrefUtils.put(AppApplication.getAppContext(), "onResumeTime", DateUtils.formatDateTime(new Date()));
        }
    }
    /**
     * Returns the live list rather than a copy, so changes made by callers are shared.
     */
    public List<RefreshPage> getRefreshPages() {
        return refreshPages;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setRefreshPages(List<RefreshPage> refreshPages) {
        this.refreshPages = refreshPages;
    }
    /**
     * Reads preferences only while the cached name is null. A stored empty string is cached as
     * well, so later calls return it without reading again.
     */
    public String getUserName() {
        if (userName == null) {
            userName = (String) SharedPrefUtils.get(getAppContext(), "userName", "");
        }
        return userName;
    }
    public boolean isFirstResume() {
        return firstResume;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initModules, whose first use of UrlConfig runs that class's static
        // initializer, which reads preferences through getAppContext().
        appContext =this;
        instance = this;
        SharedPrefUtils.migrateIfNeeded(this);
        initFragmentation();
        initLeakCanary();
        registerActivityCallbacks();
        registerScreenOffReceiver();
        initModules();
        initBugly();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI leaves the screen, so going to
        // the background closes the period the same way screen-off does.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            firstResume = true;
            updateOnlineTime();
        }
    }
}
