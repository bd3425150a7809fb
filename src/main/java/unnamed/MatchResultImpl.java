/*
 * Wraps a Matcher and its input after a successful match. It gives the match range, a groups view
 * that is built once, and the next match in the same input.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResultImpl {

    public final Matcher matcher;
    public final CharSequence input;
    public MatchGroups groups;
    public final GroupCollection groupCollection;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        // getClass throws a NullPointerException for a null input, so the failure happens at
        // construction.
        input.getClass();
        this.matcher = matcher;
        this.input = input;
        this.groupCollection = new GroupCollection(this, (byte) 0);
    }

    public final List getGroups() {
        // The groups view is created on the first call and reused on every call after that.
        if (this.groups == null) {
            this.groups = new MatchGroups(this);
        }
        return this.groups;
    }

    public final IntRange getRange() {
        return CoreUtils.range(this.matcher.start(), this.matcher.end());
    }

    public final MatchResultImpl next() {
        // After an empty match, the next search starts one character later so that it does not
        // find the same empty match again. Example: an empty match at 4 searches from 5, while a
        // match from 2 to 6 searches from 6.
        int endIndex = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        CharSequence chars = this.input;
        // If the start lies past the end of the input, there is no next match. Otherwise a new
        // matcher on the same pattern and input carries out the search.
        if (endIndex <= chars.length()) {
            Matcher nextMatcher = this.matcher.pattern().matcher(chars);
            return MatcherUtils.findFrom(nextMatcher, endIndex, chars);
        } else {
            return null;
        }
    }
}
