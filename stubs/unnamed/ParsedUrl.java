// Adapter: ParsedUrl stands for io.ktor.http.Url, read through fields: host, scheme (its protocol,
// with the protocol's name), username and password (the user info, or null).
package unnamed;

import io.ktor.http.Url;

public final class ParsedUrl {
    public final String host;
    public final Scheme scheme;
    public final String username;
    public final String password;

    ParsedUrl(Url url) {
        this.host = url.getHost();
        this.scheme = new Scheme(url.getProtocol().getName());
        this.username = url.getUser();
        this.password = url.getPassword();
    }

    /** io.ktor.http.URLProtocol, by its name. */
    public static final class Scheme {
        public final String name;

        Scheme(String name) {
            this.name = name;
        }
    }
}
