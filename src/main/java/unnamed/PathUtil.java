/*
 * Joins and normalizes file paths held as UTF-8 byte strings, with both '/' and '\\' separators,
 * Windows drive letters and UNC prefixes. resolve appends a child path to a parent and passes the
 * bytes to toPath. toPath reads the leading root, splits the rest on either separator, drops '.'
 * and empty segments, applies '..', and rejoins with one separator. rootLength lets resolve return
 * an already-rooted child unchanged.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PathUtil {

    public static final ByteString slash;

    public static final ByteString backslash;

    /**
     * Holds both separators so indexOfElement can find whichever comes first.
     */
    public static final ByteString anySlash;

    public static final ByteString dot;

    public static final ByteString dotDot;

    static {
        ByteString empty = ByteString.EMPTY;
        slash = TaggedAdapter.encodeUtf8("/");
        backslash = TaggedAdapter.encodeUtf8("\\");
        anySlash = TaggedAdapter.encodeUtf8("/\\");
        dot = TaggedAdapter.encodeUtf8(".");
        dotDot = TaggedAdapter.encodeUtf8("..");
    }

    /**
     * A child with a root or a volume root is returned unchanged and the parent is ignored.
     * Otherwise the separator comes from the parent, then the child, then
     * FilePath.DIRECTORY_SEPARATOR, and it is written only when the parent is non-empty. For
     * example, 'a/b' plus 'c' gives 'a/b/c'. The flag z passes through to toPath, where it
     * controls '..'.
     */
    public static final FilePath resolve(FilePath filePath, FilePath filePath2, boolean z) {
        if (rootLength(filePath2) != -1 || filePath2.volumeRoot() != null) {
            return filePath2;
        }
        ByteString separator = separatorOf(filePath);
        if (separator == null && (separator = separatorOf(filePath2)) == null) {
            separator = separatorFromString(FilePath.DIRECTORY_SEPARATOR);
        }
        Buffer buffer = new Buffer();
        buffer.write(filePath.bytes);
        if (buffer.size > 0) {
            buffer.write(separator);
        }
        buffer.write(filePath2.bytes);
        return toPath(buffer, z);
    }

    /**
     * Checks '/' before '\\', so a path containing both counts as slash-separated; returns null
     * when it contains neither.
     */
    public static final ByteString separatorOf(FilePath filePath) {
        if (ByteString.g(filePath.bytes, slash) != -1) {
            return slash;
        }
        if (ByteString.g(filePath.bytes, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    // Length of the root prefix ("/", "\\server\share" or "C:\"), or -1 for a relative path.
    public static final int rootLength(FilePath filePath) {
        ByteString byteString = filePath.bytes;
        if (byteString.size() != 0) {
            // Byte 47 is '/', 92 is '\\' and 58 is ':'.
            if (byteString.getByte(0) != 47) {
                if (byteString.getByte(0) != 92) {
                    // A drive root such as 'C:\\' gives 3, while 'C:/' and a bare 'C:' give -1.
                    // The letter test accepts only a to z and A to Z.
                    if (byteString.size() > 2 && byteString.getByte(1) == 58 && byteString.getByte(2) == 92) {
                        char c = (char) byteString.getByte(0);
                        if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                            return 3;
                        }
                    }
                    return -1;
                }
                // For a path starting with two backslashes, the root ends at the backslash found
                // from index 2, or spans the whole path when none is found.
                if (byteString.size() > 2 && byteString.getByte(1) == 92) {
                    ByteString byteString2 = backslash;
                    int index = byteString.f(2, byteString2.h());
                    if (index == -1) {
                        return byteString.size();
                    }
                    return index;
                }
            }
            // A leading '/', or a leading '\\' not followed by a UNC prefix, gives 1; an empty
            // path gives -1.
            return 1;
        }
        return -1;
    }

    /**
     * Consumes buffer. When z is true, '..' removes the previous kept segment; when it is false,
     * '..' segments are kept as written. A path that normalizes to nothing becomes '.'.
     */
    public static final FilePath toPath(Buffer buffer, boolean z) {
        Buffer result = new Buffer();
        ByteString separator = null;
        int leadingSlashes = 0;
        // Counts and consumes leading separators; the first one seen fixes the separator used when
        // rebuilding.
        while (buffer.rangeEquals(0L, slash) || buffer.rangeEquals(0L, backslash)) {
            byte bReadByte = buffer.readByte();
            if (separator == null) {
                separator = separatorFromByte(bReadByte);
            }
            leadingSlashes++;
        }
        // Two or more leading backslashes mark a UNC path, whose root keeps exactly two. Any other
        // run of leading separators collapses to one, so '///a' becomes '/a'.
        boolean windowsUncPath = leadingSlashes >= 2 && Equality.areEqual(separator, backslash);
        if (windowsUncPath) {
            result.write(separator);
            result.write(separator);
        } else if (leadingSlashes > 0) {
            result.write(separator);
        } else {
            // With no leading separator, the separator is the first '/' or '\\' in the rest, or
            // the platform default when there is none.
            long firstSlash = buffer.indexOfElement(anySlash);
            if (separator == null) {
                if (firstSlash == -1L) {
                    separator = separatorFromString(FilePath.DIRECTORY_SEPARATOR);
                } else {
                    separator = separatorFromByte(buffer.getByte(firstSlash));
                }
            }
            // With backslash as the separator, a drive prefix moves into result: 'C:\\x' takes 3
            // bytes and 'C:x' takes 2. Either way the path then counts as absolute.
            if (Equality.areEqual(separator, backslash) && buffer.size >= 2L && buffer.getByte(1L) == 58) {
                char c = (char) buffer.getByte(0L);
                if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                    if (firstSlash == 2L) {
                        result.L(3L, buffer);
                    } else {
                        result.L(2L, buffer);
                    }
                }
            }
        }
        // True whenever a root or a drive prefix was written; it changes how '..' is treated
        // below.
        boolean absolute = result.size > 0L;
        ArrayList parts = new ArrayList<>();
        while (!buffer.exhausted()) {
            long nextSlash = buffer.indexOfElement(anySlash);
            ByteString part;
            if (nextSlash == -1L) {
                part = buffer.readByteString(buffer.size);
            } else {
                part = buffer.readByteString(nextSlash);
                buffer.readByte();
            }
            if (Equality.areEqual(part, dotDot)) {
                // '..' directly at an absolute root is dropped, so '/..' becomes '/'.
                if (absolute && parts.isEmpty()) {
                    continue;
                }
                // With z set, '..' removes the last kept segment when the path is absolute or that
                // segment is not itself '..'. So 'a/b/../c' gives 'a/c', while '../x' stays
                // '../x'. In a UNC path the first segment is never removed.
                if (z && (absolute || !parts.isEmpty() && !Equality.areEqual(CollectionUtil.last(parts), dotDot))) {
                    if (windowsUncPath && parts.size() == 1) {
                        continue;
                    }
                    CollectionUtil.removeLast(parts);
                    continue;
                }
                parts.add(part);
                continue;
            }
            // Empty segments from doubled or trailing separators are dropped, as are '.' segments:
            // 'a//./b/' gives 'a/b'.
            if (!Equality.areEqual(part, dot) && !Equality.areEqual(part, ByteString.EMPTY)) {
                parts.add(part);
            }
        }
        int size = parts.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result.write(separator);
            }
            result.write((ByteString) parts.get(i));
        }
        if (result.size == 0L) {
            // An empty result becomes '.', as with '' or with 'a/..' when z is set.
            result.write(dot);
        }
        return new FilePath(result.readByteString(result.size));
    }

    /**
     * Maps a '/' or '\\' byte to its separator. Any other byte is reported through
     * DebugLog.failArgument, and null is returned if that call returns.
     */
    public static final ByteString separatorFromByte(byte b) {
        if (b != 47) {
            if (b == 92) {
                return backslash;
            }
            DebugLog.failArgument(StringBuilderUtil.withByte(b, "not a directory separator: "));
            return null;
        }
        return slash;
    }

    /**
     * Same mapping for a one-character string; any other string goes to DebugLog.failOnValue and
     * yields null if that returns.
     */
    public static final ByteString separatorFromString(String str) {
        if (Equality.areEqual(str, "/")) {
            return slash;
        }
        if (Equality.areEqual(str, "\\")) {
            return backslash;
        }
        DebugLog.failOnValue(str, "not a directory separator: ");
        return null;
    }
}
