/*
 * Base activity that builds its presenter in onCreate and attaches itself as the view through an
 * unchecked cast to V. It then runs initView and pushes itself on ActivityStack. onDestroy
 * detaches the presenter and asks ActivityStack to finish activities of the same class.
 */
package com.belvalin.android.module.base;

import android.os.Bundle;

import com.belvalin.android.module.utils.ActivityStack;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Desc: mvpbaseactivity
 *   */
public abstract class MvpBaseActivity<V,T extends BasePresenter<V>> extends SupportActivity {

    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
        initView();
        ActivityStack.getInstance().push(this);
    }

    protected abstract void initView();
    protected abstract T createPresenter();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        ActivityStack.getInstance().finishSameClass(this);
    }
}
