/*
 * Rebuilds a route on one fixed line when a dialog button is pressed. It takes the first and last
 * codes of a dash-separated route and cuts the stretch between them out of a fixed station
 * sequence in the direction of travel. It then appends ":" and the suffix and hands the result to
 * Fare.showFare.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.widget.Toast;

class RouteSearchClickListener implements DialogInterface.OnClickListener
{
    final String routeCodes;
    final String suffix;
    final Fare fare;
    RouteSearchClickListener(Fare fare, String routeCodes, String suffix)
    {
        this.fare = fare;
        this.routeCodes = routeCodes;
        this.suffix = suffix;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // routeCodes must hold codes separated by "-"; only the first and last entries are
            // used.
            String splitRouteCodes[] = routeCodes.split("-");
            String upDownOption = "173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127";
            String downUpOption = "127-206-56-205-204-203-181-180-179-178-103-177-176-175-16-174-41-173";
            String modifiedRouteMatrix = "";
            // Positions come from indexOf on the whole string, so a code matches its first text
            // occurrence and an absent code gives -1. If the start comes before the end, the
            // up-down order is used; otherwise the reversed order is used, so the cut always runs
            // from start to end.
            if(upDownOption.indexOf(splitRouteCodes[0]) < upDownOption.indexOf(splitRouteCodes[splitRouteCodes.length-1]))
            {
                String fromStart = upDownOption.substring(upDownOption.indexOf(splitRouteCodes[0]));
                // Cuts from the start code up to the first match of the end code, then appends the
                // end code itself. Example: "41-...-16" gives "41-174-" plus "16", so "41-174-16".
                modifiedRouteMatrix = fromStart.substring(0, fromStart.indexOf(splitRouteCodes[splitRouteCodes.length-1])) + splitRouteCodes[splitRouteCodes.length-1];
            }
            else
            {
                String fromStart = downUpOption.substring(downUpOption.indexOf(splitRouteCodes[0]));
                modifiedRouteMatrix = fromStart.substring(0, fromStart.indexOf(splitRouteCodes[splitRouteCodes.length-1])) + splitRouteCodes[splitRouteCodes.length-1];
            }
            // A missing start or end code makes substring get -1 and throw; the catch turns that
            // into a toast with the exception text.
            if (modifiedRouteMatrix.length() > 1) {
                // The suffix is joined after a colon to form the route string that showFare reads.
                fare.selectedRoute = modifiedRouteMatrix + ":" + suffix;
                fare.showFare(fare.selectedRoute);
            } else {
                Toast.makeText(fare, "Sorry, we don't have route for these stations.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(fare, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
