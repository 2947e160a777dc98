/*
 * Base swipe-back fragment that turns lifecycle and user-visibility-hint callbacks into
 * onFirstVisible, onVisible and onInvisible hooks for subclasses, logs each lifecycle step, and
 * offers camera and gallery launch helpers. setUserVisibleHint forwards only while the fragment is
 * resumed, and onResume and onPause forward only while the hint is true, so a hook fires only when
 * both conditions agree. The loaded flag makes onFirstVisible run once per instance. Subclasses
 * add Rx subscriptions to disposables, which onDestroy clears, and override onCreateView when they
 * need a layout other than R.layout.fragment_main.
 */
package com.belvalin.android.healthcitydoctor_wonders.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.module.constants.RequestCodes;
import com.belvalin.android.module.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;

import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseBackFragment extends SwipeBackFragment {
    private static final String TAG = "BaseBackFragment";

    protected Activity activity;
    /**
     * Set on the first visible transition and never reset in this class, so onFirstVisible runs
     * once per fragment instance, even if the view is recreated.
     */
    protected boolean loaded = false;
    protected Context context;
    /**
     * Created in the constructor so subclasses can add subscriptions before any lifecycle callback
     * runs; onDestroy clears it rather than replacing it.
     */
    protected CompositeDisposable disposables;

    public BaseBackFragment() {
        super();
        disposables = new CompositeDisposable();
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
        // view 不可见
    }

    /**
     * On true it runs onFirstVisible once, guarded by loaded, and then onVisible, so the first
     * showing triggers both hooks in that order; on false it runs only onInvisible.
     */
    private void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (!loaded) {
                loaded = true;
                onFirstVisible();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.infoTagged(TAG, "setUserVisibleHint()");
        // Before onResume the hint is only recorded; onResume then reads it and dispatches, so a
        // page that is hinted visible while still starting is reported once, not twice.
        if (this.isResumed()) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.infoTagged(TAG, "onAttach()");
        this.activity = getActivity();
        this.context = context;

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtil.infoTagged(TAG, "onSupportVisible()");

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtil.infoTagged(TAG, "onSupportInvisible()");
        Activity activity = getActivity();
        // Hides the soft keyboard when the fragment leaves view, using the window token of
        // whichever view holds focus; when nothing has focus there is no token, so the call is
        // skipped.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) AppApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 调用照相机
     *
     */
    protected void takePhoto(Uri imageUri) {
        Intent intent = new Intent();
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the receiving camera app read the Uri carried in the intent; the flag is added
            // only from N on.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the image to imageUri instead of returning it, so the caller must keep
        // imageUri to read the photo afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The result comes back to this fragment's onActivityResult under REQUEST_TAKE_PHOTO.
        startActivityForResult(intent, RequestCodes.REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选择照片
     *
     */
    protected void pickImage() {
        Intent intentGallery = new Intent(Intent.ACTION_PICK, null);
        intentGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intentGallery.setAction(Intent.ACTION_GET_CONTENT);
        intentGallery.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intentGallery, RequestCodes.REQUEST_PICK_IMAGE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.infoTagged(TAG, "onCreate()");
        // Swipe-to-go-back starts only from the left screen edge.
        getSwipeBackLayout().setEdgeOrientation(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.infoTagged(TAG, "onCreateView()");
        // Default layout; subclasses that need their own view override this method.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.infoTagged(TAG, "onViewCreated()");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.infoTagged(TAG, "onActivityCreated()");
        // Sets the swipe-back parallax offset to half, which controls how far the underlying page
        // moves while the user swipes.
        setParallaxOffset(0.5F);

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.infoTagged(TAG, "onStart()");

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.infoTagged(TAG, "onResume()");
        // Pairs with setUserVisibleHint: if the hint was set while the fragment was not resumed,
        // this is where the visible hooks fire.
        if (this.getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.infoTagged(TAG, "onStop()");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.infoTagged(TAG, "onPause()");
        // Only a page the user can see reports invisible, so pages hidden in a pager get no
        // onInvisible on pause.
        if (this.getUserVisibleHint()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.infoTagged(TAG, "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.infoTagged(TAG, "onDestroy()");
        // clear disposes every held subscription but leaves the container usable; the null check
        // covers a subclass that has set the field to null.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.infoTagged(TAG, "onDetach()");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.infoTagged(TAG, "onHiddenChanged()");

    }

}
