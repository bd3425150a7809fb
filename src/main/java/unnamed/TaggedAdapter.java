/*
 * Gives one tagged object the behaviour of many interfaces, with the kind byte choosing only the
 * toString label and which SQL updateLastEnqueueTime runs. Its instance methods cover SSL socket
 * checks, positioning of sizes along an axis and a shared cipher-suite cache, several other
 * interface methods return fixed values, and the static helpers build gr values from hex or text
 * and intern cv suites. getCipherSuite and intern both write the static cv.d map, so a suite
 * interned first is the one later lookups return.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class TaggedAdapter implements qs1, u1, jx0, ff0, gx1, eh, hh, l73, n90 {

    /**
     * Fixed at construction: 8, 16 and 22 by the typed constructors, otherwise the caller's value;
     * 7, 20 and 21 have their own toString labels and 9 selects the periodic-work update.
     */
    public final byte kind;

    public TaggedAdapter(byte kind) {
        this.kind = kind;
    }

    public TaggedAdapter() {
        kind = 8;

        new rp1(16);
        long[] emptyKeys = dk2.a;

        new tv1();
    }

    public TaggedAdapter(byte[] data, c41[] entries, LinkedHashSet set) {
        kind = 16;
        // getClass throws NullPointerException for a null entries array.
        entries.getClass();
    }

    public TaggedAdapter(t30 source) {
        kind = 22;
    }

    @Override
    public float a() {
        return 0.0F;
    }

    @Override
    public void b(zr1 menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean c(SSLSocket socket) {
        // Decides by the socket's runtime class name against the package prefix, passing false as
        // the third ru2.U argument.
        String className = socket.getClass().getName();
        return ru2.U(className, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public kr2 d(SSLSocket socket) throws NoSuchMethodException {
        Class socketClass = socket.getClass();
        Class current = socketClass;

        // Climbs superclasses until one has the simple name OpenSSLSocketImpl; getSuperclass
        // returns null past Object, which ends the search with an AssertionError naming the
        // original socket class.
        while(!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }

        return new rb(current);
    }

    @Override
    public void e(rr1 container, int totalSize, int[] sizes, ij1 layoutDirection, int[] outPositions) {
        // Only Ltr passes false to ih.a; every other direction passes true, while f always passes
        // false.
        if (layoutDirection == ij1.Ltr) {
            ih.a(totalSize, sizes, outPositions, false);
        } else {
            ih.a(totalSize, sizes, outPositions, true);
        }

    }

    @Override
    public void f(int totalSize, rr1 container, int[] sizes, int[] outPositions) {
        ih.a(totalSize, sizes, outPositions, false);
    }

    @Override
    public boolean h(zr1 menu) {
        return false;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7:
                return "Arrangement#Center";
            case 20:
                return "Empty";
            case 21:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }



    /**
     * Looks up cv.d by the given name, then by the same name with the TLS_ or SSL_ prefix swapped;
     * e.g. TLS_X misses, SSL_X hits, and that SSL_X object is stored under TLS_X too, so both
     * names share one instance. A miss on both creates a new cv.
     */
    public synchronized cv getCipherSuite(String javaName) {
        javaName.getClass();
        LinkedHashMap cache = cv.d;
        cv suite = (cv)cache.get(javaName);
        if (suite == null) {
            // Fall back to the same suite under the other protocol prefix.
            String alternateName;
            // substring(4) drops the four-character prefix before the other prefix is put in
            // front.
            if (ru2.U(javaName, "TLS_", false)) {
                alternateName = "SSL_" + javaName.substring(4);
            } else if (ru2.U(javaName, "SSL_", false)) {
                StringBuilder builder = new StringBuilder("TLS_");
                String rest = javaName.substring(4);
                builder.append(rest);
                alternateName = builder.toString();
            } else {
                // A name with neither prefix just repeats the first lookup, so it always ends with
                // a new cv.
                alternateName = javaName;
            }

            cv alternate = (cv)cache.get(alternateName);
            if (alternate != null) {
                suite = alternate;
            } else {
                suite = new cv(javaName);
            }

            // Caching under the requested name makes the next call for it hit at the first lookup.
            cache.put(javaName, suite);
        }

        return suite;
    }

    /**
     * Kind 9 first sets period_count to 1 on rows with both last_enqueue_time and
     * interval_duration non-zero, then stamps the current time into last_enqueue_time of periodic
     * rows still at 0; any other kind marks every zero last_enqueue_time as -1.
     */
    public void updateLastEnqueueTime(o01 db) {
        db.getClass();
        switch (kind) {
            case 9:
                db.k("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
                // The statement text is assembled by hand: one col=? per value, with any where
                // arguments placed in bindings after the column values.
                ContentValues values = new ContentValues(1);
                values.put("last_enqueue_time", System.currentTimeMillis());
                String columnName = "last_enqueue_time = 0 AND interval_duration <> 0 ";
                Object[] whereArgs = new Object[0];
                if (values.size() != 0) {
                    int numColumns = values.size();
                    int totalInputs = numColumns + whereArgs.length;
                    Object[] bindings = new Object[totalInputs];
                    StringBuilder sb = new StringBuilder();
                    sb.append("UPDATE ");
                    sb.append(o01.f[3]);
                    sb.append("WorkSpec SET ");
                    int i = 0;
                    for (String colName : values.keySet()) {
                        // A comma goes before every column but the first, giving a=?,b=? for two
                        // columns.
                        String prefix = ((i > 0) ? "," : "");
                        sb.append(prefix);
                        sb.append(colName);
                        bindings[i] = values.get(colName);
                        sb.append("=?");
                        i++;
                    }
                    // whereArgs is empty here, so this loop adds nothing and bindings holds just
                    // the timestamp.
                    for (int j = numColumns; j < totalInputs; j++) {
                        bindings[j] = whereArgs[j - numColumns];
                    }
                    // WHERE is appended only for a non-empty clause.
                    if (!TextUtils.isEmpty(columnName)) {
                        sb.append(" WHERE ");
                        sb.append(columnName);
                    }
                    v01 statement = db.c(sb.toString());
                    int j2 = 0;
                    int length2 = totalInputs;
                    // Bind indexes are 1-based.
                    for (int index = j2 + 1; j2 < length2; index++) {
                        Object obj = bindings[j2];
                        // Each value is bound by type at index, which runs one ahead of j2: null
                        // via d, byte arrays and strings directly on e, Float and Double via u,
                        // integral types via g, and Boolean via g as 1 or 0; any other type throws
                        // IllegalArgumentException.
                        if (obj == null) {
                            u01 target = (u01) statement;
                            target.d(index);
                        } else if (obj instanceof byte[]) {
                            u01 target = (u01) statement;
                            target.e.bindBlob(index, (byte[]) obj);
                        } else if (obj instanceof Float) {
                            ((u01) statement).u(index, ((Number) obj).floatValue());
                        } else if (obj instanceof Double) {
                            ((u01) statement).u(index, ((Number) obj).doubleValue());
                        } else if (obj instanceof Long) {
                            ((u01) statement).g(index, ((Number) obj).longValue());
                        } else if (obj instanceof Integer) {
                            ((u01) statement).g(index, ((Number) obj).intValue());
                        } else if (obj instanceof Short) {
                            ((u01) statement).g(index, ((Number) obj).shortValue());
                        } else if (obj instanceof Byte) {
                            ((u01) statement).g(index, ((Number) obj).byteValue());
                        } else if (obj instanceof String) {
                            u01 target = (u01) statement;
                            target.e.bindString(index, (String) obj);
                        } else if (obj instanceof Boolean) {
                            ((u01) statement).g(index, ((Boolean) obj).booleanValue() ? 1L : 0L);
                        } else {
                            throw new IllegalArgumentException("Cannot bind " + obj + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                        }
                        j2++;
                    }
                    statement.f.executeUpdateDelete();
                } else {
                    DebugLog.requireFailed("Empty values");
                }
                break;
            default:
                db.k("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
        }
    }






    /**
     * Needs an even length: each byte is w83.o of the character at 2i shifted left four bits plus
     * w83.o of the one at 2i+1, so six characters give three bytes. Odd lengths go to
     * DebugLog.invalidFormat and yield null if that call returns.
     */
    public static gr fromHex(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = w83.o(hex.charAt(i * 2)) << 4;
                bytes[i] = (byte)(w83.o(hex.charAt(i * 2 + 1)) + high);
            }
            return new gr(bytes);
        }
        DebugLog.invalidFormat("Unexpected hex string: " + hex);
        return null;
    }

    public static gr encodeUtf8(String text) {
        text.getClass();
        // Bytes come from ou.a, and the source text is kept in g alongside them.
        gr result = new gr(Objects.requireNonNull(text.getBytes(ou.a)));
        result.g = text;
        return result;
    }

    /**
     * Replaces any suite already cached under javaName, unlike getCipherSuite, which reuses a
     * cached one.
     */
    public static cv intern(String javaName) {
        cv suite = new cv(javaName);
        cv.d.put(javaName, suite);
        return suite;
    }

    /**
     * Both halves hold the raw bits of the same vh.n scale, e.g. 1.0f, whose bits are 0x3F800000,
     * packs to 0x3F8000003F800000.
     */
    public long packFloatPair(long srcSize, long dstSize) {
        float scale = vh.n(srcSize, dstSize);
        long packed = ((long)Float.floatToRawIntBits(scale) << 32) | ((long)Float.floatToRawIntBits(scale) & 0xFFFF_FFFFL);
        int unusedMarker = ck2.a;
        return packed;
    }
}
