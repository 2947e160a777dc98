/*
 * Base fragment that creates and attaches its presenter in onCreate and keeps the hosting activity
 * as context. It builds its view through createView and runs initData once the activity is
 * created. Subclasses supply createPresenter and createView. Because onCreate runs before
 * onCreateView and onActivityCreated, presenter is already set when createView and initData run.
 */
package com.belvalin.android.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Desc: mvpbasefragment
 *
  */

public abstract class MvpBaseFragment<V , T extends BasePresenter<V>> extends SupportFragment {

    public T presenter;
  public Context context;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
        // getActivity() is read during onCreate, so context holds the host activity from then on.
        context = getActivity();
    }
    protected abstract T createPresenter();

    public abstract View createView();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView();
    }

    /**
     * Empty by default. Subclasses override it to load data after the activity is created.
     */
    public void initData() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
