/* Stand-in for Huawei's hmf.tasks.OnCompleteListener (obfuscated d.k.b.a.c_2). */
package d.k.b.a;

public interface c_2<T> {
    void onComplete(f_2<T> task);
}
