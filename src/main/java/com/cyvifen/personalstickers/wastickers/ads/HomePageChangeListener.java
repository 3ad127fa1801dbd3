package com.cyvifen.personalstickers.wastickers.ads;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

/**
 * Page changes of the home category pager. The dots indicator follows the pager on its own, so
 * this only logs the selected page.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    HomePageChangeListener(ActivityHome activityHome) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("ActivityHome", "category page " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
