// Stand-in: the layout direction that HorizontalBias mirrors for right-to-left.
package unnamed;

public enum LayoutDir {
    Ltr,
    Rtl
}
