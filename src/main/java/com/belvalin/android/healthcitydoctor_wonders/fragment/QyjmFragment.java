/*
 * Web page fragment that loads its "URL" argument with the navigation hidden. It also binds a left
 * image so it can hide it, and colours the title bar. onCreate copies the arguments into base
 * fields, initViews hides the left image after the base setup, and onCreateView sets the
 * navigation flag before the base view is built and the title colours after.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

public class QyjmFragment extends BaseWebviewFragment {

    /**
     * Hides the base class's webView inside this class; loadUrl uses this binding.
     */
    @BindView(R.id.webView)
    public BridgeWebView webView;
    /**
     * Bound here only so that initViews can hide it.
     */
    @BindView(R.id.img_left)
    ImageView imgLeft;

    public static QyjmFragment newInstance(String targetUrl, boolean hasNaviagtion) {

        QyjmFragment qyjmFragment = new QyjmFragment();

        Bundle bundle = new Bundle();
        bundle.putString("URL", targetUrl);
        bundle.putBoolean("hasNavigation", hasNaviagtion);
        qyjmFragment.setArguments(bundle);
        return qyjmFragment;
    }

    @Override
    public void initViews() {
        // The base setup runs first; the image is hidden only after it returns.
        super.initViews();


        imgLeft.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString("URL");
            hasNavigation = getArguments().getBoolean("hasNavigation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setNavigationVisible(false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Colours are read from the application context's resources rather than the activity's.
        Resources resouces = AppApplication.getAppContext().getResources();
        // This must come after super.onCreateView, which returns the view that txtTitle and
        // llTitle are used on; it sets white title text on the bg_title background.
        txtTitle.setTextColor(resouces.getColor(R.color.white));
        llTitle.setBackgroundColor(resouces.getColor(R.color.bg_title));
        return view;
    }

    @Override
    public void loadUrl() {
        // Loads the "URL" argument; with no arguments url stays at the base default.
        webView.loadUrl(url);
    }

}
