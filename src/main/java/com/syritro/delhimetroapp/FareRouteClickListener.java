/*
 * Applies a route choice from a dialog to a Fare screen by rewriting a fixed run of
 * hyphen-separated numbers in a route string and showing the fare for the result. Option 0
 * rewrites a copy of violetRouteMatrix into selectedRoute, and option 1 rewrites routeMatrix
 * itself before copying it. Any other option, including the 2 set by the MainNavigationHandler
 * constructor, only cancels the dialog. A route of one character or less, or any exception, ends
 * in a toast.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.widget.Toast;

class FareRouteClickListener implements DialogInterface.OnClickListener {
    public final int option;
    /**
     * Typed as Object because it holds either a Fare or a MainNavigationHandler; only options 0
     * and 1 cast it to Fare.
     */
    final Object fare;

    public FareRouteClickListener(Fare fare, int option) {
        this.option = option;
        switch (option) {
            case 1:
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
            case 0:
                String run = "178-103-102-101-100-35-34-13";
                String replacement;
                try {
                    // The run is matched in whichever direction it appears, and the replacement
                    // keeps that direction. If neither direction is present, replace leaves the
                    // string unchanged and that route is shown as it is.
                    if (((Fare) this.fare).violetRouteMatrix.contains("178-103-102-101-100-35-34-13")) {
                        replacement = "178-103-177-176-175-16-15-14-13";
                    } else {
                        run = "13-34-35-100-101-102-103-178";
                        replacement = "13-14-15-16-175-176-177-103-178";
                    }
                    // violetRouteMatrix itself is not changed, since the rewritten copy only goes
                    // into selectedRoute, so every click starts from the same string.
                    String route = ((Fare) this.fare).violetRouteMatrix.replace(run, replacement);
                    if (route.length() > 1) {
                        ((Fare) this.fare).selectedRoute = route;
                        ((Fare) this.fare).showFare(((Fare) this.fare).selectedRoute);
                        return;
                    }
                    Toast.makeText((Fare) this.fare, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText((Fare) this.fare, e.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                try {
                    // routeMatrix is reassigned here, so the rewrite stays on Fare and a later
                    // click sees the rewritten string. The first form that matches wins, and forms
                    // that include a neighbouring number are tried before the bare runs they
                    // contain. A route holding "161-81-...-108" also contains "81-...-108", so
                    // checking the longer form first gives it its own replacement.
                    if (((Fare) this.fare).routeMatrix.contains("161-81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")) {
                        ((Fare) this.fare).routeMatrix = ((Fare) this.fare).routeMatrix.replace("161-81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108", "161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195-108");
                    } else if (((Fare) this.fare).routeMatrix.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81-161")) {
                        ((Fare) this.fare).routeMatrix = ((Fare) this.fare).routeMatrix.replace("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81-161", "108-195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161");
                    } else if (((Fare) this.fare).routeMatrix.contains("195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                        ((Fare) this.fare).routeMatrix = ((Fare) this.fare).routeMatrix.replace("195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81", "195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161-81");
                    } else {
                        // The negated test sends routes with the run followed by 195 to the else
                        // branch; the rest try the bare forward run, then the bare backward one,
                        // and otherwise stay unchanged.
                        if (!((Fare) this.fare).routeMatrix.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195")) {
                            if (((Fare) this.fare).routeMatrix.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")) {
                                ((Fare) this.fare).routeMatrix = ((Fare) this.fare).routeMatrix.replace("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108", "81-161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195-108");
                            } else if (((Fare) this.fare).routeMatrix.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                                ((Fare) this.fare).routeMatrix = ((Fare) this.fare).routeMatrix.replace("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81", "108-195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161-81");
                            }
                        } else {
                            ((Fare) this.fare).routeMatrix = ((Fare) this.fare).routeMatrix.replace("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195", "81-161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195");
                        }
                    }
                    if (((Fare) this.fare).routeMatrix.length() > 1) {
                        ((Fare) this.fare).selectedRoute = ((Fare) this.fare).routeMatrix;
                        ((Fare) this.fare).showFare(((Fare) this.fare).selectedRoute);
                        return;
                    }
                    Toast.makeText((Fare) this.fare, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText((Fare) this.fare, e.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Option 2, and any other value, only closes the dialog and leaves the route
                // fields alone.
                dialog.cancel();
                return;
        }
    }

    /**
     * Sets option 2, so onClick takes the cancel branch, which never casts fare to Fare.
     */
    public FareRouteClickListener(MainNavigationHandler mainNavigationHandler) {
        this.option = 2;
        this.fare = mainNavigationHandler;
    }
}
