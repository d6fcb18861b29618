// Stand-in for the picture picker's gallery and camera screen: lists the images of the device's Pictures folder;
// the camera, which this host lacks, writes a plain placeholder photo there.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private final List<File> images = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (getIntent().getBooleanExtra(PictureSelectionModel.EXTRA_CAMERA, false)) {
            takePhoto(dir);
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) images.add(f);
            }
        }
        List<String> names = new ArrayList<>();
        for (File f : images) names.add(f.getName());
        final boolean single = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        final int max = single ? 1 : getIntent().getIntExtra(PictureSelectionModel.EXTRA_MAX, 9);
        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!single && listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    private void confirm() {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) picked.add(media(images.get(i)));
        }
        int min = Math.max(1, getIntent().getIntExtra(PictureSelectionModel.EXTRA_MIN, 1));
        if (picked.size() < min) {
            Toast.makeText(this, "请至少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        finishWith(picked);
    }

    private void takePhoto(File dir) {
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(photo);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media(photo));
        finishWith(picked);
    }

    private static LocalMedia media(File f) {
        return new LocalMedia(f.getPath(), 0, 1, f.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
    }

    private void finishWith(ArrayList<LocalMedia> picked) {
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        finish();
    }
}
