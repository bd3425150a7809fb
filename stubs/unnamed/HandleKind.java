// Stand-in: HandleKind is Compose's Handle kind: the cursor or a selection end.
package unnamed;

public enum HandleKind {
    Cursor,
    SelectionStart,
    SelectionEnd
}
