package unnamed

/** The note-content crypto the intake uses. */
object NoteCryptoStore {
    /** Seals a note body with the E2EE key; null when it cannot (no key loaded). */
    fun interface SealedCrypto {
        operator fun invoke(plaintext: String): String?
    }
}
