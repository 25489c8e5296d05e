// Stand-in for Google Analytics v4's Tracker (play-services-analytics is not served): there is no
// analytics server, so a hit is dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void send(Map<String, String> params) {
    }
}
