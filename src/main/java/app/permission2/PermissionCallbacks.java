/*
 * Callback contract for permission results: a list of granted and a list of denied permissions, on
 * top of the platform's request-result callback.
 */
package app.permission2;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;

public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onPermissionsGranted(ArrayList<String> perms);

    void onPermissionsDenied(List<String> perms);

}
