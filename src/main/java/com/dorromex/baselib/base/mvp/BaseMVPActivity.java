package com.dorromex.baselib.base.mvp;

import android.os.Bundle;

import com.dorromex.baselib.base.BaseActivity;

/**
 * A screen with a presenter: createPresenter() makes it and the screen attaches itself as its view.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
