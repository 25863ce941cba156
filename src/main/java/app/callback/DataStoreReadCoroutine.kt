/*
 * Handles one queued message. A read loads data when the store is uninitialized, or when it still
 * holds the same read failure the reader saw. Data states are left untouched, final states throw,
 * and updates go to handleUpdate.
 */
package app.callback

// Handles one message taken from the store's actor queue.
internal suspend fun FileDataStore.readCoroutine(message: Message) {
    when (message) {
        is ReadMessage -> {
            val snapshot = stateFlow.value
            when {
                snapshot is DataState -> Unit
                snapshot is ReadExceptionState -> {
                    // An identity check: if the state changed since the message was sent, the read
                    // is skipped.
                    if (snapshot === message.lastState) {
                        readAndInit()
                    }
                }
                snapshot == UninitializedState -> {
                    readAndInit()
                }
                snapshot is FinalState -> {
                    error("Can't read in final state.")
                }
            }
        }
        is UpdateMessage -> handleUpdate(message)
    }
}
