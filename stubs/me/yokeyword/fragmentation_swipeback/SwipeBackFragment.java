package me.yokeyword.fragmentation_swipeback;

import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * Stand-in for the Fragmentation library's SwipeBackFragment: a page whose view is wrapped in
 * the swipe-back layout, so a drag from its edge pops it.
 */
public class SwipeBackFragment extends SupportFragment {
    private SwipeBackLayout swipeBackLayout;

    /**
     * Wraps the page's view in the swipe-back layout and returns the layout.
     */
    public View attachToSwipeBack(View view) {
        SwipeBackLayout layout = getSwipeBackLayout();
        layout.removeAllViews();
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * The page's swipe-back layout, made on first use (from onCreate on).
     */
    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(getActivity(), this);
        }
        return swipeBackLayout;
    }

    /**
     * How far (a fraction of the width) the page beneath is shifted while this one is dragged.
     */
    public void setParallaxOffset(float offset) {
        getSwipeBackLayout().setParallaxOffset(offset);
    }
}
