// Stand-in for AMap's camera change: a whole new position, or a new zoom on the current one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    private final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return position != null ? position : new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
