// Adapter: mh1 stands for kotlin.jvm.internal.markers.KMappedMarker, the mark of a Kotlin collection.
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface mh1 extends KMappedMarker {
}
