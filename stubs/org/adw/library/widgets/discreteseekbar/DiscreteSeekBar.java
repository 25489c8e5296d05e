// Stand-in for org.adw's DiscreteSeekBar (the discreteseekbar library is not served): a working
// seek bar built on the platform SeekBar. Its range and value come from android:min, android:max
// and android:progress in XML; each new value goes through the NumericTransformer.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    private NumericTransformer numericTransformer = new DefaultNumericTransformer();

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                numericTransformer.transform(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Sets the transformer and passes the current value through it at once. */
    public void setNumericTransformer(NumericTransformer transformer) {
        numericTransformer = transformer != null ? transformer : new DefaultNumericTransformer();
        numericTransformer.transform(getProgress());
    }

    /** Turns the bar's value into the number it shows. */
    public static abstract class NumericTransformer {
        public abstract int transform(int value);
    }

    private static class DefaultNumericTransformer extends NumericTransformer {
        @Override
        public int transform(int value) {
            return value;
        }
    }
}
