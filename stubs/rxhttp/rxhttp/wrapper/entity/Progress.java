// Stand-in for RxHttp's Progress (rxhttp.wrapper.entity), not served by any registry: only the members this app calls.
package rxhttp.wrapper.entity;

/** Download progress: percent done (0-100) and the body's total size in bytes. */
public class Progress {

    private final int progress;
    private final long totalSize;

    public Progress(int progress, long totalSize) {
        this.progress = progress;
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
