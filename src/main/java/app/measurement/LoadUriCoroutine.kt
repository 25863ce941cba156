/*
 * Suspending extension on d_2 that passes the given Uri unchanged to a.J.
 */
package app.measurement

import android.net.Uri
import app.measurement.d_2

suspend fun d_2.loadUri(url: Uri) {
    a.J(url)
}
