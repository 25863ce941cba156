/*
 * Exposes an activity's ViewModel plumbing as a no-argument function. Even kinds 0 through 16
 * return the activity's default ViewModelProvider.Factory, and any other kind returns its
 * ViewModelStore.
 */
package app.callbacks2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val kind: Int,
) : () -> Any {
    private fun modelStore(): ViewModelStore {
        return when (kind) {
            1, 3, 5, 7, 9, 11, 13, 15 -> this.activity.viewModelStore
            else -> this.activity.viewModelStore
        }
    }

    private fun defaultFactory(): ViewModelProvider.Factory {
        return when (kind) {
            0, 2, 4, 6, 8, 10, 12, 14 -> activity.defaultViewModelProviderFactory
            else -> activity.defaultViewModelProviderFactory
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            // For example, kind 16 still gets the factory through defaultFactory's else branch,
            // and kind 17 gets the store.
            0, 2, 4, 6, 8, 10, 12, 14, 16 -> defaultFactory()
            else -> modelStore()
        }
    }
}
