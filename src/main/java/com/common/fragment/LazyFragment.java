package com.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.fragment.RootFragment;

/**
 * Builds its view (onLazyCreate) only once it is visible to the user; until then an empty frame
 * stands in. onLazyLoad follows each time it is shown, unregisterEventBus runs when the view goes.
 */
public abstract class LazyFragment extends RootFragment {
    private boolean isInit;
    private Bundle savedState;
    private FrameLayout placeholder;

    public void onLazyCreate(Bundle savedInstanceState) {
    }

    public void onLazyLoad() {
    }

    /** Called when the lazily built view is destroyed; subclasses release their bus subscription here. */
    public void unregisterEventBus() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            isInit = true;
            onLazyCreate(savedInstanceState);
        } else {
            placeholder = new FrameLayout(getAppContext());
            setRootView(placeholder);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && placeholder != null && getRootView() != null) {
            isInit = true;
            onLazyCreate(savedState);
            if (getRootView() != placeholder) {
                placeholder.addView(getRootView());
            }
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            unregisterEventBus();
        }
        isInit = false;
        placeholder = null;
        super.onDestroyView();
    }

    public void initRecyclerView(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter, int type) {
        recyclerView.setLayoutManager(type == 3 ? new GridLayoutManager(context, 3)
                : new LinearLayoutManager(context, type == 2 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
