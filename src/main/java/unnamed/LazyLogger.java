/*
 * Stands in as a LogDelegate whose real target can be set later through the volatile delegate
 * field. Every logging call and level query goes through getDelegate, so once delegate is set, all
 * calls reach it. Until then, calls go to a no-op logger or to one QueueLogger tied to this object
 * and the shared queue. checkLogMethod uses reflection to learn whether the delegate has a public
 * log(LogEvent) method and caches the answer. Equality and hashing rest on tag alone.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class LazyLogger implements LogDelegate {
    /**
     * Volatile so a delegate set on one thread is seen by calls on others.
     */
    public volatile LogDelegate delegate;
    public QueueLogger fallbackLogger;
    /**
     * Null until checkLogMethod first runs; afterwards it caches the answer, and logMethod holds
     * the method when the answer is true.
     */
    public Boolean hasLogMethod;
    public final LinkedBlockingQueue logQueue;
    public Method logMethod;
    public final String tag;
    public final boolean useNoOp;

    public LazyLogger(String tag, LinkedBlockingQueue logQueue, boolean useNoOp) {
        this.tag = tag;
        this.logQueue = logQueue;
        this.useNoOp = useNoOp;
    }

    // Falls back to a no-op logger or to a logger that records events into the queue until a delegate is set.
    public final LogDelegate getDelegate() {
        // Read once into a local so the null check and the return see the same value.
        LogDelegate logDelegate = this.delegate;
        if (logDelegate != null) {
            return logDelegate;
        }
        if (this.useNoOp) {
            return NoOpLogger.INSTANCE;
        }
        // Created on first need and then reused, linked back to this logger and to the queue
        // passed at construction.
        QueueLogger queueLogger = this.fallbackLogger;
        if (queueLogger == null) {
            LinkedBlockingQueue queue = this.logQueue;
            queueLogger = new QueueLogger();
            queueLogger.owner = this;
            queueLogger.queue = queue;
            this.fallbackLogger = queueLogger;
        }
        return queueLogger;
    }

    /**
     * Requires delegate to be non-null on the first call, or getClass throws NullPointerException.
     * The cached answer is kept even if delegate changes later, so a new delegate is not
     * re-checked.
     */
    public final boolean checkLogMethod() {
        Boolean bool = this.hasLogMethod;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // getMethod finds only public methods, including inherited ones; a non-public log
            // method counts as missing.
            this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
            Boolean bool2 = Boolean.TRUE;
            this.hasLogMethod = bool2;
            return bool2.booleanValue();
        } catch (NoSuchMethodException unused) {
            Boolean bool3 = Boolean.FALSE;
            this.hasLogMethod = bool3;
            return bool3.booleanValue();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || LazyLogger.class != other.getClass()) {
            return false;
        }
        LazyLogger lazyLogger = (LazyLogger) other;
        // Two instances with the same tag are equal even when their delegates, queues or useNoOp
        // differ; hashCode uses the same tag to stay consistent.
        return this.tag.equals(lazyLogger.tag);
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final void info(String message) {
        // Like the level checks and the other logging calls, this one routes through getDelegate,
        // so its target switches once delegate is set.
        getDelegate().info(message);
    }

    @Override
    public final boolean isDebugEnabled() {
        return getDelegate().isDebugEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return getDelegate().isErrorEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return getDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isLoggable(int priority) {
        return getDelegate().isLoggable(priority);
    }

    @Override
    public final boolean isTraceEnabled() {
        return getDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return getDelegate().isWarnEnabled();
    }

    @Override
    public final void warn(String message) {
        getDelegate().warn(message);
    }

    @Override
    public final void error(String message, Throwable throwable) {
        getDelegate().error(message, throwable);
    }
}
