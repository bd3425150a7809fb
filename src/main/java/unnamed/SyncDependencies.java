/*
 * Immutable bundle of the sync configuration, note syncer, WebDAV note store and logger, passed in
 * through the constructor so a sync component can reach them together.
 */
package unnamed;

import com.peltelio.core.sync.SyncConfig;

public final class SyncDependencies implements SyncComponent {
    public final SyncConfig config;
    public final NoteSyncer repository;
    public final WebDavNoteStore tokenProvider;
    public final Logger logger;

    public SyncDependencies(SyncEnvironment environment, NoteSyncer repository, SyncConfig config, WebDavNoteStore tokenProvider, Logger logger) {
        this.repository = repository;
        this.config = config;
        this.tokenProvider = tokenProvider;
        this.logger = logger;
    }
}
