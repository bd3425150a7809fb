package unnamed

/** Awaits the Main and Final passes and keeps the two selection slots in sync until an end condition is seen. */
class SelectionSyncer(
    private val slot: FlagHolder,
    private val selected: AnimationState,
    private val pending: AnimationState,
) {
    suspend fun sync(scope: TimeoutDensityScope) {
        while (true) {
            val g = scope.awaitPass(EventPass.Main)
            // Main ends the loop when every change is released, any is consumed or out of bounds,
            // or the type is 2.
            val mainHit = g.changes.all { WorkOutcomes.isReleased(it) } ||
                g.changes.any { it.isConsumed() || WorkOutcomes.isOutOfBounds(it, scope.outer.boundsSize, scope.centerOffset()) } ||
                g.type == 2
            if (g.type == 2) slot.value = true
            val f = scope.awaitPass(EventPass.Final)
            val finalHit = f.changes.any { it.isConsumed() }
            val sel = selected.value
            if (SelectionEvents.isReleased(g, sel.id)) {
                val child = g.changes.firstOrNull { it.pressed }
                // If the selected pointer lifts and nothing else is pressed, the loop stops with
                // both slots untouched.
                if (child == null) break
                selected.value = child
                pending.value = child
            } else {
                // Pending becomes null when the selected pointer is absent from this event.
                pending.value = g.changes.firstOrNull { IdEquality.matches(it.id, selected.value.id) }
            }
            // The slots are still updated for the last event before stopping.
            if (mainHit || finalHit) break
        }
    }
}
