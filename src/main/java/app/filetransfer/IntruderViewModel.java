package app.filetransfer;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.coroutines.Dispatchers;
import app.util.AbstractMessageStream;
import dispatch.MainDispatchers;
import scheduler.CoroutineContext;

/**
 * IntruderViewModel - ViewModel for IntruderFragment
 *
 * ✅ Loads intruder photos/files from internal storage
 * ✅ Uses SimpleDateFormat for timestamp formatting
 */
public final class IntruderViewModel extends ViewModel {
    public final androidx.lifecycle.g0_2 stateData = new androidx.lifecycle.g0_2();

    /**
     * The loader shares this one formatter for every file's timestamp. The pattern contains no
     * colons or spaces.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    /**
     * Each call starts with a new empty list, so results are never merged with an earlier call.
     */
    public final void loadIntruders(Context context) {
        ArrayList files = new ArrayList();
        CoroutineContext epmtyContext = Dispatchers.Default;
        AbstractMessageStream.launchCoroutine(com.bumptech.glide.d_2.a(MainDispatchers.Main), null, new ListRefreshTask(context, files, null, this), 3);
    }
}
