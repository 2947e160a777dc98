package com.belvalin.android.module.entity.eventbus;

/**
 * Posted when a bottom bar tab is selected.
 */
public class TabSelectedEvent {
    public final int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
