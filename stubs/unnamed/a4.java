// Stand-in: a4 stands for androidx.activity.result.ActivityResultRegistry (AndroidX activity is not served here): the
// request codes' keys (a), the launched keys (d), the registered callbacks (e), and the results that came back while no
// callback was registered (f parsed, g raw ActivityResults); a(requestCode, resultCode, data) is dispatchResult.
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class a4 {
    /** rcToKey: the key registered for each request code. */
    public final HashMap<Integer, String> a = new HashMap<>();
    /** launchedKeys: the keys whose launch waits for a result. */
    public final ArrayList<String> d = new ArrayList<>();
    /** keyToCallback: each key's callback and contract. */
    public final HashMap<String, x3> e = new HashMap<>();
    /** parsedPendingResults: parsed results kept for a callback that is not registered yet. */
    public final HashMap<String, Object> f = new HashMap<>();
    /** pendingResults: raw results (p3) kept for a callback that is not registered yet. */
    public final HashMap<String, Object> g = new HashMap<>();

    /**
     * dispatchResult(requestCode, resultCode, data): false when no key has that request code. A launched key with a
     * callback gets the contract's parsed result once; otherwise the raw result is kept under the key.
     */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        x3 callbackAndContract = e.get(key);
        if (callbackAndContract != null && callbackAndContract.a != null && d.contains(key)) {
            callbackAndContract.a.a(callbackAndContract.b.parseResult(resultCode, data));
            d.remove(key);
        } else {
            f.remove(key);
            g.put(key, new p3(resultCode, data));
        }
        return true;
    }
}
