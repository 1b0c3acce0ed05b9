package com.velvalix.frame.bigdata.ums;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Same one-shot behaviour. The first location wins, the Geocoder is created lazily, and the
 * listener removes itself after a fix or any provider enable or disable.
 */
final class GpsLocationCapture implements LocationListener {

    @Override
    public void onLocationChanged(Location loc) {
        if (LocationHelper.location == null) {
            LocationHelper.location = loc;
        }
        if (LocationHelper.geocoder == null) {
            LocationHelper.geocoder = new Geocoder(LocationHelper.context);
        }
        LocationHelper.locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LocationHelper.locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationHelper.locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
