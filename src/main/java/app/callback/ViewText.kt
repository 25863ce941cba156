package app.callback

import android.view.View
import android.widget.TextView

/** Text of a view bound as a plain View that is a TextView (the timer digit views). */
internal var View.text: CharSequence
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }
