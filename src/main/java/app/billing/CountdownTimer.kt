/*
 * Counts down from durationMillis in one-second steps. On each tick it splits the remaining time
 * into two-digit hours, minutes and seconds, writes the six digits into the shared array and
 * passes it to callback; finishCallback runs after the loop. For example, 3,725,000 ms gives 1 h,
 * 2 min and 5 s, which becomes "0","1","0","2","0","5".
 */
package app.billing

import kotlinx.coroutines.delay
import java.text.DecimalFormat

class CountdownTimer(

    private val durationMillis: Long,
    private val timeDigits: Array<String>,
    private val callback: (Array<String>) -> Unit,
    private val finishCallback: (() -> Unit)?,

    ) {
    suspend fun run() {
        var remainingMs = durationMillis
        val formatter = DecimalFormat("00")

        // A zero or negative duration skips the loop and calls finishCallback at once; 1500 ms
        // ticks twice, showing seconds 01 and then 00.
        while (remainingMs > 0) {
            val hours = Math.floor(remainingMs / 3600000.0).toInt()
            val minutes = Math.floor((remainingMs % 3600000) / 60000.0).toInt()
            val seconds = Math.floor((remainingMs % 60000) / 1000.0).toInt()

            val hStr = formatter.format(hours)
            val mStr = formatter.format(minutes)
            val sStr = formatter.format(seconds)

            // The array must have at least six slots; it is overwritten in place, so the callback
            // sees the same array on every tick.
            timeDigits[0] = hStr[0].toString()
            timeDigits[1] = hStr[1].toString()
            timeDigits[2] = mStr[0].toString()
            timeDigits[3] = mStr[1].toString()
            timeDigits[4] = sStr[0].toString()
            timeDigits[5] = sStr[1].toString()

            callback((timeDigits))
            delay(1000)
            remainingMs -= 1000
        }
        finishCallback?.invoke()
    }
}
