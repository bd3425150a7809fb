/*
 * Enum with two constants, LOAD_NOTE then SHOW_LIBRARY_FIRST, in ordinal order.
 */
package unnamed;

public enum StartupAction {
    LOAD_NOTE,
    SHOW_LIBRARY_FIRST;
}
