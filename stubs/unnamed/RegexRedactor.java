// Adapter: RegexRedactor stands for kotlin.text.Regex; the int is the class id that R8's class
// merging put in front of Regex's constructor arguments.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class RegexRedactor {
    public final Regex regex;

    public RegexRedactor(int classId, String pattern) {
        this.regex = new Regex(pattern);
    }

    /** Regex.replace(input, transform): each match is replaced by what transform returns for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String replace(CharSequence input, Function1 transform) {
        return regex.replace(input, (Function1<? super MatchResult, ? extends CharSequence>) transform);
    }
}
