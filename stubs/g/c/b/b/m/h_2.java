// Stand-in for Play services tasks' TaskCompletionSource (g.c.b.b.m.h_2 in this release): a result
// that can be set once.
package g.c.b.b.m;

public final class h_2<T> {
    private boolean complete;
    private T result;

    /** trySetResult(result): false when a result was already set. */
    public synchronized boolean b(T result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
