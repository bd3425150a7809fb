// Stand-in: ClientSetup is a client's setup scope: client.pipeline takes interceptors by phase, in order.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientSetup {
    public static final class Pipeline {
        public final Map<PipelinePhases, List<Interceptor>> interceptors = new LinkedHashMap<>();

        public void intercept(PipelinePhases phase, Interceptor interceptor) {
            interceptors.computeIfAbsent(phase, p -> new ArrayList<>()).add(interceptor);
        }
    }

    public static final class Client {
        public final Pipeline pipeline = new Pipeline();
    }

    public final Client client = new Client();
}
