// Stand-in: ByteSink is a sink that takes whole byte arrays (CaseDispatcher 13).
package unnamed;

public interface ByteSink {
    void write(byte[] bytes);
}
