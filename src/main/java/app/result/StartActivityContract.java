/*
 * Launches a caller-built Intent unchanged and hands back the result code and data intent as an
 * ActivityResult; with no synchronous result it always goes through the launch.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class StartActivityContract
extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
