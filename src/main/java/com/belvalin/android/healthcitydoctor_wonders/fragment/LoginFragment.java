/*
 * Shows the login web page with two extra icons: one opens a server-address screen and one opens a
 * test-account activity. newInstance packs a URL, a navigation flag and a logout flag into the
 * arguments, and onCreate copies them back into the base class fields. onCreateView shows the
 * icons, shows a guide image unless the user arrived by logging out, and starts a timer that
 * slides the image away. It also rewrites the static URLs in UrlConfig from the stored server
 * address; loadUrl and the pages YyFragment builds read those URLs. Events posted on the
 * activity-scoped bus push other fragments onto this fragment's stack, and onDestroy unregisters
 * and cancels the timer.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.entity.eventbus.StartBrotherEvent;
import com.belvalin.android.module.constants.RequestCodes;
import com.belvalin.android.module.ui.activity.TestAccountActivity;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.belvalin.android.module.utils.ViewUtils;
import com.belvalin.android.module.utils.LogUtil;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseWebviewFragment {

    private static final String TAG = "LoginFragment";

    /**
     * newInstance stores the logout flag under this key and onCreate reads it back, so the two
     * cannot drift apart.
     */
    private static final String LOGOUT_KEY = "LOGOUT";
    /**
     * Created again on every onCreateView. It is kept as a field so onDestroy can cancel it;
     * otherwise onFinish could still run and touch imgGuide after the fragment is gone.
     */
    CountDownTimer guideTimer;

    /**
     * Stays false when there are no arguments; when true, the guide image is not made visible.
     */
    private boolean logout = false;

    /**
     * The "URL" and "hasNavigation" keys must match the literal keys that onCreate reads.
     */
    public static LoginFragment newInstance(String targetUrl, boolean hasNaviagtion, boolean logout) {

        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", targetUrl);
        bundle.putBoolean("hasNavigation", hasNaviagtion);
        bundle.putBoolean(LOGOUT_KEY, logout);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }


    /**
     * Takes a View only so that it fits setOnClickListener as a method reference.
     */
    private void openSetServer(View view) {
        start(SetServerFragment.newInstance());
    }

    /**
     * It must differ from any other request code this fragment uses.
     */
    private static final int REQUEST_OPEN_TESTACCOUNT = RequestCodes.REQUEST_TEST_ACCOUNT;

    /**
     * The result comes back tagged with REQUEST_OPEN_TESTACCOUNT.
     */
    private void openTestAccount(View view) {

        startActivityForResult(new Intent(getActivity(), TestAccountActivity.class), REQUEST_OPEN_TESTACCOUNT);
    }

    // Rebuilds the page URLs from the stored server address
    private void rebuildPageUrls() {
        // If no "serverUrl" has been stored, the current SERVER_HOST is used, so the URLs are
        // rebuilt from the host already in place. A stored value that is not a String makes this
        // cast throw ClassCastException.
        String serverUrl = (String) SharedPrefUtils.get(AppApplication.getAppContext(), "serverUrl", UrlConfig.SERVER_HOST);

        // Writing the host back means later fallbacks and other readers of SERVER_HOST see the
        // stored address.
        UrlConfig.SERVER_HOST = serverUrl;

        // This is plain concatenation with no separator added: host "H" with path "/p" gives
        // "H/p", so the stored host and the path resources must agree on where the slash goes.
        UrlConfig.LOGIN_URL = serverUrl + getString(R.string.loginPath);
        UrlConfig.INDEX_URL = serverUrl + getString(R.string.reportPath);
        UrlConfig.ORDER_URL = serverUrl + getString(R.string.reservePath);
        UrlConfig.QYJM_URL = serverUrl + getString(R.string.qyjmPath);
        UrlConfig.SELF_CENTER_URL = serverUrl + getString(R.string.personPath);
        // These three paths come from UrlConfig constants rather than string resources. YyFragment
        // reads the resulting URLs when it creates its pages, so they must be set before then.
        UrlConfig.YSGRSY_URL = serverUrl + UrlConfig.YSGRSY_PATH;
        UrlConfig.YYJC_URL = serverUrl + UrlConfig.YYJC_PATH;
        UrlConfig.YYCW_URL = serverUrl + UrlConfig.YYCW_PATH;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering is paired with the unregister in onDestroy. EventBus throws if the same
        // subscriber registers twice, so this must run only once per instance.
        EventBusActivityScope.getDefault(_mActivity).register(this);

        // Without arguments, url and hasNavigation keep the base class defaults and logout stays
        // false.
        if (getArguments() != null){
            url = getArguments().getString("URL");
            hasNavigation = getArguments().getBoolean("hasNavigation");
            logout = getArguments().getBoolean(LOGOUT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base view is built first, and the icon and guide fields are only touched after it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only the login page shows the server setting and test account icons
        ivSettings.setVisibility(View.VISIBLE);
        ivSettings.setOnClickListener(this::openSetServer);
        ivAccount.setVisibility(View.VISIBLE);
        ivAccount.setOnClickListener(this::openTestAccount);
        // After a logout the guide image is not shown, but the timer below still runs and sets it
        // to GONE.
        if (!logout) {
            imgGuide.setVisibility(View.VISIBLE);
            ViewUtils.setScaledBackground(getActivity(), imgGuide, R.drawable.guide);
        }

        // Slides the guide image out after three seconds
        guideTimer = new CountDownTimer(3 * 1000, 3 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Animation animation = AnimationUtils.loadAnimation(AppApplication.getAppContext(), R.anim.translate_out_from_right);
                imgGuide.setAnimation(animation);
                imgGuide.setVisibility(View.GONE);
            }
        };
        guideTimer.start();
        // Runs every time the view is built, so a server address saved while this page was away
        // takes effect when its view is created again.
        rebuildPageUrls();


        setNavigationVisible(false);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        EventBus.getDefault().unregister(this);
        // The null check covers onDestroy running when onCreateView never ran, so no timer was
        // created.
        if (guideTimer != null) {
            guideTimer.cancel();
        }

    }

    /**
     * Lets code that cannot reach this fragment post an event and have the target fragment started
     * on this fragment's stack.
     */
    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        start(event.targetFragment);
    }


    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment, int launchMode) {
        start(targetFragment, launchMode);
    }

    /**
     * Ignores the url argument field and always loads LOGIN_URL, logging it first.
     */
    @Override
    public void loadUrl() {
        LogUtil.infoTagged("login========", UrlConfig.LOGIN_URL);
        // Reads UrlConfig.LOGIN_URL at load time, so it picks up the value set in
        // rebuildPageUrls.
        webView.loadUrl(UrlConfig.LOGIN_URL);
    }
}
