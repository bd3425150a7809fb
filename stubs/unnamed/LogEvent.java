// Stand-in: LogEvent is slf4j's SubstituteLoggingEvent: one call recorded while a logger has no delegate yet, with
// the org.slf4j.event.Level, the logger, its name, the message, the throwable, the thread and the time.
package unnamed;

import org.slf4j.event.Level;

public final class LogEvent {
    public final Level level;
    public final LazyLogger logger;
    public final String loggerName;
    public final String message;
    public final Throwable throwable;
    public final String threadName;
    public final long timeStamp;

    public LogEvent(Level level, LazyLogger logger, String message, Throwable throwable) {
        this.level = level;
        this.logger = logger;
        this.loggerName = logger.tag;
        this.message = message;
        this.throwable = throwable;
        this.threadName = Thread.currentThread().getName();
        this.timeStamp = System.currentTimeMillis();
    }
}
