package callbacks

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.g0_2
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import ads.ResultCallback
import app.billing.PurchaseAcknowledger
import app.callbacks2.BaseActivity
import app.coroutines.ActivityUtils
import launcher.CoroutineLauncher
import l3.j_2
import l3.t_2
import kotlin.jvm.internal.Ref

// Shared callback implementation; kind selects the continuation body.
class DispatchCallback(
    val target: Any?,
    val kind: Int,
    val extra: Any?,
    val extra2: Any?,
) : SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, ResultCallback, t_2 {
    /**
     * Runs inside the guard's critical section and forwards the context and event to the
     * scheduler.
     */
    override fun execute(): Any? = DefaultScheduler.b(target as DefaultScheduler, extra as TransportContext, extra2 as EventInternal)

    /**
     * The boolean result is ignored, so the intent is launched in either case.
     */
    override fun onResult(z: Boolean) =
        BaseActivity.launchIntent(target as BaseActivity<*>, extra as Intent, extra2 as Bundle?)

    override fun a(result: j_2, skuDetailsList: List<*>?) {
        val activity = target as AppCompatActivity
        val cta = extra as g0_2
        // Acknowledgement runs in a coroutine tied to the activity's scope, carrying the billing
        // result, SKU list and shared Ref.
        CoroutineLauncher.launch(ActivityUtils.scopeOf(activity), null, PurchaseAcknowledger(result, skuDetailsList, activity, cta, extra2 as Ref.ObjectRef<*>, null), 3)
    }

    /**
     * Kind 1 goes to remote config and any other kind to the realtime client. Both receive the two
     * stored tasks plus the finished one.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        1 -> FirebaseRemoteConfig.g(target as FirebaseRemoteConfig, extra as Task<*>, extra2 as Task<*>, task)
        else -> ConfigRealtimeHttpClient.b(target as ConfigRealtimeHttpClient, extra as Task<*>, extra2 as Task<*>, task)
    }
}
