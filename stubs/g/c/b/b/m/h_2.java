// Stand-in for Play services tasks' TaskCompletionSource (g.c.b.b.m.h_2 in this release): a task
// that can be completed once. Nothing here reads its result, so none is kept.
package g.c.b.b.m;

public final class h_2<T> {
    private boolean complete;

    /** trySetResult(result): false when the task was already completed. */
    public synchronized boolean b(T result) {
        if (complete) {
            return false;
        }
        complete = true;
        return true;
    }
}
