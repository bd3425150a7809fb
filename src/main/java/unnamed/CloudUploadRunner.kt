/*
 * The kind set by the chosen constructor decides what run does with its receiver: kind 0 reads the
 * Producer, emits to a Collector and suspends for change signals; kind 1 calls configure and then
 * sync on the cloud taken from the bridge.
 */
package unnamed

import com.peltelio.android.PelteLioBridge

/**
 * Either emits the value read from [input] again each time the tracker signals a
 * change, skipping unchanged values, or configures the bridge's cloud service and
 * returns the result of its sync.
 */
class CloudUploadRunner {
    /**
     * Holds the Producer for kind 0 and the activation code for kind 1; each run branch casts it
     * to the type its constructor stored.
     */
    private val input: Any?
    private val kind: Byte
    private val bridge: PelteLioBridge?
    private val account: String?
    private val nickname: String?

    constructor(source: Producer) {
        // Bridge, account and nickname stay null here; they are read only in the kind 1 branch.
        this.kind = 0
        this.input = source
        this.bridge = null
        this.account = null
        this.nickname = null
    }

    constructor(
        bridge: PelteLioBridge,
        account: String,
        nickname: String,
        activationCode: String,
    ) {
        this.kind = 1
        this.bridge = bridge
        this.account = account
        this.nickname = nickname
        this.input = activationCode
    }

    suspend fun run(receiver: Any?): Any? =
        when (kind) {
            0.toByte() -> observe(receiver as Collector)
            else -> {
                val cloud = bridge!!.requireCloud()
                val code = input as String
                // When isBlankInput accepts the code, configure receives null in its place.
                cloud.configure(account!!, nickname!!, if (isBlankInput(code)) null else code)
                cloud.sync()
            }
        }

    /**
     * Returns Nothing because the loop only ends by an exception or cancellation, and the finally
     * block then tears down the tracker's observer.
     */
    private suspend fun observe(collector: Collector): Nothing {
        val source = input as Producer
        val tracker = ReadTracker(14.toByte(), false)
        tracker.observer = DefaultChangeObserver()
        val signal = signalChannel(1, 6, null)
        try {
            var last = tracker.read(signal, source)
            // The first read is emitted unconditionally, so the collector always gets a starting
            // value.
            collector.emit(last)
            while (true) {
                // Suspends until a change signal arrives on the channel before reading the source
                // again.
                signal.receive()
                val next = tracker.read(signal, source)
                // Reads of 3, 3, 4 emit 3 and then 4.
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } finally {
            (tracker.observer as ChangeObserver?)?.unsubscribe(signal)
            // The observer is read again after unsubscribing; abort runs if it is null, otherwise
            // it is disposed and then cleared.
            val current = tracker.observer as ChangeObserver?
            if (current == null) {
                abort("Called dispose on a manager that has been disposed of")
            }
            current.dispose()
            tracker.observer = null
        }
    }
}
