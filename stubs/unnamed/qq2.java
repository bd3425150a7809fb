// Stand-in: qq2 stands for androidx.compose.ui.unit.LayoutDirection, as an s22 stage receives it.
package unnamed;

public enum qq2 {
    Ltr,
    Rtl
}
