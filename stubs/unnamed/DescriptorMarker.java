// Stand-in: DescriptorMarker selects SerializerFactory's kotlin.Unit descriptor constructor (tag 14); it has no
// members.
package unnamed;

public final class DescriptorMarker {
    public static final DescriptorMarker INSTANCE = new DescriptorMarker();

    private DescriptorMarker() {
    }
}
