/*
 * Opens SelectiveTypeActivity with a preselected type, taps another type, and checks that its
 * number and name come back as the result before the activity finishes.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectiveTypeActivityTest extends AppTest {

    @Test
    public void returnsTheTappedType() {
        // resultType 2 must mark the row at index 1 as selected, so types count from 1 while rows
        // count from 0.
        Intent intent = new Intent(context(), SelectiveTypeActivity.class).putExtra("resultType", 2);
        SelectiveTypeActivity screen = Robolectric.buildActivity(SelectiveTypeActivity.class, intent).setup().get();
        waitFor(() -> screen.recy_TypeView.getChildCount() == 6);
        assertTrue(screen.recy_TypeView.getChildAt(1).findViewById(R.id.iv_iconImage).isSelected());
        // With the same offset, tapping index 3 must return resultType 4 and the name "运动".
        click(screen.recy_TypeView.getChildAt(3).findViewById(R.id.tv_typeText));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("resultType", -1));
        assertEquals("运动", shadowOf(screen).getResultIntent().getStringExtra("Result"));
        assertTrue(screen.isFinishing());
    }
}
