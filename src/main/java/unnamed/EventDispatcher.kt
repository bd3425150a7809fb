package unnamed

import android.content.Context
import android.webkit.WebView
import com.peltelio.core.sync.SyncSummary
import kotlinx.coroutines.CoroutineScope

public class EventDispatcher : EventSink {

    val kind: Byte
    val primary: Any
    val secondary: Any

    /**
     * Arguments are stored crosswise: the first becomes secondary and the second becomes primary.
     * The dispatch branches below read the fields in that arrangement.
     */
    constructor(primary: Any, secondary: Any, kind: Byte) {
        this.kind = kind
        this.secondary = primary
        this.primary = secondary
    }

    /**
     * Chaining form: each dispatch runs action first, then forwards the same param to sink.
     */
    constructor(sink: EventSink, action: suspend (Any?) -> Any?) {
        kind = 1.toByte()
        primary = sink
        secondary = action
    }

    override suspend fun dispatch(param: Any?): Any? {
        when (kind) {
            // Predicate stop: a true result stores param in the KeyState, then throws Signal(this)
            // to abort the caller's loop. The cast to Boolean fails on any other result.
            0.toByte() -> {
                val function = secondary as suspend (Any?) -> Any?
                var match = function(param)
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
            // Removal matches the Added instance, not an equal copy. The holder stays true while
            // at least one Added is outstanding.
            2.toByte() -> {
                val event = param as Event
                val groups = secondary as ArrayList<Event>
                if (event is Added) {
                    groups.add(event)
                } else if (event is Removed) {
                    groups.remove(event.added)
                }
                val state = primary as StateHolder
                state.value = groups.isNotEmpty()
                return Unit
            }
            3.toByte() -> {
                val notice = param as SyncNotice
                // Background syncs are never reported to either the page or the user.
                if (notice.origin != SyncOrigin.BACKGROUND) {
                    val lock = LockState.instance.value
                    // A web-started sync that finishes within 30 s is reported back to the page;
                    // otherwise the user gets a message.
                    val decision: Decision = synchronized(lock) {
                        if (notice.origin != SyncOrigin.WEB) {
                            Decision(true, false)
                        } else {
                            // requestedAt is cleared on every web notice, so only the first notice
                            // after a request can reach the page. With no timestamp, the notice
                            // falls through to the user message.
                            val sinceMs = lock.requestedAt
                            val wasCallbackLock = if (sinceMs != null) {
                                (lock.clock.now() as Number).toLong() - sinceMs.toLong() < 30000L
                            } else {
                                false
                            }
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
                            // The first argument passed to the page is true on success and false
                            // when the sync failed.
                            val lockedFlag = if (notice.failed) "false" else "true"
                            // Strings go through JsonText.quote. Absent optional fields are
                            // written as a bare null, so the object stays valid JSON.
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
                                // NONE is written as null. Any other reason is sent as its enum
                                // name, e.g. "blocked":"X" for SyncBlockReason.X.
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
                            WebViews.evaluate(webView, call)
                        }
                    }
                    if (decision.notifyUser) {
                        val completion = notice.message
                        // Blank messages produce no toast.
                        if (!Strings.isBlank(notice.message)) {
                            Toaster.show(primary as Context, completion)
                        }
                    }
                }
                return Unit
            }
            4.toByte() -> {
                val event = param as Event
                val owner = secondary as HighlightNode
                // Presses are handled directly once the node is attached. Before that they are
                // queued in pendingPresses.
                if (event is PressEvent) {
                    if (owner.attached) {
                        owner.handlePress(event)
                    } else {
                        val channel = owner.pendingPresses
                        channel.add(event)
                    }
                    return Unit
                }
                val adapter = primary as CoroutineScope
                var controller = owner.controller
                // The controller is created lazily on the first non-press event. Alpha starts at 0
                // with a 0.01 visibility threshold, and a redraw is requested before it is
                // installed.
                if (controller == null) {
                    val tween = owner.bounded
                    val style = owner.effect
                    val newController = LayerController()
                    newController.bounded = tween
                    newController.effect = style
                    val range = Converters.floatConverter
                    newController.alpha = AnimatedValue(0.0f, range, 0.01f, 8)
                    newController.interactions = ArrayList<Event>()
                    NodeUtils.invalidateDraw(owner)
                    owner.controller = newController
                    controller = newController
                }
                val events = controller.interactions as ArrayList<Event>
                // Unrecognised events return here without touching the list or the animation.
                when (event) {
                    is EnterEvent -> events.add(event)
                    is ExitEvent -> events.remove(event.enter)
                    is Added -> events.add(event)
                    is Removed -> events.remove(event.added)
                    is StartEvent -> events.add(event)
                    is StopEvent -> events.remove(event.start)
                    is CancelEvent -> events.remove(event.start)
                    else -> return Unit
                }
                // The most recent outstanding interaction wins. After a press ends, an earlier
                // hover or focus becomes active again.
                val newActive = Lists.lastOrNull(events) as Event?
                if (controller.current as Event? != newActive) {
                    if (newActive != null) {
                        (controller.effect as Effect).invalidate()
                        val targetScale: Float
                        if (newActive is EnterEvent) {
                            // Target alphas: hover 0.08, focus 0.1, press 0.16.
                            targetScale = 0.08f
                        } else if (newActive is Added) {
                            targetScale = 0.1f
                        } else if (newActive is StartEvent) {
                            targetScale = 0.16f
                        } else {
                            targetScale = 0.0f
                        }
                        var spring: Tween = AnimationSpecs.defaultSpec
                        if (newActive !is EnterEvent) {
                            if (newActive is Added) {
                                spring = Tween(45, Easings.standard)
                            } else if (newActive is StartEvent) {
                                spring = Tween(45, Easings.standard)
                            }
                        }
                        Tasks.launch(adapter, null, null, ShowLayerTask(controller, targetScale, spring, null), 3)
                    } else {
                        val active = controller.current as Event?
                        var springX: Tween = AnimationSpecs.defaultSpec
                        // This condition reduces to "active is a StartEvent". Only a released
                        // press fades out over 150 ms; everything else uses the default spec.
                        if (active !is EnterEvent && (active !is Added && active is StartEvent)) {
                            springX = Tween(150, Easings.standard)
                        }
                        Tasks.launch(adapter, null, null, ScopedTask(controller, springX, null, 5.toByte()), 3)
                    }
                    // current changes only when the active interaction changes, so repeated events
                    // do not restart animations.
                    controller.current = newActive
                }
                return Unit
            }
            5.toByte() -> {
                val newPressed = param as PackedOffset
                val newPressedId = newPressed.packed
                val timeout = secondary as AnimatedValue
                // Unspecified detection masks off the sign bit, so NaN with either sign counts.
                val activeStart = timeout.state.valueState.value as PackedOffset
                // 0x7fc000007fc00000 (both halves NaN) marks an unspecified offset
                if ((activeStart.packed and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L
                    && (newPressedId and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L
                    && Float.fromBits((activeStart.packed and 0xffffffffL).toInt())
                    != Float.fromBits((newPressedId and 0xffffffffL).toInt())
                ) {
                    // Animates only when both offsets are specified and their low 32-bit halves,
                    // read as floats, differ. Otherwise the value snaps.
                    Tasks.launch(primary as CoroutineScope, null, null, AnimateTask(timeout, newPressedId, null, 1.toByte()), 3)
                } else {
                    timeout.snapTo(newPressed)
                }
                return Unit
            }
            else -> {
                // Any other kind forwards the payload to the Receiver together with the Subject.
                val takeY = param as Payload
                val markHandled = secondary as Receiver
                val fling = primary as Subject
                markHandled.accept(fling, takeY)
                return Unit
            }
        }
    }
}
