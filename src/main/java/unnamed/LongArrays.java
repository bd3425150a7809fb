package unnamed;

/** Holds a shared empty long array. */
public abstract class LongArrays {

    /**
     * Zero length, so one instance can be shared by all callers.
     */
    public static final long[] EMPTY;

    static {
        new LongHashSet(0);
        EMPTY = new long[0];
    }

}
