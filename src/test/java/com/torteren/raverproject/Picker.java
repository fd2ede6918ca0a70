/*
 * Grants the picker's permissions, writes an 8×8 PNG named party.png into the Pictures folder,
 * then clicks the opener and builds the activity it started for a result from that same intent.
 * After the main looper idles, it clicks the grid's last child and the apply button, checks
 * RESULT_OK, and passes the picker's result intent back to the screen.
 */
package com.torteren.raverproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Picks a picture the way a user does: a PNG in the device's Pictures folder, chosen in the real picker screen. */
public final class Picker {
    public static void pick(Activity screen, View opener) throws Exception {
        // Granted before the click so the screen's permission checks pass and no system dialog is
        // left waiting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "party.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        opener.performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        // Runs the picker's queued work so the grid has children before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        picker.grid.getChildAt(picker.grid.getChildCount() - 1).performClick();
        picker.apply.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The same intent object as started.intent, so the screen's recorded request can be
        // matched to its request code.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
