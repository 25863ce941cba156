/*
 * Base contract where subclasses build the launch intent and parse the returned code and intent;
 * getSynchronousResult returns null unless overridden.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ResultContract {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public ResultWrapper getSynchronousResult(ComponentActivity context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
