/*
 * Takes missing permission names and a request code to ask the user.
 */
package app.solletix.common.setPermission;

import java.util.ArrayList;

public interface PermissionGranted {



    void showPermissionAlert(ArrayList<String> ArrayOfPermission, int requestCode);
}
