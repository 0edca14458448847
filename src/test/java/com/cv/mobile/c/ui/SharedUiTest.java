/*
 * Robolectric tests of the shared AppBar and the recommend carousel, both hosted in a plain
 * Activity. The AppBar test builds bars from attributes, checks which parts are shown, records
 * right-button clicks in order and checks that the back area finishes the activity. The carousel
 * test reaches the banner's pager and its private page list by reflection. It then checks the page
 * count, image loading, auto-advance, the settle callback and that clicks stop after reset.
 */
package com.cv.mobile.c.ui;

import static com.cv.mobile.c.ui.appbar.AppBar.RightButtonListener.ClickEvent.C2;
import static com.cv.mobile.c.ui.appbar.AppBar.RightButtonListener.ClickEvent.C3;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.R.id;
import com.cv.media.aar.R;
import com.cv.media.aar.TestSupport;
import com.cv.media.lib.common_utils.utils.ReflectionUtils;
import com.cv.mobile.c.ui.appbar.AppBar;
import com.cv.mobile.c.ui.column.model.ColumnItem_Recommend;
import com.cv.mobile.c.ui.column.ui.ColumnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {
    /**
     * JUnit builds a fresh test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void appBarShowsWhatItsAttributesSetAndReportsClicks() {
        // The title, the divider and right button 2's image come only from attributes here.
        AppBar bar = new AppBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.myTitle, "Downloads")
                .addAttribute(R.attr.showDivider, "true")
                .addAttribute(R.attr.rightImageButton2, "@mipmap/profile_delete").build());
        assertEquals("Downloads", ((TextView) bar.findViewById(R.id.c_ui_appbar_main_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(bar, R.id.c_ui_appbar_divider));
        assertEquals(View.VISIBLE, visibility(bar, R.id.c_ui_appbar_ib_right_btn2));
        // Button 1 got no image, so it stays hidden.
        assertEquals(View.GONE, visibility(bar, R.id.c_ui_appbar_ib_right_btn1));
        AppBar plain = new AppBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.myTitle, "")
                .addAttribute(R.attr.showDivider, "false").build());
        // An empty title hides the title view instead of showing blank text.
        assertEquals(View.GONE, visibility(plain, R.id.c_ui_appbar_main_title));
        assertEquals(View.GONE, visibility(plain, R.id.c_ui_appbar_divider));

        List<AppBar.RightButtonListener.ClickEvent> clicks = new ArrayList<>();
        bar.setRightButtonListener(clicks::add);
        // Button 3 gets its image in code after construction and still reports clicks.
        bar.setButtonResource(3, R.mipmap.profile_delete);
        bar.findViewById(R.id.c_ui_appbar_ib_right_btn3).performClick();
        bar.findViewById(R.id.c_ui_appbar_ib_right_btn2).performClick();
        // Events arrive in click order, one per click.
        assertEquals(Arrays.asList(C3, C2), clicks);
        bar.findViewById(R.id.c_ui_appbar_layout_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void carouselShowsOnePagePerItemAndFollowsVisibility() throws Exception {
        var carousel = ColumnView.newRecommendView(activity);
        activity.setContentView(carousel);
        List<ColumnItem_Recommend> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(new ColumnItem_Recommend());
            items.get(i).backDrop = i + ".jpg";
        }
        carousel.setItems(items);
        List<Integer> clicks = new ArrayList<>();
        List<Integer> settled = new ArrayList<>();
        carousel.setOnClickCallback(clicks::add);
        carousel.setVisibleCallBack(settled::add);
        ViewGroup banner = (ViewGroup) carousel.getChildAt(0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // imageViews is private, so reflection reaches the page views.
        List<View> pages = (List<View>) ReflectionUtils.getFieldValue(banner, "imageViews");
        assertEquals(3, pager.getAdapter().getCount());
        View image = ((ViewGroup) pages.get(0)).getChildAt(0);

        carousel.onVisible(true);
        // onVisible(true) starts a Glide load, which leaves Glide's target tag on the first image.
        assertNotNull(image.getTag(id.glide_custom_view_target_tag));
        // Three seconds of looper time are enough for one auto-advance, from page 0 to page 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The settle callback does not fire on setCurrentItem itself, only once the page settles,
        // hence the wait.
        assertTrue(settled.isEmpty());
        TestSupport.waitFor(() -> settled.equals(Arrays.asList(2)));

        carousel.onVisible(false);
        // onVisible(false) clears the Glide request from the image.
        assertNull(image.getTag(id.glide_custom_view_target_tag));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // While hidden, the carousel no longer advances: after three more seconds it is still on
        // page 2.
        assertEquals(2, pager.getCurrentItem());

        pages.get(1).performClick();
        carousel.reset();
        pages.get(2).performClick();
        // Only the click before reset is reported; after reset, a page click reaches no callback.
        assertEquals(Arrays.asList(1), clicks);
    }
}
