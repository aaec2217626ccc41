/*
 * Checks runtime permissions and hands any that are not yet granted to the caller's
 * PermissionGranted callback, always with request code 2. One check covers the camera and external
 * storage read and write, and the other covers placing phone calls. Below API level 23 both return
 * without calling back, and when nothing is missing the callback is not called either.
 */
package app.solletix.common.setPermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class Permission {


    public static void checkPermission(Context context, PermissionGranted permissionGranted) {

        // checkSelfPermission exists only from API 23, where permissions are granted at run time.
        if (Build.VERSION.SDK_INT >= 23) {

            int camera = context.checkSelfPermission(Manifest.permission.CAMERA);
            int readExternalStorage = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeExternalStorage = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Missing names are added in the order camera, read, write; with only write storage
            // denied the list is just that one entry.
            ArrayList<String> listPermissionsNeeded = new ArrayList<>();
            if (camera != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!listPermissionsNeeded.isEmpty()) {

                permissionGranted.showPermissionAlert(listPermissionsNeeded, 2);
            }
        }
    }

    public static void checkPermissionCall(Context context, PermissionGranted permissionGranted) {

        if (Build.VERSION.SDK_INT >= 23) {

            int call_permission = context.checkSelfPermission(Manifest.permission.CALL_PHONE);

            ArrayList<String> listPermissionsNeeded = new ArrayList<>();
            if (call_permission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                permissionGranted.showPermissionAlert(listPermissionsNeeded, 2);
            }
        }
    }
}
