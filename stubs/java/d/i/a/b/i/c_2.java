/* Stand-in for Google's OnCompleteListener (obfuscated d.i.a.b.i.c_2). */
package d.i.a.b.i;

public interface c_2<T> {
    void onComplete(g_2<T> task);
}
