/*
 * Main screen host that loads MainFragment as the root fragment on a fresh start, uses the
 * library's DefaultHorizontalAnimator for fragment transitions, and runs StartupTask. The static
 * isVisible is true between onResume and onPause. On destroy it clears the stored cookie and
 * resets onLineTime and isLogin in preferences, which stops the on-screen time tracking in
 * AppApplication.
 */
package com.belvalin.android.healthcitydoctor_wonders.activity;

import android.os.Bundle;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.fragment.MainFragment;
import com.belvalin.android.module.startup.StartupTask;
import com.belvalin.android.module.utils.InputMethodUtil;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.belvalin.android.module.utils.StatusBarUtils;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MainActivity extends SupportActivity {
    private static final String TAG = "MainActivity";
    public static boolean isVisible;

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setup(this);
        setContentView(R.layout.activity_main);
        // Skipped on recreation because the fragment stack is restored from the saved state.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
        StartupTask.run(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPrefUtils.put(AppApplication.getAppContext(), "cookie", "");
        InputMethodUtil.clearInputMethodLeak(AppApplication.getAppContext());
        // With isLogin false, AppApplication's updateResumeTime and updateOnlineTime record
        // nothing until it is set true again.
        SharedPrefUtils.put(AppApplication.getAppContext(), "onLineTime", 0l);
        SharedPrefUtils.put(AppApplication.getAppContext(), "isLogin", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }


}
