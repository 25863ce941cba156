package vault.gallery.lock.activity

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.billing.CommonHolder
import app.callbacks2.AppLockListClickListener
import app.callbacks2.AppLockLoadTask
import app.callbacks2.BackgroundTask
import app.callbacks2.BaseActivity
import app.callbacks2.LoadInstalledAppsTask
import app.callbacks2.ModeTextWatcher
import app.callbacks2.ShowKeyboardTask
import app.coroutines.ActivityUtils
import app.dialog.listener.PromptDialog
import holders.FakeIconHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import lambdas.DispatchLambda
import vault.gallery.lock.R
import vault.gallery.lock.model.AppListModel
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Lists the installed launcher apps with a lock switch each; search, sort by name and lock-all.
 * Locking needs usage access (to see the foreground app) and the overlay permission (to show the
 * lock screen over it).
 */
class AppLockListActivity : BaseActivity() {

    /** Views of activity_app_lock_list that the screen and its listeners use. */
    class Binding(val root: View) {
        @JvmField val toolbarLayout: RelativeLayout = root.findViewById<RelativeLayout>(R.id.rlToolbar)!!
        @JvmField val actionsLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.llActions)!!
        @JvmField val searchLayout: RelativeLayout = root.findViewById<RelativeLayout>(R.id.rlSearch)!!
        @JvmField val inputField: EditText = root.findViewById<EditText>(R.id.etSearch)!!
        @JvmField val switchLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.llLockAll)!!
        @JvmField val lockAllSwitch: Switch = root.findViewById<Switch>(R.id.swLockAll)!!
        @JvmField val toggleSwitch: Switch = lockAllSwitch
        @JvmField val headerLayout: View = root.findViewById<View>(R.id.tvHeader)!!
        @JvmField val appListView: RecyclerView = root.findViewById<RecyclerView>(R.id.rvApps)!!
        @JvmField val loadingBar: ProgressBar = root.findViewById<ProgressBar>(R.id.pbLoading)!!
        @JvmField val backButton: View = root.findViewById<View>(R.id.ivBack)!!
        @JvmField val searchButton: View = root.findViewById<View>(R.id.ivSearch)!!
        @JvmField val sortButton: View = root.findViewById<View>(R.id.ivSort)!!
        @JvmField val closeSearchButton: View = root.findViewById<View>(R.id.ivCloseSearch)!!
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val USAGE_ACCESS_REQUEST = 99

        /** Shows only the apps whose label contains the query, ignoring case. */
        @JvmStatic
        fun filterApps(activity: AppLockListActivity, query: String) {
            val filter = DispatchLambda(5, activity, query)
            activity.appAdapter.items = ArrayList(activity.allApps.filter { filter(it) as Boolean })
            activity.appAdapter.notifyDataSetChanged()
        }
    }

    lateinit var binding: Binding
    lateinit var context: Context
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var appAdapter: MultiTypeAdapter
    @JvmField val allApps = ArrayList<AppListModel>()
    var firstLaunch = true
    @JvmField var sortAscending = true
    @JvmField var usageAccessRequested = false

    val appListAdapter: MultiTypeAdapter
        get() = appAdapter

    fun getAdapter(): MultiTypeAdapter = appAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        binding = Binding(layoutInflater.inflate(R.layout.activity_app_lock_list, null, false))
        setContentView(binding.root)

        appAdapter = MultiTypeAdapter(0)
        appAdapter.items = allApps
        appAdapter.payload = FakeIconHolder(this, 30)
        binding.appListView.layoutManager = LinearLayoutManager(this)
        binding.appListView.adapter = appAdapter

        binding.backButton.setOnClickListener(AppLockListClickListener(this, 3))
        binding.sortButton.setOnClickListener(AppLockListClickListener(this, 2))
        binding.switchLayout.setOnClickListener(AppLockListClickListener(this, 1))
        binding.searchButton.setOnClickListener { view ->
            AppLockListClickListener(this, 0).onClick(view)
            if (binding.searchLayout.visibility == View.VISIBLE) {
                lifecycleScope.launch { ShowKeyboardTask(this@AppLockListActivity)() }
            }
        }
        binding.closeSearchButton.setOnClickListener { closeSearch() }
        binding.inputField.addTextChangedListener(ModeTextWatcher(this, 0))

        lifecycleScope.launch(block = AppLockLoadTask(this, null))
    }

    /**
     * Fills allApps from the launcher apps and the lock table; runs off the main thread. Later
     * calls (opening search) keep the shown list and only recompute whether any app is unlocked.
     */
    fun loadApps(anyUnlocked: Ref.BooleanRef) {
        if (allApps.isEmpty()) {
            LoadInstalledAppsTask(this, anyUnlocked).invoke()
            firstLaunch = false
        } else {
            anyUnlocked.element = allApps.any { !it.isLocked() }
        }
    }

    fun isLoading(): Boolean = binding.loadingBar.visibility == View.VISIBLE

    /** Usage access, needed to see which app is in front. */
    fun hasPermission(): Boolean {
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Whether the lock screen may be drawn over other apps. */
    fun isServiceEnabled(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Asks for the permission to draw over other apps; the prompt's OK opens its settings page. */
    fun openServiceSettings() {
        PromptDialog(context, 8).apply { confirmListener = CommonHolder { openOverlaySettings() } }.show()
    }

    private fun openOverlaySettings() {
        // Leaving for the system settings must not relock the vault.
        BackgroundTask(this, 1).run()
        try {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun closeSearch() {
        binding.inputField.setText("")
        binding.toolbarLayout.visibility = View.VISIBLE
        binding.actionsLayout.visibility = View.VISIBLE
        binding.searchLayout.visibility = View.GONE
        appAdapter.items = allApps
        appAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from usage access: the overlay permission is asked for next if still missing.
        if (requestCode == USAGE_ACCESS_REQUEST && usageAccessRequested) {
            usageAccessRequested = false
            if (hasPermission() && !isServiceEnabled(this)) {
                openServiceSettings()
            }
        }
    }

    override fun onBackPressed() {
        if (binding.searchLayout.visibility == View.VISIBLE) {
            closeSearch()
        } else {
            super.onBackPressed()
        }
    }
}
