// Stand-in: Colors holds Compose colour helpers over ARGB colours in the low 32 bits: DEFAULT (transparent, what a
// cleared image holds) and withAlpha (Color.copy(alpha)).
package unnamed;

public final class Colors {
    public static final long DEFAULT = 0x00000000L;

    private Colors() {
    }

    public static long withAlpha(float alpha, long color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ((long) a << 24) | (color & 0x00FFFFFFL);
    }
}
