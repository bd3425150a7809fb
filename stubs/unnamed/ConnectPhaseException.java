// Stand-in: ConnectPhaseException is a failure while a connection is being set up, which
// ConnectPhaseErrorCheck always counts as a connect-phase error; no member of it is called.
package unnamed;

import java.io.IOException;

public class ConnectPhaseException extends IOException {
}
