package com.torteren.raverproject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import stubs.server.EventRoutes;
import stubs.server.StubServer;

/** What the layer 4-5 tests start from: a fragment shown in a plain activity, an activity on the server. */
public final class Given {
    public static <F extends Fragment> F shown(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** An activity of the type published by owner on the day, as APP_event_add stores it, with more fields as key, value… */
    public static Object activity(StubServer server, Object owner, int type, String title, String day, String... more) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("userId", "" + owner);
        p.put("type", "" + type);
        p.put("title", title);
        p.put("groupName", title);
        p.put("imgs", server.url() + "files/" + title + ".png");
        p.put("eventTime", day);
        p.put("eventTypeName", "派对");
        for (int i = 0; i + 1 < more.length; i += 2) p.put(more[i], more[i + 1]);
        return EventRoutes.add(server, p).get("id");
    }
}
