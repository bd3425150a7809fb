// Stand-in: androidx.compose.ui.Modifier: the chain of elements that decorate a layout node; the companion is the
// empty modifier.
package androidx.compose.ui

interface Modifier {
    /** The empty modifier, that the chains start from. */
    companion object : Modifier
}
