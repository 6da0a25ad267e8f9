// Stand-in for AMap's AMapLocationListener (com.amap.api.location, not the library itself): told
// the result of a location request.
package com.amap.api.location;

public interface AMapLocationListener {

    /** Called on the main thread; getErrorCode() is 0 when a position was found. */
    void onLocationChanged(AMapLocation location);
}
