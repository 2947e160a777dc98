package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's SupportActivity: the host of a page stack in the
 * activity's fragment manager. The root page is on the back stack too, so a page's manager
 * has one entry per page of the stack.
 */
public class SupportActivity extends AppCompatActivity {
    private static final String TAG = "SupportActivity";

    /**
     * Adds the root page to the container and to the back stack (committed, runs when the main
     * looper is idle).
     */
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        String name = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, name)
                .addToBackStack(name)
                .commit();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back press: the top page may handle it; otherwise the top page is popped, and the activity
     * finishes when only the root is left.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (Fragmentation.getDefault().debug) {
            for (Fragment f : fm.getFragments()) {
                Log.i(TAG, "stack: " + f.getClass().getSimpleName() + (f.isHidden() ? " (hidden)" : ""));
            }
        }
        SupportFragment top = SupportFragment.topOf(fm);
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }

    /**
     * The animator of the pages this activity's pages open.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }
}
