/*
 * Shows a doctor home page inside the base web view fragment. newInstance packs a URL and a
 * navigation flag into the fragment arguments, and onCreate reads them back into the inherited url
 * and hasNavigation fields. loadUrl later hands url to the web view. onCreateView calls
 * applyViewSetting(false) before the base view is built, then colors the title bar. initTitleBar
 * shows the title row with a fixed label.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

public class DoctorHomeFragment extends BaseWebviewFragment{

    public static DoctorHomeFragment newInstance(String url,boolean hasNavigation) {
        DoctorHomeFragment fragment = new DoctorHomeFragment();
        Bundle bundle = new Bundle();
        // The keys "URL" and "hasNavigation" must match the ones onCreate reads.
        bundle.putString("URL", url);
        bundle.putBoolean("hasNavigation",hasNavigation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        llTitle.setVisibility(View.VISIBLE);
        txtTitle.setText("医生首页");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, url and hasNavigation keep whatever values they inherited.
            url = getArguments().getString("URL");
            hasNavigation = getArguments().getBoolean("hasNavigation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This runs before super.onCreateView, so the setting is applied before the base class
        // builds its view.
        applyViewSetting(false);
        View view=super.onCreateView(inflater, container, savedInstanceState);
        Resources resource = AppApplication.getAppContext().getResources();
        llTitle.setBackgroundColor(resource.getColor(R.color.bg_title));
        return view;
    }

    @Override
    public void loadUrl() {
        // url holds the value onCreate read from the arguments.
        webView.loadUrl(url);
    }
}
