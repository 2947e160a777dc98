package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's SupportFragment: a page of the stack. It opens pages
 * on top of itself, pops, hosts tab pages in its child manager, and reports each time it becomes
 * visible to the user or stops being so (resumed, not hidden, parent page visible).
 */
public class SupportFragment extends Fragment {
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    public FragmentActivity _mActivity;
    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && (parent == null
                || (parent instanceof SupportFragment ? ((SupportFragment) parent).supportVisible
                : parent.isResumed() && !parent.isHidden()));
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden()) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /**
     * The last added page of a manager that is not hidden.
     */
    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    public void start(SupportFragment fragment) {
        start(fragment, STANDARD);
    }

    /**
     * Opens the page on top of this one in this page's manager and container, hiding the page
     * shown there and adding it to the back stack; committed, runs when the main looper is idle.
     * SINGLETOP does nothing when the top is already of the page's class, SINGLETASK pops back to
     * the nearest page of that class on the back stack when there is one.
     */
    public void start(SupportFragment fragment, int launchMode) {
        FragmentManager fm = getFragmentManager();
        String name = fragment.getClass().getName();
        SupportFragment top = topOf(fm);
        if (launchMode == SINGLETOP && top != null && top.getClass() == fragment.getClass()) {
            return;
        }
        if (launchMode == SINGLETASK) {
            for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                    fm.popBackStack(name, 0);
                    return;
                }
            }
        }
        FragmentAnimator animator = _mActivity instanceof SupportActivity ? ((SupportActivity) _mActivity).onCreateFragmentAnimator() : new FragmentAnimator();
        FragmentTransaction ft = fm.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(),
                        animator.getPopEnter(), animator.getPopExit())
                .add(getId(), fragment, name);
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(name).commit();
    }

    /**
     * Pops this page's manager's back stack (asynchronously, when the main looper is idle).
     */
    public void pop() {
        getFragmentManager().popBackStack();
    }

    /**
     * The first child page of the class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * Adds tab pages to the child manager without back stack; only the one at showPosition shows.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }

    /**
     * Shows the first page and hides the second, in the child manager.
     */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(show);
        if (hide != show) {
            ft.hide(hide);
        }
        ft.commit();
    }
}
