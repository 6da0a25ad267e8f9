// Stand-in for AMap's AMapLocation (com.amap.api.location, not the library itself): a position
// from Android's LocationManager with the place names Geocoder gave for it, or an error code
// when no position was found.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    String province = "";
    String city = "";
    String district = "";
    String address = "";

    /** A found position; the names stay empty until filled in. */
    AMapLocation(Location fix) {
        super(fix);
    }

    /** No position: latitude and longitude are 0. */
    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    /** 0 on success; 12 without location permission; 13 when no position could be found. */
    public int getErrorCode() {
        return errorCode;
    }

    /** The province (Geocoder's admin area), or "" when unknown. */
    public String getProvince() {
        return province;
    }

    /** The city (Geocoder's locality), or "" when unknown. */
    public String getCity() {
        return city;
    }

    /** The district (Geocoder's sub-locality), or "" when unknown. */
    public String getDistrict() {
        return district;
    }

    /** The full address (Geocoder's first address line), or "" when unknown. */
    public String getAddress() {
        return address;
    }
}
