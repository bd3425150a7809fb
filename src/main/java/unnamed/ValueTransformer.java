/*
 * A function object whose kind byte chooses, in k, one of many unrelated conversions: building
 * keys and metadata, string lengths, masking regex matches, configuring builders, and checks on
 * file names. Kind 26 and any value with no case of its own fall through to the default file-name
 * check.
 */
package unnamed;

import com.peltelio.core.local.CloudSettings;
import com.peltelio.core.model.FolderMeta;
import com.peltelio.core.model.Note;

import java.util.Arrays;
import java.util.Map;

import kotlin.text.MatchResult;
import kotlinx.serialization.json.JsonBuilder;
import kotlin.Unit;

public final class ValueTransformer implements i11 {
    /** Selects which conversion {@link #k} performs. */
    public final byte kind;

    public ValueTransformer(byte b) {
        this.kind = b;
    }

    public ValueTransformer(PluginConfig config) {
        // The config argument is not read; this constructor only fixes kind 16, the plugin-install
        // branch.
        this.kind = 16;
    }

    @Override
    public final Object k(Object obj) {
        byte kind = this.kind;
        boolean matched = false;
        Object result = null;
        LifecycleNode lifecycleNode = null;
        switch (kind) {
            case 0:
                String tag = (String) obj;
                return new CaseInsensitiveKey(tag);
            case 1:
                TextValue it = (TextValue) obj;
                return Integer.valueOf(it.text.length());
            case 2:
                RequestDefaults defaultRequest = (RequestDefaults) obj;
                return Unit.INSTANCE;
            case 3:
                ContentScope content = (ContentScope) obj;
                throw new ClassCastException();
            case 4:
                ContentScope content2 = (ContentScope) obj;
                throw new ClassCastException();
            case 5:
                return Unit.INSTANCE;
            case 6:
                CloudSettings current = (CloudSettings) obj;
                return CloudSettings.copy$default(current, null, null, null, null, null, null, null, false, false, null, null, null, null, 262015);
            case 7:
                String text = (String) obj;
                return kotlin.Unit.INSTANCE;
            case 8:
                CloudSettings settings = (CloudSettings) obj;
                return CloudSettings.copy$default(settings, null, null, null, null, null, null, null, false, false, "ok", null, null, null, 8191);
            case 9:
                Long number = (Long) obj;
                return Unit.INSTANCE;
            case 10:
                ConstantsHolder node = (ConstantsHolder) obj;
                if (node instanceof LifecycleNode) {
                    result = node;
                    lifecycleNode = (LifecycleNode) node;
                }
                // result is non-null only when node is a LifecycleNode, which guarantees
                // lifecycleNode was set before its deactivated flag is read.
                if (result != null && lifecycleNode.deactivated) {
                    ErrorReporter.report("Apply is called on deactivated node " + node);
                }
                return Unit.INSTANCE;
            case 11:
                // Returns true for any entry except a CombinedEntry.
                return Boolean.valueOf(!(((ModifierEntry) obj) instanceof CombinedEntry));
            case 12:
                h42 pair = (h42) obj;
                return Integer.valueOf(((String) pair.e).length());
            case 13:
                StatusEvent event = (StatusEvent) obj;
                return Unit.INSTANCE;
            case 14:
                ContextElement element = (ContextElement) obj;
                if (element instanceof KeyedElement) {
                    return element;
                }
                return null;
            case 15:
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Arrays are rendered by their contents. For example, key "a" with the array {1,
                // 2} yields "a : [1, 2]".
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                }
                return key + " : " + value;
            case 16:
                PluginBuilder install = (PluginBuilder) obj;
                // Turns the builder's enabled flag off and appends one Hook built with 2 and null.
                install.enabled = false;
                Hook hook = new Hook(2, null);
                install.hooks.add(hook);
                return Unit.INSTANCE;
            case 17:
                Note n = (Note) obj;
                String folderName = n.folderName;
                if (folderName != null) {
                    String trimmed = ku2.E0(folderName).toString();
                    // Returns null unless folderName is non-null and the ku2.E0 result is
                    // non-empty.
                    if (trimmed != null && trimmed.length() > 0) {
                        result = trimmed;
                    }
                }
                return (String) result;
            case 18:
                String fn = (String) obj;
                // True only when FileNameRules.checkName returns null for the name.
                if (FileNameRules.checkName(fn, true, false) == null) {
                    matched = true;
                }
                return Boolean.valueOf(matched);
            case 19:
                String name = (String) obj;
                return new FolderMeta(name, 0L, false, 10);
            case 20:
                // Keep the leading groups and mask the rest.
                MatchResult res = (MatchResult) obj;
                // Keeps match groups 1 and 2 and replaces the rest. For example, groups "user" and
                // "=" give "user= ***".
                Object first = res.getGroupValues().get(1);
                Object second = res.getGroupValues().get(2);
                return "" + first + second + " ***";
            case 21:
                MatchResult res2 = (MatchResult) obj;
                Object prefix = res2.getGroupValues().get(1);
                return prefix + "***:***@";
            case 22:
                MatchResult res3 = (MatchResult) obj;
                Object label = res3.getGroupValues().get(1);
                return label + "***";
            case 23:
                MatchResult match = (MatchResult) obj;
                Object leading = match.getGroupValues().get(1);
                return leading + "***";
            case 24:
                return ValueCasts.cast(obj);
            case 25:
                ClientSetup setup = (ClientSetup) obj;
                setup.client.pipeline.intercept(PipelinePhases.primary, new Interceptor(3, null));
                return Unit.INSTANCE;
            case 27:
                StatusEvent event2 = (StatusEvent) obj;
                return Unit.INSTANCE;
            case 28:
                JsonBuilder receiverIn = (JsonBuilder) obj;
                // JSON input may carry unknown keys, properties are encoded even at their default
                // values, and null properties are left out when encoding.
                receiverIn.setIgnoreUnknownKeys(true);
                receiverIn.setEncodeDefaults(true);
                receiverIn.setExplicitNulls(false);
                return kotlin.Unit.INSTANCE;
            default:
                FilePath file = (FilePath) obj;
                String fileName = file.getName();
                // Returns true when any of the three name checks, for ".tmp-", ".bak" or
                // ".corrupt-", passes. Otherwise it returns matched, which is still false on this
                // path.
                return ku2.Y(fileName, ".tmp-", false) || NameMatcher.matches(fileName, ".bak", false) || ku2.Y(fileName, ".corrupt-", false) ? true : matched;
        }
    }
}
