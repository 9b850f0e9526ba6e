// Stand-in for RxHttp's RxHttpPlugins (rxhttp), not served by any registry: only the members this app calls.
package rxhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Holds the one OkHttpClient every request goes through. */
public final class RxHttpPlugins {

    private static final OkHttpClient client = new OkHttpClient();

    private RxHttpPlugins() {
    }

    static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels the waiting and running calls made with this tag. */
    public static void cancelAll(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
