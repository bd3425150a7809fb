/*
 * An immutable value that pairs an optional text label with a u11 action. Equality, hashing and
 * the text form are all built from both fields.
 */
package unnamed;

public final class AccessibilityActionModel {
    public final String label;
    public final u11 action;

    public AccessibilityActionModel(String str, u11 action) {
        this.label = str;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityActionModel)) {
            return false;
        }
        AccessibilityActionModel accessibilityActionModel = (AccessibilityActionModel) obj;
        // Two instances are equal only when ve1.j accepts both the labels and the actions, so
        // neither field can be left out of the match.
        if (!ve1.j(this.label, accessibilityActionModel.label)) {
            return false;
        }
        if (!ve1.j(this.action, accessibilityActionModel.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        // A null field hashes as 0. For example, label "a" with a null action gives 97 * 31 + 0 =
        // 3007.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        u11 action = this.action;
        return hashCode + (action != null ? action.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
