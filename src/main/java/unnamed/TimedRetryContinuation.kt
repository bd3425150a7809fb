/*
 * Suspend lambda that performs one request and reports its timing, whether the request succeeds or
 * fails. The first step takes a start mark from g63.a and awaits call.c() through ji1.s; if that
 * suspends, it resumes in state 1 with the response or failure. It then takes an end mark and the
 * status from call.e().e and passes both marks to WebDavNoteStore.H. State 3 keeps the response
 * and state 2 keeps the failure, so if the report suspends, the next resume returns or rethrows
 * the saved value. completedFlag.e is set to true just before every normal return or rethrow of
 * the final outcome.
 */
package unnamed

class TimedRetryContinuation(
    val clockBase: Long,
    val store: WebDavNoteStore,
    val collector: az2,
    val operation: String,
    val target: String,
    val sequence: Long,
    val completedFlag: ge2,
    completion: m80?,
) : ix2(2, completion), m11 {
    // Holds the awaited result or the failure while the timing report is pending.
    var saved: Any? = null
    var startMark: Long = 0L
    /**
     * 0 means not started, 1 awaiting the request, 2 reporting a failure and 3 reporting a
     * success; any other value is an error.
     */
    var state: Byte = 0
    var receiver: Any? = null

    override fun h(o: Any?, o1: Any?): Any? {
        val call = o as yb0
        return (p(o1 as m80, call) as TimedRetryContinuation).s(Unit)
    }

    override fun p(m: m80, l: Any?): m80 {
        val copy = TimedRetryContinuation(clockBase, store, collector, operation, target, sequence, completedFlag, m)
        copy.receiver = l
        return copy
    }

    override fun s(o: Any?): Any? {
        val done = completedFlag
        val base = clockBase
        val suspended = z90.COROUTINE_SUSPENDED
        val current = state.toInt()
        if (current == 2) {
            val pendingFailure = saved as Throwable
            ji1.x(o)
            done.e = true
            throw pendingFailure
        }
        if (current == 3) {
            val finished = saved as e71
            ji1.x(o)
            done.e = true
            return finished.e()
        }
        if (current != 0 && current != 1) {
            c.s("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        val call = receiver as yb0
        val start: Long
        var failure: Throwable? = null
        lateinit var response: e71
        if (current == 1) {
            start = startMark
            // The resume value is read inside try, so a failure arriving here is captured and
            // still reported.
            try {
                ji1.x(o)
                response = o as e71
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            ji1.x(o)
            start = g63.a(base)
            try {
                val pending = call.c()
                // receiver and startMark are saved before awaiting because locals do not survive a
                // suspension.
                receiver = call
                startMark = start
                state = 1
                val awaited = ji1.s(pending, this)
                if (awaited === suspended) {
                    return suspended
                }
                response = awaited as e71
            } catch (e: Throwable) {
                failure = e
            }
        }
        // The timing report runs for both successful and failed requests.
        val end = g63.a(base)
        val status = call.e().e
        receiver = null
        if (failure == null) {
            saved = response
            startMark = start
            state = 3
            if (WebDavNoteStore.H(collector, operation, target, start, end, status, call, sequence, this) === suspended) {
                return suspended
            }
            done.e = true
            return response.e()
        }
        saved = failure
        startMark = start
        state = 2
        if (WebDavNoteStore.H(collector, operation, target, start, end, status, call, sequence, this) !== suspended) {
            done.e = true
            throw failure
        }
        return suspended
    }
}
