// Stand-in: ij1 is Compose's LayoutDirection.
package unnamed;

public enum ij1 {
    Ltr,
    Rtl
}
