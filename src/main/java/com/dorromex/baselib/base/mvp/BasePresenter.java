package com.dorromex.baselib.base.mvp;

/**
 * A presenter holds its view while attached.
 */
public class BasePresenter<V> {

    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
