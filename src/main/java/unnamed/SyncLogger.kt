package unnamed

/**
 * The role in which the sync engine's asset loop (AssetSyncLoop) is handed the remote store,
 * WebDavNoteStore. No member of it is called, so it declares none.
 */
interface SyncLogger
