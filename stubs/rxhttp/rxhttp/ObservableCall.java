// Stand-in for RxHttp's ObservableCall (rxhttp), not served by any registry: only the members this app calls.
package rxhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

/**
 * Makes the request when subscribed, on RxJava's io scheduler (on the subscribing thread after
 * syncRequest), and emits what the parser returns, or the file path of a download. Disposing
 * cancels the call.
 */
public class ObservableCall<T> extends Observable<T> {

    private final RxHttp rxHttp;
    private final Parser<T> parser;
    private final String downloadPath;
    private boolean sync;
    private Scheduler progressScheduler;
    private Consumer<Progress> progressConsumer;

    ObservableCall(RxHttp rxHttp, Parser<T> parser, String downloadPath) {
        this.rxHttp = rxHttp;
        this.parser = parser;
        this.downloadPath = downloadPath;
    }

    public ObservableCall<T> syncRequest() {
        sync = true;
        return this;
    }

    /** Download progress, delivered on the given scheduler. */
    public ObservableCall<T> onProgress(Scheduler scheduler, Consumer<Progress> consumer) {
        progressScheduler = scheduler;
        progressConsumer = consumer;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable<T> source = Observable.create(emitter -> {
            Call call = rxHttp.newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T result = parser != null ? parser.onParse(response) : (T) download(response);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
        (sync ? source : source.subscribeOn(Schedulers.io())).subscribe(observer);
    }

    private String download(Response response) throws IOException {
        if (!response.isSuccessful()) {
            // A response with a failing status gives a plain IOException naming the code and URL
            // in this stub, whereas RxHttp throws its own HttpStatusCodeException for it.
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        ResponseBody body = response.body();
        long total = body.contentLength();
        File file = new File(downloadPath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != last) {
                    last = percent;
                    report(new Progress(percent, total));
                }
            }
        }
        return downloadPath;
    }

    private void report(Progress progress) {
        if (progressConsumer == null) {
            return;
        }
        progressScheduler.scheduleDirect(() -> {
            try {
                progressConsumer.accept(progress);
            } catch (Throwable e) {
                throw Exceptions.propagate(e);
            }
        });
    }
}
