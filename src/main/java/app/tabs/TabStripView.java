/*
 * A plain View subclass with only a context constructor and no behaviour of its own.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

public class TabStripView extends View {

	public TabStripView(final Context context) {
		super(context);
	}
}
