/*
 * Loads typefaces synchronously through FontProviderHelper and keeps built ones in a shared
 * MemoryCache keyed by buildCacheKey. loadTypefaceSync checks the cache first and then fetches
 * font entries. Any failure becomes a TypefaceResult status code. On success it builds a Typeface,
 * using the fallback path when several entry lists come back, and caches it. The executor, lock
 * and pendingRequests are shared statics set up once in the static block.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {

    public static final MemoryCache memoryCache = new MemoryCache(16);

    public static final ThreadPoolExecutor executor;

    public static final Object lock;

    public static final PendingRequestMap pendingRequests;

    static {
        BackgroundThreadFactory threadFactory = new BackgroundThreadFactory();
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Zero core threads, a maximum of one and an unbounded queue mean tasks run one at a time
        // on a single thread. Core timeout lets that thread stop after 10,000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, unit, queue, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new PendingRequestMap(0);
    }

    /**
     * Joins each query's id with the style, separated by ";": ids a and b with style 400 give
     * "a-400;b-400", and an empty list gives "".
     */
    public static String buildCacheKey(int style, List requests) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < requests.size(); index++) {
            builder.append(((FontQuery) requests.get(index)).id);
            builder.append("-");
            builder.append(style);
            if (index < requests.size() - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    public static TypefaceResult loadTypefaceSync(String cacheKey, Context context, List requests, int style) {
        MemoryCache cache = memoryCache;
        Trace.beginSection(AwaitHelper.sectionName("getFontSync"));
        try {
            // A cache hit returns at once, and the finally block still closes the trace section.
            Typeface cached = (Typeface) cache.get(cacheKey);
            if (cached != null) {
                return new TypefaceResult(cached);
            }
            Outcome outcome;
            try {
                // A missing provider package yields status -1 instead of an exception.
                outcome = FontProviderHelper.fetchFonts(context, requests);
            } catch (PackageManager.NameNotFoundException e) {
                return new TypefaceResult(-1);
            }
            List fonts = (List) outcome.value;
            boolean failed = outcome.failed;
            // 0: usable, 1: no fonts, -2: fetch failed, -3: negative entry code, else the first non-zero entry code
            int resultCode;
            if (!failed) {
                // Only the first list's entries decide the status: codes [0, 2] give 2, and [0,
                // -5] give -3.
                FontEntry[] entries = (FontEntry[]) fonts.get(0);
                if (entries != null && entries.length != 0) {
                    resultCode = 0;
                    for (FontEntry entry : entries) {
                        int entryCode = entry.resultCode;
                        if (entryCode != 0) {
                            resultCode = entryCode < 0 ? -3 : entryCode;
                            break;
                        }
                    }
                } else {
                    resultCode = 1;
                }
            } else {
                resultCode = -2;
            }
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            Typeface typeface;
            // Several entry lists go through the fallback factory inside their own trace section,
            // while a single list is built directly.
            if (fonts.size() > 1) {
                TypefaceFactory factory = TypefaceHelper.impl;
                Trace.beginSection(AwaitHelper.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    typeface = TypefaceHelper.impl.createWithFallback(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                typeface = TypefaceHelper.createFromEntries(context, (FontEntry[]) fonts.get(0), style);
            }
            if (typeface != null) {
                cache.put(cacheKey, typeface);
                return new TypefaceResult(typeface);
            }
            // If creation returns null, the result is -3 and nothing is cached.
            return new TypefaceResult(-3);
        } finally {
            Trace.endSection();
        }
    }
}
