/*
 * Resolves downloadable-font requests into typefaces and holds the shared state for that work.
 * fetchTypeface first checks a 16-entry LRU cache by name. On a miss it asks the font provider,
 * turns the outcome into an int code, and caches any typeface it builds. The executor runs queued
 * font work on one low-priority thread. pendingLock guards pendingCallbacks, the per-name consumer
 * lists that ResultDispatcher takes out and notifies.
 */
package app.async;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import app.coroutines.ActivityUtils;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    /**
     * LruCache counts each entry as size one by default, so 16 is the number of names kept; the
     * least recently used name is evicted first.
     */
    public static final LruCache typefaceCache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object pendingLock;
    public static final SimpleArrayMap pendingCallbacks;

    static {
        // Font threads run at background priority under the name "fonts-androidx".
        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable, "fonts-androidx");
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        };
        // Core size 0, maximum 1 and an unbounded queue mean at most one thread exists and tasks
        // run one after another. The queue never fills, so no second thread is started, and the
        // idle thread exits after 10000 ms.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        pendingLock = new Object();
        pendingCallbacks = new SimpleArrayMap();
    }

    /**
     * Returns a FontResult holding either a typeface (code 0) or a failure code: -1 when the
     * provider package is not found, -2 when the lookup reports status 1, -3 for other lookup
     * failures or a null built typeface, 1 for a successful lookup with no fonts, and a font's own
     * positive result code.
     */
    public static FontResult fetchTypeface(String name, Context context, FontRequest request, int style) {
        LruCache cache = typefaceCache;
        Typeface typeface = (Typeface) cache.get(name);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        int code;
        try {
            FontsContractCompat.FontFamilyResult family = ActivityUtils.fetchFonts(context, request);
            int status = family.getStatusCode();
            if (status == 0) {
                FontsContractCompat.FontInfo[] fonts = family.getFonts();
                if (fonts != null && fonts.length != 0) {
                    int length = fonts.length;
                    status = 0;
                    int index = 0;
                    // Stops at the first font whose result code is nonzero: codes [0, 3] give 3,
                    // while [0, -5] give -3 because every negative code is folded into -3.
                    while (index < length) {
                        int fontCode = fonts[index].getResultCode();
                        if (fontCode == 0) {
                            index++;
                        } else {
                            if (fontCode < 0) {
                                status = -3;
                            } else {
                                status = fontCode;
                            }
                            break;
                        }
                    }
                } else {
                    // A successful lookup without any fonts is reported as code 1.
                    status = 1;
                }
                code = status;
            } else if (status != 1) {
                code = -3;
            } else {
                code = -2;
            }
            if (code != 0) {
                return new FontResult(code);
            }
            // The null cancellation signal means creation cannot be aborted; style is passed
            // straight to the compat layer.
            Typeface created = TypefaceCompat.createFromFontInfo(context, null, family.getFonts(), style);
            if (created != null) {
                // Only built typefaces are cached, so a name that failed is looked up again on the
                // next call.
                cache.put(name, created);
                return new FontResult(created);
            }
            return new FontResult(-3);
        } catch (PackageManager.NameNotFoundException unused) {
            return new FontResult(-1);
        }
    }
}
