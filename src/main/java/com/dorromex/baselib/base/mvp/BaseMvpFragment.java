/*
 * Gives a fragment an optional presenter. The presenter is made by createPresenter in onCreate,
 * attached with the fragment as its view, and detached in onDestroy.
 */
package com.dorromex.baselib.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorromex.baselib.base.BaseFragment;

/**
 * A fragment with a presenter, attached to it as its view from onCreate to onDestroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    /**
     * The default null means no presenter; attach and detach are then skipped.
     */
    public P createPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new presenter is made on every onCreate, after the base fragment's own onCreate.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter's view reference once the fragment is destroyed.
            presenter.detach();
        }
    }
}
