/* Stand-in for Google's Task implementation (obfuscated d.i.a.b.i.b0): an already successful task. */
package d.i.a.b.i;

import java.util.concurrent.Executor;

public class b0<T> extends g_2<T> {
    private final T result;

    public b0(T result) {
        this.result = result;
    }

    /** addOnCompleteListener(executor, listener) */
    public g_2<T> h(Executor executor, final c_2<T> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public Exception d() {
        return null;
    }

    @Override
    public T e() {
        return result;
    }
}
