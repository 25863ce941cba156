/*
 * Supplies an activity's default ViewModel creation extras as a no-argument function; every value
 * of kind yields the same extras.
 */
package app.callbacks2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
    private val activity: ComponentActivity,
    private val kind: Int,
) : () -> Any {
    private fun creationExtras(): CreationExtras {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7 -> activity.defaultViewModelCreationExtras
            else -> activity.defaultViewModelCreationExtras
        }
    }

    override fun invoke(): Any = creationExtras()
}
