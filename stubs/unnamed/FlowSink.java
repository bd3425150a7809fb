// Stand-in: FlowSink is the sink that StateArrayEmitter passes to its emitter (DatabaseSessionHelper is one); no member is used.
package unnamed;

public interface FlowSink {
}
