// Stand-in: SelectableLabelNode stands for Compose's ClickableNode (AbstractClickableNode): the
// node of a clickable modifier, with its interaction source, indication, delegates and click
// handler.
package unnamed;

import java.util.ArrayList;

public final class SelectableLabelNode extends NodeBase {
    /** The interaction source given by the element (null: none given). */
    public Validator selectionRegistrar;
    /** The interaction source in use: the given one, or one made for the indication. */
    public Validator activeRegistrar;
    public ModeSpec selectionMode;
    public boolean selectable;
    public boolean clickable;
    public String label;
    public FlowSource onClick;
    public boolean registrarMissing;
    /** The indication node, while there is one. */
    public PendingEvent pendingEvent;
    /** The press in progress, if any. */
    public PressState pressInteraction;
    /** "idle" or "pressed". */
    public String state = "idle";
    /** The focusable delegate, attached while the node is clickable. */
    public final DrawContextNode drawContext;
    /** The nodes this node delegates to, in the order they were attached. */
    public final ArrayList<NodeBase> delegates = new ArrayList<>();
    /** How often the node's reported state was invalidated (SizeUtils.invalidate). */
    public int invalidations;
    /** How often the selection was invalidated (invalidateSelection). */
    public int selectionInvalidations;

    public SelectableLabelNode(Validator selectionRegistrar, ModeSpec selectionMode, boolean selectable, boolean clickable,
            String label, FlowSource onClick) {
        this.selectionRegistrar = selectionRegistrar;
        this.activeRegistrar = selectionRegistrar;
        this.selectionMode = selectionMode;
        this.selectable = selectable;
        this.clickable = clickable;
        this.label = label;
        this.onClick = onClick;
        this.registrarMissing = selectionRegistrar == null;
        this.drawContext = new DrawContextNode(selectionRegistrar);
        if (clickable) {
            attachDelegate(drawContext);
        }
    }

    /** delegate(node): node becomes one of this node's delegates. */
    public void attachDelegate(NodeBase node) {
        if (!delegates.contains(node)) {
            delegates.add(node);
        }
    }

    /** undelegate(node). */
    public void detachDelegate(NodeBase node) {
        delegates.remove(node);
    }

    /** disposeInteractions: forgets the press in progress. */
    public void resetInteractions() {
        PressState press = pressInteraction;
        if (press != null) {
            detachDelegate(press);
            pressInteraction = null;
        }
        state = "idle";
    }

    /** Marks the selection out of date, to be read again on the next pass. */
    public void invalidateSelection() {
        selectionInvalidations++;
    }

    /**
     * initializeIndicationAndInteractionSourceIfNeeded: with an indication factory and no
     * indication node yet, makes an interaction source if none was given, then the indication
     * node, and attaches it.
     */
    public void initializeRegistrar() {
        if (pendingEvent != null || selectionMode == null) {
            return;
        }
        if (activeRegistrar == null) {
            activeRegistrar = new Validator();
        }
        drawContext.update(activeRegistrar);
        pendingEvent = selectionMode.create(activeRegistrar);
        attachDelegate(pendingEvent);
    }
}
