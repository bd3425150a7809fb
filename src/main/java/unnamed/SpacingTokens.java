/*
 * Holds two shared EngineFactory instances, built once at class initialization with codes 23 and
 * 24 respectively.
 */
package unnamed;

public final class SpacingTokens {

    public static final EngineFactory tokenFirst;
    static {
        EngineFactory factory = new EngineFactory((byte) 23);
        tokenFirst = factory;
    }

    public static final EngineFactory tokenSecond;
    static {
        EngineFactory factory = new EngineFactory((byte) 24);
        tokenSecond = factory;
    }
}
