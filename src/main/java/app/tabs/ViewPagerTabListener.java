package app.tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Acts only on selection, passing the tab's position to the pager; unselect and reselect are ignored.
 */
public class ViewPagerTabListener implements TabSelectionCallback {

	private final ViewPager viewPager;

	public ViewPagerTabListener(final ViewPager viewPager) {
		super();
		this.viewPager = viewPager;
	}

	@Override
	public void onTabUnselected(final TabLayout.Tab tab) {
        // do nothing
    }

	@Override
	public void onTabReselected(final TabLayout.Tab tab) {
        // do nothing
    }

	@Override
	public void onTabSelected(final TabLayout.Tab tab) {
		viewPager.setCurrentItem(tab.getPosition());
	}

}
