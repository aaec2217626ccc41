/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which needs Google Play
 * services and a map renderer this machine lacks. Only the members the app calls are here.
 */
package com.google.android.gms.maps;

/**
 * The map's UI switches; only the map toolbar flag, which a drawn-less map just keeps.
 */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
