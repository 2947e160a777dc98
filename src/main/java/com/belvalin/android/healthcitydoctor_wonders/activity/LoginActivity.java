/*
 * Login screen that first checks the app signature and closes itself when the check fails.
 * Otherwise it reloads the server host from preferences, rebuilds the login URL from it and shows
 * LoginFragment. The isLogout intent extra is passed on to that fragment.
 */
package com.belvalin.android.healthcitydoctor_wonders.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.fragment.LoginFragment;
import com.belvalin.android.healthcitydoctor_wonders.location.SignatureUtils;
import com.belvalin.android.module.utils.LogUtil;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.belvalin.android.module.utils.StatusBarUtils;
import com.belvalin.android.module.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 登陆
 */
public class LoginActivity extends SupportActivity {
    private static final String TAG = "LoginActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (!SignatureUtils.verifySignature(this)) {
            ToastUtils.showLongToast(this, "当前APP不是官方正版应用！！！即将退出！");
            // Finishes after 1000 ms so the toast can appear, and the return skips layout and
            // fragment setup.
            new Handler().postDelayed(this::finish, 1000);
            return;
        }
        StatusBarUtils.setup(this);
        setContentView(R.layout.activity_login);
        boolean isLogout = getIntent().getBooleanExtra("isLogout", false);
        UrlConfig.SERVER_HOST = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "serverUrl",
            UrlConfig.SERVER_HOST);
        LogUtil.infoTagged(TAG, "hostIp===" + UrlConfig.SERVER_HOST);
        // Only LOGIN_URL is rebuilt here, using the loginPath string resource; the other UrlConfig
        // URLs keep their load-time values.
        UrlConfig.LOGIN_URL = UrlConfig.SERVER_HOST + this.getResources().getString(R.string.loginPath);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, LoginFragment.newInstance(UrlConfig.LOGIN_URL, false, isLogout));
        }
    }

}
