/*
 * Sets the order of a chat-side fragment's setup. onCreateView inflates the layout and binds it
 * with ButterKnife; onViewCreated then runs initView before initData, so both can use the bound
 * fields. onDestroyView releases the binding, and each recreated view is bound again.
 */
package com.sollario.jiuyihao.em.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the chat side: inflates getLayoutId(), binds it with ButterKnife, then runs
 * initView and initData once the view exists.
 */
public abstract class BaseInitFragment extends BaseFragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that the bound view fields can be cleared when the view is
        // destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // initData runs after initView, so it can rely on adapters or listeners set up there.
        initData();
    }

    protected abstract @LayoutRes int getLayoutId();

    protected void initView(@Nullable Bundle savedInstanceState) { }

    protected void initData() { }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created, and clearing the field stops a
        // second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
