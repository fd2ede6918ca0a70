/* Stand-in for Google's Task (obfuscated d.i.a.b.i.g_2). */
package d.i.a.b.i;

public abstract class g_2<T> {
    /** isSuccessful() */
    public abstract boolean g();

    /** getException() */
    public abstract Exception d();

    /** getResult() */
    public abstract T e();
}
