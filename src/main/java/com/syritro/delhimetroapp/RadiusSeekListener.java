package com.syritro.delhimetroapp;

/**
 * Copies the chosen value into the owner's unusedCounter and label and returns it unchanged. For
 * example, 5 shows "Station Radius (in KM) 5".
 */
class RadiusSeekListener extends P2.a_2 {
    final NearestMetroStations owner;

    RadiusSeekListener(NearestMetroStations nearestMetroStations) {
        super();
        this.owner = nearestMetroStations;
    }

    @Override
    public int a(int i) {
        NearestMetroStations nearestMetroStations = this.owner;
        nearestMetroStations.unusedCounter = i;
        nearestMetroStations.distanceText.setText(
                "Station Radius (in KM) " + this.owner.unusedCounter);
        return i;
    }
}
