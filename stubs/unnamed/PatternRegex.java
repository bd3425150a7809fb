// Adapter: PatternRegex stands for kotlin.text.Regex. Regex is final, so PatternRegex holds one and
// forwards the members the renamed code calls.
package unnamed;

import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class PatternRegex {
    private final Regex regex;

    /** Regex(pattern, options). */
    public PatternRegex(String pattern, Set<? extends RegexOption> options) {
        this.regex = new Regex(pattern, options);
    }

    /** Regex(pattern): compiled with the given java.util.regex flags (0: none). */
    public PatternRegex(int flags, String pattern) {
        this.regex = new Regex(Pattern.compile(pattern, flags));
    }

    /** Regex(pattern). */
    public PatternRegex(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** regex.findAll(input): every match from the start of input, lazily, in order. */
    public static Sequence<MatchResult> findAll(PatternRegex regex, CharSequence input) {
        return regex.regex.findAll(input, 0);
    }

    /** Regex.matches(input): the whole input matches. */
    public boolean matches(CharSequence input) {
        return regex.matches(input);
    }

    /** Regex.replace(input, transform): each match replaced by what transform returns for it. */
    public String replace(CharSequence input, Function1<? super MatchResult, ? extends CharSequence> transform) {
        return regex.replace(input, transform);
    }

    @Override
    public String toString() {
        return regex.toString();
    }

    /** Regex.toPattern(): the compiled java.util.regex.Pattern. */
    public Pattern getCompiled() {
        return regex.toPattern();
    }
}
