/*
 * Two ways to settle a conflict: upload the local copy again, or accept the remote one.
 */
package unnamed;

public enum ConflictResolution {
    REUPLOAD_LOCAL,
    ACCEPT_REMOTE
}
