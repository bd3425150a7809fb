// Stand-in: RequestContinuation is the lambda group of WebDavNoteStore's request blocks
// (HttpRequestBuilder.() -> Unit), built as (store, kind), that the sync helpers pass to the store's
// request (which sets the app's headers itself); kinds 1 and 14 (PROPFIND listings) ask for Depth 1.
package unnamed;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.UtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestContinuation implements Function1<HttpRequestBuilder, Unit> {
    public final WebDavNoteStore store;
    public final int kind;

    public RequestContinuation(WebDavNoteStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Unit invoke(HttpRequestBuilder builder) {
        switch (kind) {
            case 1:  // DavOperation: the PROPFIND that lists a folder's children before its DELETE
            case 14: // DavOperation: the PROPFIND listing
                UtilsKt.header(builder, "Depth", "1");
                break;
            case 2:  // DELETE
            case 5:  // MKCOL
            case 6:  // GET of a file's bytes
            case 9:  // GET of a note
            case 12: // HEAD
            case 13: // GET after a refused HEAD
            case 15: // GET of meta/deletions.json
            case 16: // GET of meta/e2ee.json
                break;
            default:
                throw new IllegalArgumentException("RequestContinuation: unknown kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
