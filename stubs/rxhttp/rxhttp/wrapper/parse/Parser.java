// Stand-in for RxHttp's Parser (rxhttp.wrapper.parse), not served by any registry: only the members this app calls.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/** Turns a response into the value a request emits. */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
