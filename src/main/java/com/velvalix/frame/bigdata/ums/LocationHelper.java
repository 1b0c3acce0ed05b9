/*
 * Starts location updates when the app starts and exposes the stored fix as latitude, longitude
 * and one geocoded address line. init keeps the application context and location manager. It
 * requests updates only when fine-location permission is granted, giving each enabled provider its
 * own LocationCapture on the main looper. Until location is set (and, for the address, geocoder),
 * the getters return empty strings.
 */
package com.velvalix.frame.bigdata.ums;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * The first location fix (taken by a LocationCapture per provider) and its address, for the
 * records' location field.
 */
public class LocationHelper {

    static Location location;
    static Geocoder geocoder;
    static Context context;
    static LocationManager locationManager;

    public static void init(Application application) {
        context = application;
        locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // Without the service or the permission, no updates are requested.
        if (locationManager == null || application.checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // minTime 0 and minDistance 0 ask for every update the provider sends, and callbacks
            // run on the main thread.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, new LocationCapture(), Looper.getMainLooper());
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationCapture(), Looper.getMainLooper());
        }
    }

    public static String getLatitude() {
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public static String getLongitude() {
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public static String getAddress() {
        if (location == null || geocoder == null) {
            return "";
        }
        try {
            // Asks for at most one address for the fix; any exception is printed, and the method
            // falls through to return "".
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // getMaxAddressLineIndex is -1 for an address with no lines, so this check guards
            // getAddressLine(0).
            if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) {
                return list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
