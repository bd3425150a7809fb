/*
 * Picks one shared char-array pool at class load: unpooled only when the system property parses as
 * true, otherwise a PooledCharArrays built with 4096.
 */
package unnamed;

public abstract class CharArrayPooling {
    public static final CharPool pool;

    static {
        String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        pool = (property != null ? Boolean.parseBoolean(property) : false) ? new UnpooledCharArrays() : new PooledCharArrays(4096);
    }
}
