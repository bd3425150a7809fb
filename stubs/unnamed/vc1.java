// Stand-in: vc1 is an R8 lambda group over an EditText (emoji2's EditText helper); tag 16 is the one TaggedHolder 24
// builds. No member of it is called.
package unnamed;

import android.widget.EditText;

public final class vc1 {
    public final EditText a;
    public final byte tag;

    public vc1(EditText editText, byte tag) {
        this.a = editText;
        this.tag = tag;
    }
}
