/*
 * A one-argument function whose body is picked by kind, with target and extra cast per kind. Kinds
 * 1 and 2 go through transact with a database, while kinds 0, 3 and 4 go through
 * invoke(Throwable?) to complete a future, remove a posted runnable or unlock a mutex. Other kinds
 * filter apps by label, apply a theme choice, or refresh the intruder and recycle-bin lists with a
 * one-time ad load. The rest continue or end a permission chain, or show a trial-success dialog.
 */
package lambdas

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import android.os.Handler
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ads.AdsOrganiser
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callbacks2.NativeAdLoadListener
import com.permissionx.guolindev.request.ChainTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.sync.Mutex
import vault.gallery.lock.R
import vault.gallery.lock.activity.AppLockListActivity
import vault.gallery.lock.activity.AppThemeActivity
import vault.gallery.lock.activity.IntruderActivity
import vault.gallery.lock.activity.RecycleBinActivity
import vault.gallery.lock.model.AppListModel
import vault.gallery.lock.view.PremiumContentView
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Single-argument callback whose body is selected by kind.
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kind 5 returns a Boolean and kind 1 returns null; the rest return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { invoke(p1 as Throwable?); Unit }
        1 -> transact(p1 as SupportSQLiteDatabase)
        2 -> transact(p1 as SupportSQLiteDatabase)
        3 -> { invoke(p1 as Throwable?); Unit }
        4 -> { invoke(p1 as Throwable?); Unit }
        5 -> {
            val model = p1 as AppListModel
            // The match is a case-insensitive substring test. For example, label "Camera" with
            // query "CAM" gives "camera".contains("cam"), which is true, and an empty query
            // matches every app.
            val s = model.packageInfo.loadLabel((target as AppLockListActivity).packageManager).toString()
            var t: String = s
            t = t.lowercase()
            var query: String = extra as String
            query = query.lowercase()
            t.contains(query)
        }
        6 -> {
            val view = p1 as View
            val activity = target as AppThemeActivity
            // A non-premium user with no active theme trial may only pick the light button. Any
            // other pick runs extra and opens the premium screen without saving.
            if (!activity.preference.isPremium && view != (activity.binding.rbLight as RadioButton) && !PremiumFeature.APP_THEMES.isTrialActive()) {
                (extra as Function0<*>).invoke()
                (activity.binding.premiumContentView as PremiumContentView).launchPremiumActivity()
            } else {
                // rbLight maps to 1, rbSystem to 2, and any other view to 3.
                val mode = if (view == (activity.binding.rbLight as RadioButton)) 1 else {
                    if (view == (activity.binding.rbSystem as RadioButton)) 2 else 3
                }
                val v = activity.preference
                // The preference key is the theme_mode string resource.
                val mEditor: SharedPreferences.Editor = v.prefs.edit()
                mEditor.putInt(v.context.resources.getString(R.string.theme_mode), mode)
                mEditor.commit()
                mEditor.apply()
                (extra as Function0<*>).invoke()
                // 1 = light, 2 = follow system, 3 = dark
                when (activity.preference.themeMode) {
                    // These are AppCompatDelegate modes: 1 is MODE_NIGHT_NO, -1
                    // MODE_NIGHT_FOLLOW_SYSTEM and 2 MODE_NIGHT_YES. The mode is read back from
                    // preferences, and any other value applies nothing.
                    1 -> AppCompatDelegate.setDefaultNightMode(1)
                    2 -> AppCompatDelegate.setDefaultNightMode(-1)
                    3 -> AppCompatDelegate.setDefaultNightMode(2)
                }
            }
            Unit
        }
        7 -> {
            val list = p1 as ArrayList<*>
            val activity = target as IntruderActivity
            // The new list replaces the adapter data wholesale, and every row is redrawn.
            activity.selfieIntruderAdapter.dataList = list
            activity.selfieIntruderAdapter.notifyDataSetChanged()
            if (activity.selfieIntruderAdapter.dataList.isNotEmpty()) {
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.binding.emptyView.visibility = View.GONE
            } else {
                activity.binding.recyclerView.visibility = View.GONE
                activity.binding.emptyView.visibility = View.VISIBLE
            }
            // The ad is requested only once, on the first empty result.
            if (!(extra as AtomicBoolean).getAndSet(true) && list.isEmpty()) {
                // getAndSet runs before the emptiness test, so the flag is spent on the first call
                // even when that list has items.
                AdsOrganiser.loadNativeInternal(activity, activity.binding.adLayout, "intruderBottom")
            }
            Unit
        }
        8 -> {
            val list = p1 as List<*>
            val activity = target as RecycleBinActivity
            activity.recycleBinAdapter.items = list
            activity.recycleBinAdapter.notifyDataSetChanged()
            // This happens on the first call only, whatever the list size, and the listener is
            // told whether that list was empty.
            if (!(extra as AtomicBoolean).getAndSet(true)) {
                AdsOrganiser.loadNativeObject(
                    activity,
                    activity,
                    "recycleBin",
                    NativeAdLoadListener(activity, list.isEmpty())
                )
            }
            // The clear-all icon shows only while there are items.
            if (list.isNotEmpty()) {
                (activity.binding.ivClearAll as ImageView).visibility = View.VISIBLE
                (activity.binding.emptyLayout as ConstraintLayout).visibility = View.GONE
            } else {
                (activity.binding.ivClearAll as ImageView).visibility = View.GONE
                (activity.binding.emptyLayout as ConstraintLayout).visibility = View.VISIBLE
            }
            Unit
        }
        9 -> {
            // True asks again for the extra list; false finishes the request and ignores extra.
            // target is the explain scope's permission chain task.
            @Suppress("UNCHECKED_CAST")
            if (p1 as Boolean) {
                (target as ChainTask).requestAgain(extra as List<String>)
            } else {
                (target as ChainTask).finish()
            }
            Unit
        }
        else -> {
            val it = p1 as PremiumFeature
            // NONE means no trial started. Otherwise the intent is marked, and the dialog shows
            // the feature held in the ref, not the argument.
            if (it != PremiumFeature.NONE) {
                val activity = target as AppCompatActivity
                activity.intent.putExtra("is_from_free_trial", true)
                val ref = extra as Ref.ObjectRef<*>
                FreeTrialDialogs.showTrialSuccess(activity, ref.element as PremiumFeature)
            }
            Unit
        }
    }

    /**
     * For kind 1, target is the SQL text and extra its bind arguments, and null is returned.
     */
    fun transact(db: SupportSQLiteDatabase): Any? {
        when (kind) {
            1 -> {
                db.execSQL(target as String, extra as Array<Any?>)
                return null
            }
            else -> {
                target as Migration
                throw NullPointerException()
            }
        }
    }

    fun invoke(throwable: Throwable?) {
        when (kind) {
            // Completes the future: cancelled, failed or with the finished result. target is
            // the future's completer and extra the finished Deferred.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                // A null throwable means the Deferred finished normally.
                if (throwable != null) {
                    // On the JVM, coroutine cancellation uses this same exception type, so a
                    // cancelled Deferred cancels the future.
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    @OptIn(ExperimentalCoroutinesApi::class)
                    val value = (extra as Deferred<*>).getCompleted()
                    completer.set(value)
                }
            }
            3 -> {
                val handler = target as Handler
                val message = extra as Runnable
                // Any still-pending posts of that runnable are dropped, and the throwable is not
                // read.
                handler.removeCallbacks(message)
            }
            // Releases the mutex target for its owner extra.
            else -> (target as Mutex).unlock(extra)
        }
    }
}
