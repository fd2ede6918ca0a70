/*
 * Robolectric tests of the publish screen and its forms: ordersFragment, which only official users
 * get, plus twoOrdersFragment and cardFragment. open() signs in, grants location and storage
 * permissions, stores a position and waits for the forms to load their days. Each test then fills
 * one form by typing, picking images and answering the screens it opens. publish() checks the
 * success toast, the stored event, the page opened next and that the screen finishes.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.OfficialJointBean;
import com.torteren.raverproject.entity.WeekDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.Db;

public class ReleaseDynamicActivityTest extends AppTest {
    /**
     * Id of the extra user created on each sign-in; friends() puts it in the invite result, and
     * publish() checks that the invite row goes to it.
     */
    private Object friend;

    private ReleaseDynamicActivity open(String nick, boolean official) {
        // Sign-in and grant() come before the build: the number of forms depends on the user type,
        // and the forms are set up only once the permissions are granted, as
        // theFormsAreSetUpOnceThePermissionsAreGranted shows.
        signIn(nick, official);
        grant();
        SharedPreferencesUtils.saveString(context(), "latitude", "31.2");
        SharedPreferencesUtils.saveString(context(), "longitude", "121.4");
        return opened(Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get());
    }

    private void signIn(String nick, boolean official) {
        Map<String, Object> me = login(nick);
        friend = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        if (official) {
            // An official needs type 1 in the server row and userType "1" in the locally stored
            // user record; loadAll().get(0) takes the first stored record.
            me.put("type", 1);
            UserDataBeanDao dao = DaoMaster.newDevSession(context(), "USER_DATA_BEAN").getUserDataBeanDao();
            UserDataBean bean = dao.loadAll().get(0);
            bean.setUserType("1");
            dao.update(bean);
        }
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits until every form has loaded its days. */
    private ReleaseDynamicActivity opened(ReleaseDynamicActivity screen) {
        // Each loaded form holds seven days; ordersFragment is checked only when there are three
        // forms.
        waitFor(() -> screen.twoOrdersFragment.dataBeansWeek.size() == 7
                && screen.cardFragment.dataBeansWeek.size() == 7
                && (screen.fragments.size() == 2 || screen.ordersFragment.dataBeansWeek.size() == 7));
        return screen;
    }

    /** Taps the form's button and answers the screen it opens for a result. */
    private void answer(ReleaseDynamicActivity screen, Fragment form, int button, Intent result) {
        click(form.getView().findViewById(button));
        // The click starts an activity for a result; replying RESULT_OK with the given intent
        // plays the part of that screen returning.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /**
     * Fills the group name with the title plus 群, and the content with the title itself.
     */
    private void write(Fragment form, String title) {
        ((EditText) form.getView().findViewById(R.id.edit_GroupName)).setText(title + "群");
        ((EditText) form.getView().findViewById(R.id.edit_commit)).setText(title);
    }

    private void addPicture(ReleaseDynamicActivity screen, Fragment form, List<String> uploaded) throws Exception {
        RecyclerView grid = form.getView().findViewById(R.id.recy_imageView);
        // The last grid child is the add tile. The wait is for exactly one upload, so this helper
        // only suits a form that has no image yet.
        Picker.pick(screen, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image));
        waitFor(() -> uploaded.size() == 1);
    }

    private Intent place() {
        return new Intent().putExtra("ResultAddress", "外滩").putExtra("Longitude", 121.49).putExtra("Latitude", 31.24);
    }

    private Intent friends() {
        // A one-friend pick with isXuanZhong 1, built from JSON in the shape the friend list
        // returns under Result.
        List<GoodFriendListBean.DataBean.ListBean> picked = Collections.singletonList(new Gson().fromJson(
                "{\"userId\":" + friend + ",\"isXuanZhong\":1}", GoodFriendListBean.DataBean.ListBean.class));
        return new Intent().putExtra("Result", (Serializable) picked);
    }

    /** Publishes and answers the page it opens and the stored activity. */
    private Map<String, Object> publish(ReleaseDynamicActivity screen, Fragment form, Class<?> page, String extra) throws Exception {
        click(form.getView().findViewById(R.id.tv_fabuBtn));
        waitForToast("发布成功！");
        // The event is taken as the first row, so each test must publish only once.
        Map<String, Object> event = server.db.all("event").get(0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(page.getName(), opened.getComponent().getClassName());
        assertEquals("" + event.get("id"), opened.getStringExtra(extra));
        // The screen finishes after opening the new activity's page, whose id extra must match the
        // stored row.
        assertTrue(screen.isFinishing());
        // dataBeansWeek is read by reflection because the form is held as a plain Fragment; the
        // stored eventTime must be the form's first day.
        assertEquals(((WeekDataBean.DataBean) ((List<?>) form.getClass().getField("dataBeansWeek").get(form)).get(0)).getDate(), event.get("eventTime"));
        assertEquals(1, ((List<?>) event.get("imgList")).size());
        assertEquals(friend, server.db.where("eventInvite", "eventId", event.get("id")).get(0).get("toUserId"));
        return event;
    }

    @Test
    public void anOfficialPublishesAnOfficialActivity() throws Exception {
        ReleaseDynamicActivity screen = open("官方号", true);
        assertEquals(3, screen.fragments.size());
        Fragment form = screen.ordersFragment;
        write(form, "官方派对");
        addPicture(screen, form, screen.listUrlOne);
        answer(screen, form, R.id.ll_leixingBtn, new Intent().putExtra("Result", "派对").putExtra("resultType", 3));
        answer(screen, form, R.id.ll_dizhiBtn, place());
        answer(screen, form, R.id.rl_yaoqingBtn, friends());
        Map<String, Object> event = publish(screen, form, ActivityOrderDetailsActivity.class, "activityId");
        // The official form is stored as type 0, with the chosen place and type name.
        assertEquals(0, event.get("type"));
        assertEquals("外滩", event.get("location"));
        assertEquals("派对", event.get("eventTypeName"));
    }

    @Test
    public void aFailedUploadIsTold() throws Exception {
        ReleaseDynamicActivity screen = open("官方号", true);
        // With the upload route failing, a pick from the add tile (child 0, since no image exists
        // yet) ends in a failure toast.
        server.route("common_imgAdd", req -> {
            throw new IllegalStateException("disk full");
        });
        RecyclerView grid = screen.ordersFragment.getView().findViewById(R.id.recy_imageView);
        Picker.pick(screen, grid.getChildAt(0).findViewById(R.id.iv_image));
        waitForToast("图片上传失败");
    }

    @Test
    public void aPersonalActivityWithAnOfficialPartner() throws Exception {
        ReleaseDynamicActivity screen = open("小明", false);
        assertEquals(2, screen.fragments.size());
        Fragment form = screen.twoOrdersFragment;
        write(form, "周末局");
        addPicture(screen, form, screen.listUrlOneTWO);
        RecyclerView grid = form.getView().findViewById(R.id.recy_imageView);
        Picker.pick(screen, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image));
        waitFor(() -> screen.listUrlOneTWO.size() == 2);
        // Two uploads followed by removing the first leaves one image, the count publish()
        // expects.
        click(grid.getChildAt(0).findViewById(R.id.iv_remove));
        answer(screen, form, R.id.ll_leixingBtn, new Intent().putExtra("Result", "桌游").putExtra("resultType", 2));
        List<OfficialJointBean.DataBean> partners = Collections.singletonList(new Gson().fromJson(
                "{\"id\":1,\"name\":\"艾尚酒吧\",\"location\":\"南京西路1号\",\"latitude\":\"31.23\",\"longitude\":\"121.47\"}",
                OfficialJointBean.DataBean.class));
        // Choosing an official partner fixes the place, so the address button is refused until the
        // partner is cancelled.
        answer(screen, form, R.id.ll_fangfaBtn, new Intent().putExtra("positionTypeId", 0).putExtra("Result", (Serializable) partners));
        click(form.getView().findViewById(R.id.ll_dizhiBtn));
        waitForToast("请先取消官方联名");
        answer(screen, form, R.id.rl_yaoqingBtn, friends());
        Map<String, Object> event = publish(screen, form, ActivityOrderDetailsActivity.class, "activityId");
        // A personal activity is stored as type 1, with officialId and location taken from the
        // partner.
        assertEquals(1, event.get("type"));
        assertEquals(1, event.get("officialId"));
        assertEquals("南京西路1号", event.get("location"));
    }

    @Test
    public void aPairingCardOpensItsPage() throws Exception {
        ReleaseDynamicActivity screen = open("小明", false);
        Fragment form = screen.cardFragment;
        write(form, "找个搭子");
        addPicture(screen, form, screen.listUrlTwo);
        answer(screen, form, R.id.ll_dizhiBtn, place());
        answer(screen, form, R.id.rl_yaoqingBtn, friends());
        // After inviting, the card form's recyClerHead list becomes visible.
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.recyClerHead).getVisibility());
        // A pairing card is stored as type 2 and opens ActivityInviteActivity with the
        // activityCPDDId extra.
        assertEquals(2, publish(screen, form, ActivityInviteActivity.class, "activityCPDDId").get("type"));
    }

    @Test
    public void opensBeforeAnyPositionIsStored() {
        // Skipping open() leaves no position stored, and the forms must still load their days.
        signIn("官方号", true);
        grant();
        opened(Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get());
    }

    @Test
    public void theFormsAreSetUpOnceThePermissionsAreGranted() {
        signIn("官方号", true);
        ActivityController<ReleaseDynamicActivity> controller = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup();
        // Without the permissions the form's adapter is still null; pausing and resuming after the
        // grant sets the forms up.
        assertEquals(null, controller.get().twoOrdersFragment.mUinonAdapter);
        grant();
        controller.pause().resume();
        opened(controller.get());
    }

    @Test
    public void refusesEachMissingFieldInTurn() throws Exception {
        ReleaseDynamicActivity screen = open("小明", false);
        Fragment form = screen.twoOrdersFragment;
        View send = form.getView().findViewById(R.id.tv_fabuBtn);
        // Each click is refused with the toast for the first missing field, in this order: group
        // name, content, image, type, then place. No event row is written.
        click(send);
        assertEquals("请输入群聊名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.edit_GroupName)).setText("周末局群");
        click(send);
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.edit_commit)).setText("周末局");
        click(send);
        assertEquals("请添加订单图片", ShadowToast.getTextOfLatestToast());
        addPicture(screen, form, screen.listUrlOneTWO);
        click(send);
        assertEquals("请选择订单类型", ShadowToast.getTextOfLatestToast());
        answer(screen, form, R.id.ll_leixingBtn, new Intent().putExtra("Result", "桌游").putExtra("resultType", 2));
        click(send);
        assertEquals("请选择活动地点", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.all("event").isEmpty());
    }
}
