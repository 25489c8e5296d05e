/*
 * Picks which of Fare's route strings to price when a route-choice dialog button is pressed. It
 * stores the choice in selectedRoute before calling showFare with it. Modes 0 and 1 take
 * routeMatrix; 2 and any other value take airportRouteMatrix.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;

class FareOptionListener implements DialogInterface.OnClickListener
{
    public final int mode;
    final Fare fare;
    public FareOptionListener(Fare target, int mode)
    {
        this.mode = mode;
        // All branches store the same Fare; only onClick tells the modes apart.
        switch (mode)
        {
            case 1:
                this.fare = target;
                break;
            case 2:
                this.fare = target;
                break;
            default:
                this.fare = target;
                break;
        }
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode)
        {
            case 0:
            {
                fare.selectedRoute = fare.routeMatrix;
                fare.showFare(fare.selectedRoute);
                break;
            }
            case 1:
            {
                fare.selectedRoute = fare.routeMatrix;
                fare.showFare(fare.selectedRoute);
                break;
            }
            default:
            {
                fare.selectedRoute = fare.airportRouteMatrix;
                fare.showFare(fare.selectedRoute);
            }
        }
    }
}
