/* Stand-in for Firebase's InstanceIdResult (obfuscated d.i.b.h.a_2). */
package d.i.b.h;

public interface a_2 {
    /** getToken() */
    String a();
}
