// Stand-in for RxHttp (rxhttp.RxHttp), not served by any registry: only the members this app calls.
package rxhttp;

import com.briviza.mxm.base.BaseConfig;
import com.briviza.mxm.base.ListBean;
import com.briviza.mxm.base.ResponseListParser;
import com.briviza.mxm.base.ResponseParser;
import com.briviza.mxm.base.ResponseStringParser;
import com.briviza.mxm.base.ResponseWrapParse;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * One request over OkHttp: a GET with query parameters or a form POST. A relative path is resolved
 * against BaseConfig.baseUrl when the request is made. The toObservable… terminals map to the
 * app's own parsers in base/.
 */
public class RxHttp extends BaseRxHttp {

    private final String url;
    private final boolean isGet;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    private RxHttp(String url, boolean isGet) {
        this.url = url;
        this.isGet = isGet;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, true);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, false);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** RxHttpPlugins.cancelAll(tag) cancels the calls made with this tag. */
    public RxHttp tag(Object tag) {
        this.tag = tag;
        return this;
    }

    Call newCall() {
        HttpUrl httpUrl = HttpUrl.get(BaseConfig.baseUrl).resolve(url);
        Request.Builder builder = new Request.Builder().tag(tag);
        if (isGet) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.url(httpUrl).post(form.build());
        }
        return RxHttpPlugins.getOkHttpClient().newCall(builder.build());
    }

    @Override
    public <T> ObservableCall<T> toObservable(Parser<T> parser) {
        return new ObservableCall<>(this, parser, null);
    }

    /** The body parsed as is with Gson, no envelope. */
    public <T> ObservableCall<T> toObservable(Class<T> type) {
        return toObservable(response -> GsonUtil.fromJson(response.body().string(), type));
    }

    /** The raw body, no envelope. */
    public ObservableCall<String> toObservableString() {
        return toObservable(response -> response.body().string());
    }

    public <T> ObservableCall<T> toObservableResponse(Class<T> type) {
        return toObservable(new ResponseParser<T>(type));
    }

    /** ResponseListParser is a Parser<List<? extends T>> to Java (Kotlin's List<out T>). */
    @SuppressWarnings("unchecked")
    public <T> ObservableCall<List<T>> toObservableResponseList(Class<T> type) {
        return toObservable((Parser<List<T>>) (Parser<?>) new ResponseListParser<T>(type));
    }

    public <T> ObservableCall<ListBean<T>> toObservableListBean(Class<T> type) {
        return toObservable(new ResponseWrapParse<T>(type));
    }

    public ObservableCall<String> toObservableStringResponse() {
        return toObservable(new ResponseStringParser());
    }

    /** Writes the body to destPath and emits destPath. */
    public ObservableCall<String> toDownloadObservable(String destPath) {
        return new ObservableCall<>(this, null, destPath);
    }

    /** Runs the request on the calling thread. */
    public <T> T execute(Parser<T> parser) throws IOException {
        try (Response response = newCall().execute()) {
            return parser.onParse(response);
        }
    }
}
