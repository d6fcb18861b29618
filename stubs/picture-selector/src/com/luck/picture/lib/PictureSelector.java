// Stand-in for the picture picker's entry point: opens the stand-in gallery/camera and preview screens.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_RESULT = "picture_result";
    static final String EXTRA_POSITION = "picture_position";
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** The preview screen has one plain look; the theme is not applied. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_RESULT, new ArrayList<>(medias)));
    }

    public void externalPictureVideo(String path) {
        openExternalPreview(0, Collections.singletonList(new LocalMedia(path, 0, 2, "video/mp4")));
    }

    public void externalPictureAudio(String path) {
        openExternalPreview(0, Collections.singletonList(new LocalMedia(path, 0, 3, "audio/mpeg")));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<LocalMedia>() : (List<LocalMedia>) list;
    }
}
