package app.tabs;

import com.google.android.material.tabs.g_2;

@Deprecated
public interface TabSelectionCallback {
	void onTabUnselected(g_2 tab);
	void onTabReselected(g_2 tab);
	void onTabSelected(g_2 tab);
}
