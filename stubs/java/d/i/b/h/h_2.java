/* Stand-in for Firebase iid's Metadata (obfuscated d.i.b.h.h_2): the sender id of an app. */
package d.i.b.h;

public class h_2 {
    public static String c(Object firebaseApp) {
        return "";
    }
}
