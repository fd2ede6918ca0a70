/*
 * Checks the nickname editor. Saving an empty name shows a refusal toast. A typed nickname is then
 * written to the logged-in user's row and handed back as the activity result under the "Result"
 * extra.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torteren.raverproject.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class AmentNameActivityTest extends AppTest {

    @Test
    public void savesTheNewNicknameOnTheServerAndRefusesAnEmptyOne() {
        // login returns the user's row map, whose nickName is read again after the screen
        // finishes.
        Map<String, Object> me = login("阿明");
        AmentNameActivity screen = Robolectric.buildActivity(AmentNameActivity.class).setup().get();
        click(screen.findViewById(com.torteren.raverproject.R.id.rl_wancheng));
        waitForToast("请输入昵称");
        screen.et_name.setText("小明");
        click(screen.findViewById(com.torteren.raverproject.R.id.rl_wancheng));
        waitFor(screen::isFinishing);
        assertEquals("小明", me.get("nickName"));
        assertEquals("小明", shadowOf(screen).getResultIntent().getStringExtra("Result"));
    }
}
