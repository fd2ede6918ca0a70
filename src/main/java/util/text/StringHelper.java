package util.text;

/** Starts a text to be built by appending, as Result.toString does. */
public class StringHelper {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
