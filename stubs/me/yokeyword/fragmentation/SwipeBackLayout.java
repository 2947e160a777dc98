package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fragmentation library's swipe-back layout: wraps a page's view; a drag that
 * starts at the tracked edge moves the view sideways, showing the page beneath with a parallax
 * shift, and a release past the threshold pops the page. Only a page opened on top of another
 * (its manager has more than one back-stack entry) can be swiped back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    private static final float THRESHOLD = 0.4f;

    /**
     * Hears a swipe: the fraction 0..1 of the width dragged, the drag state (ViewDragHelper's
     * STATE_*) and the edge touched.
     */
    public interface OnSwipeListener {
        void onDragScrolled(float scrollPercent);

        void onDragStateChange(int state);

        void onEdgeTouch(int edge);
    }

    private final SupportFragment fragment;
    private final ViewDragHelper dragHelper;
    private final List<OnSwipeListener> listeners = new ArrayList<>();
    private int edge = EDGE_LEFT;
    private float parallaxOffset;
    private float fraction;

    public SwipeBackLayout(Context context, SupportFragment fragment) {
        super(context);
        this.fragment = fragment;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edge);
    }

    public void setEdgeOrientation(int edge) {
        this.edge = edge;
        dragHelper.setEdgeTrackingEnabled(edge);
    }

    public void addSwipeListener(OnSwipeListener listener) {
        listeners.add(listener);
    }

    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
    }

    private boolean canSwipeBack() {
        FragmentManager fm = fragment.getFragmentManager();
        return getChildCount() > 0 && fm != null && fm.getBackStackEntryCount() > 1;
    }

    /**
     * The view of the page added just before this one in its manager.
     */
    private View viewBeneath() {
        List<Fragment> fragments = fragment.getFragmentManager().getFragments();
        int index = fragments.indexOf(fragment);
        return index > 0 ? fragments.get(index - 1).getView() : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSwipeBack() && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipeBack()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            for (OnSwipeListener listener : listeners) {
                listener.onEdgeTouch(edgeFlags);
            }
            dragHelper.captureChildView(getChildAt(0), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return (edge & EDGE_LEFT) != 0 ? Math.max(0, Math.min(left, getWidth()))
                    : Math.max(-getWidth(), Math.min(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            fraction = getWidth() == 0 ? 0 : Math.abs(left) / (float) getWidth();
            View beneath = viewBeneath();
            if (beneath != null) {
                beneath.setVisibility(fraction > 0 ? VISIBLE : GONE);
                beneath.setTranslationX(fraction > 0 ? Math.signum(-left) * parallaxOffset * getWidth() * (1 - fraction) : 0);
            }
            for (OnSwipeListener listener : listeners) {
                listener.onDragScrolled(fraction);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (OnSwipeListener listener : listeners) {
                listener.onDragStateChange(state);
            }
        }

        /**
         * The fling velocities xvel and yvel are ignored here. Only the dragged fraction decides:
         * at 0.4 of the width or more, the page is popped at once without first sliding off
         * screen. The library, by contrast, also counts a fling toward the edge and animates the
         * page out before finishing it.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (fraction >= THRESHOLD) {
                View beneath = viewBeneath();
                if (beneath != null) {
                    beneath.setTranslationX(0);
                }
                fragment.pop();
            } else {
                dragHelper.settleCapturedViewAt(0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            }
        }
    }
}
