/*
 * Single-method callback that receives a TextInputLayout together with its previous end icon
 * value.
 */
package textinput;

import com.google.android.material.textfield.TextInputLayout;

public interface OnEndIconChangedListener
{
	void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon);
}
