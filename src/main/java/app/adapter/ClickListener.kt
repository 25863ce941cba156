/*
 * Handles taps on list rows for several unrelated adapters, with the integer type choosing how the
 * adapter and its position are used. Each branch casts the adapter and its attached listener,
 * state or helper to concrete types, then acts on the hosting activity or dialog: it moves a
 * highlighted selection, writes preference values, schedules or cancels an alarm, swaps the
 * enabled launcher component, or loads a folder's media into an import screen. Selection branches
 * read the old selectedPosition before overwriting it, so both the old and new rows can be
 * redrawn.
 */
package app.adapter

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.billing.PremiumFeature
import app.callbacks2.AppThemeHolder
import app.callbacks2.ImportActivityHolder
import app.callbacks2.ImportMusicHolder
import app.callbacks2.ImportPhotosHolder
import app.callbacks2.ImportVideosHolder
import app.callbacks2.SettingsActivityHolder
import app.callbacks2.SettingsSelectionHolder
import app.coroutines.ActivityUtils
import app.dialog.listener.DialogHolder
import app.dialog.listener.DialogOptionItem
import app.dialog.listener.DialogState
import app.dialog.listener.LockOptionsDialog
import app.filetransfer.HomeViewModel
import app.filetransfer.StartupViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber
import vault.gallery.lock.R
import vault.gallery.lock.activity.AppThemeActivity
import vault.gallery.lock.activity.FakeIconActivity
import vault.gallery.lock.model.FakeIconModel
import vault.gallery.lock.model.ImportFolderSelectionModel
import vault.gallery.lock.model.ImportMediaModel
import vault.gallery.lock.receivers.AlarmReciever
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.utils.Success
import vault.gallery.lock.view.PremiumContentView
import holders.FakeIconHolder

/**
 * Keeps the adapter, the row position and the branch selector fixed at construction, so a listener
 * bound to a row keeps acting on that index even if the list later shifts; a type with no matching
 * branch falls to the final else, which expects an IntruderLogAdapter.
 */
class ClickListener(val adapter: RecyclerView.Adapter<*>, val position: Int, val type: Int) :
    View.OnClickListener {
    /**
     * The clicked view is never read; every branch works only from the fields captured at
     * construction.
     */
    override fun onClick(view: View?) {
        // type selects which adapter this shared listener was created for
        when (type) {
            0 -> {
                val themeAdapter = (adapter as ThemeBookmarkAdapter)
                // The theme change is allowed only when the user is premium or the app-theme trial
                // is active; otherwise the premium screen opens and the method returns before any
                // selection or preference changes.
                if (!(themeAdapter.context as SharePreferenceUtils).isPremium() && !PremiumFeature.APP_THEMES.isTrialActive()) {
                    (themeAdapter.source as AppThemeActivity).binding.premiumContentView.launchPremiumActivity()
                    return
                }
                // The old index must be read before selectedPosition is overwritten; tapping row 5
                // while row 2 was selected redraws row 5 as selected and row 2 as cleared.
                val prePos = themeAdapter.selectedPosition
                themeAdapter.run {
                    selectedPosition = position
                    notifyItemChanged(position)
                    notifyItemChanged(prePos)
                }
                (themeAdapter.listener as AppThemeHolder).activity.run {
                    val editor = preference.prefs.edit()
                    // The stored theme number is the row index itself, so the theme list order
                    // must match the numbering that is read back when the theme is applied.
                    editor.putInt(preference.context.resources.getString(R.string.theme_no), position)
                    editor.commit()
                    editor.apply()
                    // Recreating the activity makes it inflate again under the newly stored theme,
                    // and the broadcast asks other listening components to refresh their theme as
                    // well.
                    recreate()
                    sendBroadcast(Intent().apply {
                        action = resources.getString(R.string.ACTION_REFRESH_APP_THEME)
                    })
                }
            }

            // Only moves the highlighted row; no other state is touched.
            1 -> {
                val folderPickerAdapter = (adapter as FolderPickerAdapter)
                val prePos = folderPickerAdapter.selectedPosition
                folderPickerAdapter.run {
                    selectedPosition = position
                    notifyItemChanged(prePos)
                    notifyItemChanged(selectedPosition)
                }
            }

            2 -> {
                val adapter1 = adapter as IntruderLogAdapter
                // Mode 0 of the dialog option item chooses when the lock engages; any other mode
                // is the freeze-for-a-while dialog.
                val optionItem = adapter1.sharedState as OptionItemCallback
                when ((optionItem as DialogOptionItem).mode) {
                    0 -> {
                        val dilaog1 = optionItem.dialog as LockOptionsDialog
                        (dilaog1.listener as SettingsActivityHolder).activity.run {
                            // Row 0 stores true and row 1 stores false; any other row writes
                            // nothing, but the broadcast and dismissal below still happen.
                            when (position) {
                                0 -> {
                                    val editor = sharePreferenceUtils.prefs.edit()
                                    editor.putBoolean("isImmediately", true)
                                    editor.commit()
                                    editor.apply()
                                    binding.tvImmediate.setText(R.string.after_app_close)
                                }
                                1 -> {
                                    val editor = sharePreferenceUtils.prefs.edit()
                                    editor.putBoolean("isImmediately", false)
                                    editor.commit()
                                    editor.apply()
                                    binding.tvImmediate.setText(R.string.after_screen_off)
                                }
                            }
                            // The broadcast is sent for every row so that listeners reread the
                            // immediate-lock setting.
                            sendBroadcast(Intent("applock_update_immediate_lock"))
                            dilaog1.dismiss()
                        }
                    }
                    else -> {
                        val dialog = optionItem.dialog as LockOptionsDialog
                        (dialog.listener as SettingsSelectionHolder).run {
                            // From Android 12 (S) on, every PendingIntent must state its
                            // mutability, so FLAG_IMMUTABLE is added only there; both branches
                            // below build their PendingIntent with these same flags.
                            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            } else {
                                PendingIntent.FLAG_UPDATE_CURRENT
                            }
                            activity.run {
                                if (position == 0) {
                                    // Request code 1 and the same receiver class make this
                                    // PendingIntent match the one used to schedule the alarm in
                                    // the other branch, so cancelling it removes that pending
                                    // alarm.
                                    val intent = Intent(context, AlarmReciever::class.java)
                                    val pendingIntent =
                                        PendingIntent.getBroadcast(context, 1, intent, flags)
                                    pendingIntent.cancel()
                                    (getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(
                                        pendingIntent
                                    )
                                    binding.tvFreezeTime.setText(R.string.app_lock_enabled)
                                    // Unfreezing turns the app lock back on, clears isFrozen and
                                    // asks the lock state and app list to refresh.
                                    sharePreferenceUtils.setStartApplock(true)
                                    val editor = sharePreferenceUtils.prefs.edit()
                                    editor.putBoolean("isFrozen", false)
                                    editor.commit()
                                    editor.apply()
                                    ActivityUtils.updateLockState(context)
                                    sendBroadcast(Intent("applock.list.refreshList"))
                                } else {
                                    // ids[position] is added to the current wall-clock time in
                                    // milliseconds; for example, an entry of 900000 tapped at
                                    // 10:00:00 gives a trigger at 10:15:00.
                                    val triggerTime = System.currentTimeMillis() + ids[position]
                                    val intent = Intent(context, AlarmReciever::class.java)
                                    (getSystemService(Context.ALARM_SERVICE) as AlarmManager).apply {
                                        set(
                                            AlarmManager.RTC_WAKEUP,
                                            triggerTime,
                                            PendingIntent.getBroadcast(
                                                context,
                                                1,
                                                intent,
                                                flags
                                            )
                                        )
                                    }
                                    // Only the formatted clock time is saved under frozenTime,
                                    // e.g. "10:15 AM" for the trace above, so the stored value
                                    // serves for display and not for computing the remaining time.
                                    val time =
                                        SimpleDateFormat("hh:mm aa").format(Date(triggerTime))
                                    binding.tvFreezeTime.text =
                                        activity.getString(R.string.disable_untill) + " " + time
                                    val editor = sharePreferenceUtils.prefs.edit()
                                    editor.putString("frozenTime", time)
                                    editor.commit()
                                    editor.apply()
                                    // Freezing switches the lock off, sets isFrozen to true and
                                    // broadcasts a stop request; the alarm scheduled above reaches
                                    // the receiver when the chosen time passes.
                                    sharePreferenceUtils.setStartApplock(false)
                                    val editor2 = sharePreferenceUtils.prefs.edit()
                                    editor2.putBoolean("isFrozen", true)
                                    editor2.commit()
                                    editor2.apply()
                                    sendBroadcast(Intent("applock.list.stopself"))
                                }
                                // The dialog is dismissed after both row 0 and any other row.
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }

            // Switches the launcher entry to the tapped icon by enabling one component of the
            // app's own package and disabling the one that currently launches it.
            3 -> {
                val fakeIconAdapter = adapter as MultiTypeAdapter
                val holder = fakeIconAdapter.payload as FakeIconHolder
                val model = (fakeIconAdapter.items as ArrayList<*>)[position] as FakeIconModel
                (holder.activity as FakeIconActivity).run {
                    // The class in the app's launch intent is the component that currently serves
                    // as the launcher entry; it is null if the package manager returns no launch
                    // intent.
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    val className = launchIntent?.component?.className
                    val componentName: String
                    // Returning to the default icon skips the premium check; every other icon
                    // needs premium or an active replace-icon trial.
                    if (model.icon == R.drawable.app_icon_lockscreen) {
                        componentName = resources.getString(R.string.companent_default)
                    } else {
                        if (!sharePreferenceUtils.isPremium() && !PremiumFeature.REPLACE_ICON.isTrialActive()) {
                            (binding.f as PremiumContentView).launchPremiumActivity()
                            return
                        }
                        // An icon without a mapping yields an empty component name, which is then
                        // passed on as a class name.
                        componentName = when (model.icon) {
                            R.drawable.ic_calc -> resources.getString(R.string.companent_calc)
                            R.drawable.ic_clock -> resources.getString(R.string.companent_clock)
                            R.drawable.ic_news -> resources.getString(R.string.companent_news)
                            R.drawable.ic_radio -> resources.getString(R.string.companent_radio)
                            R.drawable.ic_whether -> resources.getString(R.string.companent_whether)
                            else -> ""
                        }
                    }
                    // Tapping the icon that is already active does nothing, so neither toast nor
                    // refresh happens.
                    if (className != componentName) {
                        Timber.d(
                            "Current comp -> %s, Selected comp -> %s",
                            className,
                            componentName
                        )
                        // The new component is enabled before the old one is disabled, so at no
                        // point between the two calls is neither launcher entry enabled;
                        // DONT_KILL_APP keeps the running process alive during the change.
                        packageManager.setComponentEnabledSetting(
                            ComponentName("vault.gallery.lock", componentName),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                        // Any exception here, including a null className failing the non-null
                        // assertion, is swallowed so the toast and list refresh still run.
                        try {
                            packageManager.setComponentEnabledSetting(
                                ComponentName("vault.gallery.lock", className!!),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )
                        } catch (e: Exception) {
                        }
                        Toast.makeText(
                            applicationContext,
                            R.string.app_icon_changed_read,
                            Toast.LENGTH_LONG
                        ).show()
                        fakeIconListAdapter.notifyDataSetChanged()
                    }
                }
            }

            // Selection in the file-import folder sheet; the highlight moves even before the
            // folder contents are loaded.
            4 -> {
                val adapter = adapter as ImportSelectionAdapter
                val prePos = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.listener.run {
                    // items and selectedFiles are read at the same index, so both lists must stay
                    // in the same order.
                    val folderName = (adapter.items[position] as ImportFolderSelectionModel).folderName
                    (this as ImportActivityHolder).activity.run {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.folderNameText.text = folderName
                        // Collapsing the sheet, renaming the header and loading the folder's list
                        // into the grid happen together, and the grid scrolls back to the top for
                        // the new folder.
                        val folderList = selectedFiles[position].imagesList
                        importFilesAdapter.setItems(folderList)
                        binding.allList.scrollToPosition(0)
                        // The select-all control is hidden for row 0 and shown for every other
                        // row.
                        binding.selectAllIcon.visibility =
                            if (position != 0) View.VISIBLE else View.GONE
                        // Each tap replaces the previous click handler, so select-all always adds
                        // the most recently chosen folder's full list to sharedFilesList and
                        // closes the activity.
                        binding.selectAllIcon.setOnClickListener {
                            sharedFilesList.addAll(folderList)
                            finish()
                        }
                    }
                }
                adapter.notifyItemChanged(prePos)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            // Photo-import variant that reads folders from the view model's current state instead
            // of a list held by the activity.
            5 -> {
                val adapter = adapter as ImportMediaAdapter
                val pre = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.helper.run {
                    val folderName = (adapter.items[position] as ImportMediaModel).folderName
                    (this as ImportPhotosHolder).importPhotosActivity.run {
                        (viewModel.value as HomeViewModel).stateData.value.also { result ->
                            if (result is Success) {
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                binding.folderNameText.text = folderName
                                // The folder list is taken from the Success data at the tapped
                                // index; when the state is not Success, nothing in the screen
                                // changes, yet the selection highlight below still moves.
                                val folderList = (result.data as MutableList<ImportMediaModel>)[position].imagesList
                                importPhotosAdapter.setItems(folderList)
                                (binding.imageList as RecyclerView).scrollToPosition(0)
                                binding.ivSelectAll.visibility =
                                    if (position != 0) View.VISIBLE else View.GONE
                                binding.ivSelectAll.setOnClickListener {
                                    sharedFilesList.addAll(folderList)
                                    finish()
                                }
                            }
                        }
                    }
                }
                // The old and new rows are redrawn even when the state check above skipped the
                // content update.
                adapter.notifyItemChanged(pre)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            // Music-import variant of the folder selection, using selectedMusic as the list
            // parallel to items.
            6 -> {
                val adapter1 = adapter as ImportSelectionAdapter
                val prePos = adapter1.selectedPosition
                adapter1.selectedPosition = position
                adapter1.listener.run {
                    val folderName =
                        (adapter1.items[position] as ImportFolderSelectionModel).folderName
                    (this as ImportMusicHolder).activity.run {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.folderNameText.text = folderName
                        // As with files, index position must refer to the same folder in both
                        // items and selectedMusic.
                        val folderList = selectedMusic[position].imagesList
                        importFilesAdapter.setItems(folderList)
                        binding.allList.scrollToPosition(0)
                        binding.selectAllIcon.visibility =
                            if (position != 0) View.VISIBLE else View.GONE
                        binding.selectAllIcon.setOnClickListener {
                            sharedFilesList.addAll(folderList)
                            finish()
                        }
                    }
                }
                adapter1.notifyItemChanged(prePos)
                adapter1.notifyItemChanged(adapter1.selectedPosition)
            }

            // Saves a choice from a dialog that keeps two parallel arrays, one with the stored
            // number and one with the shown label.
            7 -> {
                val adapter1 = adapter as IntruderLogAdapter
                val dilaog1 = adapter1.sharedState as DialogState
                dilaog1.adapter.run {
                    val editor = getPreferenceUtils().prefs.edit()
                    // Tapping row 2 stores positions[2] under interval and items[2] under
                    // interval_s, so both arrays must share one order.
                    editor.putInt("interval", dilaog1.positions[position])
                    editor.commit()
                    editor.apply()
                    val editor2 = getPreferenceUtils().prefs.edit()
                    editor2.putString("interval_s", dilaog1.items[position] as String)
                    editor2.commit()
                    editor2.apply()
                    // The dialog closes after both values are written.
                    dismiss()
                }
            }

            // Video-import variant; items here are cast to ImportMediaModel, whereas the file and
            // music branches cast them to ImportFolderSelectionModel.
            8 -> {
                val adapter = adapter as ImportSelectionAdapter
                val prePos = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.listener.run {
                    val folderName = (adapter.items[position] as ImportMediaModel).folderName
                    (this as ImportVideosHolder).activity.run {
                        (viewModelLazy.value as StartupViewModel).stateData.value.also { result ->
                            if (result is Success) {
                                // As in the photo branch, content changes only when the view model
                                // holds a Success state.
                                val folderList =
                                    (result.data as MutableList<ImportMediaModel>)[position].imagesList
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                binding.titleText.text = folderName
                                importPhotosAdapter.setItems(folderList)
                                binding.allList.scrollToPosition(0)
                                // The select-all control is imageThree in this layout, again
                                // hidden only for row 0.
                                binding.imageThree.visibility =
                                    if (position != 0) View.VISIBLE else View.GONE
                                binding.imageThree.setOnClickListener {
                                    sharedFilesList.addAll(folderList)
                                    finish()
                                }
                            }
                        }
                    }
                }
                adapter.notifyItemChanged(prePos)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            else -> {
                // Any type not matched above lands here and saves a numeric choice from a dialog
                // list.
                val adapter1 = adapter as IntruderLogAdapter
                val holder = adapter1.sharedState as DialogHolder
                (adapter1.dataList[position] as Number).toInt().also { position ->
                    holder.dialog.let { activity ->
                        val editor = activity.getPreferenceUtils().prefs.edit()
                        // The chosen number is stored under tryCount, and the dialog is dismissed
                        // afterwards.
                        editor.putInt("tryCount", position)
                        editor.commit()
                        editor.apply()
                        activity.dismiss()
                    }
                }
            }
        }
    }
}
