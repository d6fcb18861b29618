// Stand-in for the picture picker's request builder: collects the choices and starts PictureSelectorActivity for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_MODE = "picture_mode";
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class).putExtra(EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(EXTRA_MAX, max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        intent.putExtra(EXTRA_MIN, min);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(EXTRA_MODE, mode);
        return this;
    }

    /** The stand-in gallery is a plain list with no preview. */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    /** The stand-in gallery is a plain list, one column. */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /** Nothing is compressed: the callers upload getPath(), the original file. */
    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
