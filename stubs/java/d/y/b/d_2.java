/* Stand-in for the RichText library (not served), under the obfuscated name the screens use:
 * b(html) then a(textView) puts the HTML into the TextView through android.text.Html. */
package d.y.b;

import android.text.Html;
import android.widget.TextView;

public class d_2 {
    private final String html;

    private d_2(String html) {
        this.html = html;
    }

    public static d_2 b(String html) {
        return new d_2(html);
    }

    public void a(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
