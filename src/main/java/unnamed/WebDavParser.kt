package unnamed

import com.peltelio.core.sync.RemoteNoteLocation
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads WebDAV multistatus replies and the URLs in them, for WebDavNoteStore.
 *
 * The parsing is the first commit's DavParserKt (which stays out of the build for the renamed
 * regex and sequence helpers it calls), in Kotlin: elements are matched by local name with
 * regular expressions, so any namespace prefix (D:, d:, lp1:, none) is accepted.
 */
object WebDavParser {
    private val HREF_LINK = Regex("<[^>]*href[^>]*>(.*?)</[^>]*href[^>]*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val RESPONSE_BLOCK = Regex(
        "<(?:[A-Za-z0-9_.-]+:)?response(?:\\s[^>]*)?>(.*?)</(?:[A-Za-z0-9_.-]+:)?response\\s*>",
        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
    )

    /** Note files are named by a UUID in either letter case followed by ".json". */
    private val NOTE_FILE = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}\\.json$")

    /** Files in a notes collection that are never notes. */
    private val SPECIAL_FILES = setOf("folders.json", "deletions.json", "e2ee.json")
    private val ENTITY = Regex("&#(x?[0-9a-fA-F]+);")
    private val HTTP_DATE = Regex(
        "^(?:[A-Za-z]{3},\\s*)?(\\d{1,2})\\s+([A-Za-z]{3})\\s+(\\d{4})\\s+(\\d{2}):(\\d{2}):(\\d{2})\\s*(GMT|[+-]\\d{4})?$",
        RegexOption.IGNORE_CASE,
    )
    private val MONTHS = listOf("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec")
    private val tagPatterns = ConcurrentHashMap<String, Regex>()

    /** The text of every href element, trimmed, in document order; empty ones are dropped. */
    fun findHrefs(xml: String): List<String> =
        HREF_LINK.findAll(xml).map { it.groupValues[1].trim() }.filter { it.isNotEmpty() }.toList()

    /**
     * The ETag if it is strong: trimmed, quotes kept. Null for null, blank, weak (W/ or w/) or
     * unquoted values: ' "abc" ' gives '"abc"', 'W/"abc"' gives null.
     */
    fun parseStrongEtag(etag: String?): String? {
        val trimmed = etag?.trim() ?: ""
        if (trimmed.length < 2 || trimmed.startsWith("W/") || trimmed.startsWith("w/") ||
            !trimmed.startsWith("\"") || !trimmed.endsWith("\"")
        ) {
            return null
        }
        return trimmed
    }

    /**
     * [url] as one spelling for the same resource: scheme and host in lower case, no user
     * info, no default port, no query or fragment, and the path percent-decoded (as
     * [resolveUrl] decodes hrefs, so the two compare). A URL without a scheme is taken as a path.
     */
    fun canonicalUrl(url: String): String {
        val bare = url.trim().substringBefore('#').substringBefore('?')
        val schemeEnd = bare.indexOf("://")
        if (schemeEnd < 0) return percentDecode(bare)
        val scheme = bare.substring(0, schemeEnd).lowercase(Locale.ROOT)
        val rest = bare.substring(schemeEnd + 3)
        val slash = rest.indexOf('/')
        var authority = (if (slash < 0) rest else rest.substring(0, slash)).substringAfterLast('@').lowercase(Locale.ROOT)
        val path = if (slash < 0) "/" else rest.substring(slash)
        if (scheme == "https" && authority.endsWith(":443")) authority = authority.dropLast(4)
        if (scheme == "http" && authority.endsWith(":80")) authority = authority.dropLast(3)
        return "$scheme://$authority${percentDecode(path)}"
    }

    /** The path of [url] (from its first '/' after "://"), without query or fragment. */
    fun pathOf(url: String): String {
        var path = url
        val schemeEnd = url.indexOf("://")
        if (schemeEnd >= 0) {
            val slash = url.indexOf('/', schemeEnd + 3)
            path = if (slash >= 0) url.substring(slash) else "/"
        }
        return path.substringBefore('?').substringBefore('#')
    }

    /**
     * Turns an href into a decoded path. Absolute URLs keep only their path. A relative href
     * replaces everything after the last '/' of [basePath], so base "/dav/notes/" with "a.json"
     * gives "/dav/notes/a.json". Query and fragment are cut before decoding.
     */
    fun resolveUrl(basePath: String, href: String): String {
        var resolved = unescapeXml(href)
        if (resolved.contains("://")) {
            resolved = pathOf(resolved)
        } else if (!resolved.startsWith("/")) {
            val lastSlash = basePath.lastIndexOf('/')
            val prefix = if (lastSlash == -1) "" else basePath.substring(0, lastSlash)
            resolved = "$prefix/$resolved"
        }
        return percentDecode(resolved.substringBefore('?').substringBefore('#'))
    }

    /**
     * The part of [path] below [basePath]: "" for basePath itself (with or without a trailing
     * slash), null for anything outside. "/dav/notes" with "/dav/notes/a/b.json" gives
     * "a/b.json"; "/dav/notes2/x" is outside "/dav/notes".
     */
    fun relativePath(basePath: String, path: String): String? {
        val baseWithSlash = if (basePath.endsWith("/")) basePath else "$basePath/"
        if (path == basePath || path == baseWithSlash) return ""
        if (path.startsWith(baseWithSlash)) return path.removePrefix(baseWithSlash)
        return null
    }

    /**
     * The notes listed in a PROPFIND reply for the collection [collectionUrl]. Entries outside
     * the collection, the collection itself, the meta files and names that are not a UUID plus
     * ".json" are skipped. A note directly in the collection has folder null; one deeper keeps
     * its relative directory ("a/b"). ETag (strong only), size and modification time are null
     * when absent or unreadable.
     */
    fun parseNoteLocations(xml: String, collectionUrl: String): List<RemoteNoteLocation> {
        val basePath = percentDecode(pathOf(collectionUrl))
        val notes = ArrayList<RemoteNoteLocation>()
        for (match in RESPONSE_BLOCK.findAll(xml)) {
            val block = match.groupValues[1]
            val href = extractTag(block, "href") ?: continue
            val relative = relativePath(basePath, resolveUrl(basePath, href))
            if (relative.isNullOrEmpty()) continue
            val fileName = relative.substringAfterLast('/')
            if (fileName in SPECIAL_FILES || !NOTE_FILE.matches(fileName)) continue
            val lastSlash = relative.lastIndexOf('/')
            val folder = if (lastSlash <= 0) null else relative.substring(0, lastSlash)
            val etag = parseStrongEtag(extractTag(block, "getetag")?.let { unescapeXml(it) })
            val size = extractTag(block, "getcontentlength")?.toLongOrNull()
            val mtime = extractTag(block, "getlastmodified")?.trim()?.let { parseHttpDate(it) }
            notes.add(RemoteNoteLocation(fileName.removeSuffix(".json"), folder, etag, size, mtime))
        }
        return notes
    }

    /** The trimmed text of the first [tag] element (any prefix) in [xml], or null. */
    private fun extractTag(xml: String, tag: String): String? {
        val pattern = tagPatterns.getOrPut(tag) {
            Regex(
                "<(?:[A-Za-z0-9_.-]+:)?$tag(?:\\s[^>]*)?>(.*?)</(?:[A-Za-z0-9_.-]+:)?$tag\\s*>",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
            )
        }
        return pattern.find(xml)?.groupValues?.get(1)?.trim()
    }

    /** Replaces the five named XML entities (&amp; last) and then numeric references. */
    private fun unescapeXml(text: String): String {
        if ('&' !in text) return text
        val named = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&apos;", "'").replace("&amp;", "&")
        return ENTITY.replace(named) { m ->
            val ref = m.groupValues[1]
            val code = if (ref.startsWith("x")) ref.substring(1).toIntOrNull(16) else ref.toIntOrNull()
            if (code != null && Character.isValidCodePoint(code)) String(Character.toChars(code)) else m.value
        }
    }

    /**
     * Decodes %XX escapes; a run of escapes is decoded as one UTF-8 byte sequence, so a
     * character spread over several escapes stays whole. A '%' without two hex digits is kept.
     */
    private fun percentDecode(text: String): String {
        val out = StringBuilder(text.length)
        val pending = ByteArrayOutputStream()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c == '%' && i + 2 < text.length) {
                val high = Character.digit(text[i + 1], 16)
                val low = Character.digit(text[i + 2], 16)
                if (high >= 0 && low >= 0) {
                    pending.write((high shl 4) or low)
                    i += 3
                    continue
                }
            }
            if (pending.size() > 0) {
                out.append(pending.toByteArray().decodeToString())
                pending.reset()
            }
            out.append(c)
            i++
        }
        if (pending.size() > 0) out.append(pending.toByteArray().decodeToString())
        return out.toString()
    }

    /**
     * An HTTP date such as "Sun, 06 Nov 1994 08:49:37 GMT" (or with a ±hhmm zone) as epoch
     * milliseconds; null when it does not parse. Fields are not range-checked, so an
     * out-of-range value rolls into the next unit.
     */
    private fun parseHttpDate(text: String): Long? {
        val m = HTTP_DATE.matchEntire(text) ?: return null
        val g = m.groupValues
        val day = g[1].toIntOrNull() ?: return null
        val month = MONTHS.indexOf(g[2].lowercase(Locale.ROOT)) + 1
        if (month == 0) return null
        val year = g[3].toIntOrNull() ?: return null
        val hour = g[4].toIntOrNull() ?: return null
        val minute = g[5].toIntOrNull() ?: return null
        val second = g[6].toIntOrNull() ?: return null
        val zone = g[7]
        val offsetMinutes = if (zone.isEmpty() || zone.equals("GMT", ignoreCase = true)) {
            0
        } else {
            val sign = if (zone[0] == '-') -1 else 1
            val hh = zone.substring(1, 3).toIntOrNull() ?: return null
            val mm = zone.substring(3, 5).toIntOrNull() ?: return null
            (hh * 60 + mm) * sign
        }
        // Days from the civil date, in 400-year eras starting in March; 1 Jan 1970 is day 0.
        val y = year - if (month <= 2) 1 else 0
        val era = (if (y >= 0) y else y - 399) / 400
        val yearOfEra = y - era * 400
        val dayOfYear = (153 * (month + if (month > 2) -3 else 9) + 2) / 5 + day - 1
        val days = era * 146097L + (yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear) - 719468L
        return (days * 86400L + hour * 3600L + minute * 60L + second - offsetMinutes * 60L) * 1000L
    }
}
