/*
 * When a route history dialog item is picked, reads src and dst (indices 1 and 2) of the row at
 * that index. It passes them to findRoute on the Route behind the menu listener's task, so the
 * rows must be in dialog order.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;

import java.util.ArrayList;

class RouteHistoryDialogListener implements DialogInterface.OnClickListener {
    final MainMenuClickListener2 menuListener;
    final ArrayList routes;

    RouteHistoryDialogListener(MainMenuClickListener2 listener, ArrayList routes) {
        this.menuListener = listener;
        this.routes = routes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Route) ((LastTrainLoadTask) menuListener.wrappedActivity).target).findRoute((String) ((ArrayList) this.routes.get(which)).get(1), (String) ((ArrayList) this.routes.get(which)).get(2));
    }
}
