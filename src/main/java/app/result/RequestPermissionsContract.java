/*
 * Adapts a runtime-permission request to the activity result API. createIntent packs the requested
 * names into a request intent. getSynchronousResult answers at once when nothing needs asking.
 * parseResult turns the returned names and grant codes into a name-to-granted map. An empty map
 * stands for an empty request, a non-OK result, or a reply missing either array.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RequestPermissionsContract
extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(Context context, String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public final SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        String[] permissions = input;
        // An empty request needs no dialog, so it resolves at once with an empty map.
        if (permissions.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted ends the
            // scan.
            if (ActivityCompat.checkSelfPermission(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        // the request can be skipped only when every permission is already granted
        if (allGranted) {
            int capacity = MapsKt.mapCapacity(permissions.length);
            // Sized from Kotlin's mapCapacity but never below 16; for example 3 permissions give
            // 5, raised to 16. Entries keep the input array's order.
            Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String permission : permissions) {
                map.put(permission, Boolean.TRUE);
            }
            return new SynchronousResult<>(map);
        }
        // Null tells the launcher there is no synchronous result, so the permission dialog is
        // launched through createIntent.
        return null;
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code yields an empty map.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList granted = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    granted.add(Boolean.valueOf(grantResult == 0));
                }
                ArrayList names = new ArrayList<>(ArraysKt.filterNotNull(permissions));
                Iterator nameIterator = names.iterator();
                Iterator grantedIterator = granted.iterator();
                // Names and grant flags are paired in order, and pairing stops at the shorter
                // list; e.g. names [A, B, C] with codes [0, -1] give {A=true, B=false}, and C is
                // dropped. On a repeated name, toMap keeps the last pair.
                ArrayList pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(names, 10), CollectionsKt.collectionSizeOrDefault(granted, 10)));
                while (nameIterator.hasNext() && grantedIterator.hasNext()) {
                    Object name = nameIterator.next();
                    Object isGranted = grantedIterator.next();
                    pairs.add(new Pair(name, isGranted));
                }
                return MapsKt.toMap(pairs);
            }
            return MapsKt.emptyMap();
        }
        return MapsKt.emptyMap();
    }
}
