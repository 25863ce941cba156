/*
 * Suspending extension on d_2 that passes both arguments, unchanged and in order, to a.I.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import app.measurement.d_2

suspend fun d_2.dispatchEvent(
    attributionSource: Uri,
    inputEvent: InputEvent
) {
    this.a.I(attributionSource, inputEvent)
}
