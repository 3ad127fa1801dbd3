/*
 * Starts the home activity under Robolectric with the house-ad config cleared, then checks that
 * the app fetches that config again and fills the home pager with one page per shown category.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void appFetchesHouseAdConfigAndHomePagerShowsEachShownCategory() {
        // The config is a static that earlier tests in the same JVM may have set, so clearing it
        // makes the wait below prove a fresh fetch.
        StickerFiles.homeAdConfig = null;
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        ViewPager pager = home.findViewById(R.id.hollyViewPager);

        assertTrue(waitFor(() -> StickerFiles.homeAdConfig != null && pager.getAdapter() != null));
        assertEquals("Photo Frames", StickerFiles.homeAdConfig.getCircleAds().get(0).getName());
        // category_data.php lists four categories, one of them with status "0"
        assertEquals(3, pager.getAdapter().getCount());
    }
}
