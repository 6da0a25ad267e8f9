// Stand-in for AMap's AMapLocationClient (com.amap.api.location, not the library itself): a
// device locator. startLocation() asks Android's LocationManager for one fresh position from the
// providers the mode allows (GPS and network, or the network only). When none of those is on, or
// no fix comes within FIX_TIMEOUT_MS, it takes the newest position the network, GPS and passive
// providers already know. The client's own Geocoder (one per client) then names the place
// (province = admin area, city = locality, district = sub-locality, address = address line 0). The
// listener is called once, on the main thread, with error code 0, or non-zero when there is no
// position at all.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    static final long FIX_TIMEOUT_MS = 10000;
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context, Locale.getDefault());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            fail(ERROR_NO_FIX);
            return;
        }
        if (option.locationCacheEnable) {
            Location known = newestKnown(manager);
            if (known != null) {
                resolve(known);
                return;
            }
        }
        new SingleFix(manager).start();
    }

    /** Listens for the first fix of the allowed providers, or gives up after the timeout. */
    private class SingleFix implements LocationListener, Runnable {

        private final LocationManager manager;
        private boolean done;

        SingleFix(LocationManager manager) {
            this.manager = manager;
        }

        void start() {
            boolean listening = false;
            boolean denied = false;
            for (String provider : wantedProviders()) {
                try {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, 0, 0f, this, Looper.getMainLooper());
                        listening = true;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    denied |= e instanceof SecurityException;
                }
            }
            if (listening) {
                main.postDelayed(this, FIX_TIMEOUT_MS);
            } else {
                finish(newestKnown(manager), denied ? ERROR_NO_PERMISSION : ERROR_NO_FIX);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            finish(location, ERROR_NO_FIX);
        }

        /** The timeout: the newest known position, if any. */
        @Override
        public void run() {
            finish(newestKnown(manager), ERROR_NO_FIX);
        }

        private void finish(Location fix, int errorWhenNone) {
            if (done) {
                return;
            }
            done = true;
            main.removeCallbacks(this);
            manager.removeUpdates(this);
            if (fix != null) {
                resolve(fix);
            } else {
                fail(errorWhenNone);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private List<String> wantedProviders() {
        List<String> providers = new ArrayList<>();
        if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    /** The most recent position the network, GPS and passive providers know, or null. */
    private static Location newestKnown(LocationManager manager) {
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER,
                LocationManager.PASSIVE_PROVIDER};
        Location newest = null;
        for (String provider : providers) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // not allowed or no such provider: try the next
            }
        }
        return newest;
    }

    /** Names the place of the fix with Geocoder, then reports it on the main thread. */
    private void resolve(final Location fix) {
        if (!Geocoder.isPresent()) {
            report(fix, null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    report(fix, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    report(fix, null);
                }
            });
            return;
        }
        // The older call blocks on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    // reported without names
                }
                report(fix, addresses);
            }
        }, "amap-geocode").start();
    }

    private void report(Location fix, List<Address> addresses) {
        final AMapLocation location = new AMapLocation(fix);
        if (addresses != null && !addresses.isEmpty()) {
            Address place = addresses.get(0);
            location.province = orEmpty(place.getAdminArea());
            location.city = orEmpty(place.getLocality());
            location.district = orEmpty(place.getSubLocality());
            location.address = place.getMaxAddressLineIndex() >= 0 ? orEmpty(place.getAddressLine(0)) : "";
        }
        post(location);
    }

    private void fail(int errorCode) {
        post(new AMapLocation(errorCode));
    }

    private void post(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
