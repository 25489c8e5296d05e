/*
 * Marked deprecated; restates the three TabLayout tab-selection callbacks without adding members.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

@Deprecated
public interface TabSelectionCallback extends TabLayout.OnTabSelectedListener {
	void onTabUnselected(TabLayout.Tab tab);
	void onTabReselected(TabLayout.Tab tab);
	void onTabSelected(TabLayout.Tab tab);
}
