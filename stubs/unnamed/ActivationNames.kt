// Stand-in: normalizeKeyId is the form of a stored key_id that ActivationCall's reissue sends.
package unnamed

/** A stored key_id as a reissue names it: trimmed, or null when blank (no known key). */
fun normalizeKeyId(keyId: String): String? = keyId.trim().nonBlankOrNull()
