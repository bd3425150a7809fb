// Stand-in: mp0 is emoji2's TextView helper (EmojiTextViewHelper's implementation) over one TextView; no member of
// it is called.
package unnamed;

import android.widget.TextView;

public final class mp0 {
    public final TextView a;

    public mp0(TextView view) {
        this.a = view;
    }
}
