// Stand-in for the Baidu location SDK (service not rebuilt): only what the app calls. start()
// answers once, on the main thread, from the device's own last known location (Android's
// LocationManager, newest of the GPS / network / passive fixes) with the city from Android's
// Geocoder; with no known location (or no permission) it answers 0, 0 and no city. After stop()
// nothing more is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final LocationClientOption opt = option;
        started = true;
        new Thread(() -> {
            final BDLocation result = locate(opt);
            mainHandler.post(() -> {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(result);
                }
            });
        }, "LocationClient").start();
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate(LocationClientOption opt) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            List<String> providers = new ArrayList<>();
            if (opt.openGps) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            providers.add(LocationManager.NETWORK_PROVIDER);
            providers.add(LocationManager.PASSIVE_PROVIDER);
            for (String provider : providers) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // No permission for, or no such, provider.
                }
            }
        }
        if (best == null) {
            return new BDLocation(0, 0, null);
        }
        String city = null;
        if (opt.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    city = addresses.get(0).getLocality();
                }
            } catch (Exception ignored) {
                // No geocoding service: the fix goes out without a city.
            }
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), city);
    }
}
