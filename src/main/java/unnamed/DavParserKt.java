/*
 * Parses WebDAV multistatus replies and folders.json for note sync. parseRemoteNotes splits the
 * XML into response blocks and reads tags from each with extractTag. It resolves every href
 * through resolveUrl and relativePath against the collection path and turns matching note files
 * into RemoteNoteLocation entries. The URL and text helpers hold no state and share only the
 * precompiled regex fields.
 */
package unnamed;

import com.peltelio.core.model.FolderMeta;
import com.peltelio.core.sync.RemoteNoteLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.RegexOption;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class DavParserKt {
    /**
     * Captures, lazily, across lines and in any case, the text between a start tag and an end tag
     * that both contain "href", so a prefixed "<d:href>" also matches.
     */
    public static final PatternRegex HREF_LINK_REGEX;
    /**
     * Captures the body of one response element with or without a prefix such as "d:"; the lazy
     * group stops at the first closing tag, so each response is its own match.
     */
    public static final PatternRegex RESPONSE_BLOCK_REGEX;
    public static final PatternRegex RESPONSE_START_REGEX;
    public static final PatternRegex NOTE_FILE_REGEX;
    public static final Set SPECIAL_FILES;
    public static final PatternRegex ENTITY_REGEX;

    static {
        RegexOption ignoreCase = RegexOption.IGNORE_CASE;
        RegexOption dotMatchesAll = RegexOption.DOT_MATCHES_ALL;
        HREF_LINK_REGEX = new PatternRegex("<[^>]*href[^>]*>(.*?)</[^>]*href[^>]*>", Sets.of(new RegexOption[]{ignoreCase, dotMatchesAll}));
        RESPONSE_BLOCK_REGEX = new PatternRegex("<(?:[A-Za-z0-9_.-]+:)?response(?:\\s[^>]*)?>(.*?)</(?:[A-Za-z0-9_.-]+:)?response\\s*>", Sets.of(new RegexOption[]{ignoreCase, dotMatchesAll}));
        RESPONSE_START_REGEX = new PatternRegex(0, "<(?:[A-Za-z0-9_.-]+:)?response(?:\\s[^>]*)?/?>");
        // Accepts only a UUID in 8-4-4-4-12 hex groups plus ".json", such as
        // "123e4567-e89b-12d3-a456-426614174000.json"; the anchors reject names that merely
        // contain one.
        NOTE_FILE_REGEX = new PatternRegex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}\\.json$");
        SPECIAL_FILES = Sets.of(new String[]{"folders.json", "deletions.json", "e2ee.json"});
        // Group 1 is the number of a character reference, decimal as in "&#60;" or hex after an x
        // as in "&#x3c;".
        ENTITY_REGEX = new PatternRegex(0, "&#(x?[0-9a-fA-F]+);");
    }

    /**
     * Decodes %XX escapes and copies other characters. A run of consecutive escapes is collected
     * as bytes and passed to NameMatcher.decodeBytes as one array, so a character spread over
     * several escaped bytes is decoded together. Invalid or cut-off escapes such as "%zz" or a
     * trailing "%4" are copied literally.
     */
    public static final String percentDecode(String text) {
        StringBuilder sb = new StringBuilder();
        ArrayList pendingBytes = new ArrayList();
        int length = text.length();
        int i = 0;
        while (i < length) {
            char charAt = text.charAt(i);
            if (charAt == '%' && i + 2 < text.length()) {
                int highDigit = hexDigitValue(text.charAt(i + 1));
                int lowDigit = hexDigitValue(text.charAt(i + 2));
                if (highDigit >= 0 && lowDigit >= 0) {
                    // Two hex digits form one byte, e.g. "%2F" gives (2 << 4) | 15 = 47.
                    pendingBytes.add(Byte.valueOf((byte) ((highDigit << 4) | lowDigit)));
                    i += 3;
                    continue;
                }
            }
            // Flush collected escape bytes as one decoded chunk before a literal character
            if (!pendingBytes.isEmpty()) {
                sb.append(NameMatcher.decodeBytes(CollectionsKt.toByteArray(pendingBytes)));
                pendingBytes.clear();
            }
            sb.append(charAt);
            i++;
        }
        // Escapes at the very end have no literal after them to trigger a flush.
        if (!pendingBytes.isEmpty()) {
            sb.append(NameMatcher.decodeBytes(CollectionsKt.toByteArray(pendingBytes)));
            pendingBytes.clear();
        }
        return sb.toString();
    }

    /**
     * Returns the inner text of each href element in document order, mapped by MatchFunction kind
     * 12 and filtered by kind 13; building the list consumes the lazy sequence at once.
     */
    public static final List<String> findHrefs(String html) {
        kotlin.sequences.Sequence findAll = PatternRegex.findAll(HREF_LINK_REGEX, html);
        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(findAll, new MatchFunction((byte) 12)), new MatchFunction((byte) 13)));
    }

    /**
     * Maps '0'-'9' to 0-9, 'a'-'f' and 'A'-'F' to 10-15 and anything else to -1. ':' follows '9',
     * while 'W' and '7' sit ten below 'a' and 'A', e.g. 'c' - 'W' = 99 - 87 = 12.
     */
    public static final int hexDigitValue(char c) {
        return ('0' > c || c >= ':') ? ('a' > c || c >= 'g') ? ('A' > c || c >= 'G') ? -1 : (c - '7') : (c - 'W') : (c - '0');
    }

    /**
     * Returns the trimmed text of the first element named tag, with any prefix and attributes and
     * in any case, or null when there is none. The tag is spliced into the pattern unquoted.
     */
    public static final String extractTag(String xml, String tag) {
        String tagPattern = StringBuilderUtil.concatParts("<(?:[A-Za-z0-9_.-]+:)?", tag, "(?:\\s[^>]*)?>(.*?)</(?:[A-Za-z0-9_.-]+:)?", tag, "\\s*>");
        Set options = Sets.of(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL});
        // Folds each RegexOption's value into one java.util.regex flag mask: CASE_INSENSITIVE is 2
        // and DOTALL 32.
        int i = 0;
        for (RegexOption regexOption : (Set<RegexOption>) options) {
            i |= regexOption.getValue();
        }
        // CASE_INSENSITIVE also turns on UNICODE_CASE
        if ((i & 2) != 0) {
            i |= 64;
        }
        Pattern compile = Pattern.compile(tagPattern, i);
        compile.getClass();
        xml.getClass();
        Matcher matcher = compile.matcher(xml);
        matcher.getClass();
        MatchResult matchAt = new kotlin.text.Regex(compile).find(xml, 0);
        if (matchAt == null) {
            return null;
        }
        String content = (String) matchAt.getGroupValues().get(1);
        if (content == null) {
            return null;
        }
        return StringUtils.trim(content).toString();
    }

    /**
     * The other named entities are replaced before numeric ones and "&amp;" last of all, so
     * "&amp;lt;" becomes "&lt;" rather than "<".
     */
    public static final String unescapeXml(String text) {
        // Without an '&' no entity can occur, so the text is returned as is.
        if (!StringUtils.containsChar(text, '&')) {
            return text;
        }
        return NameMatcher.replace(ENTITY_REGEX.replace(NameMatcher.replace(NameMatcher.replace(NameMatcher.replace(NameMatcher.replace(text, "&lt;", "<"), "&gt;", ">"), "&quot;", "\""), "&apos;", "'"), new MatchFunction((byte) 14)), "&amp;", "&");
    }

    /**
     * Returns the trimmed etag when it is a strong, quoted tag, else null; null, blank, weak "W/"
     * tags, unquoted values and a lone quote all give null. For example, " \"abc\" " gives
     * "\"abc\"".
     */
    public static final String normalizeEtag(String etag) {
        String trimmed;
        if (etag != null) {
            trimmed = StringUtils.trim(etag).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        // Only strong, quoted entity tags are kept
        if (trimmed.length() == 0 || NameMatcher.startsWith(trimmed, "W/", false) || NameMatcher.startsWith(trimmed, "w/", false) || !NameMatcher.startsWith(trimmed, "\"", false) || !NameMatcher.endsWith(trimmed, "\"", false) || trimmed.length() < 2) {
            return null;
        }
        return trimmed;
    }

    /**
     * Turns an href into a decoded path: entities are unescaped first and absolute URLs are cut to
     * their path. A relative href is joined to the part of basePath before its last '/'. With
     * "/dav/notes/" that base stays "/dav/notes", but "/dav/notes" without a trailing slash
     * resolves against "/dav".
     */
    public static final String resolveUrl(String basePath, String href) {
        String resolved = unescapeXml(href);
        if (StringUtils.containsString(resolved, "://", false)) {
            resolved = pathOf(resolved);
        } else if (!NameMatcher.startsWith(resolved, "/", false)) {
            basePath.getClass();
            int lastSlash = StringUtils.lastIndexOfChar(basePath, '/', 0, 6);
            if (lastSlash == -1) {
                basePath = "";
            } else {
                basePath = basePath.substring(0, lastSlash);
            }
            resolved = JsonMapHelper.join(basePath, "/", resolved);
        }
        // Query and fragment are cut before decoding, so an encoded "%3F" stays in the path as a
        // literal '?'.
        return percentDecode(StringUtils.substringBefore(StringUtils.substringBefore(resolved, '?'), '#'));
    }

    public static final String pathOf(String url) {
        int slash;
        url.getClass();
        int schemeEnd = StringUtils.indexOfString(url, "://", 0, false, 6);
        if (schemeEnd >= 0 && (slash = StringUtils.indexOfChar(url, '/', schemeEnd + 3, 4)) >= 0) {
            url = url.substring(slash);
        } else if (schemeEnd >= 0) {
            url = "/";
        }
        return StringUtils.substringBefore(StringUtils.substringBefore(url, '?'), '#');
    }

    /**
     * One spelling for URLs that name the same resource, so they compare and group alike: scheme
     * and host in lower case, user info dropped, the default port (443 for https, 80 for http)
     * dropped, query and fragment cut, and the path percent-decoded as resolveUrl decodes hrefs.
     * For example, "HTTPS://me@Dav.Example:443/a%20b/?x=1" gives "https://dav.example/a b/". Text
     * without "://" is taken as a path and only decoded.
     */
    public static final String canonicalUrl(String url) {
        url.getClass();
        // Fragment and query go first, so a '/', '@' or ':' inside them is never taken as part of
        // the authority.
        String bare = StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.trim(url).toString(), '#'), '?');
        int schemeEnd = StringUtils.indexOfString(bare, "://", 0, false, 6);
        if (schemeEnd < 0) {
            return percentDecode(bare);
        }
        String scheme = bare.substring(0, schemeEnd).toLowerCase(Locale.ROOT);
        int slash = StringUtils.indexOfChar(bare, '/', schemeEnd + 3, 4);
        String authority = slash >= 0 ? bare.substring(schemeEnd + 3, slash) : bare.substring(schemeEnd + 3);
        // User info is dropped, so credentials written into a URL never reach a log.
        authority = StringUtils.substringAfterLast(authority, '@').toLowerCase(Locale.ROOT);
        if (scheme.equals("https")) {
            authority = StringUtils.removeSuffix(authority, ":443");
        } else if (scheme.equals("http")) {
            authority = StringUtils.removeSuffix(authority, ":80");
        }
        return scheme + "://" + authority + percentDecode(pathOf(bare));
    }

    /**
     * Lists note files in a multistatus body. Blocks with no href, the collection itself, entries
     * outside it and names that are special or not a UUID plus ".json" are skipped. The folder is
     * the relative path before its last '/', or null at the top level, so "work/a/<uuid>.json"
     * gives folder "work/a". Etag, size and lastModified are each null when missing or not parsed.
     */
    public static final ArrayList<RemoteNoteLocation> parseRemoteNotes(String responseXml, String collectionUrl) {
        responseXml.getClass();
        collectionUrl.getClass();
        // Decoded like resolveUrl's result, so relativePath compares both sides in the same
        // decoded form.
        String basePath = percentDecode(pathOf(collectionUrl));
        ArrayList notes = new ArrayList();
        Iterator it = PatternRegex.findAll(RESPONSE_BLOCK_REGEX, responseXml).iterator();
        while (it.hasNext()) {
            MatchResult matchResultImpl = (MatchResult) it.next();
            matchResultImpl.getClass();
            String block = (String) matchResultImpl.getGroupValues().get(1);
            String href = extractTag(block, "href");
            if (href == null) {
                continue;
            }
            // The collection path goes in undecoded, since resolveUrl decodes the joined result
            // itself.
            String relative = relativePath(basePath, resolveUrl(pathOf(collectionUrl), href));
            if (relative == null || relative.length() == 0) {
                continue;
            }
            String fileName = StringUtils.substringAfterLast(relative, '/');
            if (!SPECIAL_FILES.contains(fileName) && NOTE_FILE_REGEX.matches(fileName)) {
                String noteId = StringUtils.removeSuffix(fileName, ".json");
                int lastSlash = StringUtils.lastIndexOfChar(relative, '/', 0, 6);
                String lastModifiedText = "";
                String folder = lastSlash == -1 ? "" : relative.substring(0, lastSlash);
                if (folder.length() == 0) {
                    folder = null;
                }
                String etagText = extractTag(block, "getetag");
                // Entities are unescaped first, so an etag sent as &quot;abc&quot; is seen with
                // its quotes.
                String etag = normalizeEtag(etagText != null ? unescapeXml(etagText) : null);
                String lengthText = extractTag(block, "getcontentlength");
                Long size = lengthText != null ? NameMatcher.toLongOrNull(lengthText) : null;
                String modifiedTag = extractTag(block, "getlastmodified");
                String trimmedModified;
                if (modifiedTag != null) {
                    trimmedModified = StringUtils.trim(modifiedTag).toString();
                } else {
                    trimmedModified = null;
                }
                if (trimmedModified != null) {
                    lastModifiedText = trimmedModified;
                }
                Long lastModified = null;
                // HTTP date such as "Sun, 06 Nov 1994 08:49:37 GMT", converted to epoch milliseconds
                if (lastModifiedText.length() != 0) {
                    // Flags 66 are CASE_INSENSITIVE plus UNICODE_CASE. It takes an optional
                    // weekday, a one- or two-digit day, a three-letter month, a four-digit year,
                    // hh:mm:ss and an optional GMT or signed hhmm zone; any other layout leaves
                    // lastModified null.
                    Pattern compile = Pattern.compile("^(?:[A-Za-z]{3},\\s*)?(\\d{1,2})\\s+([A-Za-z]{3})\\s+(\\d{4})\\s+(\\d{2}):(\\d{2}):(\\d{2})\\s*(GMT|[+-]\\d{4})?$", 66);
                    compile.getClass();
                    Matcher matcher = compile.matcher(lastModifiedText);
                    matcher.getClass();
                    MatchResult matchAt = new kotlin.text.Regex(compile).find(lastModifiedText, 0);
                    if (matchAt != null) {
                        String dayText = (String) matchAt.getGroupValues().get(1);
                        dayText.getClass();
                        Integer day = NameMatcher.toIntOrNull(10, dayText);
                        if (day != null) {
                            String monthName = ((String) matchAt.getGroupValues().get(2)).toLowerCase(Locale.ROOT);
                            monthName.getClass();
                            int month;
                            // An unknown month gives -1, which leaves the time null.
                            switch (monthName) {
                                case "apr":
                                    month = 4;
                                    break;
                                case "aug":
                                    month = 8;
                                    break;
                                case "dec":
                                    month = 12;
                                    break;
                                case "feb":
                                    month = 2;
                                    break;
                                case "jan":
                                    month = 1;
                                    break;
                                case "jul":
                                    month = 7;
                                    break;
                                case "jun":
                                    month = 6;
                                    break;
                                case "mar":
                                    month = 3;
                                    break;
                                case "may":
                                    month = 5;
                                    break;
                                case "nov":
                                    month = 11;
                                    break;
                                case "oct":
                                    month = 10;
                                    break;
                                case "sep":
                                    month = 9;
                                    break;
                                default:
                                    month = -1;
                                    break;
                            }
                            if (month != -1) {
                                String yearText = (String) matchAt.getGroupValues().get(3);
                                yearText.getClass();
                                Integer year = NameMatcher.toIntOrNull(10, yearText);
                                if (year != null) {
                                    String hourText = (String) matchAt.getGroupValues().get(4);
                                    hourText.getClass();
                                    Integer hour = NameMatcher.toIntOrNull(10, hourText);
                                    if (hour != null) {
                                        String minuteText = (String) matchAt.getGroupValues().get(5);
                                        minuteText.getClass();
                                        Integer minute = NameMatcher.toIntOrNull(10, minuteText);
                                        if (minute != null) {
                                            String secondText = (String) matchAt.getGroupValues().get(6);
                                            secondText.getClass();
                                            Integer second = NameMatcher.toIntOrNull(10, secondText);
                                            if (second != null) {
                                                String zone = (String) matchAt.getGroupValues().get(7);
                                                Integer offsetMinutes = null;
                                                // An unmatched zone group reads as an empty string
                                                // and counts as GMT.
                                                if (zone.length() == 0 || zone.equalsIgnoreCase("GMT")) {
                                                    offsetMinutes = 0;
                                                } else {
                                                    // For "+0130" the offset is (1 * 60 + 30) * 1 = 90
                                                    // minutes; it is subtracted below to turn local time
                                                    // into UTC.
                                                    int sign = zone.charAt(0) == '-' ? -1 : 1;
                                                    Integer offsetHours = NameMatcher.toIntOrNull(10, zone.substring(1, 3));
                                                    if (offsetHours != null) {
                                                        Integer offsetMins = NameMatcher.toIntOrNull(10, zone.substring(3, 5));
                                                        if (offsetMins != null) {
                                                            offsetMinutes = (offsetHours.intValue() * 60 + offsetMins.intValue()) * sign;
                                                        }
                                                    }
                                                }
                                                if (offsetMinutes != null) {
                                                    // Days from the civil date, counted in 400-year eras starting in March
                                                    int shiftedYear = year.intValue() - (month <= 2 ? 1 : 0);
                                                    // Floor division for negative years: -1 gives (-1 -
                                                    // 399) / 400 = -1, keeping yearOfEra within 0 to
                                                    // 399.
                                                    int era = (shiftedYear >= 0 ? shiftedYear : shiftedYear - 399) / 400;
                                                    int yearOfEra = shiftedYear - era * 400;
                                                    // November is month 8 of the March-based year, so 6
                                                    // Nov gives (8 * 153 + 2) / 5 + 6 - 1 = 250.
                                                    int dayOfYear = ((month + (month > 2 ? -3 : 9)) * 153 + 2) / 5 + day.intValue() - 1;
                                                    // Days counted from 0000-03-01 minus 719468 give
                                                    // days since 1970-01-01; "Sun, 06 Nov 1994 08:49:37
                                                    // GMT" gives 9075 days and 784111777000 ms.
                                                    lastModified = (minute.intValue() * 60L + (hour.intValue() * 3600L + (era * 146097L + (yearOfEra / 4 + yearOfEra * 365 - yearOfEra / 100 + dayOfYear) - 719468L) * 86400L) + second.intValue() - offsetMinutes.intValue() * 60L) * 1000L;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Each note file gives one entry, in response order, even when every optional
                // field is null.
                notes.add(new RemoteNoteLocation(noteId, folder, etag, size, lastModified));
            }
        }
        return notes;
    }

    /**
     * Text that is not JSON throws WebDavException, and a top-level value other than an array
     * gives an empty list. An array item is kept when it is an object decoded as FolderMeta or a
     * string wrapped in a FolderMeta; numbers, booleans, null and nested arrays are dropped. An
     * object that fails to decode throws outside the try.
     */
    public static final List parseFolderList(String json) throws WebDavException {
        json.getClass();
        JsonElement parseElement;
        try {
            parseElement = Json.Default.parseToJsonElement(json);
        } catch (Exception e) {
            // Cancellation is rethrown unchanged rather than reported as a format error.
            if (e instanceof CancellationException) {
                throw e;
            }
            throw new WebDavException("folders.json is not valid JSON: " + e.getMessage(), null, null);
        }
        if (!(parseElement instanceof JsonArray)) {
            return CollectionsKt.emptyList();
        }
        ArrayList folders = new ArrayList();
        for (JsonElement element : (List<JsonElement>) ((JsonArray) parseElement)) {
            Objects.checkIndex(0, 3);
            FolderMeta folderMeta = null;
            if (element != null) {
                if (element instanceof JsonObject) {
                    Json jsonFormat = Json.Default;
                    folderMeta = (FolderMeta) jsonFormat.decodeFromString((KSerializer) FolderMeta.Companion.serializer(), ((JsonObject) element).toString());
                } else if (element instanceof JsonPrimitive) {
                    JsonPrimitive primitive = (JsonPrimitive) element;
                    if (primitive.isString()) {
                        folderMeta = new FolderMeta(primitive.getContent(), 0L, false, 14);
                    }
                }
            }
            if (folderMeta != null) {
                folders.add(folderMeta);
            }
        }
        return folders;
    }

    /**
     * Returns "" when path is basePath with or without a trailing slash, the rest after "base/"
     * when under it, and null otherwise. For base "/dav/notes", "/dav/notes/a/b.json" gives
     * "a/b.json" and "/dav/notesX/b.json" gives null.
     */
    public static final String relativePath(String basePath, String path) {
        String baseWithSlash = NameMatcher.endsWith(basePath, "/", false) ? basePath : basePath.concat("/");
        if (path.equals(basePath) || path.equals(baseWithSlash)) {
            return "";
        }
        if (NameMatcher.startsWith(path, baseWithSlash, false)) {
            return StringUtils.removePrefix(path, baseWithSlash);
        }
        return null;
    }
}
