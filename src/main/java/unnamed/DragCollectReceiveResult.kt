package unnamed

/** The outcome of [ShareRepository.share] (拖拽收集, "drag-collect" intake). */
sealed class DragCollectReceiveResult {
    /** The share was stored as the note [noteId]. */
    data class Created(val noteId: String) : DragCollectReceiveResult()

    /** There was nothing to save. */
    object Cancelled : DragCollectReceiveResult()

    /** Nothing was stored; [message] is for the user. */
    data class Error(val code: String, val message: String) : DragCollectReceiveResult()
}

/** Whether plaintext may be written: only with E2EE set up and unlocked. */
sealed class E2eePlaintextWriteGate {
    object Allowed : E2eePlaintextWriteGate()

    /** Writing is refused with [code] and the user-facing [message]. */
    data class BlockedLocked(val code: String, val message: String) : E2eePlaintextWriteGate()
}
