/*
 * Contract for something attached into a ViewGroup and later detached.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewAttacher {
    public abstract void attach(ViewGroup viewGroup);

    public abstract void detach();
}
