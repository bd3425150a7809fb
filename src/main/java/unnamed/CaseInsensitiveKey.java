/*
 * Wraps a string as a key whose equality and hash ignore letter case, while toString keeps the
 * original spelling; the hash is computed once, in the constructor.
 */
package unnamed;

public final class CaseInsensitiveKey {
    public final String originalString;
    public final int hash;

    public CaseInsensitiveKey(String str) {
        // Rejects a null string at once with a NullPointerException.
        str.getClass();
        this.originalString = str;
        int length = str.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            // Same 31-based formula as String.hashCode but over lowercased chars, so "Ab" and "aB"
            // both give 97*31+98 = 3105.
            i = (i * 31) + Character.toLowerCase(str.charAt(i2));
        }
        this.hash = i;
    }

    public final boolean equals(Object obj) {
        CaseInsensitiveKey caseInsensitiveKey;
        String str;
        if (obj instanceof CaseInsensitiveKey) {
            caseInsensitiveKey = (CaseInsensitiveKey) obj;
        } else {
            caseInsensitiveKey = null;
        }
        // Any object that is not a CaseInsensitiveKey, null included, compares unequal.
        if (caseInsensitiveKey == null || (str = caseInsensitiveKey.originalString) == null || !str.equalsIgnoreCase(this.originalString)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return this.originalString;
    }
}
