// Stand-in: QueueLogger is slf4j's EventRecordingLogger: it records each call as a LogEvent in the shared queue, to be
// replayed once the owner LazyLogger has its delegate; every level is enabled.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import org.slf4j.event.Level;

public final class QueueLogger implements LogDelegate {
    public LazyLogger owner;
    public LinkedBlockingQueue queue;

    @SuppressWarnings("unchecked")
    private void record(Level level, String message, Throwable throwable) {
        queue.add(new LogEvent(level, owner, message, throwable));
    }

    @Override
    public void info(String message) {
        record(Level.INFO, message, null);
    }

    @Override
    public void warn(String message) {
        record(Level.WARN, message, null);
    }

    @Override
    public void error(String message, Throwable throwable) {
        record(Level.ERROR, message, throwable);
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isLoggable(int priority) {
        return true;
    }
}
