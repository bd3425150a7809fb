// Stand-in: FontQuery is androidx.core's FontRequest: a font provider (authority, package and its
// signing certificates) and a query; id is the cache identifier "authority-package-query".
package unnamed;

import android.provider.FontRequest;
import java.util.List;

public final class FontQuery {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;
    public final String id;

    public FontQuery(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        providerAuthority.getClass();
        providerPackage.getClass();
        query.getClass();
        certificates.getClass();
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.id = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /** The same request for the platform's FontsContract. */
    public FontRequest toPlatform() {
        return new FontRequest(providerAuthority, providerPackage, query, certificates);
    }

    @Override
    public String toString() {
        return "FontQuery {" + id + "}";
    }
}
