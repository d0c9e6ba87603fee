/*
 * Follows the dynasty data from seeding to screen under Robolectric. The application fills the
 * SQLiteManager database from the asset files detail_category0 to detail_category10 and records a
 * marker so a later start does not refill it. The activities pass ids as intent extras: cdid from
 * a main-screen button to MainDetailActivity, and strDetailID from a list row to
 * ContentDetailActivity. That screen shows an entry's text and fetches its picture over HTTP, here
 * from a local server. Expected values are read back from the assets and the database rather than
 * written out.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.activity.ContentDetailActivity;
import com.base.app.activity.MainActivity;
import com.base.app.activity.MainDetailActivity;
import com.base.app.fragment.FavFragment;
import com.base.bean.DynastyDetailBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynastyTest {

    /**
     * Returns the application object the runner created, through its static field.
     */
    private static BaseApplicatiom app() {
        return BaseApplicatiom.mPetsApplication;
    }

    /**
     * Reads an asset as text and parses it as a JSON array, throwing if it is not one.
     */
    private static JSONArray asset(String name) throws Exception {
        return new JSONArray(UITools.getAssetsTxt(app(), name));
    }

    @Test
    public void firstLaunchSeedsOnce() throws Exception {
        // Eleven dynasties with ids "0" to "10". Each one's row count must equal its asset's entry
        // count, and its first row must carry the first entry's name, so seeding keeps asset
        // order.
        assertEquals(11, SQLiteManager.getAllDynasty().size());
        for (int i = 0; i < 11; i++) {
            JSONArray entries = asset("detail_category" + i);
            List<DynastyDetailBean> rows = SQLiteManager.getAllDynastyList(String.valueOf(i));
            assertTrue(entries.length() >= 3);
            assertEquals(entries.length(), rows.size());
            assertEquals(entries.getJSONObject(0).getString("name"), rows.get(0).getStrName());
        }
        // Seeding leaves "save" under the key "sqlite" in shared preferences.
        assertEquals("save", app().getSharePreference("sqlite"));

        // With dynasty 3 deleted, restarting the application must still report 10. A reseed would
        // bring the count back to 11, so this shows the marker stops a second seeding.
        SQLiteManager.getDynastyBeanWithID("3").delete();
        app().onTerminate();
        app().onCreate();
        assertEquals(10, SQLiteManager.getAllDynasty().size());
    }

    @Test
    public void dynastyButtonOpensItsEntries() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The btn_han button must start MainDetailActivity carrying cdid "4".
        main.findViewById(R.id.btn_han).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("cdid"));

        // Built from that same intent, the screen takes its title and description from dynasty row
        // 4.
        MainDetailActivity detail = Robolectric.buildActivity(MainDetailActivity.class, intent).setup().get();
        assertEquals("汉", detail.getSupportActionBar().getTitle().toString());
        assertEquals(SQLiteManager.getDynastyBeanWithID("4").getStrDesc(),
                ((TextView) detail.findViewById(R.id.desc)).getText().toString());
        ListView list = detail.findViewById(R.id.listView1);
        JSONArray entries = asset("detail_category4");
        // The code lists all of the dynasty's entries but the last.
        assertEquals(entries.length() - 1, list.getAdapter().getCount());
        // Row at position 1 shows asset entry 1's name, so the list starts at the first entry.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(entries.getJSONObject(1).getString("name"),
                ((TextView) row.findViewById(R.id.mainItemName)).getText().toString());
    }

    @Test
    public void entryOpensItsTextAndPicture() throws Exception {
        MainDetailActivity list = Robolectric.buildActivity(MainDetailActivity.class,
                new Intent().putExtra("cdid", "3")).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        // Clicking row 0 must open ContentDetailActivity for the first entry of dynasty 3, whose
        // id is checked against the database below.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        String id = intent.getStringExtra("strDetailID");
        DynastyDetailBean entry = SQLiteManager.getDynastyDetail(id);
        assertEquals(SQLiteManager.getAllDynastyList("3").get(0).getnId(), id);

        // Copies the bytes of the fav_btn_select resource so the server hands out a known image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        InputStream in = app().getResources().openRawResource(R.drawable.fav_btn_select);
        for (int b; (b = in.read()) != -1; ) {
            png.write(b);
        }
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free loopback port, read back below through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The picture URL is saved before the activity is built, because the screen reads the
            // entry when it is set up.
            entry.setStrPic("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");
            entry.save();
            ContentDetailActivity content = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
            assertEquals(entry.getStrName(), content.getSupportActionBar().getTitle().toString());
            assertEquals(entry.getStrName(), ((TextView) content.findViewById(R.id.contentTitle)).getText().toString());
            assertEquals(entry.getStrDesc(), ((TextView) content.findViewById(R.id.contentTxt)).getText().toString());

            ImageView image = content.findViewById(R.id.contentImg);
            // The image arrives asynchronously, so this polls up to 100 times at 50 ms, about 5
            // seconds, idling the main looper each time so a posted result can reach the view.
            for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(image.getDrawable() instanceof BitmapDrawable);
            assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        } finally {
            // Stopping with zero delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void unknownIdsShowEmptyScreens() {
        // An unknown cdid must give an empty list and an empty title instead of failing.
        MainDetailActivity list = Robolectric.buildActivity(MainDetailActivity.class,
                new Intent().putExtra("cdid", "99")).setup().get();
        assertEquals(0, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals("", list.getSupportActionBar().getTitle().toString());

        ContentDetailActivity content = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("strDetailID", "99")).setup().get();
        assertEquals("", ((TextView) content.findViewById(R.id.contentTitle)).getText().toString());
        assertFalse(((ImageView) content.findViewById(R.id.contentImg)).getDrawable() instanceof BitmapDrawable);
        // Tapping favourite on an unknown entry must not add anything to the favourite list.
        shadowOf(content).clickMenuItem(R.id.fav_content);
        assertTrue(SQLiteManager.getAllDynastyFavList().isEmpty());
    }

    @Test
    public void favouriteMenuFlipsAndSavesState() {
        String id = SQLiteManager.getAllDynastyList("6").get(0).getnId();
        ContentDetailActivity content = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("strDetailID", id)).setup().get();
        // Idling lets the options menu be built before its icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.fav_btn_unselect, favIcon(content));

        // Each tap flips the entry's curFav in the database and swaps the icon between the select
        // and unselect drawables.
        shadowOf(content).clickMenuItem(R.id.fav_content);
        assertTrue(SQLiteManager.getDynastyDetail(id).getCurFav());
        assertEquals(R.drawable.fav_btn_select, favIcon(content));

        shadowOf(content).clickMenuItem(R.id.fav_content);
        assertFalse(SQLiteManager.getDynastyDetail(id).getCurFav());
        assertEquals(R.drawable.fav_btn_unselect, favIcon(content));
    }

    /**
     * Finds the action-bar view for fav_content and returns the resource id its current icon was
     * created from, as Robolectric's shadow records it.
     */
    private static int favIcon(ContentDetailActivity activity) {
        ActionMenuItemView view = findMenuView(activity.getWindow().getDecorView());
        Drawable icon = view.getItemData().getIcon();
        return shadowOf(icon).getCreatedFromResId();
    }

    /**
     * Depth-first search of the view tree that returns the first matching menu item view, or null
     * if none.
     */
    private static ActionMenuItemView findMenuView(View view) {
        if (view instanceof ActionMenuItemView && view.getId() == R.id.fav_content) {
            return (ActionMenuItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuItemView found = findMenuView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void favouritesTabListsFavouritesOrSaysThereAreNone() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // commitNow runs the transaction at once, so the toast can be checked on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainview, new FavFragment()).commitNow();
        assertEquals("没有收藏的数据哦", ShadowToast.getTextOfLatestToast());

        // Row 0's subtitle is compared with the first 25 characters of entry 113's description, so
        // that description must be at least 25 long; entry 114's row shows fixed text instead.
        DynastyDetailBean longDesc = SQLiteManager.getDynastyDetail("113");
        DynastyDetailBean shortDesc = SQLiteManager.getDynastyDetail("114");
        for (DynastyDetailBean bean : new DynastyDetailBean[] {longDesc, shortDesc}) {
            bean.setCurFav(true);
            bean.save();
        }
        // Clearing toasts makes the null check reflect only the second fragment.
        ShadowToast.reset();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainview, new FavFragment()).commitNow();
        assertNull(ShadowToast.getTextOfLatestToast());
        ListView list = main.findViewById(R.id.listview2);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(longDesc.getStrName(), ((TextView) row.findViewById(R.id.favmaintitle)).getText().toString());
        // A favourite's subtitle is its description cut to its first 25 characters.
        assertEquals(longDesc.getStrDesc().substring(0, 25),
                ((TextView) row.findViewById(R.id.favsubtitle)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("点击查看详情", ((TextView) row.findViewById(R.id.favsubtitle)).getText().toString());

        // Clicking position 1 must open ContentDetailActivity for entry "114".
        list.performItemClick(row, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("114", intent.getStringExtra("strDetailID"));
    }
}
