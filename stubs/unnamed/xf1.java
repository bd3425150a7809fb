// Stand-in: xf1 is the Compose runtime's JoinedKey: a key made of two parts, equal when both parts
// are equal.
package unnamed;

public final class xf1 {
    public final Object left;
    public final Object right;

    public xf1(Object left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof xf1)) {
            return false;
        }
        xf1 key = (xf1) other;
        return Checks.areEqual(left, key.left) && Checks.areEqual(right, key.right);
    }

    @Override
    public int hashCode() {
        return (left == null ? 0 : left.hashCode()) * 31 + (right == null ? 0 : right.hashCode());
    }

    @Override
    public String toString() {
        return "JoinedKey(left=" + left + ", right=" + right + ")";
    }
}
