package app.permission2;

import java.util.ArrayList;
import java.util.List;

import compat.PermissionListener;

/**
 * Receives the granted and denied permission names after a request.
 */
public interface PermissionCallbacks extends PermissionListener {

    void onPermissionsGranted(ArrayList<String> perms);

    void onPermissionsDenied(List<String> perms);

}
