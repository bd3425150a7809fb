package unnamed;

/**
 * Why FileNameRules.checkName rejects a folder name (it returns null for an accepted name):
 * empty after trimming, longer than 64 chars or 20 display columns, a reserved name (".", "..",
 * system files, Windows device names, the recycle/drop/uncategorized names), a leading or
 * trailing dot, or a forbidden or control character.
 */
public enum NameCheckResult {
    EMPTY,
    TOO_LONG,
    RESERVED,
    LEADING_DOT,
    TRAILING_DOT,
    INVALID_CHAR
}
