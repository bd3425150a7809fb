/*
 * A JSON primitive that holds its text and whether it is a quoted string, optionally tied to a
 * serial descriptor that must pass its f() check.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonLiteralValue extends JsonPrimitive {
    public final String content;
    public final SerialDescriptor descriptor;
    public final boolean isQuoted;

    /**
     * content comes from obj.toString(), so a null obj throws. When a descriptor is given and its
     * f() is false, construction fails, either in the helper or at the throw null after it.
     */
    public JsonLiteralValue(Object obj, boolean z, SerialDescriptor serialDescriptor) {
        this.isQuoted = z;
        this.descriptor = serialDescriptor;
        this.content = obj.toString();
        if (serialDescriptor != null && !serialDescriptor.f()) {
            DebugLog.failRequirement("Failed requirement.");
            throw null;
        }
    }

    @Override
    public final String getContent() {
        return this.content;
    }

    @Override
    public final boolean isString() {
        return this.isQuoted;
    }

    /**
     * Equality and hashCode use only content and isQuoted and ignore the descriptor, so a quoted
     * "1" and an unquoted 1 are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonLiteralValue jsonLiteralValue = (JsonLiteralValue) obj;
        return this.isQuoted == jsonLiteralValue.isQuoted && Checks.areEqual(this.content, jsonLiteralValue.content);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode() + (Boolean.hashCode(this.isQuoted) * 31);
    }

    @Override
    public final String toString() {
        // Unquoted content is written raw, such as true or 42. Quoted content goes through
        // JsonStrings.appendQuoted.
        if (!this.isQuoted) {
            return this.content;
        }
        StringBuilder sb = new StringBuilder();
        JsonStrings.appendQuoted(sb, this.content);
        return sb.toString();
    }
}
