/*
 * Lets the user replace the server host at runtime. bindViews fills the text field with the
 * current UrlConfig.SERVER_HOST. The confirm listener writes the entered value back to that static
 * field and stores it in shared preferences under PrefKeys.SERVER_URL. It then rebuilds five page
 * URLs from the new host and relaunches the app. onCreateView calls bindViews before setListeners
 * because the listener is attached to the button that bindViews looks up.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseBackFragment;
import com.belvalin.android.module.constants.PrefKeys;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.belvalin.android.module.utils.LogUtil;

public class SetServerFragment extends BaseBackFragment {

    private static final String TAG = "SetServerFragment";
   private EditText serverEditText;
   private Button confirmButton;

    private void bindViews(View view) {
        confirmButton = view.findViewById(R.id.setserver_btn);
        serverEditText = view.findViewById(R.id.setserver_edittext);
        serverEditText.setText(UrlConfig.SERVER_HOST);
    }

    public static SetServerFragment newInstance() {
        return new SetServerFragment();
    }

    private void setListeners() {
        confirmButton.setOnClickListener(v-> {
                    //修改ip
                String setIp = serverEditText.getText().toString().trim();
                    UrlConfig.SERVER_HOST = setIp;
                    LogUtil.infoTagged(TAG,"setIp==="+UrlConfig.SERVER_HOST);
                    // The host is persisted so that it is available after the relaunch below.
                    SharedPrefUtils.put(AppApplication.getAppContext(), PrefKeys.SERVER_URL, UrlConfig.SERVER_HOST);
                    UrlConfig.LOGIN_URL = UrlConfig.SERVER_HOST + getString(R.string.loginPath);
                    UrlConfig.INDEX_URL = UrlConfig.SERVER_HOST + getString(R.string.reportPath);
                    UrlConfig.ORDER_URL = UrlConfig.SERVER_HOST + getString(R.string.reservePath);
                    UrlConfig.QYJM_URL = UrlConfig.SERVER_HOST + getString(R.string.qyjmPath);
                    UrlConfig.SELF_CENTER_URL = UrlConfig.SERVER_HOST + getString(R.string.personPath);
                    Toast.makeText(AppApplication.getAppContext(),"设置成功！重新打开",Toast.LENGTH_LONG).show();
                    // The current activity is finished first, then the package's launch intent is
                    // started again so the new URLs take effect.
                    getActivity().finish();
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
                    // the launch activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
            }

        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_set_server,container,false);
        bindViews(view);
        setListeners();
        // The inflated view is returned through attachToSwipeBack rather than directly.
        return attachToSwipeBack(view);
    }
}
