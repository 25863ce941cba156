package activities

/** The folder screen's delete prompt listener: DialogActionHandler with mode 1 (bin or permanent). */
typealias DeleteConfirmListener = app.callbacks2.DialogActionHandler
