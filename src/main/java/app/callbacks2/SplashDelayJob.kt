package app.callbacks2

suspend fun splashDelayJob(

) {
    // This is the same call used between the splash animation steps, with 3500 instead of 400.
    androidx.work.b0_2.i(3500L)
}
