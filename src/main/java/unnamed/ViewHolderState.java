/*
 * Mutable holder for a View with its four bounds, a pending flag and three untyped slots.
 */
package unnamed;

import android.view.View;

public final class ViewHolderState {
    public Object extra;
    public Object payload;
    public boolean pending;
    public Object tag;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public View view;
}
