/*
 * Modifier element for SelectableLabelNode that carries a registrar, a selection mode, selectable
 * and clickable flags, a label and a click flow. create builds a node from these values. update
 * compares each value with the node, applies only the changed ones and collects whether semantics
 * must be rebuilt. Equality covers all six fields and compares the flow by identity.
 */
package unnamed;

final class LayoutNodeElement extends NodeElement {
	public final Validator source;
	public final ModeSpec mode;
	public final boolean enabled;
	public final boolean clipped;
	public final String tag;
	public final FlowSource config;

	public LayoutNodeElement(Validator selectionRegistrar, ModeSpec selectionMode, boolean isSelectable, boolean clickable, String label, FlowSource onClick) {
		this.source = selectionRegistrar;
		this.mode = selectionMode;
		this.enabled = isSelectable;
		this.clipped = clickable;
		this.tag = label;
		this.config = onClick;
	}

	@Override
	public final NodeBase create() {
		String label = this.tag;
		FlowSource flowSource = this.config;
		Validator selectionRegistrar = source;
		ModeSpec selectionMode = mode;
		boolean isSelectable = this.enabled;
		boolean clickable = this.clipped;
		return new SelectableLabelNode(selectionRegistrar, selectionMode, isSelectable, clickable, label, flowSource);
	}

	@Override
	public final void update(NodeBase node) {
		SelectableLabelNode selectableLabelNode = (SelectableLabelNode) node;
		DrawContextNode drawContext = selectableLabelNode.drawContext;
		boolean invalidateSemantics = false;
		boolean requestedMinEventTime = false;
		Validator currentRegistrar = selectableLabelNode.selectionRegistrar;
		Validator selectionRegistrar = source;
		// A new registrar resets any ongoing interactions and replaces both the selection
		// registrar and the active registrar, which is the one drawContext receives at the end.
		if (!Checks.areEqual(currentRegistrar, selectionRegistrar)) {
			selectableLabelNode.resetInteractions();
			selectableLabelNode.selectionRegistrar = selectionRegistrar;
			selectableLabelNode.activeRegistrar = selectionRegistrar;
			invalidateSemantics = true;
		}
		ModeSpec currentMode = selectableLabelNode.selectionMode;
		ModeSpec selectionMode = mode;
		if (!Checks.areEqual(currentMode, selectionMode)) {
			selectableLabelNode.selectionMode = selectionMode;
			invalidateSemantics = true;
		}
		boolean isSelectable = selectableLabelNode.selectable;
		// Turning selectable on also invalidates the selection, while turning it off only flags
		// semantics.
		if (isSelectable != enabled) {
			selectableLabelNode.selectable = enabled;
			if (enabled) {
				selectableLabelNode.invalidateSelection();
			}
			invalidateSemantics = true;
		}
		boolean clickable = selectableLabelNode.clickable;
		// Toggling clickable attaches or detaches the draw context delegate and then invalidates
		// size. Disabling it also detaches the press interaction and returns state to idle.
		if (clickable != clipped) {
			if (clipped) {
				selectableLabelNode.attachDelegate(drawContext);
			} else {
				selectableLabelNode.detachDelegate(drawContext);
				selectableLabelNode.resetInteractions();
			}
			SizeUtils.invalidate(selectableLabelNode);
			if (!clipped) {
				PressState press = selectableLabelNode.pressInteraction;
				if (press != null) {
					selectableLabelNode.detachDelegate(press);
				}
				selectableLabelNode.pressInteraction = null;
				selectableLabelNode.state = "idle";
			}
			selectableLabelNode.clickable = clipped;
		}
		String currentLabel = selectableLabelNode.label;
		String label = tag;
		// A changed label needs only a size invalidation, not a semantics rebuild.
		if (!Checks.areEqual(currentLabel, label)) {
			selectableLabelNode.label = label;
			SizeUtils.invalidate(selectableLabelNode);
		}
		// The click flow is overwritten without any comparison.
		selectableLabelNode.onClick = this.config;
		boolean wasMissing = selectableLabelNode.registrarMissing;
		Validator registrar = selectableLabelNode.selectionRegistrar;
		// requestedMinEventTime ends up true exactly when the registrar is null in both branches.
		// Gaining a registrar while no event is pending forces the rebuild below.
		if (wasMissing != (registrar == null)) {
			boolean missing = registrar == null;
			selectableLabelNode.registrarMissing = missing;
			requestedMinEventTime = missing;
			if (!missing && selectableLabelNode.pendingEvent == null) invalidateSemantics = true;
		} else {
			requestedMinEventTime = wasMissing;
		}
		// The rebuild runs unless there is no pending event and the registrar is missing. Any
		// pending event delegate is detached before initializeRegistrar is called.
		if (invalidateSemantics) {
			PendingEvent pending = selectableLabelNode.pendingEvent;
			if (pending != null || !requestedMinEventTime) {
				if (pending != null) selectableLabelNode.detachDelegate(pending);
				selectableLabelNode.pendingEvent = null;
				selectableLabelNode.initializeRegistrar();
			}
		}
		// drawContext is updated on every call, even when nothing changed.
		drawContext.update(selectableLabelNode.activeRegistrar);
	}

	@Override
	public final int hashCode() {
		// Folds each field in with multiplier 31, with booleans mixed through mixBoolean and a
		// null registrar, mode or label contributing 0. The 961 used below is 31 squared.
		int i = (source != null ? source.hashCode() : 0) * 31;
		int field = JsonMapHelper.mixBoolean(JsonMapHelper.mixBoolean((i + (mode != null ? mode.hashCode() : 0)) * 31, 31, enabled), 31, clipped);
		int i2 = (field + (tag != null ? tag.hashCode() : 0)) * 961;
		return config.hashCode() + i2;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || LayoutNodeElement.class != other.getClass()) return false;
		LayoutNodeElement element = (LayoutNodeElement) other;
		if (Checks.areEqual(this.source, element.source) && Checks.areEqual(this.mode, element.mode) && this.enabled == element.enabled && this.clipped == element.clipped && Checks.areEqual(this.tag, element.tag) && this.config == element.config)
			return true;
		return false;
	}
}
