// Stand-in for AMap's location result: error code (0 = fix) and coordinates.
package com.amap.api.location;

/**
 * Unlike AMap's AMapLocation, this does not extend android.location.Location.
 */
public class AMapLocation {
    public static final int OK = 0;
    public static final int NO_FIX = 4;
    public static final int NO_PERMISSION = 12;

    private final int errorCode;
    private final double latitude;
    private final double longitude;

    public AMapLocation(int errorCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
