// Adapter: StructureKinds stands for kotlinx.serialization's StructureKind objects; real() gives the library's kind.
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public enum StructureKinds {
    CLASS(StructureKind.CLASS.INSTANCE),
    LIST(StructureKind.LIST.INSTANCE),
    MAP(StructureKind.MAP.INSTANCE),
    OBJECT(StructureKind.OBJECT.INSTANCE);

    private final SerialKind kind;

    StructureKinds(SerialKind kind) {
        this.kind = kind;
    }

    public SerialKind real() {
        return kind;
    }
}
