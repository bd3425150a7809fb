// Adapter: LongSetMarker stands for kotlin.jvm.internal.markers.KMappedMarker (a Kotlin read-only
// collection type seen from Java).
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface LongSetMarker extends KMappedMarker {
}
