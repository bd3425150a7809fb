package unnamed

/**
 * The role of WebDavNoteStore as a source for the sync engine. Nothing calls a member through
 * this type, so it declares none.
 */
interface SyncSource
