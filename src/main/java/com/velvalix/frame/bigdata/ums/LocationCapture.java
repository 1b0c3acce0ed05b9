package com.velvalix.frame.bigdata.ums;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * One-shot listener, one for each provider. It keeps only the first fix and creates the shared
 * Geocoder once. It then unregisters itself on a fix or on any provider being turned on or off.
 */
final class LocationCapture implements LocationListener {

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
