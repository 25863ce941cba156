package holders

import androidx.lifecycle.lifecycleScope
import app.callbacks2.AppLockRefreshTask
import app.databinding.RowBinding
import kotlinx.coroutines.launch
import vault.gallery.lock.activity.AppLockListActivity
import vault.gallery.lock.model.AppListModel

/** Row-click payload of the fake-icon and app-lock lists: the owning screen and the merged-lambda [kind] (29 = FakeIconActivity). */
class FakeIconHolder(@JvmField val activity: Any, @JvmField val kind: Int) {

    /** App-lock row (kind 30): flips the app's lock, then refreshes the row and the lock-all switch. */
    fun onLockClick(model: AppListModel, binding: RowBinding, position: Int) {
        val screen = activity as AppLockListActivity
        screen.lifecycleScope.launch { AppLockRefreshTask(screen, position, model).run() }
    }
}
