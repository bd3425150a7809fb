// Stand-in: the marker interface that DefaultMarker implements; it has no members.
package unnamed;

public interface Marker {
}
