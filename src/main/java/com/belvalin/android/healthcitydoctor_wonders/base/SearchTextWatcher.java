/*
 * Shows the fragment's llDefault view when the watched text is empty after an edit and hides it
 * otherwise; the two earlier callbacks do nothing.
 */
package com.belvalin.android.healthcitydoctor_wonders.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the search box's hint layer (llDefault) shown only while the box is empty.
 */
public class SearchTextWatcher implements TextWatcher {

    /**
     * llDefault is read from this fragment on every edit, so it must be non-null before any text
     * changes.
     */
    private final BaseWebviewFragment fragment;

    public SearchTextWatcher(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.llDefault.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
