/*
 * Gets a position once, in the constructor: for the network provider and then GPS, each enabled
 * provider marks a fix possible and, if fine location is granted, feeds its last known fix and
 * asks for one fresh fix. Both paths end in onLocationChanged, which overwrites the two coordinate
 * fields, so the getters return whichever fix arrived last. Since GPS is read second, its last
 * known fix replaces the network one. The getters read the fields at call time, so a later call
 * may see the fresh fix.
 */
package app.solletix.LocationPlace;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.solletix.R;

/**
 * The device's position from its LocationManager: the last known fix of the network and GPS
 * providers, then one fresh fix from each; 0,0 until a fix is known. When both providers are off,
 * showSettingsAlert offers the location settings.
 */
public class GPSTracker implements LocationListener {
    private Context context;
    /**
     * True when either provider is on, even without the location permission, in which case the
     * coordinates stay 0,0.
     */
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The order matters: a fix read later overwrites an earlier one, so GPS wins over network.
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : providers) {
            if (manager != null && manager.isProviderEnabled(provider)) {
                canGetLocation = true;
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        onLocationChanged(location);
                    }
                    // One update only, so the manager does not keep this tracker (and its screen).
                    manager.requestSingleUpdate(provider, this, null);
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The context must be a screen that can show a dialog; the positive button opens the system
     * location settings and cancel just closes it.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context, R.style.custom_alert_dialog)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.gps_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.gps_cancel, null)
                .show();
    }

    /**
     * Also called straight from the constructor with a last known fix; each call replaces both
     * coordinates together.
     */
    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Provider status changes are not tracked; canGetLocation keeps the value set in the
     * constructor.
     */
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
