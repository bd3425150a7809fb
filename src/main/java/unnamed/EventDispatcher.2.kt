package unnamed

// Moved from EventDispatcher.kt, which holds the kinds that compile (0, 1, 2, 3 and the last,
// else, kind): kinds 4 and 5 use Compose indication and animation names that do not exist yet.

    override suspend fun dispatch(param: Any?): Any? {
        when (kind) {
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
        }
    }
}
