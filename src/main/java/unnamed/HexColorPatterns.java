/*
 * Holds a pattern matching exactly "#" plus six hex digits of either case, e.g. "#1a2B3c".
 */
package unnamed;

public abstract class HexColorPatterns {
    public static final RegexPattern hexColor = new RegexPattern("^#[0-9A-Fa-f]{6}$");
}
