package unnamed

/** Asks the user where to save a document (the system "Save as"); implemented by [DocumentPicker]. */
interface FilePicker {
    /** The chosen document for the suggested file name [input], or null when the user cancels. */
    suspend fun openDocument(input: String): ActivityUriPair?
}
