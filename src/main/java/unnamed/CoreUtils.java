/*
 * Static helpers for URL validation and rendering, HTTP header lists and character checks, numeric
 * clamping and ranges, text measurement and selection, pointer-event offsetting, layout size
 * constraints, view-tree lookup, SQL column lookup and sync-status text. The URL helpers share
 * UrlComponents: setPathSegments fills pathSegments, buildPath and authorityOf turn its pieces
 * back into strings, and appendUrl assembles the whole URL from them. The header helpers keep
 * names and values interleaved in one flat list, so entry i lives at slots 2i and 2i+1. None of
 * the methods keeps state of its own between calls.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.peltelio.core.sync.SyncSummary;
import com.xp.peltelio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class CoreUtils {
    public static String validateHttpUrl(String input) {
        // Throws NullPointerException for null input before any trimming happens.
        input.getClass();
        String urlStr = StringUtils.trim(input).toString();
        if (StringUtils.contains(urlStr, "://", false)) {
            for (int i = 0; i < urlStr.length(); i++) {
                // One flagged character anywhere rejects the whole URL, so such text never reaches
                // the parser.
                if (StringTable.isUnsafeChar(urlStr.charAt(i))) {
                    return "invalid_url";
                }
            }
            ParsedUrl parsed;
            try {
                // Any exception from parsing or building becomes invalid_url instead of
                // propagating to the caller.
                parsed = Urls.parse(urlStr).build();
            } catch (Exception e) {
                return "invalid_url";
            }
            String host = parsed.host;
            String schemeRaw = parsed.scheme.name;
            // Lowercasing with Locale.ROOT makes "HTTPS" and "https" compare equal whatever the
            // device language.
            String scheme = schemeRaw.toLowerCase(Locale.ROOT);
            scheme.getClass();
            if (StringUtils.isEmpty(scheme)) {
                return "invalid_url";
            }
            if (scheme.equals("https") || scheme.equals("http")) {
                if (StringUtils.isEmpty(host)) {
                    return "invalid_url";
                }
                String username = parsed.username;
                // User info is refused even when only one of username or password is set; an empty
                // string counts as absent.
                if (username != null && username.length() != 0) {
                    return "userinfo_not_allowed";
                }
                String password = parsed.password;
                if (password != null && password.length() != 0) {
                    return "userinfo_not_allowed";
                }
                if (scheme.equals("https")) {
                    return null;
                }
                if (!scheme.equals("http")) {
                    return "unsupported_scheme";
                }
                return "https_required";
            }
            return "unsupported_scheme";
        }
        return "invalid_url";
    }

    /**
     * Resolves base's path text against path's text with StringUtils.resolve, then parses the
     * joined string again through FileRoots.ROOT. Backslashes are replaced by '/' first, so
     * Windows-style separators from either input come out as forward slashes.
     */
    public static FilePath resolveSibling(FilePath path, FilePath base) {
        path.getClass();
        String childPath = base.bytes.utf8();
        FilePath root = FileRoots.ROOT;
        FileNode fileNode = path.bytes;
        String pathStr = fileNode.utf8();
        String joined = StringUtils.resolve(pathStr, childPath).replace('\\', '/');
        joined.getClass();
        return root.fromString(joined);
    }

    /**
     * Empty input maps to the shared CoroutineDefaults.EMPTY list and "/" to the shared
     * PathSegments.ROOT list; only other paths get a fresh ArrayList from splitting on '/', for
     * example "a/b" giving [a, b]. The shared lists are stored directly, so an in-place change to
     * pathSegments would reach every UrlComponents holding the same list.
     */
    public static final void setPathSegments(UrlComponents urlComponents, String path) {
        path.getClass();
        List<String> parts;
        if (StringUtils.isEmpty(path)) {
            parts = CoroutineDefaults.EMPTY;
        } else {
            if (path.equals("/")) {
                parts = PathSegments.ROOT;
            } else {
                parts = new ArrayList<>(StringUtils.split(path, new char[]{'/'}));
            }
        }
        parts.getClass();
        urlComponents.pathSegments = parts;
    }

    /**
     * Keeps the range's endpoints and direction but swaps in a new step size whose sign follows
     * range.step. Example: a range from 10 down to 1 with step -1, given step 3, becomes
     * IntStepSequence(10, 1, -3). A zero or negative step throws IllegalArgumentException.
     */
    public static IntStepSequence progressionWithStep(IntSpan range, int step) {
        range.getClass();
        boolean valid = step > 0;
        if (valid) {
            return new IntStepSequence(range.first, range.last, range.step > 0 ? step : -step);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + Integer.valueOf(step) + ".");
    }

    /**
     * Moves the event into content coordinates, hands it to callback, then restores both location
     * and action, so the caller's event looks untouched afterwards. contentOffset packs two floats
     * as raw bits: x in the high 32 bits and y in the low 32 bits.
     */
    public static final void dispatchOffsetEvent(PointerEventHolder pointerEvent, long contentOffset, Callback callback, boolean cancel) {
        MotionEvent motionEvent = pointerEvent.event();
        if (motionEvent == null) {
            DebugLog.fail("The PointerEvent receiver cannot have a null MotionEvent.");
            return;
        }
        int initialAction = motionEvent.getAction();
        if (cancel) {
            // When cancel is set, the event is dispatched with action 3 in place of its own; the
            // original action is put back at the end.
            motionEvent.setAction(3);
        }
        float dx = Float.intBitsToFloat((int) (contentOffset >> 32));
        float dy = Float.intBitsToFloat((int) (contentOffset & 4294967295L));
        // The subtraction here and the addition after dispatch must stay paired; without the
        // second call the event would stay shifted for later handlers.
        motionEvent.offsetLocation(-dx, -dy);
        callback.dispatch(motionEvent);
        motionEvent.offsetLocation(dx, dy);
        motionEvent.setAction(initialAction);
    }

    /**
     * Turns the half-open range into an inclusive span ending at endExclusive - 1, so
     * intRangeUntil(0, 5) covers 0..4. An endExclusive of Integer.MIN_VALUE would underflow when
     * decremented, so that case returns IntSpan.EMPTY.
     */
    public static IntSpan intRangeUntil(int start, int endExclusive) {
        return endExclusive <= Integer.MIN_VALUE ? IntSpan.EMPTY : new IntSpan(start, endExclusive - 1, 1);
    }

    /**
     * Copies every key of params together with its whole value list into returnValue, with one put
     * call per key.
     */
    public static final void addAllEntries(MultiMap returnValue, MultiMap params) {
        for (Map.Entry entry : params.entries()) {
            returnValue.put((String) entry.getKey(), (List) entry.getValue());
        }
    }

    public static final void appendUrl(UrlComponents contents, StringBuilder stringBuilder) {
        stringBuilder.append(contents.scheme().name);
        switch (contents.scheme().name) {
            case "tel": {
                String host = contents.host;
                stringBuilder.append(":");
                stringBuilder.append(host);
                return;
            }
            case "mailto": {
                StringBuilder sb = new StringBuilder();
                String username = contents.username;
                String password = contents.password;
                if (username != null) {
                    sb.append(username);
                    if (password != null) {
                        sb.append(':');
                        sb.append(password);
                    }
                    sb.append("@");
                }
                String userInfo = sb.toString();
                String host = contents.host;
                stringBuilder.append(":");
                stringBuilder.append(userInfo);
                stringBuilder.append(host);
                return;
            }
            case "file": {
                String host = contents.host;
                String path = buildPath(contents);
                stringBuilder.append("://");
                stringBuilder.append(host);
                // Ensures one slash between host and path, since buildPath can return several
                // segments without a leading slash.
                if (!NameMatcher.startsWith(path, "/", false)) {
                    stringBuilder.append('/');
                }
                stringBuilder.append(path);
                return;
            }
            case "data": {
                String host = contents.host;
                stringBuilder.append(":");
                stringBuilder.append(host);
                return;
            }
            case "about": {
                String host = contents.host;
                stringBuilder.append(":");
                stringBuilder.append(host);
                return;
            }
            default:
                break;
        }

        stringBuilder.append("://");
        stringBuilder.append(authorityOf(contents));
        String path = buildPath(contents);
        QueryParams params = contents.queryParams;
        boolean forceQuery = contents.hasQueryMarker;
        path.getClass();
        if (!StringUtils.isEmpty(path)) {
            if (!NameMatcher.startsWith(path, "/", false)) {
                stringBuilder.append('/');
            }
        }
        stringBuilder.append(path);
        // The '?' is written when there are parameters or when hasQueryMarker is set, so a URL
        // with an empty query keeps its trailing '?'.
        if (!((Map) params.map).isEmpty() || forceQuery) {
            stringBuilder.append("?");
        }
        // A key without values still yields one pair with a null value.
        Iterable entries = (Iterable) params.entries();
        // Flattens each key into one pair per value before joining, so {a: [1, 2]} gives (a, 1)
        // and (a, 2).
        ArrayList pairs = new ArrayList<>();
        for (Object element : entries) {
            Map.Entry entry = (Map.Entry) element;
            String key = (String) entry.getKey();
            List values = (List) entry.getValue();
            List keyPairs;
            if (values.isEmpty()) {
                keyPairs = ListUtils.singletonList(new ValuePair(key, null));
            } else {
                ArrayList list = new ArrayList<>(ListUtils.sizeOrDefault(values, 10));
                for (Object value : values) {
                    list.add(new ValuePair(key, (String) value));
                }
                keyPairs = list;
            }
            CollectionOps.addAll(pairs, keyPairs);
        }
        // Joins the pairs with '&', and each pair is rendered by the QueryEncoder.
        CollectionOps.joinTo(pairs, stringBuilder, "&", new QueryEncoder((byte) 19), 60);
        // The fragment is written with '#' only when it is non-empty, so an empty fragment leaves
        // no trailing '#'.
        if (contents.fragment.length() > 0) {
            stringBuilder.append('#');
            stringBuilder.append(contents.fragment);
        }
    }

    /**
     * Returns min when value is below it, max when value is above it, and value otherwise;
     * clampDouble(12.5, 0, 10) returns 10.0. A NaN value fails both comparisons and is returned
     * unchanged.
     */
    public static double clampDouble(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Applies the same rule as clampDouble to floats, and NaN also passes through unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Integer version of the same clamp, so clampInt(-3, 0, 10) returns 0; a min equal to max is
     * allowed and returns that bound.
     */
    public static int clampInt(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Long version of the same clamp, with the same exception when min > max.
     */
    public static long clampLong(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Looks for an exact column name first, then for the name wrapped in backticks. It returns the
     * first matching index, or -1 when neither form exists. Example: a column labelled "`id`" is
     * found for "id" only on the second pass.
     */
    public static final int findColumnIndex(SqlStatement statement, String columnName) {
        statement.getClass();
        int columnCount = statement.getColumnCount();
        int output = -1;
        for (int i = 0; i < columnCount; i++) {
            if (columnName.equals(statement.getColumnName(i))) {
                output = i;
                break;
            }
        }

        if (output >= 0) {
            return output;
        }

        String quoted = "`" + columnName + "`";

        int quotedCount = statement.getColumnCount();
        int index = -1;
        for (int i = 0; i < quotedCount; i++) {
            if (quoted.equals(statement.getColumnName(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Appends the name and then the trimmed value, keeping the flat list in name, value order that
     * nameAt and valueAt rely on.
     */
    public static final void addHeader(HeaderListBuilder headersBuilder, String name, String value) {
        value.getClass();
        headersBuilder.namesAndValues.add(name);
        headersBuilder.namesAndValues.add(StringUtils.trim(value).toString());
    }

    /**
     * Copies the builder's entries into a new String[], so later additions to the builder do not
     * change the returned HeaderList.
     */
    public static final HeaderList buildHeaders(HeaderListBuilder builder) {
        builder.getClass();
        return new HeaderList((String[]) builder.namesAndValues.toArray(new String[0]));
    }

    /**
     * Entry index maps to array slot index * 2, so index 1 reads slot 2. When ArrayUtils.getOrNull
     * returns null, the method throws IndexOutOfBoundsException naming the entry index.
     */
    public static final String nameAt(HeaderList headers, int index) {
        headers.getClass();
        String str = (String) ArrayUtils.getOrNull(index * 2, headers.namesAndValues);
        if (str != null) {
            return str;
        }
        throw new IndexOutOfBoundsException("name[" + index + "]");
    }

    /**
     * Seeds a fresh builder with every name and value of headers, in their stored order.
     */
    public static final HeaderListBuilder newBuilderFrom(HeaderList headers) {
        HeaderListBuilder headersBuilder = new HeaderListBuilder();
        String[] namesAndValues = headers.namesAndValues;
        namesAndValues.getClass();
        List<String> list = Arrays.asList(namesAndValues);
        list.getClass();
        headersBuilder.namesAndValues.addAll(list);
        return headersBuilder;
    }

    /**
     * Reads slot index * 2 + 1, so entry 0's value sits in slot 1 right after its name; a null
     * lookup throws with the entry index.
     */
    public static final String valueAt(HeaderList headers, int index) {
        headers.getClass();
        String str = (String) ArrayUtils.getOrNull(index * 2 + 1, headers.namesAndValues);
        if (str != null) {
            return str;
        }
        throw new IndexOutOfBoundsException("value[" + index + "]");
    }

    /**
     * Each stream gets its own new DependencyProvider.
     */
    public static StreamHandle createStream(TaskScope scope, String contentType, long size, Callback callback) {
        DependencyProvider provider = new DependencyProvider((byte) 28);
        scope.getClass();
        return new StreamHandle(contentType, size, provider, scope, callback);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Picks one message by priority: an error text wins, then the offline and missing-credentials
     * block reasons, then the locked case, and only otherwise the full completion summary.
     * Example: a summary with an error set and downloads counted still reports only the failure.
     */
    public static String describeSyncSummary(SyncSummary summary) {
        String err = summary.error;
        if (err != null) {
            return "同步失败：".concat(err);
        }
        SyncBlockReason blocked = summary.blocked;
        if (blocked == SyncBlockReason.OFFLINE) {
            return "当前离线，联网后会自动同步";
        }
        if (blocked == SyncBlockReason.NO_CREDENTIALS) {
            return "尚未配置 WebDAV 服务器";
        }
        boolean e2eeLocked = summary.e2eeLocked;
        // The locked case applies when e2eeLocked is set, when lockedSkipped is positive, or when
        // the block reason is E2EE_MARKER. It reports downloads and pending changes instead of the
        // full totals.
        boolean isLockedOp = (e2eeLocked || summary.lockedSkipped > 0 ) ? true : false;
        if (blocked == SyncBlockReason.E2EE_MARKER) {
            isLockedOp = true;
        }
        if (isLockedOp) {
            int n = summary.lockedSkipped;
            String lockedAssetsWaiting = "";
            if (summary.lockedAssetsPending) {
                lockedAssetsWaiting = "（含待同步图片）";
            }
            StringBuilder sbLocked = StringBuilderUtil.startParts("已下载 ", summary.downloaded, " 条；", n, " 条改动待解锁后上传");
            sbLocked.append(lockedAssetsWaiting);
            return sbLocked.toString();
        }

        StringBuilder sb = StringBuilderUtil.startParts("同步完成：下载 ", summary.downloaded, "，上传 ");
        sb.append(summary.uploaded);
        // Conflicts and the counters after them are appended only when positive, so a plain run
        // lists just the download and upload counts.
        if (summary.conflicts > 0) {
            sb.append("，冲突 ");
            sb.append(summary.conflicts);
        }
        if (summary.trashedByRemoteDeletion > 0) {
            sb.append("，远端删除→回收站 ");
            sb.append(summary.trashedByRemoteDeletion);
        }
        if (summary.purged > 0) {
            sb.append("，清理 ");
            sb.append(summary.purged);
        }
        // Downloaded and uploaded images are reported as one combined count.
        int imgCount = summary.assetsDownloaded + summary.assetsUploaded;
        if (imgCount > 0) {
            sb.append("，图片 ");
            sb.append(imgCount);
        }
        if (summary.foldersHidden > 0) {
            sb.append("，隐藏目录 ");
            sb.append(summary.foldersHidden);
        }
        if (summary.deletedSkipped) {
            sb.append("（删除判定跳过：");
            sb.append(summary.deletedSkipReason);
            sb.append("）");
        }
        return sb.toString();
    }

    /**
     * Returns packed constraints with a fixed width and a height range from 0 to the incoming
     * height. The width cap is Integer.MAX_VALUE unless the incoming constraints are bounded and
     * either shouldConstrainWidth is true or mode is 2, 4 or 5. If the minimum already equals the
     * cap, that value is used; otherwise the rounded size is clamped between the minimum and the
     * cap. Example: minimum 0, bounded maximum 100, mode 2 and size 150 give width 100; with
     * shouldConstrainWidth false and mode 1, width stays 150.
     */
    public static final long constrainSize(long constraints, boolean shouldConstrainWidth, int mode, float unconstrainedSize) {
        int maxWidth = (!shouldConstrainWidth && mode != 2 && mode != 4 && mode != 5) || !ConstraintMath.isBounded(constraints) ? Integer.MAX_VALUE : ConstraintMath.maxOf(constraints);
        int width = ConstraintMath.minOf(constraints) != maxWidth ? clampInt(WorkOutcomes.roundToInt(unconstrainedSize), ConstraintMath.minOf(constraints), maxWidth) : maxWidth;
        int maxHeight = ConstraintMath.heightOf(constraints);
        return ConstraintFactory.pack(0, width, 0, maxHeight);
    }

    /**
     * Walks from view up through its parents and returns the first SavedStateOwner stored under
     * the view_tree_saved_state_registry_owner tag. A parent that is not a View ends the walk, and
     * the result is null when no ancestor carries an owner.
     */
    public static final SavedStateOwner findSavedStateOwner(View view) {
        view.getClass();

        View current = view;

        while (current != null) {
            Object owner = current.getTag(R.id.view_tree_saved_state_registry_owner);
            SavedStateOwner found = owner instanceof SavedStateOwner
                    ? (SavedStateOwner) owner
                    : null;

            if (found != null) {
                return found;
            }

            ViewParent parentRaw = WorkOutcomes.parentOf(current);
            View parentView = parentRaw instanceof View ? (View) parentRaw : null;
            current = parentView;
        }

        return null;
    }

    /**
     * Builds "user:pass@host:port". The password appears only together with a username, and the
     * port only when it is non-zero and differs from the scheme's defaultPort. Example: host "h",
     * port 8080 and a default of 80 give "h:8080", while a port equal to the default gives just
     * "h".
     */
    public static final String authorityOf(UrlComponents urlComponents) {
        StringBuilder sb = new StringBuilder();
        String username = urlComponents.username;
        String password = urlComponents.password;
        if (username != null) {
            sb.append(username);
            if (password != null) {
                sb.append(':');
                sb.append(password);
            }
            sb.append("@");
        }
        String userInfo = sb.toString();

        sb = new StringBuilder(userInfo);
        sb.append(urlComponents.host);
        int port = urlComponents.port;
        if (port != 0 && port != urlComponents.scheme().defaultPort) {
            sb.append(":");
            sb.append(String.valueOf(urlComponents.port));
        }
        return sb.toString();
    }

    /**
     * Returns bounds for the characters from start to end. Plain text, or spanned text with no
     * MetricAffectingSpan change in the range, takes one getTextBounds call. Otherwise each run
     * between span transitions is measured with a paint adjusted by that run's spans; the widths
     * are summed into right, and top and bottom widen to cover every run, starting from an
     * all-zero Rect.
     */
    public static final Rect measureTextBounds(TextPaint textPaint, CharSequence charSequence, int start, int end) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            // Searching from start - 1 also catches a span that begins exactly at start, which
            // would otherwise be measured with the plain paint.
            int next = spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class);
            if (next != end) {
                Rect rect = new Rect();
                Rect subRect = new Rect();
                TextPaint spanPaint = new TextPaint();
                while (start < end) {
                    next = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = (MetricAffectingSpan[]) spanned.getSpans(start, next, MetricAffectingSpan.class);
                    // The run paint is reset from textPaint each time, so one run's span effects
                    // never carry into the next run.
                    spanPaint.set(textPaint);
                    for (MetricAffectingSpan span : spans) {
                        // Zero-length spans are skipped because they cover no characters of the
                        // run.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(spanPaint);
                        }
                    }
                    spanPaint.getTextBounds(charSequence, start, next, subRect);
                    rect.right += subRect.width();
                    rect.top = Math.min(rect.top, subRect.top);
                    rect.bottom = Math.max(rect.bottom, subRect.bottom);
                    start = next;
                }
                return rect;
            }
        }
        Rect fullBounds = new Rect();
        textPaint.getTextBounds(charSequence, start, end, fullBounds);
        return fullBounds;
    }

    /**
     * Turns pathSegments back into a string: no segments gives "", a single empty segment gives
     * "/", a single other segment gives itself, and several are joined with "/". Example: [a, b]
     * gives "a/b" without a leading slash, which appendUrl adds.
     */
    public static final String buildPath(UrlComponents urlComponents) {
        if (urlComponents.pathSegments.isEmpty()) {
            return "";
        } else {
            if (urlComponents.pathSegments.size() == 1) {
                if (((CharSequence) CollectionOps.first(urlComponents.pathSegments)).length() == 0) {
                    return "/";
                } else {
                    return (String) CollectionOps.first(urlComponents.pathSegments);
                }
            } else {
                return CollectionOps.joinToString(urlComponents.pathSegments, "/", null, null, null, 62);
            }
        }
    }

    /**
     * Selects the word at input when input shares its grapheme cluster with the position before or
     * after it, and a single grapheme otherwise; empty text always takes the grapheme path. The
     * bounds checks keep clusterOf from being asked for -1 or for length + 1.
     */
    public static final TextSelection selectCharacterAt(TextSelector selector, int input) {
        TextContent content = selector.content;
        GraphemeIndex graphemes = selector.breaks;

        if (content.model.text.length() != 0) {
            int cluster = graphemes.clusterOf(input);
            if (input != 0 && cluster == graphemes.clusterOf(input - 1)
                    || input != content.model.text.length() && cluster == graphemes.clusterOf(input + 1)) {
                return selector.selectWord(input);
            }
        }
        return selector.selectGrapheme(input);
    }

    /**
     * Accepts only characters 33 through 126, so spaces, control characters and non-ASCII letters
     * fail. The first bad character throws with its code in at least two hex digits and its index;
     * a space at index 3 gives "Unexpected char 0x20 at 3 in header name: ...". An empty name goes
     * to DebugLog.fail instead.
     */
    public static final void checkHeaderName(String name) {
        name.getClass();
        if (name.length() > 0) {
            int length = name.length();
            for (int i = 0; i < length; i++) {
                char c = name.charAt(i);
                if (33 <= c && c < 127) {
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Unexpected char 0x");
                    StringTable.checkRadix(16);
                    String hexString = Integer.toString(c, 16);
                    hexString.getClass();
                    if (hexString.length() < 2) {
                        hexString = "0".concat(hexString);
                    }
                    sb.append(hexString);
                    sb.append(" at ");
                    sb.append(i);
                    sb.append(" in header name: ");
                    sb.append(name);
                    String message = sb.toString();
                    throw new IllegalArgumentException(message.toString());
                }
            }
        } else {
            DebugLog.fail("name is empty");
        }
    }

    /**
     * Allows tab and characters 32 through 126, so spaces pass but line breaks and DEL fail, and
     * an empty value passes. A line feed at index 5 gives a message starting "Unexpected char 0x0a
     * at 5 in", followed by the header name; the value itself is appended only when
     * ValueChecks.isEmpty(name) is false.
     */
    public static final void checkHeaderValue(String value, String name) {
        value.getClass();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= 127)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unexpected char 0x");
                StringTable.checkRadix(16);
                String hexString = Integer.toString(c, 16);
                hexString.getClass();
                if (hexString.length() < 2) {
                    hexString = "0".concat(hexString);
                }
                sb.append(hexString);
                sb.append(" at ");
                sb.append(i);
                sb.append(" in ");
                sb.append(name);
                sb.append(" value");
                sb.append(ValueChecks.isEmpty(name) ? "" : ": ".concat(value));
                String message = sb.toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Rejects files whose name ends with ".class" according to NameMatcher.endsWithIgnoreCase.
     */
    public static boolean isNotClassFile(FilePath f) {
        return !NameMatcher.endsWithIgnoreCase(f.name(), ".class", true);
    }

    /**
     * Interpolates two paint states by fraction: position through lerpLong, alpha with Urls.lerp,
     * and packedSize by unpacking its two floats, interpolating each half on its own and packing
     * them again. Interpolating the packed long directly would mix the float bit patterns and give
     * meaningless sizes.
     */
    public static final PaintState lerpPaintState(PaintState start, PaintState end, float fraction) {
        Object paintStateCompanion = PaintState.DEFAULT;

        long lerpPosition = FloatUtils.lerpLong(fraction, start.position, end.position);

        long startPacked = start.packedSize;
        long endPacked = end.packedSize;

        float startX = Float.intBitsToFloat((int)(startPacked >> 32));
        float startY = Float.intBitsToFloat((int)(startPacked & 0xFFFFFFFFL));

        float endX = Float.intBitsToFloat((int)(endPacked >> 32));
        float endY = Float.intBitsToFloat((int)(endPacked & 0xFFFFFFFFL));

        float lerpedX = Urls.lerp(startX, endX, fraction);
        float lerpedY = Urls.lerp(startY, endY, fraction);

        int packedXInt = Float.floatToRawIntBits(lerpedX);
        int packedYInt = Float.floatToRawIntBits(lerpedY);
        // Masking the low half keeps a y bit pattern with its top bit set from sign-extending over
        // the x half.
        long packedSize = ((long)packedXInt << 32) | (packedYInt & 0xFFFFFFFFL);

        float startAlpha = start.alpha;
        float alpha = Urls.lerp(startAlpha, end.alpha, fraction);

        return new PaintState(alpha, lerpPosition, packedSize);
    }
}
