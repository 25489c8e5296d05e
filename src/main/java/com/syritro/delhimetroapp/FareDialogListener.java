/*
 * Handles a button of a fare route dialog, or of MainActivity's closing dialog, by choosing the
 * route string that Fare then prices. Modes 0 to 2 store a route in Fare.selectedRoute and call
 * showFare with it, each reading a different route field of the Fare. Mode 3 finishes
 * MainActivity. The Fare route fields must be set before a button is pressed, since this listener
 * only reads them.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.widget.Toast;

class FareDialogListener implements DialogInterface.OnClickListener
{
    public final int mode;
    final Object target;
    /**
     * Every branch stores the same target, so mode only matters in onClick. Callers pass 0, 1 or 2
     * here, because any other value sends onClick to the MainActivity branch, whose cast throws
     * for a Fare.
     */
    public FareDialogListener(Fare target, int mode)
    {
        this.mode = mode;
        switch (mode)
        {
            case 1:
                this.target = target;
                break;
            case 2:
                this.target = target;
                break;
            default:
                this.target = target;
                break;
        }
    }
    public FareDialogListener(MainActivity mainActivity)
    {
        mode = 3;
        target = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode)
        {
            case 0:{
                try {
                    // Swaps one fixed run of station codes in the violet route for another run. If
                    // the first run is absent, the string comes back unchanged.
                    String modifiedRouteMatrix = ((Fare)target).violetRouteMatrix.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");
                    // A length above 1 counts as a usable route; an empty or one-character string
                    // shows the toast instead. A null violetRouteMatrix throws, and the catch
                    // shows the exception text as a toast.
                    if (modifiedRouteMatrix.length() > 1) {
                        ((Fare)target).selectedRoute = modifiedRouteMatrix;
                        ((Fare)target).showFare(((Fare)target).selectedRoute);
                    } else {
                        Toast.makeText(((Fare)target), "Sorry, we don't have route for these stations.",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(((Fare)target), e.toString(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:{
                try {
                    // The magenta route is used as it is, with the same length check and error
                    // toast as mode 0.
                    String modifiedRouteMatrix = ((Fare)target).magentaRouteMatrix;
                    if (modifiedRouteMatrix.length() > 1) {
                        ((Fare)target).selectedRoute = ((Fare)target).magentaRouteMatrix;
                        ((Fare)target).showFare(((Fare)target).selectedRoute);
                    } else {
                        Toast.makeText(((Fare)target), "Sorry, we don't have route for these stations.",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(((Fare)target), e.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // No try or length check here: the base routeMatrix is priced directly.
            case 2:{
                ((Fare)target).selectedRoute = ((Fare)target).routeMatrix;
                ((Fare)target).showFare(((Fare)target).selectedRoute);
                break;
            }
            // Mode 3, set only by the MainActivity constructor; the button closes that activity.
            default:{
                ((MainActivity) target).finish();
            }
        }
    }
}
