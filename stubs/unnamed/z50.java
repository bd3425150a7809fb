// Stand-in: z50 is okhttp's connection settings for a pool (the exchange finder factory's inputs): timeouts in ms,
// ping interval, retry and fast-fallback flags, and the route store.
package unnamed;

public final class z50 {
    public final z13 taskRunner;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final int pingInterval;
    public final boolean retryEnabled;
    public final boolean fastFallback;
    public final FileSlotStore routeStore;

    public z50(z13 taskRunner, int connectTimeout, int readTimeout, int writeTimeout, int pingInterval,
            boolean retryEnabled, boolean fastFallback, FileSlotStore routeStore) {
        this.taskRunner = taskRunner;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.pingInterval = pingInterval;
        this.retryEnabled = retryEnabled;
        this.fastFallback = fastFallback;
        this.routeStore = routeStore;
    }
}
