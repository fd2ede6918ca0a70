/*
 * Seeds an activity card owned by another user, Amy, and joined by the logged-in user, then opens
 * the participant list for that card. The test checks the full list and the search box. Typing a
 * name fragment narrows the list, and tapping the remaining row starts the profile screen with
 * that participant's id.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Db;

public class CPDDActivityParticipantActivityTest extends AppTest {

    @Test
    public void listsAndSearchesTheParticipants() throws Exception {
        Object me = login("小明").get("id");
        Object owner = server.db.insert("user", Db.row("nickName", "Amy", "headImg", "")).get("id");
        Object card = Given.activity(server, owner, 2, "找个搭子", "2024-05-18");
        server.db.insert("eventJoin", Db.row("eventId", card, "userId", me));
        // Ids go into the intent as strings, hence the "" + concatenation. With isAddAActivityd
        // set to false, the screen is expected to keep rl_right hidden.
        Intent intent = new Intent(context(), CPDDActivityParticipantActivity.class)
                .putExtra("activityCPDDId", "" + card).putExtra("isAddAActivityd", false);
        CPDDActivityParticipantActivity screen = Robolectric.buildActivity(CPDDActivityParticipantActivity.class, intent).setup().get();
        // The list holds two rows here. Searching "Am" leaves only Amy, so the owner is among the
        // listed participants.
        waitFor(() -> screen.mRecyclerView.getChildCount() == 2);
        assertEquals(View.GONE, screen.rl_right.getVisibility());

        screen.et_sousuo.setText("Am");
        // Both the data list and the shown rows must drop to one, since the search updates the
        // data before the view.
        waitFor(() -> screen.dataBeanList.size() == 1 && screen.mRecyclerView.getChildCount() == 1);
        click(screen.mRecyclerView.getChildAt(0).findViewById(R.id.ll_isBtn));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonageOtherActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened for the owner, matching the single row left by the search.
        assertEquals("" + owner, profile.getStringExtra("userId"));
    }
}
