/*
 * Single-method callback that receives a TextInputLayout through onAttached.
 */
package textinput;

import com.google.android.material.textfield.TextInputLayout;

public interface OnTextInputAttachedListener
{
	void onAttached(TextInputLayout textInputLayout);
}
