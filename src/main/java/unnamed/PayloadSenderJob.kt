/*
 * Groups three extension helpers: an upload sent as a PUT with a request body, saving a secret,
 * and recording a purger's clear result.
 */
package unnamed

class PayloadSenderJob() {
    suspend fun CloudService.upload(path: String, bytes: ByteArray) =
        sendRequest("PUT", path, RequestBody(this, bytes, 10))

    suspend fun SecretStore.saveSecret(key: String, value: SecretValue)
        {
            save(key, value)
        }

    suspend fun RepositoryPurger.clearFlag(clearer: DataClearer)
        {
            cleared = clearer.clearData()
        }
}
