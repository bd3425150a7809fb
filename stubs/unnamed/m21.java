// Stand-in: m21 is the Compose runtime's Pending as the renamed code reads it: the key infos (di1)
// of the groups pending in a composition (a).
package unnamed;

import java.util.ArrayList;

public final class m21 {
    public final ArrayList a;

    public m21(ArrayList keyInfos) {
        this.a = keyInfos;
    }
}
