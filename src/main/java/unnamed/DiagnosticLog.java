/*
 * Writes diagnostic entries, one JSON object per line, to diag.log in a given directory, removing
 * credentials first. log builds each entry with buildEntry, which runs text through redact and
 * structured context through redactJson. It then appends the entry under lock with appendLine,
 * which moves the file to diag.log.1 once the file would pass 2 MiB. readLog returns the current
 * file, or a short placeholder text when the file is missing or empty.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class DiagnosticLog {
    public static final RegexRedactor AUTH_HEADER_REGEX;
    public static final RegexRedactor ENCRYPTED_PAYLOAD_REGEX;
    public static final RegexRedactor SECRET_ASSIGNMENT_REGEX;
    /**
     * Compared with key names after lowercasing and removing underscores and hyphens. redactJson
     * also masks keys that only start with most of these words.
     */
    public static final Set SENSITIVE_KEYS;
    /**
     * Formats an instant as year, month and day, then hour, minute, second and milliseconds, in
     * the system default zone with the US locale.
     */
    public static final DateTimeFormatter TIMESTAMP_FORMAT;
    public static final RegexRedactor URL_CREDENTIALS_REGEX;
    public final File directory;
    /**
     * Held only around appendLine, so concurrent log calls never interleave rotation and writes.
     * Entries are built outside the lock.
     */
    public final Object lock;
    public final ContextInfo settings;

    static {
        SENSITIVE_KEYS = SetUtils.setOf(new String[]{"content", "body", "password", "passphrase", "recovery", "recoverycode", "umk", "authorization", "secret", "token", "keybox"});
        DateTimeFormatter withLocale = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS", Locale.US).withZone(ZoneId.systemDefault());
        TIMESTAMP_FORMAT = withLocale;
        // Group 1 captures an authorization key with its separator, and group 2 captures the
        // scheme word. The credential after the scheme is matched but not captured.
        AUTH_HEADER_REGEX = new RegexRedactor(0, "(\\bauthorization\\b\\s*[:=]\\s*)([A-Za-z][A-Za-z0-9+.-]*)\\s+[^\\s,;}\"']+");
        URL_CREDENTIALS_REGEX = new RegexRedactor(0, "([a-z][a-z0-9+.-]*://)([^/@\\s]+)@");
        // Group 1 is the keyword, optionally quoted, with its : or = separator. Group 2 is the
        // value: either a whole double- or single-quoted string, or a bare run that ends at a
        // quote, comma, semicolon, brace, whitespace or ampersand.
        SECRET_ASSIGNMENT_REGEX = new RegexRedactor(0, "([\"']?\\b(?:password|passphrase|recovery_?code|recovery|umk|secret|token|authorization|keybox)\\b[\"']?\\s*[:=]\\s*)(\"[^\"]*\"|'[^']*'|[^\"',;}\\s&]+)");
        // Keeps the enc:v<digits>: prefix in group 1 and matches the payload characters after it.
        ENCRYPTED_PAYLOAD_REGEX = new RegexRedactor(0, "(enc:v\\d+:)[A-Za-z0-9+/=_-]+");
    }

    public DiagnosticLog(File directory, ContextInfo settings) {
        this.directory = directory;
        this.settings = settings;
        this.lock = new Object();
    }

    public final void appendLine(String line) throws IOException {
        File file = this.directory;
        // The second isDirectory check covers mkdirs returning false because the directory
        // appeared in the meantime. The line is dropped with a warning only if the directory is
        // still missing.
        if (!file.isDirectory() && !file.mkdirs() && !file.isDirectory()) {
            DebugLog.warn("log directory unavailable");
            return;
        }
        File file2 = new File(file, "diag.log");
        byte[] bytes = (line + '\n').getBytes(StandardCharsets.UTF_8);
        // Rotate the log once it would grow past 2 MiB
        if (file2.isFile() && file2.length() > 0 && file2.length() + bytes.length > 2097152) {
            // For example, a 2,097,000-byte file plus a 200-byte line totals 2,097,200, which is
            // over 2,097,152, so rotation runs. An empty file never rotates, even for a line above
            // the limit.
            try {
                File file3 = new File(file, "diag.log.1");
                // Only one old generation is kept. An existing diag.log.1 is deleted first, and if
                // that delete fails, rotation is skipped and the line goes onto the oversized
                // file.
                if (!file3.exists() || file3.delete()) {
                    // When the rename fails, the contents are copied over diag.log.1 and the
                    // original is deleted. Any error here is swallowed, so the append below still
                    // runs.
                    if (!file2.renameTo(file3)) {
                        FilesKt.copyTo(file2, file3, true, 8192);
                        file2.delete();
                    }
                }
            } catch (Throwable unused) {
            }
        }
        // Opens in append mode, so after a rotation this creates a fresh diag.log.
        FileOutputStream fileOutputStream = new FileOutputStream(file2, true);
        try {
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (Throwable th) {
            // If the write fails, the stream is closed with the failure attached and the failure
            // is rethrown. On success the stream is closed after the flush.
            Delay.closeFinally(fileOutputStream, th);
            throw th;
        }
        fileOutputStream.close();
    }

    public static String buildEntry(String level, String tag, String message, String context) {
        Map entry = new LinkedHashMap<>();
        // Instant.toString gives an ISO-8601 UTC time. The map keeps insertion order, so each line
        // reads time, level, tag, message, context.
        entry.put("time", JsonFactory.ofString(Instant.now().toString()));
        String trimmedLevel = StringUtils.trim(level).toString();
        String loweredLevel = trimmedLevel.toLowerCase(Locale.US);
        // Unknown levels fall back to "info"
        String normalizedLevel;
        // For example, " WARN " becomes warn, while debug or an empty level becomes info.
        switch (loweredLevel) {
            case "info":
            case "warn":
            case "error":
                normalizedLevel = loweredLevel;
                break;
            default:
                normalizedLevel = "info";
                break;
        }
        entry.put("level", JsonFactory.ofString(StringUtils.take(16, normalizedLevel)));
        // Redaction runs before truncation, so a secret is matched whole even if the limit would
        // cut it in half.
        entry.put("tag", JsonFactory.ofString(truncate(64, redact(tag))));
        entry.put("message", JsonFactory.ofString(truncate(4000, redact(message))));
        String trimmedContext;
        if (context != null) {
            trimmedContext = StringUtils.trim(context).toString();
        } else {
            trimmedContext = null;
        }
        // A null or blank context becomes an empty JSON object.
        if (trimmedContext == null) {
            trimmedContext = "";
        }
        JsonElement contextElement;
        if (trimmedContext.length() == 0) {
            contextElement = new JsonObject(EmptyMap.INSTANCE);
        } else {
            Object parsed;
            try {
                // Any exception from parsing is stored as a Result.Failure, which sends the
                // context to the plain-text branch below.
                parsed = Json.Default.parseToJsonElement(trimmedContext);
            } catch (Throwable th) {
                parsed = new Result.Failure(th);
            }
            JsonElement parsedElement = (JsonElement) (!(parsed instanceof Result.Failure) ? parsed : null);
            if (parsedElement != null) {
                contextElement = redactJson(parsedElement);
            } else {
                // Context that is not JSON is kept as redacted plain text
                Map textMap = Collections.singletonMap("text", JsonFactory.ofString(truncate(8000 - "{\"text\":\"\"}".length(), redact(trimmedContext))));
                contextElement = new JsonObject(textMap);
            }
            String serialized = contextElement.toString();
            // The limit applies to the serialized form. Escaping can push the truncated text
            // over it, and then the whole context becomes {"truncated":true,"size":N}.
            if (serialized.length() > 8000) {
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair("truncated", JsonFactory.ofBoolean(Boolean.TRUE));
                pairs[1] = new Pair("size", JsonFactory.ofNumber(serialized.length()));
                contextElement = new JsonObject(MapsKt.mapOf(pairs));
            }
        }
        entry.put("context", contextElement);
        return new JsonObject(entry).toString();
    }

    public static String redact(String input) {
        if (input.length() == 0) {
            return input;
        }
        // The four patterns run in a fixed order, each on the previous output. The header pattern
        // runs before the assignment pattern, because the assignment pattern also lists
        // authorization but would end a bare value at the space after the scheme word.
        ValueTransformer authTransform = new ValueTransformer((byte) 20);
        String redacted = AUTH_HEADER_REGEX.replace(input, authTransform);
        ValueTransformer urlCredentialsTransform = new ValueTransformer((byte) 21);
        String temp = URL_CREDENTIALS_REGEX.replace(redacted, urlCredentialsTransform);
        ValueTransformer secretTransform = new ValueTransformer((byte) 22);
        temp = SECRET_ASSIGNMENT_REGEX.replace(temp, secretTransform);
        ValueTransformer encryptedPayloadTransform = new ValueTransformer((byte) 23);
        return ENCRYPTED_PAYLOAD_REGEX.replace(temp, encryptedPayloadTransform);
    }

    public static JsonElement redactJson(JsonElement element) {
        // For example, Password-Hint normalizes to passwordhint, which starts with password, so
        // its value becomes "***" whatever it holds. api_token normalizes to apitoken, matches
        // neither test, and is redacted recursively. Keys are kept as written.
        if (element instanceof JsonObject) {
            Iterable entries = (Iterable) ((JsonObject) element).entrySet();
            int capacity = MapsKt.mapCapacity(CollectionUtils.sizeOrDefault(entries, 10));
            // Sized from the entry count with a minimum of 16, and keeps keys in their original
            // order.
            Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                String lowered = key.toLowerCase(Locale.US);
                String normalizedKey = StringsKt.replace(StringsKt.replace(lowered, "_", "", false), "-", "", false);
                Pair pair;
                if (!SENSITIVE_KEYS.contains(normalizedKey) && !StringUtils.startsWith(normalizedKey, "password", false)
                        && !StringUtils.startsWith(normalizedKey, "passphrase", false)
                        && !StringUtils.startsWith(normalizedKey, "recovery", false) && !StringUtils.startsWith(normalizedKey, "umk", false)
                        && !StringUtils.startsWith(normalizedKey, "authorization", false) && !StringUtils.startsWith(normalizedKey, "secret", false)
                        && !StringUtils.startsWith(normalizedKey, "token", false) && !StringUtils.startsWith(normalizedKey, "keybox", false)) {
                    pair = new Pair(key, redactJson(value));
                } else {
                    pair = new Pair(key, JsonFactory.ofString("***"));
                }
                map.put(pair.getFirst(), pair.getSecond());
            }
            return new JsonObject(map);
        }
        if (element instanceof JsonArray) {
            Iterable items = (Iterable) element;
            ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(items, 10));
            for (JsonElement item : (Iterable<JsonElement>) items) {
                list.add(redactJson(item));
            }
            return new JsonArray(list);
        }
        if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            // String primitives are redacted and cut to 4000 characters. Numbers, booleans and
            // JSON null pass through unchanged.
            return primitive.isString() ? JsonFactory.ofString(truncate(4000, redact(primitive.getContent()))) : primitive;
        }
        DebugLog.unreachable();
        return null;
    }

    /**
     * Returns at most maxLength characters, ending with an ellipsis when it cuts. For example,
     * truncate(5, "abcdefg") gives "abcd…", a limit of 1 gives just the ellipsis, and a limit of 0
     * or less gives an empty string.
     */
    public static String truncate(int maxLength, String input) {
        if (maxLength <= 0) {
            return "";
        }
        if (input.length() <= maxLength) {
            return input;
        }
        if (maxLength == 1) {
            return "…";
        }
        return input.substring(0, maxLength - 1) + "…";
    }

    public final void log(String level, String tag, String message, String context) {
        // These calls throw NullPointerException for a null level, tag or message before the try,
        // so only those failures reach the caller; every later failure is swallowed. context may
        // be null.
        level.getClass();
        tag.getClass();
        message.getClass();
        try {
            String entry = buildEntry(level, tag, message, context);
            synchronized (this.lock) {
                appendLine(entry);
            }
        } catch (Throwable unused) {
        }
    }

    public final byte[] readLog() throws IOException {
        byte[] bytes;
        File file = new File(this.directory, "diag.log");
        // Returns only the current diag.log, not diag.log.1. A missing or empty file yields a
        // three-line comment header with the export time instead.
        if (file.isFile() && file.length() != 0) {
            return FilesKt.readBytes(file);
        }
        String s = "# pelteLio diagnostic log\n# exported at " + Instant.now() + "\n# no diagnostic entries were recorded\n";
        Charset UTF_8 = StandardCharsets.UTF_8;
        bytes = s.getBytes(UTF_8);
        return bytes;
    }
}
