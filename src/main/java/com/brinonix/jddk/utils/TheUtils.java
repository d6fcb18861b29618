/*
 * Loads an image from a URL or a local path off the main thread, crops it to a circle or rounds
 * its corners, and sets it on an ImageView; it also converts between day strings and millisecond
 * stamps. The public load methods set an optional placeholder and then hand the work to a
 * three-thread pool. There, decode reads the bytes (an HTTP GET through one shared OkHttpClient,
 * or a file) and samples them down. The finished drawable is posted back to the main looper,
 * because Android views may only be changed on that thread.
 */
package com.brinonix.jddk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * 图片加载（圆形 / 圆角）与日期转换
 */
public class TheUtils {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * At most three images decode at once; further loads wait in the pool's queue in the order
     * they were submitted.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void loadCircleCrop(Context context, String url, ImageView imageView) {
        loadCircleCrop(context, url, imageView, 0);
    }

    public static void loadCircleCrop(Context context, String url, ImageView imageView, int placeholderRes) {
        // A radius of -1 selects the circular crop in load.
        load(context, url, imageView, placeholderRes, -1);
    }

    public static void loadRound_CenterCrop_Image(Context context, String url, ImageView imageView, int placeholderRes, int radius) {
        // The scale type is set before the asynchronous load, so the placeholder is centre-cropped
        // as well; the circle variants leave the view's scale type unchanged.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(context, url, imageView, placeholderRes, radius);
    }

    /**
     * radius < 0 gives a circle cut from the centre of the image, otherwise rounded corners.
     */
    private static void load(final Context context, final String url, final ImageView imageView, int placeholderRes, final int radius) {
        // A placeholder of 0 means none, so the view keeps its current content until the image
        // arrives.
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        // A null or empty url stops here, leaving only the placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Any failure (network, missing file, undecodable data) is printed and treated as
                // no image, so the view keeps what it showed.
                try {
                    bitmap = decode(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }
                if (radius < 0) {
                    // Takes the centred square of the shorter side so the circle is cut around the
                    // image's centre, e.g. 800x600 gives a 600x600 square starting at x=100, y=0.
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
                }
                final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                // The drawable is built on the pool thread but given to the view only on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        });
    }

    /**
     * A path without a scheme is read from the file system, anything else is fetched with a GET.
     * Large images are sampled down to at most about 1024 pixels a side.
     */
    private static Bitmap decode(String url) throws Exception {
        byte[] bytes;
        // Anything containing a scheme separator goes to OkHttp; a plain path is read from the
        // file system.
        if (url.contains("://")) {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-2xx reply yields null, which load treats as no image; the finally block
                // still closes the response.
                if (!response.isSuccessful()) {
                    return null;
                }
                // The whole body is kept in memory because it is decoded twice, first for its
                // bounds and then for its pixels.
                bytes = response.body().bytes();
            } finally {
                response.close();
            }
        } else {
            BufferedSource source = Okio.buffer(Okio.source(new File(url)));
            try {
                bytes = source.readByteArray();
            } finally {
                source.close();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Doubles the power-of-two sample until the longer side divided by it is at most 1024,
        // e.g. 3000x2000 goes 1, 2 (1500), 4 (750) and stops at 4; bytes that aren't an image
        // leave outWidth at -1, so the loop doesn't run.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null when the bytes can't be decoded.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * "yyyy-MM-dd" to the local midnight of that day in milliseconds.
     */
    public static String dateToStamp(String s) throws ParseException {
        // Parsing uses the device's default time zone, and text that can't be parsed throws
        // ParseException to the caller.
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime());
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm".
     */
    public static String dateFormat(String stamp) {
        // stamp must be a decimal long, otherwise NumberFormatException is thrown; formatting uses
        // the default time zone, so a stamp from dateToStamp comes back as that day at 00:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp)));
    }
}
