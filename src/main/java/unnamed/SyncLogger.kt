package unnamed

/**
 * The role in which the sync engine's asset loop (AssetSyncLoop) is handed the remote store,
 * WebDavNoteStore. The loop's own steps come with the sync engine in a later issue; until then
 * no member of it is called, so it declares none.
 */
interface SyncLogger
