/*
 * Inflates the subclass's layout and then runs two hooks on the new view, always initView before
 * initListener.
 */
package com.dorromex.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that inflates getLayoutId(), then calls initView and initListener.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container only supplies layout params; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // Runs after initView, so listeners can use the views found there.
        initListener();
        return view;
    }
}
