package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

public final class StartActivityContract
extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        return (Intent) input;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
