/*
 * Fragment counterpart of BaseActivity: onCreateView inflates getContentView without attaching it
 * to the container, binds fields to that view, then calls initData and setData before returning
 * it.
 */
package com.brinonix.jddk.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 碎片基类：加载布局、绑定控件，然后依次调用 initData、setData
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        // These run on every onCreateView, so again each time the fragment's view is recreated.
        initData();
        setData();
        return view;
    }

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }
}
