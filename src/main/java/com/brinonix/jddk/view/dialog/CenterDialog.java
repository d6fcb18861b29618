/*
 * A dialog that centres its window once a content view is set; only the View overload of
 * setContentView applies the gravity.
 */
package com.brinonix.jddk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * 居中弹出框
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
    }
}
