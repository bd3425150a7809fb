/*
 * Declares the operations a remote note backend supplies, with most results typed Any?. readKeyBox
 * by default calls fetchEtag and then checkEtag, in that order, and pairs their results. checkEtag
 * defaults to null, so an implementation that overrides only fetchEtag yields Pair(etag, null).
 * readKeyBoxWithVersion delegates to readKeyBox. Both E2EE key-box methods throw
 * UnsupportedOperationException unless overridden.
 */
package unnamed

import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.model.Note

interface RemoteStore {
    suspend fun fetchNote(noteId: String): Any?
    suspend fun deleteAll(): Any?

    suspend fun uploadText(remotePath: String, content: String): Any?

    suspend fun listEntries(onEntry: (Any?) -> Unit): Any?

    suspend fun prepare(version: Int) {
    }

    suspend fun deleteNote(noteId: String): Any?

    suspend fun cancelPendingSync(): Any?

    suspend fun connect(): Any?

    suspend fun uploadNote(note: Note, remotePath: String, keyPassword: String): Any?

    suspend fun listTrashEntries(onEntry: (Any?) -> Unit): Any?

    suspend fun moveFile(from: String, to: String): Any?

    suspend fun disconnect(): Any?

    /**
     * 读取远端 E2EE 密钥盒状态。
     *
     * @throws UnsupportedOperationException 默认实现：无 ETag 能力必须显式重写。
     */
    suspend fun readE2eeKeyBoxState(): Any? {
        // The message uses this::class.simpleName, so it names the implementing class.
        throw UnsupportedOperationException(
            "readE2eeKeyBoxState not supported by ${this::class.simpleName}: " +
                "CAS (ETag) must be implemented explicitly"
        )
    }

    /**
     * 默认实现：先取 [fetchEtag]，再取 [checkEtag]，两者组成 Pair 返回。
     */
    suspend fun readKeyBox(remotePath: String, keyPassword: String): Any? {
        // fetchEtag runs before checkEtag, and both receive the same path and password.
        val etag = fetchEtag(remotePath, keyPassword)
        val checked = checkEtag(remotePath, keyPassword)
        return Pair(etag, checked)
    }

    /**
     * 带 ETag 的条件读。默认实现忽略 [ifNoneMatch]，直接委托 [readKeyBox]。
     */
    suspend fun readKeyBoxWithVersion(remotePath: String, keyPassword: String, ifNoneMatch: String): Any? {
        // ifNoneMatch is dropped, so by default every call performs a full readKeyBox.
        return readKeyBox(remotePath, keyPassword)
    }

    /**
     * 带版本的条件写入 E2EE 密钥盒。
     *
     * @throws UnsupportedOperationException 默认实现：无条件写能力必须显式重写。
     */
    suspend fun writeE2eeKeyBoxCas(
        box: KeyBox,
        remotePath: String? = null,
        overwrite: Boolean = false,
    ): Any? {
        // Throws whatever remotePath and overwrite are passed, since neither is read.
        throw UnsupportedOperationException(
            "writeE2eeKeyBoxCas not supported by ${this::class.simpleName}: " +
                "conditional write (If-Match / If-None-Match) must be implemented explicitly"
        )
    }

    /**
     * Null is returned unless overridden, and readKeyBox puts it in the pair's second slot.
     */
    suspend fun checkEtag(remotePath: String, keyPassword: String): Any? {
        return null
    }

    /**
     * fetchEtag is the one key-box read with no default body, so every implementation must provide
     * it.
     */
    suspend fun fetchEtag(remotePath: String, keyPassword: String): Any?
}
