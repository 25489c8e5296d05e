/*
 * Moves a ViewPager to the page of the tab that was selected. The constructor sets the mode and
 * does not store the screen it is given. Mode 0, used for First_Last_train_Timing, always sets the
 * current item. Mode 1, used for RouteResult, sets it only when the page differs from the tab.
 */
package com.syritro.delhimetroapp;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class TabPagerListener implements app.tabs.TabSelectionCallback {
    public final int mode;
    final ViewPager pager;

    /**
     * The screen argument only picks mode 0.
     */
    public TabPagerListener(First_Last_train_Timing first_Last_train_Timing, ViewPager viewPager) {
        this.mode = 0;
        this.pager = viewPager;
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabPagerListener(RouteResult routeResult, ViewPager viewPager) {
        this.mode = 1;
        this.pager = viewPager;
    }

    public void onTabSelected(TabLayout.Tab tab) {
        switch (this.mode) {
            case 1:
                // The page is left alone when it already matches the tab's position.
                if (this.pager.getCurrentItem() != tab.getPosition()) {
                    this.pager.setCurrentItem(tab.getPosition());
                    return;
                }
                return;
            default:
                this.pager.setCurrentItem(tab.getPosition());
                return;
        }
    }
}
