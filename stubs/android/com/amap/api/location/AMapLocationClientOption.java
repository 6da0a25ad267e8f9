// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location, not the library itself):
// how an AMapLocationClient should locate.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** GPS first, then the network. */
        Hight_Accuracy,
        /** The network only, no GPS. */
        Battery_Saving
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** Accepted; this stand-in always locates once per startLocation(). */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    /** Accepted; this stand-in always waits for a fresh position first, unless the cache is on. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    /** When true, a position the device already knows is used at once, without a fresh fix. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }
}
