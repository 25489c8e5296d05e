package com.syritro.delhimetroapp;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Copies the chosen value into the owner's radius and label and returns it unchanged. For
 * example, 5 shows "Station Radius (in KM) 5".
 */
class RadiusSeekListener extends DiscreteSeekBar.NumericTransformer {
    final NearestMetroStations owner;

    RadiusSeekListener(NearestMetroStations nearestMetroStations) {
        super();
        this.owner = nearestMetroStations;
    }

    @Override
    public int transform(int value) {
        this.owner.radius = value;
        this.owner.distanceText.setText(
                "Station Radius (in KM) " + this.owner.radius);
        return value;
    }
}
