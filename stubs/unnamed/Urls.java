// Adapter: Urls.parse stands for ktor's URLBuilder(String); build() gives the built io.ktor.http.Url
// as a ParsedUrl, whose fields are the Url's host, protocol, user and password. R8 merged into it Compose's
// float lerp (androidx.compose.ui.util.MathHelpersKt.lerp).
package unnamed;

import io.ktor.http.URLBuilder;
import io.ktor.http.URLUtilsKt;

public final class Urls {
    private Urls() {
    }

    public static Builder parse(String url) {
        return new Builder(URLUtilsKt.URLBuilder(url));
    }

    public static final class Builder {
        private final URLBuilder builder;

        Builder(URLBuilder builder) {
            this.builder = builder;
        }

        public ParsedUrl build() {
            return new ParsedUrl(builder.build());
        }
    }

    /** Compose's lerp(start, stop, fraction): start at fraction 0, stop at 1. */
    public static float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + fraction * stop;
    }
}
