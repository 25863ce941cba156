package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import n7.j_2;
import n7.p_2;
import n7.r_2;

import z.i_2;

public final class RequestPermissionsContract
extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) input);
    }

    @Override
    public final ResultWrapper getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        if (permissions.length == 0) {
            return new ResultWrapper(p_2.c);
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            if (i_2.a(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        // the request can be skipped only when every permission is already granted
        if (allGranted) {
            int capacity = h3.d_2.x(permissions.length);
            Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String permission : permissions) {
                map.put(permission, Boolean.TRUE);
            }
            return new ResultWrapper(map);
        }
        return null;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        if (resultCode != -1) {
            return p_2.c;
        }
        if (intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList granted = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    granted.add(Boolean.valueOf(grantResult == 0));
                }
                ArrayList names = n7.i_2.f0(permissions);
                Iterator nameIterator = names.iterator();
                Iterator grantedIterator = granted.iterator();
                ArrayList pairs = new ArrayList<>(Math.min(j_2.U(names, 10), j_2.U(granted, 10)));
                while (nameIterator.hasNext() && grantedIterator.hasNext()) {
                    Object name = nameIterator.next();
                    Object isGranted = grantedIterator.next();
                    pairs.add(new m7.e_2(name, isGranted));
                }
                return r_2.S(pairs);
            }
            return p_2.c;
        }
        return p_2.c;
    }
}
