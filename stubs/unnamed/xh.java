// Stand-in: xh is a char tree node (Compose's emoji/keyword char tree): d the children indexed by char code, b the
// values found at this node.
package unnamed;

import java.util.List;

public final class xh {
    public final xh[] d;
    public List b;

    public xh(int childCount, List values) {
        this.d = new xh[childCount];
        this.b = values;
    }
}
