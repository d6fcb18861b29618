// Stand-in for AMap's map view: a plain view holding one AMap. It draws a placeholder, not a map: a solid
// background and, at its centre, each marker as one solid dot with its title and snippet beside it; no tiles,
// no projection, nothing fetched.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xD8));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = paint.getTextSize() / 2, line = paint.getTextSize() * 1.4f;
        float x = getWidth() / 2f, y = getHeight() / 2f;
        for (Marker marker : map.getMarkers()) {
            float hue = marker.getIcon() == null ? 0 : marker.getIcon().hue;
            paint.setColor(Color.HSVToColor(new float[]{hue, 1, 0.9f}));
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(Color.rgb(0x33, 0x33, 0x33));
            if (marker.getTitle() != null) canvas.drawText(marker.getTitle(), x + 2 * radius, y, paint);
            if (marker.getSnippet() != null) canvas.drawText(marker.getSnippet(), x + 2 * radius, y + line, paint);
            y += 3 * line;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
