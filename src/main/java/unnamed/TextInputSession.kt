package unnamed

/** Composition-local key checked before a session is started through the owner. */
private val inputKey = LocalKey { null }

/**
 * Starts a text-input session through the owner when the layout node provides no value for [inputKey].
 */
internal suspend fun TextInputNode.establishTextInputSession(channel: TextInputSessionRequest): Nothing {
    // The node must be attached before requireOwner and requireLayoutNode are called.
    check(nodeState.isAttached) { "establishTextInputSession called from an unattached node" }
    val owner = requireOwner()
    val node = requireLayoutNode()
    // Any value provided for inputKey makes this fail instead of starting a session.
    if (node.compositionLocals.readLocal(inputKey) == null) {
        awaitStartInput(owner, channel)
    }
    else {
        Failures.raise()
    }
}

private suspend fun awaitStartInput(owner: TextInputOwner, channel: TextInputSessionBlock): Nothing {
    owner.startTextInputSession(channel)
}
