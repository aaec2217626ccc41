package app.solletix.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * The manifest's App as Robolectric runs it (Robolectric picks "Test" + the Application's name by
 * itself): first grants the manifest's install-time permissions, as a device does on install and
 * Robolectric does not, so App.onCreate finds INTERNET granted when it initialises AccountKit.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
