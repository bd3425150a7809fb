// Stand-in for kotlin-stdlib's SetBuilder.build() (the end of buildSet): the built set is read-only.
package unnamed;

public final class NameIndexes {
    private NameIndexes() {
    }

    public static NameIndex build(NameIndex builder) {
        builder.built = true;
        return builder;
    }
}
