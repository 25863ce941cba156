package folders

/** The create/rename listener a CreateFolderDialog holds (kind 0 or 1 create, 2 rename). */
typealias FolderDialogCallback = app.folders.OptionDialogCallback
