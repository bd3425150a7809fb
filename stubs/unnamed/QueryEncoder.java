// Stand-in: QueryEncoder is an R8 group of one-argument lambdas; kind 19 writes one query
// parameter of a URL: "name" for a name without a value, else "name=value".
package unnamed;

import kotlin.jvm.functions.Function1;

public final class QueryEncoder implements Function1<Object, Object> {
    public final byte kind;

    public QueryEncoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 19: {
                ValuePair pair = (ValuePair) arg;
                return pair.second == null ? pair.first : pair.first + "=" + pair.second;
            }
            default:
                throw new IllegalStateException("QueryEncoder kind " + kind + " is not built here");
        }
    }
}
