/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which needs Google Play
 * services and a map renderer this machine lacks. Only the members the app calls are here.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
