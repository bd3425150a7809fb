/*
 * Three outcomes of an attempt: success, retry or failure.
 */
package unnamed;

public enum RetryResult2 {
    SUCCESS,
    RETRY,
    FAILURE
}
