/*
 * Holds the shareable state behind a TintDrawable: the wrapped drawable's constant state, the tint
 * list, the tint mode and changing configurations. Both newDrawable overloads build a TintDrawable
 * from this same state object.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

final class TintConstantState extends Drawable.ConstantState {
    int changingConfigs;
    Drawable.ConstantState wrappedState;
    ColorStateList tintList = null;
    PorterDuff.Mode tintMode = TintDrawableBase.DEFAULT_TINT_MODE;

    /**
     * Copies each field by reference, so wrappedState and tintList are shared with the source; a
     * null source keeps the defaults of no tint list and DEFAULT_TINT_MODE.
     */
    TintConstantState(TintConstantState state) {
        if (state != null) {
            changingConfigs = state.changingConfigs;
            wrappedState = state.wrappedState;
            tintList = state.tintList;
            tintMode = state.tintMode;
        }
    }

    @Override
    public Drawable newDrawable() {
        return new TintDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintDrawable(this, res);
    }

    @Override
    public int getChangingConfigurations() {
        // Example: own flags 0x1 and wrapped flags 0x4 give 0x5; with no wrapped state only the
        // own flags count.
        return changingConfigs | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
    }
}
