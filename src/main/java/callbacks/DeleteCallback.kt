package callbacks

/**
 * Marker for the screen a FolderViewModel reports to (MainActivity); resetStates casts it back.
 */
interface DeleteCallback
