package me.yokeyword.fragmentation_swipeback;

import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.j_2;

/**
 * Stand-in for the Fragmentation library's SwipeBackFragment: a page whose view is wrapped in
 * the swipe-back layout, so a drag from its edge pops it.
 */
public class SwipeBackFragment extends SupportFragment {
    private j_2 swipeBackLayout;

    /**
     * Wraps the page's view in the swipe-back layout and returns the layout.
     */
    public View attachToSwipeBack(View view) {
        j_2 layout = getSwipeBackLayout();
        layout.removeAllViews();
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * The page's swipe-back layout, made on first use (from onCreate on).
     */
    public j_2 getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new j_2(getActivity(), this);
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
