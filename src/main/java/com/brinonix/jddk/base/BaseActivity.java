/*
 * Gives every screen one setup order in onCreate: keep the MyApplication instance, set the layout
 * from getContentView, bind the annotated fields, then call initData and setData. Subclasses
 * receive clicks through View.OnClickListener, and a shared non-cancellable progress dialog is
 * available to show and hide.
 */
package com.brinonix.jddk.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.brinonix.jddk.MyApplication;

/**
 * 所有页面的基类：设置布局、绑定控件，然后依次调用 initData、setData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected MyApplication application;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires MyApplication to be the application class; otherwise onCreate throws.
        application = (MyApplication) getApplication();
        setContentView(getContentView());
        // Binding must follow setContentView so the views exist, and precede initData, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initData();
        setData();
    }

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showProgressDialog(String msg) {
        // Created once and reused; it cannot be cancelled, so only hintProgressDialog closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hintProgressDialog() {
        // Safe to call when nothing is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
