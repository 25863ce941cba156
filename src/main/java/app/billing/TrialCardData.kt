package app.billing

import androidx.annotation.DrawableRes

/** Picture, title and hint shown on a free-trial card. */
data class TrialCardData(@DrawableRes val drawable: Int, val title: String, val hint: String)
