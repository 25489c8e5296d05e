package app.tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.g_2;

/**
 * Acts only on selection, passing tab.e() to the pager's C; unselect and reselect are ignored.
 */
public class ViewPagerTabListener implements TabSelectedListener {

	private final ViewPager viewPager;

	public ViewPagerTabListener(final ViewPager viewPager) {
		super();
		this.viewPager = viewPager;
	}

	@Override
	public void onTabUnselected(final g_2 tab) {
        // do nothing
    }

	@Override
	public void onTabReselected(final g_2 tab) {
        // do nothing
    }

	@Override
	public void onTabSelected(final g_2 tab) {
		viewPager.C(tab.e());
	}

}
