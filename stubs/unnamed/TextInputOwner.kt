// Stand-in: TextInputOwner is Compose's Owner as it starts a platform text-input session: the session runs
// until it is cancelled, so the call never returns normally.
package unnamed

interface TextInputOwner {
    suspend fun startTextInputSession(block: TextInputSessionBlock): Nothing
}
