/*
 * Holds one Object value whose type depends on how the instance was built; each method casts value
 * to the type it needs, so only methods matching that construction may be called. Constructors
 * store a given value or build one, such as a main-looper Handler, an aw1 request list, a tr2 node
 * set, a settings repository wired from a Context, an hd2 built from timeouts, or a table of ah
 * curve segments. The methods then act on those values: cloud-account keys through SecretCipher,
 * transforms on a yv scope, char-tree search on xh, file writes on File, socket release on hd2,
 * and menu callbacks on b3, ct and ActionMenuView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class TaggedHolder implements qs1, xr1, ds1, w92, uz1 {

    public final byte kind;

    /**
     * Must be of the type each called method casts to, or the cast throws ClassCastException.
     */
    public Object value;

    public TaggedHolder(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(byte kind) {
        this.kind = kind;

        // Kinds not listed get a c2 built around this, and kind 28 leaves value null.
        switch (kind) {
            case 3:
                value = new AtomicReference<Object>(null);
                break;
            case 9:
                value = new aw1(new m70[16]);
                break;
            case 18:
                value = Handler.createAsync(Looper.getMainLooper());
                break;
            case 19:
                value = new tr2(h7.e); // DepthSortedSet
                break;
            case 20:
                value = new ConcurrentHashMap<>(16);
                break;
            case 27:
                value = new q80();
                break;
            case 28:
                value = null;
                break;
            default:
                value = new c2(this);
        }
    }

    /**
     * Leaves value null; the boolean is ignored.
     */
    public TaggedHolder(byte kind, boolean _unused) {
        this.kind = kind;
    }

    public TaggedHolder(EditText editText) {
        kind = 24;
        value = new vc1(editText, (byte) 16);
    }

    /**
     * The SettingsRepository gets its four fields after construction; logger must be non-null and
     * getApplicationContext must return non-null, or requireNonNull throws.
     */
    public TaggedHolder(Context context, Logger logger) {
        kind = 5;
        logger.getClass();

        TempFileDirRepository fileManager = new TempFileDirRepository(Objects.requireNonNull(context.getApplicationContext()));
        FileSlotStore fileSlotStore = new FileSlotStore(Objects.requireNonNull(context.getApplicationContext()));
        NamespaceBindingUtil namespaceBindingUtil = new NamespaceBindingUtil((byte) 1);
        SettingsRepository settingsRepository = new SettingsRepository();
        settingsRepository.fileManager = fileManager;
        settingsRepository.fileSlotStore = fileSlotStore;
        settingsRepository.namespaceBindingUtil = namespaceBindingUtil;
        settingsRepository.logger = logger;

        value = settingsRepository;
    }

    public TaggedHolder(SecretCipher cipher) {
        kind = 13;
        cipher.getClass();
        value = cipher;
    }

    public TaggedHolder(TextView view) {
        kind = 25;
        value = new mp0(view);
    }

    public TaggedHolder(int connectTimeout, int readTimeout, int writeTimeout, int pingInterval, boolean retryEnabled, boolean fastFallback, FileSlotStore slotStore) {
        // The seven arguments go into a z50, which is wrapped with z13.l, TimeUnit.MINUTES and
        // yi2.F into the hd2 that releaseSockets later reads.
        kind = 14;

        z13 imageLoader = z13.l;
        yi2 spec = yi2.F;
        TimeUnit unit = TimeUnit.MINUTES;
        unit.getClass();
        imageLoader.getClass();

        z50 filter = new z50(imageLoader, connectTimeout, readTimeout, writeTimeout, pingInterval, retryEnabled, fastFallback, slotStore);
        hd2 cache = new hd2(imageLoader, unit, spec, filter);
        value = cache;
    }

    public TaggedHolder(int[] arcModes, float[] times, float[][] points) {
        kind = 6;
        // One row of ah segments per interval between consecutive times, so n times give n-1 rows
        // and arcModes and points need an entry for each.
        int len = times.length - 1;
        ah[][] curves = new ah[len][];
        // last remembers the previous start orientation for the flip mode
        int last = 1;
        int mode = 1;
        for (int i = 0; i < len; i++) {
            // Modes 0, 4 and 5 map to 3, 4 and 5; 1 and 2 set both mode and last; 3 flips last
            // each time, so three 3s in a row from the start give 2, 1, 2; unknown modes keep the
            // previous mode.
            switch (arcModes[i]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    last = 1;
                    mode = last;
                    break;
                case 2:
                    last = 2;
                    mode = last;
                    break;
                case 3:
                    if (last != 1) {
                        last = 1;
                    } else {
                        last = 2;
                    }
                    mode = last;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    break;
            }
            float[] yc = points[i];
            float[] y1 = points[i + 1];
            // Rounds half the coordinate count up, so a length-4 point gives two segments built
            // from pairs (0,1) and (2,3).
            int count = (yc.length / 2) + (yc.length % 2);
            ah[] seg = new ah[count];
            for (int j = 0; j < count; j++) {
                int k = j * 2;
                seg[j] = new ah(mode, times[i], times[i + 1], yc[k], yc[k + 1], y1[k], y1[k + 1]);
            }
            curves[i] = seg;
        }
        value = curves;
    }

    /**
     * Bit 2 resets the start to 0, bit 4 moves the end to the text length, and a clear bit 8 turns
     * ignoreCase on; e.g. flags 6 search the whole text ignoring case and flags 14 the whole text
     * case-sensitively.
     */
    public static List searchCharTreeDefaulted(TaggedHolder map, CharSequence text, int startIndex, int endIndex, m11 function2, int defaultFlags) {
        boolean ignoreCase;
        if ((defaultFlags & 2) != 0) {
            startIndex = 0;
        }
        if ((defaultFlags & 4) != 0) {
            endIndex = text.length();
        }
        ignoreCase = (defaultFlags & 8) == 0;

        return map.searchCharTree(text, startIndex, endIndex, ignoreCase, function2);
    }

    /**
     * Null, or text that is empty after ku2.E0, removes the nickname key; anything else is stored
     * as the ru2.M bytes of the ku2.E0 result.
     */
    public void setNickname(String str) {
        String trimmed = null;
        if (str != null) {
            String trimmed2 = ku2.E0(str).toString();
            if (trimmed2 != null && trimmed2.length() > 0) {
                trimmed = trimmed2;
            }
        }
        if (trimmed == null) {
            SecureKey.Companion.getClass();
            ((SecretCipher) value).remove(SecureKeyCompanion.of("cloud.account.binding.nickname"));
        } else {
            SecureKey.Companion.getClass();
            ((SecretCipher) value).put(SecureKeyCompanion.of("cloud.account.binding.nickname"), ru2.M(trimmed));
        }
    }

    /**
     * A mismatch needs both binding and session present and differing in id or provider; a missing
     * provider counts as the same default string on either side, so binding a with no provider and
     * session a with the default provider is no mismatch.
     */
    public boolean isAccountBindingMismatch() {
        String readCloudValue = readCloudValue("cloud.account.binding");
        if (readCloudValue == null) return false;
        String readCloudValue2 = readCloudValue("cloud.account.session");
        if (readCloudValue2 == null) return false;
        if (readCloudValue.equals(readCloudValue2)) {
            String bp = readCloudValue("cloud.account.binding.provider");
            if (bp == null) bp = "wechat";
            String sp = readCloudValue("cloud.account.session.provider");
            if (sp == null) sp = "wechat";
            if (bp.equals(sp)) return false;
        }
        return true;
    }

    /**
     * Drops only the session id and provider; the binding keys stay, so isAccountBindingMismatch
     * then returns false.
     */
    public void clearSession() {
        SecretCipher sp = (SecretCipher) value;
        SecureKey.Companion.getClass();
        sp.remove(SecureKeyCompanion.of("cloud.account.session"));
        sp.remove(SecureKeyCompanion.of("cloud.account.session.provider"));
    }

    public void writeFloat2(float f) {
        ((Parcel) value).writeFloat(f);
    }

    public void writeByte2(byte b) {
        ((Parcel) value).writeByte(b);
    }

    /**
     * Reads the scope size packed as width in the high 32 bits and height in the low, shrinks each
     * by its two insets and shifts the origin by left and top; a 100x50 size with insets 10, 5,
     * 10, 5 becomes 80x40 translated by (10, 5).
     */
    public void inset(float left, float top, float right, float bottom) {
        yv scope = (yv) value;
        ws transform = scope.s();
        float width = Float.intBitsToFloat((int) (scope.A() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (scope.A() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // Written as not greater-or-equal so NaN sizes are reported too; P is still called if
        // lc1.a returns.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0f)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0f)) {
            lc1.a("Width and height must be greater than or equal to zero");
        }
        scope.P(size);
        transform.g(left, top);
    }

    /**
     * Translating to center, rotating, then translating back rotates about center; the three calls
     * only move the pivot off the origin in this order, and scaleAround uses the same pattern.
     */
    public void rotateAround(float angle, long center) {
        ws s = ((yv) value).s();
        s.g(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) (center & 4294967295L)));
        s.c(angle);
        s.g(-Float.intBitsToFloat((int) (center >> 32)), -Float.intBitsToFloat((int) (center & 4294967295L)));
    }

    public void scaleAround(float sx, float sy, long center) {
        ws s = ((yv) value).s();
        s.g(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) (center & 4294967295L)));
        s.b(sx, sy);
        s.g(-Float.intBitsToFloat((int) (center >> 32)), -Float.intBitsToFloat((int) (center & 4294967295L)));
    }

    public void translate(float x, float y) {
        ((yv) value).s().g(x, y);
    }

    /**
     * When wo0.a().c() is 1, returns a fixed cb1(true); otherwise returns a state starting at
     * false and registers a zb0 holding that state and this with lifecycle.h.
     */
    public gt2 loadedState() {
        wo0 lifecycle = wo0.a();
        if (lifecycle.c() == 1) {
            return new cb1(true);
        }

        x42 state = ek1.z(Boolean.FALSE);
        zb0 observer = new zb0(state, this);
        lifecycle.h(observer);
        return state;
    }

    /**
     * Follows one child per character from left up to right, and stops early when function2
     * returns true. Children are indexed by char code. With ignoreCase, only the lower-case child
     * is tried as a fallback. Returns an empty list when no path exists.
     */
    public List searchCharTree(CharSequence s, int left, int right, boolean ignoreCase, m11 function2) {
        // An empty text is reported through DebugLog.requireFailed and yields null if that call
        // returns, not an empty list.
        if (s.length() == 0) {
            DebugLog.requireFailed("Couldn't search in char tree for empty string");
            return null;
        }
        int charPos = left;

        xh node = (xh) value;
        while (charPos < right) {
            char c = s.charAt(charPos);
            // function2 gets the char and its code; a true result stops before that char is
            // consumed and returns the current node's b.
            if (((Boolean) function2.h(c, (int) c)).booleanValue()) {
                break;
            }

            xh[] children = node.d;
            node = children[c];
            if (node == null) {
                if (ignoreCase) {
                    // The lower-case child is tried only after the exact child is missing.
                    node = children[Character.toLowerCase(c)];
                } else
                    node = null;

                if (node == null) {
                    return CollectionsKt.emptyList();
                }
            }

            charPos++;
        }
        // With left at or past right the loop never runs and the root's b is returned.
        return node.b;
    }

    // Stores the 12-byte IV followed by the ciphertext, replacing the target file via a temp file.
    public void writeEncrypted(byte[] iv, byte[] ciphertextTagged) throws IOException {
        // A wrong IV length or a ciphertext shorter than the 16-byte tag is reported and nothing
        // is written.
        if (iv.length != 12) {
            DebugLog.invalidFormat("unexpected GCM IV length: " + iv.length);
            return;
        }
        if (ciphertextTagged.length < 16) {
            DebugLog.requireFailed("ciphertext shorter than GCM tag");
            return;
        }
        // Layout is IV then ciphertext: a 12-byte IV and a 20-byte ciphertext give 32 bytes with
        // the ciphertext at offset 12.
        byte[] payload = new byte[iv.length + ciphertextTagged.length];
        System.arraycopy(iv, 0, payload, 0, iv.length);
        System.arraycopy(ciphertextTagged, 0, payload, iv.length, ciphertextTagged.length);


        File parentFile = ((File) value).getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }

        File file = ((File) value).getParentFile();
        // The temp file sits beside the target with .tmp appended, so the rename stays within one
        // directory.
        File temp = new File(file, ((File) value).getName() + ".tmp");

        xt0.R(temp, payload);
        // If the first rename fails, the target is deleted and the rename retried; a second
        // failure deletes the temp file and reports through DebugLog.ioFailed.
        if (!temp.renameTo((File) value)) {
            ((File) value).delete();
            if (!temp.renameTo((File) value)) {
                temp.delete();
                DebugLog.ioFailed("rename failed");
            }
        }
    }

    /**
     * Returns null both when the key is absent and when the ku2.E0 text is empty.
     */
    public String readCloudValue(String key) {
        SecretCipher sp = (SecretCipher) value;
        SecureKey.Companion.getClass();
        byte[] b = sp.get(SecureKeyCompanion.of(key));
        if (b == null) return null;
        String v = ku2.E0(ru2.L(b)).toString();
        return v != null && v.length() > 0 ? v : null;
    }

    /**
     * Writes a tag for the u53.b type, 0 for 0, 1 for 1L<<32 and 2 for 2L<<32, then the u53.c
     * float unless the type is 0, so type 0 writes only the tag.
     */
    public void writeLongCompact(long packed) {
        long type = u53.b(packed);
        byte tag = 0;
        if (v53.a(type, 0L)) {
            tag = 0;
        } else if (v53.a(type, 4294967296L)) {
            tag = 1;
        } else if (v53.a(type, 8589934592L)) {
            tag = 2;
        }
        writeByte2(tag);
        if (!v53.a(u53.b(packed), 0L)) {
            writeFloat2(u53.c(packed));
        }
    }

    /**
     * Closes idle connections in pool.f: under each connection's lock an empty s removes it from
     * the list, sets m and takes its socket, which ml3.c closes after the lock is released; busy
     * connections stay. An emptied list then calls pool.d.a(), and an entry left in pool.c is
     * reported through DebugLog.unexpected.
     */
    public void releaseSockets() {
        hd2 pool = (hd2) this.value;
        Iterator it = pool.f.iterator();
        it.getClass();
        while (it.hasNext()) {
            fd2 next = (fd2) it.next();
            next.getClass();

            Socket closeConnection;
            // Checking s, removing and setting m under one lock keeps them consistent for that
            // connection, and the close happens outside it.
            synchronized (next) {
                if (next.s.isEmpty()) {
                    it.remove();
                    next.m = true;
                    closeConnection = next.f;
                } else {
                    closeConnection = null;
                }
            }
            if (closeConnection != null) {
                ml3.c(closeConnection);
            }
        }
        if (pool.f.isEmpty()) {
            pool.d.a();
        }
        Iterator pending = pool.c.values().iterator();
        if (pending.hasNext()) {
            pending.next().getClass();
            DebugLog.unexpected();
        }
    }

    /**
     * An unattached node is reported through mc1.b and still added if that call returns;
     * removeNode behaves the same way.
     */
    public void addNode(zj1 node) {
        boolean attached = node.G();
        if (!attached) {
            mc1.b("DepthSortedSet.add called on an unattached node");
        }
        ((tr2) value).add(node);
    }

    public boolean removeNode(zj1 node) {
        boolean attached = node.G();
        if (!attached) {
            mc1.b("DepthSortedSet.remove called on an unattached node");
        }
        return ((tr2) value).remove(node);
    }

    /**
     * Copies every continuation out before cancelling any, so callbacks that change requests do
     * not alter which ones are cancelled; requests.g still non-zero afterwards is reported through
     * pc1.c.
     */
    public void cancelAll(CancellationException cause) {
        aw1 requests = (aw1) value;
        int count = requests.g;
        ps[] continuations = new ps[count];
        int i = 0;
        for (int j = 0; j < count; j++) {
            continuations[j] = ((m70) requests.e[j]).b;
        }
        for (; i < count; i++) {
            continuations[i].a(cause);
        }
        if (requests.g == 0) {
            return;
        }
        pc1.c("uncancelled requests present");
    }

    /**
     * Hands Unit.INSTANCE to every pending request before emptying the list.
     */
    public void clearAll() {
        aw1 requests = (aw1) value;
        // Visits indexes from range.e through range.f inclusive, as gk1.F returns them; the i <=
        // last check skips an empty range.
        td1 range = gk1.F(0, requests.g);
        int i = range.e;
        int last = range.f;
        if (i <= last) {
            while (true) {
                ((m70) requests.e[i]).b.i(Unit.INSTANCE);

                if (i == last) {
                    break;
                }
                i++;
            }
        }
        requests.g();
    }

    /**
     * Returns false for every request, and m and r return null for every code.
     */
    public boolean v(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    public b2 m(int requestCode) {
        return null;
    }

    public b2 r(int requestCode) {
        return null;
    }

    /**
     * Rejects null, then passes the result of q80.a for the request to u22.u.
     */
    public void submit(zk0 request) {
        request.getClass();
        u22.u(((q80) value).a(request));
    }

    public void j(int requestCode, b2 logicUnit, String tag, Bundle bundle) {

    }

    /**
     * Kind 19 prints the tr2 node set; other kinds use the default Object text.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 19:
                return ((tr2) value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * For av2 items z.k().c(false) runs first; the call is then forwarded to callback i when one
     * is set.
     */
    @Override
    public void b(zr1 itemInfo, boolean selected) {
        if (itemInfo instanceof av2) {
            ((av2) itemInfo).z.k().c(false);
        }
        qs1 callback = ((b3) value).i;
        if (callback != null) {
            callback.b(itemInfo, selected);
        }
    }

    /**
     * Cancels anything posted with itemInfo as token, including the delayed task that i schedules.
     */
    @Override
    public void e(zr1 itemInfo, MenuItem item) {
        ((ct) value).j.removeCallbacksAndMessages(itemInfo);
    }

    /**
     * Forwards to callback i only when itemInfo is not presenter.g and a callback exists;
     * otherwise returns false.
     */
    @Override
    public boolean h(zr1 itemInfo) {
        b3 presenter = (b3) value;
        if (itemInfo != presenter.g) {
            es1 subMenuItem = ((av2) itemInfo).A;
            qs1 callback = presenter.i;
            if (callback != null) {
                return callback.h(itemInfo);
            }
        }
        return false;
    }

    /**
     * Clears every pending callback, finds itemInfo among the showing bt entries and, if found,
     * posts an at with the following entry, or null after the last, 200 ms ahead, using itemInfo
     * as token so e can cancel it; an item not showing schedules nothing.
     */
    @Override
    public void i(zr1 itemInfo, es1 state) {
        ct popup = (ct) value;
        Handler handler = popup.j;
        handler.removeCallbacksAndMessages(null);
        ArrayList showing = popup.l;
        int size = showing.size();
        int index = -1;
        for (int k = 0; k < size; k++) {
            if (itemInfo == ((bt) showing.get(k)).b) {
                index = k;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        index++;
        bt next = index < showing.size() ? (bt) showing.get(index) : null;
        handler.postAtTime(new at(this, next, state, itemInfo), itemInfo, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Forwards only when y is set on the ActionMenuView.
     */
    @Override
    public void d(zr1 itemInfo) {
        v63 presenter = ((ActionMenuView) value).y;
        if (presenter != null) {
            presenter.d(itemInfo);
        }
    }

    /**
     * True only when D is set and e.K.a() on it returns true.
     */
    @Override
    public boolean c(zr1 itemInfo, MenuItem item) {
        f3 listener = ((ActionMenuView) value).D;
        return listener != null && ((v63) listener).e.K.a();
    }

    /**
     * Reports a state failure when owner is non-null while fragment.f0 is set.
     */
    @Override
    public void f(Object obj) {
        ml1 owner = (ml1) obj;
        zg0 fragment = (zg0) value;
        if (owner != null && fragment.f0) {
            DebugLog.stateFailed("Fragment ", fragment, " did not return a View from onCreateView() or this was called before onCreateView().");
        }
    }

    /**
     * Adds the x01 offset, packed x high and y low, to the anchor corner; x goes through jb0.f
     * with Ltr as the last flag, y always with true, and the result packs x in the high 32 bits
     * and y in the low.
     */
    @Override
    public long a(wd1 anchorBounds, long windowSize, ij1 layoutDirection, long popupContentSize) {
        long offset = ((sd1) ((x01) value).b()).a;
        int x = jb0.f(anchorBounds.a + (int) (offset >> 32), (int) (popupContentSize >> 32), (int) (windowSize >> 32), layoutDirection == ij1.Ltr);
        return jb0.f(anchorBounds.b + (int) (offset & 4294967295L), (int) (popupContentSize & 4294967295L), (int) (windowSize & 4294967295L), true)
                & 4294967295L | (long) x << 32;
    }

    /** scaleAround under the name that the border drawing (CaseDispatcher 16) calls it by. */
    public void scale(float sx, float sy, long center) {
        scaleAround(sx, sy, center);
    }

    /** onItemHoverExit under the name that ToolbarMenuView calls it by (MenuModel is a zr1). */
    public void onItemHover(MenuModel menu, MenuItem item) {
        e(menu, item);
    }

    /** onItemHoverEnter under the name that ToolbarMenuView calls it by (MenuEntry is an es1). */
    public void onEntryHover(MenuModel menu, MenuEntry item) {
        i(menu, item);
    }
}
