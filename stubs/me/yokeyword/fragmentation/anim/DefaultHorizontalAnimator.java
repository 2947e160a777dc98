package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for the Fragmentation library's horizontal animator: pages slide in from the left
 * and out to the right, on push and on pop alike (the framework's own slide animations).
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
