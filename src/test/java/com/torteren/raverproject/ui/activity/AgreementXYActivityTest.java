/*
 * Opens the agreement screen with a title extra and waits until each screen shows its own expected
 * text. The test also checks that the title extra is shown in the title view.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torteren.raverproject.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgreementXYActivityTest extends AppTest {

    private AgreementXYActivity open(String title) {
        Intent intent = new Intent(context(), AgreementXYActivity.class).putExtra("title", title);
        // setup() runs the whole create, start and resume sequence, so the returned screen has
        // already begun loading its text.
        return Robolectric.buildActivity(AgreementXYActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheServersTextForEachTitle() {
        AgreementXYActivity user = open("用户协议");
        // The text is polled with waitFor rather than asserted at once, because it may arrive
        // after setup() returns.
        waitFor(() -> user.tv_text.getText().toString().contains("欢迎使用本应用"));
        AgreementXYActivity privacy = open("隐私协议");
        waitFor(() -> privacy.tv_text.getText().toString().contains("不会向第三方出售"));
        assertTrue(privacy.tv_title.getText().toString().equals("隐私协议"));
    }
}
