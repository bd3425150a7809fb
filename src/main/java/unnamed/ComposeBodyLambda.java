/*
 * A composable body that takes inner content, a composer and change flags. It passes its captured
 * label, icon, color, scope, content, shape and colors to qt1.k.d, together with a LabelContent
 * lambda that ir1.N wraps with a fixed key. The body is skipped when the composer reports that
 * nothing relevant changed.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeBodyLambda implements n11 {
    public final String tag;
    public final boolean showLabel;
    public final boolean showIcon;
    public final g02 color;
    public final dv1 scope;
    public final m11 content;
    public final d33 shape;
    public final ap2 colors;

    public ComposeBodyLambda(String str, boolean z, boolean z2, g02 color, dv1 scope, m11 content, d33 shape, ap2 colors) {
        this.tag = str;
        this.showLabel = z;
        this.showIcon = z2;
        this.color = color;
        this.scope = scope;
        this.content = content;
        this.shape = shape;
        this.colors = colors;
    }

    @Override
    public final Object g(Object arg0, Object arg1, Object arg2) {
        m11 innerContent = (m11) arg0;
        l30 composer = (l30) arg1;
        int iIntValue = ((Number) arg2).intValue();
        // When bits 1 and 2 are both clear, the change state of innerContent is worked out here.
        // It is marked 4 when h reports a change and 2 otherwise.
        if ((6 & iIntValue) == 0) {
            if (((i21) composer).h(innerContent)) {
                iIntValue |= 4;
            } else {
                iIntValue |= 2;
            }
        }
        boolean z = true;
        // Masking with 19 keeps bits 0, 1 and 4. A result of 18 clears z, which is passed to O
        // together with bit 0.
        if ((iIntValue & 19) == 18) {
            z = false;
        }
        // The body runs only when O returns true. Otherwise R is called in its place.
        if (((i21) composer).O(iIntValue & 1, z)) {
            // Shifting by 3 and masking with 0x70 moves the change bits from bits 1–3 up to bits
            // 4–6.
            qt1.k.d(this.tag, innerContent, this.showLabel, this.showIcon, this.color, this.scope, this.content, this.shape, null, ir1.N(-656940872, new LabelContent(this.showLabel, this.scope, this.shape, this.colors), (i21) composer), (i21) composer, (iIntValue << 3) & 0x70);
        } else {
            ((i21) composer).R();
        }
        return Unit.INSTANCE;
    }
}
