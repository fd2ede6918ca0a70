/* Stand-in for Huawei's hmf.tasks.Task (obfuscated d.k.b.a.f_2): an already finished task. */
package d.k.b.a;

public class f_2<T> {
    private final Exception exception;

    public f_2(Exception exception) {
        this.exception = exception;
    }

    /** addOnCompleteListener */
    public f_2<T> a(c_2<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** isSuccessful() */
    public boolean d() {
        return exception == null;
    }

    /** getException() */
    public Exception b() {
        return exception;
    }
}
