/*
 * Pointer input node that runs awaitPointerEventScope blocks as suspended handlers and feeds them
 * events one pass at a time. onPointerEvent records the event, launches the handler job on first
 * use, dispatches, and keeps the event only while some pointer is not lifted.
 * dispatchCancelledChanges replays that kept event with every pointer released. pointerHandlers
 * also serves as the lock, and removal, detach and reset all cancel the job.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

public final class SuspendingPointerInputNode extends NodeBase implements PointerEventListener, Density, ResettablePointerInput {
	public Object key1;
	public Object key2;
	public PointerInputEventHandler pointerInputHandler;
	public PointerEventData currentEvent;
	public PointerEventData lastPointerEvent;
	public final ObjectVector pointerHandlers;
	public final ObjectVector removedHandlers;
	public final ObjectVector mutex;
	public long lastUpdateTime;
	public LaunchedJob pointerJob;

	@Override
	public final void onPointerEvent(PointerEventData pointerEvent, EventPass pass, long bounds) {
		this.lastUpdateTime = bounds;
		// Only the Initial pass replaces currentEvent, so the later passes of the same event leave
		// it unchanged.
		if (pass == EventPass.Initial) {
			this.currentEvent = pointerEvent;
		}
		// The job is launched on the first event and kept until cancelPointerInput clears it.
		if (pointerJob == null) {
			pointerJob = CoroutineLauncher.launch(getCoroutineScope(), null, StartMode.UNDISPATCHED, new SuspendBlock(this, null, (byte) 2), 1);
		}
		dispatchToHandlers(pointerEvent, pass);
		List changes = pointerEvent.changes;
		int size = changes.size();
		int i = 0;
		// Looks for a change not turned to up. If every change went up, lastPointerEvent becomes
		// null, so a final lift leaves nothing to replay.
		while (true) {
			if (i >= size) {
				pointerEvent = null;
				break;
			} else if (!WorkOutcomes.isChangedToUp((Task) changes.get(i)))
				break;
			else
				i++;
		}
		this.lastPointerEvent = pointerEvent;
	}

	public final void dispatchToHandlers(PointerEventData pointerEvent, EventPass pass) {
		synchronized (mutex) {
			ObjectVector removed = this.removedHandlers;
			ObjectVector handlers = this.pointerHandlers;
			// Copies the handler list into the scratch vector under the lock, so handlers added
			// while others resume are not visited in this round.
			removed.addAll(removed.size, handlers);
		}
		try {
			int ordinal = pass.ordinal();
			// Ordinal 1 walks the copy backwards, ordinals 0 and 2 walk it forwards, and any other
			// pass throws.
			if (ordinal != 0) {
				if (ordinal == 1) {
					ObjectVector reversed = this.removedHandlers;
					int i3 = reversed.size - 1;
					if (i3 < reversed.content.length) {
						for (; i3 >= 0; i3--) {
							TimeoutDensityScope awaitPointerEventScope = (TimeoutDensityScope) reversed.content[i3];
							if (pass == awaitPointerEventScope.awaitPass) {
								SuspendedCall pending = awaitPointerEventScope.pendingContinuation;
								if (pending != null) {
									// The continuation is cleared before it resumes, so one event
									// resumes each waiting scope at most once.
									awaitPointerEventScope.pendingContinuation = null;
									pending.resumeWith(pointerEvent);
								}
							}
						}
					}
					return;
				} else if (ordinal != 2) {
					throw new UnmatchedBranchException();
				}
			}
			ObjectVector forward = this.removedHandlers;
			int i4 = forward.size;
			for (int i5 = 0; i5 < i4; i5++) {
				TimeoutDensityScope awaitPointerEventScope2 = (TimeoutDensityScope) forward.content[i5];
				if (pass == awaitPointerEventScope2.awaitPass) {
					SuspendedCall pending2 = awaitPointerEventScope2.pendingContinuation;
					if (pending2 != null) {
						awaitPointerEventScope2.pendingContinuation = null;
						pending2.resumeWith(pointerEvent);
					}
				}
			}
		} finally {
			// The scratch vector is emptied even if a resume throws.
			this.removedHandlers.clear();
		}
	}

	public final void cancelPointerInput() {
		CancellableJob job = this.pointerJob;
		if (job != null) {
			// Cancels the job with a reason and drops it, so the next event launches a new one.
			job.cancel(new ReasonException("Pointer input was reset", (byte) 2));
			this.pointerJob = null;
		}
	}

	@Override
	public final void dispatchCancelledChanges() {
		PointerEventData pointerEvent = this.lastPointerEvent;
		if (pointerEvent != null) {
			List changes = pointerEvent.changes;
			int size = changes.size();
			int i = 0;
			// The replay happens only when some change in the last event is still pressed.
			while (true) {
				if (i >= size) {
					break;
				} else if (!((Task) changes.get(i)).pressed)
					i++;
				else {
					i = 0;
					ArrayList arrayList = new ArrayList(changes.size());
					List changes2 = pointerEvent.changes;
					int size2 = changes2.size();
					while (i < size2) {
						Task pointerInputChange = (Task) changes2.get(i);
						// Each copy is marked not pressed, and its previous time, position and
						// pressed state come from the original.
						arrayList.add(new Task(pointerInputChange.id, pointerInputChange.time, pointerInputChange.position, false, pointerInputChange.pressure, pointerInputChange.time, pointerInputChange.position, pointerInputChange.pressed, pointerInputChange.pressed, pointerInputChange.type, 0L, 1.0F, 0L));
						i++;
					}
					PointerEventData pointerEvent2 = new PointerEventData(arrayList, null);
					this.currentEvent = pointerEvent2;
					// The synthetic event runs through all three passes, and then lastPointerEvent
					// is cleared so it is not replayed again.
					dispatchToHandlers(pointerEvent2, EventPass.Initial);
					dispatchToHandlers(pointerEvent2, EventPass.Main);
					dispatchToHandlers(pointerEvent2, EventPass.Final);
					this.lastPointerEvent = null;
				}
			}
		}
	}

	@Override
	public final void onRemoved() {
		cancelPointerInput();
	}

	@Override
	public final void onDetach() {
		cancelPointerInput();
	}

	@Override
	public final float getDensity() {
		return NodeUtils.requireLayoutNode(this).density.getDensity();
	}

	@Override
	public final float getFontScale() {
		return NodeUtils.requireLayoutNode(this).density.getFontScale();
	}

	public final Object awaitPointerEventScope(ScopeBlock block, Continuation continuation) {
		// Wraps the caller's continuation in a cancellable call, registers the scope and starts
		// the block under the lock, and disposes of the scope if the call is cancelled.
		SuspendedCall suspendedCall = new SuspendedCall(1, EnvelopeResult.intercept(continuation));
		suspendedCall.initCancellability();
		TimeoutDensityScope scope = new TimeoutDensityScope(this, suspendedCall);
		synchronized (this.mutex) {
			this.pointerHandlers.add(scope);
			(new SafeResume(EnvelopeResult.intercept(EnvelopeResult.create(scope, scope, block)))).resumeWith(UnitHolder.instance);
		}
		suspendedCall.invokeOnCancellation(new DisposeCallback(scope, (byte) 6));
		return suspendedCall.getResult();
	}

	public SuspendingPointerInputNode(Object obj, Object obj2, PointerInputEventHandler handler) {
		this.key1 = obj;
		this.key2 = obj2;
		this.pointerInputHandler = handler;
		this.currentEvent = PointerEventDefaults.empty;
		// Both vectors start with room for 16 scopes, and mutex is the same object as
		// pointerHandlers.
		this.pointerHandlers = new ObjectVector(new TimeoutDensityScope[16]);
		this.mutex = this.pointerHandlers;
		this.removedHandlers = new ObjectVector(new TimeoutDensityScope[16]);
		this.lastUpdateTime = 0;
	}

	@Override
	public final void resetHandler() {
		cancelPointerInput();
	}
}
