/*
 * Applies a dialog choice on the Fare screen by picking a route string, storing it in
 * fare.selectedRoute and calling showFare with it. Options 0 and 1 take routeMatrix as it is, and
 * option 2 does the same only when it is longer than one character. Any other option first
 * rewrites one run of violetRouteMatrix before the same length check. A route that is too short,
 * or an exception, ends in a toast instead.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.widget.Toast;

class FareOptionClickListener implements DialogInterface.OnClickListener {
    public final int option;
    final Fare fare;

    /**
     * The same fare is stored for every option, so the switch here does not change what is kept.
     */
    public FareOptionClickListener(Fare fare, int option) {
        this.option = option;
        switch (option) {
            case 1:
                this.fare = fare;
                return;
            case 2:
                this.fare = fare;
                return;
            case 3:
                this.fare = fare;
                return;
            default:
                this.fare = fare;
                return;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.option) {
            case 0: {
                this.fare.selectedRoute = this.fare.routeMatrix;
                this.fare.showFare(this.fare.selectedRoute);
                return;
            }
            case 1: {
                this.fare.selectedRoute = this.fare.routeMatrix;
                this.fare.showFare(this.fare.selectedRoute);
                return;
            }
            case 2:
                try {
                    // A route of zero or one character counts as no route.
                    if (this.fare.routeMatrix.length() > 1) {
                        this.fare.selectedRoute = this.fare.routeMatrix;
                        this.fare.showFare(this.fare.selectedRoute);
                        return;
                    }
                    Toast.makeText(this.fare, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    // The exception's text is shown to the user, for example when routeMatrix is
                    // null.
                    Toast.makeText(this.fare, e.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default: {
                String violetRoute;
                try {
                    // String.replace swaps every occurrence of the first run; for example
                    // "1-52-51-50-49-48-47-8-9" becomes "1-52-123-92-122-158-159-160-8-9". If
                    // violetRouteMatrix is null, the catch leaves violetRoute null, and the length
                    // check below then throws into the toast branch.
                    violetRoute = this.fare.violetRouteMatrix.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");
                } catch (Exception e) {
                    violetRoute = this.fare.violetRouteMatrix;
                }
                try {
                    if (violetRoute.length() > 1) {
                        this.fare.selectedRoute = violetRoute;
                        this.fare.showFare(this.fare.selectedRoute);
                        return;
                    }
                    Toast.makeText(this.fare, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(this.fare, e.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
}
