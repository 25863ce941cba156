/*
 * Suspending extension on d_2 whose result is whatever a.v() returns.
 */
package app.measurement

import app.measurement.d_2

suspend fun d_2.clearCache() =
    a.v()
