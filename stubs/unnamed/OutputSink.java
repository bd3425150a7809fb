// Stand-in: OutputSink is a sink that takes a range of a byte array (CaseDispatcher 18 writes a cipher's IV).
package unnamed;

public interface OutputSink {
    void write(byte[] bytes, int offset, int count);
}
