/*
 * Routes one event through a dispatcher whose behaviour is picked by a `kind` byte and whose two
 * untyped slots, `primary` and `secondary`, are cast differently for each kind. The second
 * constructor builds a kind-1 link that runs a suspend action and then forwards the same value to
 * another sink. The other kinds record a matching key, keep a presence flag over added and removed
 * events, report finished syncs to a web page or the user, or hand a payload to a receiver. Every
 * branch returns Unit unless kind 0 throws.
 */
package unnamed

import android.content.Context
import android.webkit.WebView
import com.peltelio.core.sync.SyncSummary
import kotlinx.coroutines.CoroutineScope

public class EventDispatcher : EventSink {

    /**
     * Selects the branch in dispatch: 0, 1, 2 and 3 have their own handling, and any other value
     * falls through to the receiver branch.
     */
    val kind: Byte
    val primary: Any
    val secondary: Any

    constructor(primary: Any, secondary: Any, kind: Byte) {
        this.kind = kind
        this.secondary = primary
        this.primary = secondary
    }

    constructor(sink: EventSink, action: suspend (Any?) -> Any?) {
        kind = 1.toByte()
        primary = sink
        secondary = action
    }

    override suspend fun dispatch(param: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                val function = secondary as suspend (Any?) -> Any?
                var match = function(param)
                // The predicate's result is cast to Boolean, so a non-Boolean result fails here. A
                // true match stores the value and throws Signal to stop the dispatch.
                if (match as Boolean) {
                    val state = primary as KeyState
                    state.value = param
                    throw Signal(this)
                }
                return Unit
            }
            1.toByte() -> {
                val next = primary as EventSink
                (secondary as suspend (Any?) -> Any?)(param)
                next.dispatch(param)
                return Unit
            }
            2.toByte() -> {
                val event = param as Event
                // The list holds Added events that are still active. A Removed event takes away
                // the Added instance it refers to, and a Removed with no matching entry leaves the
                // list unchanged.
                val groups = secondary as ArrayList<Event>
                if (event is Added) {
                    groups.add(event)
                } else if (event is Removed) {
                    groups.remove(event.added)
                }
                val state = primary as StateHolder
                // The holder is true while at least one Added event is unmatched. For example,
                // Added A, Added B, then Removed(A) still leaves it true.
                state.value = groups.isNotEmpty()
                return Unit
            }
            3.toByte() -> {
                val notice = param as SyncNotice
                // Background syncs are ignored completely, with no page call and no message.
                if (notice.origin != SyncOrigin.BACKGROUND) {
                    val lock = LockState.instance.value
                    // A web-started sync that finishes within 30 s is reported back to the page;
                    // otherwise the user gets a message.
                    val decision: Decision = synchronized(lock) {
                        if (notice.origin != SyncOrigin.WEB) {
                            Decision(true, false)
                        } else {
                            val sinceMs = lock.requestedAt
                            // For example, a request at 1000 ms with the clock now at 20000 ms
                            // gives 19000 < 30000, so the result goes to the page. A missing
                            // request time counts as expired.
                            val wasCallbackLock = if (sinceMs != null) {
                                (lock.clock.now() as Number).toLong() - sinceMs.toLong() < 30000L
                            } else {
                                false
                            }
                            // The stamp is cleared under the lock, so only the first WEB notice
                            // after a request can claim the page callback.
                            lock.requestedAt = null
                            if (wasCallbackLock) {
                                Decision(false, true)
                            } else {
                                Decision(true, false)
                            }
                        }
                    }
                    if (decision.notifyWeb) {
                        val webView = (secondary as StateHolder).value as WebView?
                        if (webView != null) {
                            val result: SyncSummary? = notice.summary
                            // The first argument sent to the page is true when the notice did not
                            // fail.
                            val lockedFlag = if (notice.failed) "false" else "true"
                            // Quoting the message turns it into a JSON string literal before it is
                            // placed into the script.
                            val callbackToken = JsonText.quote(notice.message)
                            val resultJson: String
                            if (result != null) {
                                val sb = StringBuilder()
                                val sb2 = sb.append("""{"downloaded":""")
                                val i = result.downloaded
                                val result2 = sb2.append(i)
                                val sb3 = result2.append(""","uploaded":""")
                                val i2 = result.uploaded
                                val result3 = sb3.append(i2)
                                val sb4 = result3.append(""","conflicts":""")
                                val i3 = result.conflicts
                                val result4 = sb4.append(i3)
                                val sb5 = result4.append(""","e2eeLocked":""")
                                val i4 = result.e2eeLocked
                                val result5 = sb5.append(i4)
                                val sb6 = result5.append(""","lockedSkipped":""")
                                val i5 = result.lockedSkipped
                                val result6 = sb6.append(i5)
                                val sb7 = result6.append(""","lockedAssetsPending":""")
                                val i6 = result.lockedAssetsPending
                                val result7 = sb7.append(i6)
                                val sb8 = result7.append(""","deletedSkipped":""")
                                val i7 = result.deletedSkipped
                                val result8 = sb8.append(i7)
                                val sb9 = result8.append(""","deletedSkipReason":""")
                                val q = result.deletedSkipReason
                                val result9: StringBuilder
                                // A null skip reason and a null error are written as JSON null
                                // rather than as a quoted string.
                                if (q == null) {
                                    result9 = sb9.append("null")
                                } else {
                                    val token = JsonText.quote(q)
                                    result9 = sb9.append(token)
                                }
                                val sb10 = result9.append(""","error":""")
                                val s = result.error
                                val result10: StringBuilder
                                if (s == null) {
                                    result10 = sb10.append("null")
                                } else {
                                    val sToken = JsonText.quote(s)
                                    result10 = sb10.append(sToken)
                                }
                                val sb11 = result10.append(""","blocked":""")
                                val r = result.blocked
                                // NONE is written as null, and any other block reason is written
                                // as its quoted enum name.
                                val result11 = if (r != SyncBlockReason.NONE) {
                                    r.name
                                } else {
                                    null
                                }
                                val reasonToken: StringBuilder
                                if (result11 == null) {
                                    reasonToken = sb11.append("null")
                                } else {
                                    val rToken = JsonText.quote(result11)
                                    reasonToken = sb11.append(rToken)
                                }
                                resultJson = reasonToken.append('}').toString()
                            } else {
                                resultJson = "null"
                            }
                            val sb = StringBuilder()
                            // The && guard makes the script a no-op when the page has not defined
                            // the handler. Example: window.__pelteLioSyncResult &&
                            // window.__pelteLioSyncResult(true,"Done",{"downloaded":2,...});
                            val callSb = sb.append("window.__pelteLioSyncResult && window.__pelteLioSyncResult(")
                            val callSb2 = callSb.append(lockedFlag)
                            val callSb3 = callSb2.append(',')
                            val callSb4 = callSb3.append(callbackToken)
                            val callSb5 = callSb4.append(',')
                            val callSb6 = callSb5.append(resultJson)
                            val callSb7 = callSb6.append(");")
                            val call = callSb7.toString()
                            // The script only runs when the holder currently holds a WebView.
                            // Otherwise the page path does nothing.
                            WebViews.evaluate(webView, call)
                        }
                    }
                    if (decision.notifyUser) {
                        val completion = notice.message
                        // Blank messages are never shown as a toast, even when the decision asks
                        // for a user message.
                        if (!Strings.isBlank(notice.message)) {
                            Toaster.show(primary as Context, completion)
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 3 casts param to Payload and passes it to the receiver
                // together with the subject.
                val takeY = param as Payload
                val markHandled = secondary as Receiver
                val fling = primary as Subject
                markHandled.accept(fling, takeY)
                return Unit
            }
        }
    }
}
