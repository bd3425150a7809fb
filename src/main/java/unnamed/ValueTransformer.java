package unnamed;

import com.peltelio.core.local.CloudSettings;

import kotlin.text.MatchResult;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Applies one of several unrelated conversions chosen by kind. Each case casts its input to the
 * type it expects, so the wrong input type throws ClassCastException.
 */
public final class ValueTransformer implements i11 {
    /** Selects which conversion {@link #k} performs. */
    public final byte kind;

    public ValueTransformer(byte b) {
        this.kind = b;
    }

    @Override
    public final Object k(Object obj) {
        byte kind = this.kind;
        boolean matched = false;
        Object result = null;
        switch (kind) {
            case 6:
                CloudSettings current = (CloudSettings) obj;
                // Copies the settings with a field mask, so only the masked fields take their
                // defaults. Changing the mask changes which fields are kept.
                return CloudSettings.copy$default(current, null, null, null, null, null, null, null, false, false, null, null, null, null, 262015);
            case 7:
                String text = (String) obj;
                return kotlin.Unit.INSTANCE;
            case 8:
                CloudSettings settings = (CloudSettings) obj;
                // Copies the settings with "ok" put into one field. The mask keeps every other
                // field from the original.
                return CloudSettings.copy$default(settings, null, null, null, null, null, null, null, false, false, "ok", null, null, null, 8191);
            case 20:
                // Keep the leading groups and mask the rest.
                MatchResult res = (MatchResult) obj;
                Object first = res.getGroupValues().get(1);
                Object second = res.getGroupValues().get(2);
                // The leading "" forces string concatenation of the two Object groups. A missing
                // group prints as "null".
                return "" + first + second + " ***";
            case 21:
                MatchResult res2 = (MatchResult) obj;
                Object prefix = res2.getGroupValues().get(1);
                // Keeps group 1 and replaces the credentials before '@' with a fixed mask.
                return prefix + "***:***@";
            case 22:
                MatchResult res3 = (MatchResult) obj;
                Object label = res3.getGroupValues().get(1);
                return label + "***";
            case 23:
                MatchResult match = (MatchResult) obj;
                Object leading = match.getGroupValues().get(1);
                return leading + "***";
            case 28:
                JsonBuilder receiverIn = (JsonBuilder) obj;
                receiverIn.setIgnoreUnknownKeys(true);
                receiverIn.setEncodeDefaults(true);
                receiverIn.setExplicitNulls(false);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ValueTransformer: no conversion for kind " + kind);
        }
    }
}
