/*
 * Creates Handlers whose messages are posted asynchronously, so synchronization barriers on the
 * looper do not hold them back. The creation path depends on the API level. The object's
 * initializer wraps a handler for the main looper as a coroutine dispatcher, and any failure there
 * is swallowed.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // a failure while creating the main handler yields null
        val dispatcher = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From API 28, Handler.createAsync exists and is called through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            val handler = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper)
            return handler as Handler
        }
        // Older releases try the hidden (Looper, Callback, Boolean) constructor with async set to
        // true; if it is absent, a plain synchronous Handler is returned instead.
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
