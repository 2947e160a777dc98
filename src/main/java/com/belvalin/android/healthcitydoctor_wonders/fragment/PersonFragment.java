/*
 * Web page fragment built through newInstance, which stores a URL and a navigation flag in the
 * arguments. onCreate copies them into the base class fields, onCreateView turns the navigation
 * off before the base builds the view, and loadUrl loads the stored url into the webView bound
 * here.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

public class PersonFragment extends BaseWebviewFragment {

    /**
     * This field hides the base class's webView inside this class; loadUrl uses this one, which is
     * bound from R.id.webView.
     */
    @BindView(R.id.webView)
    public BridgeWebView webView;

    public static PersonFragment newInstance(String targetUrl, boolean hasNaviagtion) {

        PersonFragment personFragment = new PersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", targetUrl);
        bundle.putBoolean("hasNavigation", hasNaviagtion);
        personFragment.setArguments(bundle);
        return personFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            url = getArguments().getString("URL");
            hasNavigation = getArguments().getBoolean("hasNavigation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The navigation flag is set before the base class builds the view.
        setNavigationVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loadUrl() {
        // url comes from the "URL" argument and is left unset when there are no arguments.
        webView.loadUrl(url);
    }

}
