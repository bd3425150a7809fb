/*
 * Unlocks with a passphrase: a key derived from it and the key box's salt and params opens umk,
 * and success stores umk. Otherwise a key-box conflict throws KeyBoxSupersededException and a
 * wrong passphrase returns false.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun E2eeKeyManager.unlockWithPassphrase(passphrase: CharArray, remember: Boolean): Boolean {
    val box = keyBox ?: throw E2eeNotInitializedException()
    val umk =
        try {
            openUmk(box, cipher.derive(passphrase, E2eeKeyManager.decodeBase64(box.salt), box.params))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
    if (umk != null) {
        this.umk = umk
        bumpVersion()
        markVerified(box)
        rememberBiometric(remember)
        logger.log("e2ee: unlocked")
        return true
    }
    if (isKeyBoxConflict(box)) {
        mutex.clear()
        logger.log("e2ee: unlock rejected (cached keybox superseded elsewhere)")
        throw KeyBoxSupersededException()
    }
    logger.log("e2ee: unlock failed")
    return false
}
