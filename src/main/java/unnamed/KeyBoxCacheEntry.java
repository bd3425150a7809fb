package unnamed;

import com.peltelio.core.crypto.KeyBox;

/** One key box cache entry, as KeyBoxCache stores it: the key box with its key id and save time. */
public final class KeyBoxCacheEntry {
    public final String vaultId;
    public final String kid;
    public final KeyBox keybox;
    public final String etag;
    public final long savedAt;
    public final String verifiedKid;

    public KeyBoxCacheEntry(String vaultId, String kid, KeyBox keybox, String etag, long savedAt, String verifiedKid) {
        this.vaultId = vaultId;
        this.kid = kid;
        this.keybox = keybox;
        this.etag = etag;
        this.savedAt = savedAt;
        this.verifiedKid = verifiedKid;
    }
}
