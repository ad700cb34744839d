/*
 * Fixes the order in which a fragment is set up, on top of the network callbacks of NetFragment.
 * onCreateView builds the view through initContentView. Then, only if the fragment has an
 * activity, it creates the FragmentPresenter and runs initView, loadData and initListener in that
 * order, so loadData can use both the views and the presenter.
 */
package com.telvilor.jztq.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvilor.jztq.presenter.FragmentPresenter;

import java.util.Map;

public abstract class BaseFragment extends NetFragment {
    public View rootView;
    public Context mContext;
    protected LayoutInflater inflater;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = getActivity();
        rootView = initContentView(inflater, container, savedInstanceState);
        // Without an activity the view is still returned, but presenter stays unset and no setup
        // step runs.
        if (mContext != null) {
            presenter = new FragmentPresenter(this, mContext);
            initView(rootView);
            loadData();
            initListener();
        }
        return rootView;
    }

    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View rootView);

    public abstract void loadData();

    public abstract void initListener();

    /**
     * Reads from rootView, so it works only after initContentView has returned.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void goActivity(Class activityClass) {
        startActivity(new Intent(mContext, activityClass));
    }

    protected void goActivity(Class activityClass, Map<String, String> map) {
        Intent intent = new Intent(mContext, activityClass);
        // Each entry becomes a String extra; an empty map starts the activity with no extras.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        startActivity(intent);
    }
}
