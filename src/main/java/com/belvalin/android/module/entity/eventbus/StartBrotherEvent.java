package com.belvalin.android.module.entity.eventbus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Asks the page that holds the fragment stack to open targetFragment.
 */
public class StartBrotherEvent {
    public final SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
