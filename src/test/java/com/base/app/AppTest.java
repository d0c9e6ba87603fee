/*
 * Runs the app under Robolectric and checks three things. The application instance is published in
 * a static field. MainActivity shows the expected title and dynasty buttons, and the bottom
 * navigation swaps both the fragment in the mainview container and the action bar title. The
 * application's key-value helpers handle empty keys, null values and type mismatches by the rules
 * asserted below.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.base.app.activity.MainActivity;
import com.base.app.fragment.FavFragment;
import com.base.app.fragment.MainFragment;
import com.base.app.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsTitleAndDynastyButtons() {
        // The runner builds the application from the manifest, so this checks the class is
        // BaseApplicatiom and that the same object is stored in mPetsApplication, through which
        // the other tests reach it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplicatiom);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplicatiom.mPetsApplication);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("皇朝风云", activity.getSupportActionBar().getTitle().toString());
        assertEquals("夏", ((Button) activity.findViewById(R.id.btn_xia)).getText().toString());
        assertEquals("清", ((Button) activity.findViewById(R.id.btn_qing)).getText().toString());
    }

    @Test
    public void bottomNavigationSwitchesFragmentAndTitle() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        // Each selection is checked through assertTab, which drains the main looper before looking
        // at the fragment, so posted transactions have run.
        navigation.setSelectedItemId(R.id.navigation_fav);
        assertTab(activity, FavFragment.class, "收藏");
        navigation.setSelectedItemId(R.id.navigation_my);
        assertTab(activity, MyFragment.class, "我的");
        navigation.setSelectedItemId(R.id.navigation_main);
        assertTab(activity, MainFragment.class, "皇朝风云");
    }

    /**
     * Idles the main looper so pending work runs, then requires the fragment now in mainview to be
     * of the given type and the action bar to show the given title.
     */
    private static void assertTab(MainActivity activity, Class<? extends Fragment> type, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.mainview)));
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void appWideValuesFollowTheirRules() {
        BaseApplicatiom app = BaseApplicatiom.mPetsApplication;

        app.saveToSharePreference("name", "value");
        // An empty key and a null value are both expected to leave nothing stored, so the reads
        // below give null for them, as for a key never written.
        app.saveToSharePreference("", "ignored");
        app.saveToSharePreference("nothing", null);
        assertEquals("value", app.getSharePreference("name"));
        assertNull(app.getSharePreference(""));
        assertNull(app.getSharePreference("nothing"));
        assertNull(app.getSharePreference("absent"));

        app.saveGloabData("int", 7);
        app.saveGloabData("str", "text");
        app.saveGloabData("null", null);
        assertEquals(7, app.getGloabIntData("int"));
        // The int getter answers 0 whenever the key holds a non-int, is absent or is empty; the
        // string getter likewise answers "" rather than null.
        assertEquals(0, app.getGloabIntData("str"));
        assertEquals(0, app.getGloabIntData("absent"));
        assertEquals(0, app.getGloabIntData(""));
        assertEquals("text", app.getGloabStrngData("str"));
        assertEquals("", app.getGloabStrngData("int"));
        assertEquals("", app.getGloabStrngData("absent"));
        // The untyped getter returns the stored object, but an empty key gives "" while an absent
        // key or a stored null gives null.
        assertEquals(7, app.getGloabData("int"));
        assertEquals("", app.getGloabData(""));
        assertNull(app.getGloabData("absent"));
        assertNull(app.getGloabData("null"));
    }
}
