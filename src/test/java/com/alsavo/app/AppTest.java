/*
 * Robolectric tests of the tab menu, the "more" page, list items and the tab-bar layout, all
 * against the bundled config.json. start launches MainActivity with an optional select extra, tab
 * and shown find a tab view and the visible fragment in menu_content, and module reads back the
 * module a fragment was made for. Several tests change DDConfig fields before starting an
 * activity; the changes are picked up because each new view is built from those static fields.
 */
package com.alsavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.app.listui11.ItemView11;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void tabsOpenTheirModulesCachedOrToastForAnUnknownOne() {
        MainActivity activity = start(null);
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildCount());
        assertTrue(tab(activity, 0).isSelected());
        Fragment news = shown(activity);
        assertEquals("1", module(news).id);
        tap(tab(activity, 1));
        // Switching tabs hides the previous fragment instead of removing it, so tapping tab 0
        // again shows the very same instance.
        assertTrue(news.isHidden());
        assertEquals("2", module(shown(activity)).id);
        tap(tab(activity, 0));
        assertSame(news, shown(activity));
        tap(tab(activity, 2));
        // Tab 2's module has no screen, so only the toast appears and the news fragment stays
        // shown.
        assertEquals("模块未配置", ShadowToast.getTextOfLatestToast());
        assertSame(news, shown(activity));
    }

    @Test
    public void moduleListShowsItemsWithTheirCovers() throws InterruptedException {
        // Goes from the first module's ScrollView to its LinearLayout and then to the second
        // item's holder.
        View item = ((ViewGroup) ((ViewGroup) shown(start(null)).getView()).getChildAt(0)).getChildAt(1);
        // The cover loads asynchronously through Glide, so the test settles before checking the
        // drawable.
        settle();
        assertEquals("Rain tomorrow", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.iv_indexpic)).getDrawable());
    }

    @Test
    public void selectArgumentPicksATabOrNone() {
        // select is a tab position: 1 opens module "2", while -1 and 9 are out of range and leave
        // module "1" shown.
        assertEquals("2", module(shown(start(1))).id);
        assertEquals("1", module(shown(start(-1))).id);
        assertEquals("1", module(shown(start(9))).id);
    }

    @Test
    public void moreTabListsTheModulesNotInTheBar() {
        MainActivity activity = start(null);
        tap(tab(activity, 3));
        Fragment more = shown(activity);
        ViewGroup rows = (ViewGroup) more.getView();
        // Exactly one module in the config is outside the bar, so the page has a single row,
        // titled Topics.
        assertEquals(1, rows.getChildCount());
        assertEquals("Topics", ((TextView) rows.getChildAt(0)).getText().toString());
        tap(rows.getChildAt(0));
        // The tapped module's fragment goes into the more page's child fragment manager, not the
        // activity's.
        assertEquals("3", module(more.getChildFragmentManager().getFragments().get(0)).id);
    }

    @Test
    public void spotOffsetRaisesOrLowersTheSpotTab() {
        // With the config's own offset, the bar is 60 px tall, the first tab sits at the top and
        // the next tab is 10 px down.
        assertBar(start(null), 60, 0, 10);
        // A negative offset reverses this: the bar is 50 px tall, the first tab is 10 px down and
        // the next one is at the top.
        DDConfig.menu.spotOffset = "-10";
        assertBar(start(null), 50, 10, 0);
        // With the first module out of the bar, both asserted margins are 0 and the bar stays 50
        // px tall.
        DDConfig.moduleList.get(0).isShow = false;
        assertBar(start(null), 50, 0, 0);
    }

    @Test
    public void tabsSplitTheWidthOrTakeTheirOwnLeftOrCentred() {
        // On the 320 px wide test screen, four equal shares put tab 1 at 80. Fixed 60 px tabs put
        // it at 60, and centring the 240 px row adds (320 - 240) / 2 = 40, which gives 100.
        assertEquals(80, left(tab(start(null), 1)));
        DDConfig.menu.isSplit = false;
        DDConfig.menu.layoutWidth = 60;
        assertEquals(60, left(tab(start(null), 1)));
        DDConfig.menu.isCenterHorizotal = true;
        assertEquals(100, left(tab(start(null), 1)));
    }

    @Test
    public void itemView11PicksItsLayoutAndSizesThePicture() throws InterruptedException {
        DDModule news = DDConfig.moduleList.get(0);
        assertEquals(116, first(news).getLayoutParams().height);
        // The first child shows the layout chosen: the picture frame, 116 px tall under the
        // config's indexPic, then the title for style 1, the frame for style 2, and a frame of
        // height 0 once indexPic is null.
        news.listConfig.style = 1;
        assertEquals(R.id.tv_title, first(news).getId());
        news.listConfig.style = 2;
        assertEquals(R.id.indexpic_layout, first(news).getId());
        news.listConfig.indexPic = null;
        assertEquals(0, first(news).getLayoutParams().height);
        // The item is built before the cover is cleared, so setData sees a null cover and the
        // picture stays empty.
        ItemView11 item = new ItemView11(RuntimeEnvironment.getApplication(), news, news.listConfig);
        news.contentList.get(0).cover = null;
        item.setData(0, news.contentList.get(0));
        settle();
        assertNull(((ImageView) item.holder.findViewById(R.id.iv_indexpic)).getDrawable());
    }

    /** A Glide load left pending would hold later loads of its picture. */
    @After
    public void settle() throws InterruptedException {
        AppStart.settle();
    }

    private static MainActivity start(Integer select) {
        // Each call builds a fresh MainActivity; setup() creates, starts, resumes and shows it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (select != null) {
            intent.putExtra("select", select.intValue());
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static View tab(MainActivity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(position);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the fragment transactions that the click committed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment in menu_content counts, so hidden tab fragments and
            // fragments in other containers are skipped.
            if (fragment.getId() == R.id.menu_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static DDModule module(Fragment fragment) {
        return (DDModule) fragment.getArguments().getSerializable("module");
    }

    private static void assertBar(MainActivity activity, int height, int spotTop, int otherTop) {
        assertEquals(height, activity.findViewById(R.id.tab_fra).getLayoutParams().height);
        // The casts assume that the tabs sit directly in the LinearLayout tab_layout.
        assertEquals(spotTop, ((LinearLayout.LayoutParams) tab(activity, 0).getLayoutParams()).topMargin);
        assertEquals(otherTop, ((LinearLayout.LayoutParams) tab(activity, 1).getLayoutParams()).topMargin);
    }

    private static int left(View view) {
        int[] location = new int[2];
        // Window coordinates, so the result includes any offset of the bar itself.
        view.getLocationInWindow(location);
        return location[0];
    }

    /** The first view of a new item of the module's list. */
    private static View first(DDModule module) {
        // Each call builds a new ItemView11, so changes to style or indexPic made just before it
        // take effect.
        return ((ViewGroup) new ItemView11(RuntimeEnvironment.getApplication(), module, module.listConfig).holder).getChildAt(0);
    }
}
