package com.google.android.material.snackbar

import app.adapter.IntruderLogAdapter

/** The intruder photo click callback of the adapter (its sharedState). */
internal val IntruderLogAdapter.OnIntruderClick: Any?
    get() = sharedState
