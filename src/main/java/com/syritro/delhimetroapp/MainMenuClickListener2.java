/*
 * Handles a click in one of four ways, picked by the constructor that built the listener. Three of
 * the owners open the Map screen. For the LastTrainLoadTask owner it reads every row of the
 * ps_route table in the Route screen's database into a list of four-string rows, reverses it,
 * labels each row and shows the rows in a dialog. Picking a dialog item hands this same list to
 * RouteHistoryDialogListener, which looks the row up by the picked index, so the adapter labels
 * and the list must keep the same order.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

class MainMenuClickListener2 implements View.OnClickListener {
    // Selects which owner this listener serves, set by the constructor used.
    public final int mode;
    /**
     * Typed as Object so each constructor can store a different owner. onClick casts it back
     * according to mode, so a mode paired with the wrong owner type throws ClassCastException.
     * RouteHistoryDialogListener also reads this field.
     */
    final Object wrappedActivity;

    public MainMenuClickListener2(NearestMetroStations stations) {
        this.mode = 0;
        this.wrappedActivity = stations;
    }

    @Override
    public void onClick(View v) {
        int i;
        switch (this.mode) {
            case 0: {
                Intent intent = new Intent((NearestMetroStations) this.wrappedActivity, Map.class);
                ((NearestMetroStations) this.wrappedActivity).startActivity(intent);
                return;
            }
            case 1: {
                // The dialog context and the database both come from the Route held as the task's
                // target. The cast requires that target to be a Route.
                Route route = (Route) ((LastTrainLoadTask) this.wrappedActivity).target;
                SQLiteOpenHelper dataBaseHelper = route.routeMatrixStore;
                // Throws NullPointerException before any query if the Route has no database
                // helper.
                Objects.requireNonNull(dataBaseHelper);
                ArrayList list = new ArrayList();
                Cursor cursor = dataBaseHelper.getReadableDatabase().rawQuery("select * from ps_route", null);
                // On an empty table the cursor reports isAfterLast at once, so the loop never
                // runs, the list stays empty and the toast branch is taken.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each row keeps fixed indices: 0 sno, 1 src, 2 dst, 3 route_tbl. The labels
                    // below and the history listener read them by these indices.
                    ArrayList row = new ArrayList();
                    row.add(cursor.getString(cursor.getColumnIndex("sno")));
                    row.add(cursor.getString(cursor.getColumnIndex("src")));
                    row.add(cursor.getString(cursor.getColumnIndex("dst")));
                    row.add(cursor.getString(cursor.getColumnIndex("route_tbl")));
                    list.add(row);
                    cursor.moveToNext();
                }
                cursor.close();
                // Most recent searches first
                Collections.reverse(list);
                if (list.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(route);
                    builder.setIcon(2131558401);
                    builder.setTitle("Previous Search");
                    ArrayAdapter adapter = new ArrayAdapter(route, 2131427407, 2131231283);
                    for (i = 0; i < list.size(); i++) {
                        // The route_tbl text picks the label suffix, and the first match wins,
                        // case-sensitively. For example, src A, dst B and route_tbl magenta_x give
                        // "A -> B (via Magenta Line)". A value containing both airport and violet
                        // gets only the Airport Line suffix.
                        if (((String) ((ArrayList) list.get(i)).get(3)).trim().contains("airport")) {
                            adapter.add(((String) ((ArrayList) list.get(i)).get(1)) + " -> " + ((String) ((ArrayList) list.get(i)).get(2)) + " (via Airport Line)");
                        } else {
                            if (((String) ((ArrayList) list.get(i)).get(3)).trim().contains("violet")) {
                                adapter.add(((String) ((ArrayList) list.get(i)).get(1)) + " -> " + ((String) ((ArrayList) list.get(i)).get(2)) + " (via Violet Line)");
                            } else {
                                if (((String) ((ArrayList) list.get(i)).get(3)).trim().contains("magenta")) {
                                    adapter.add(((String) ((ArrayList) list.get(i)).get(1)) + " -> " + ((String) ((ArrayList) list.get(i)).get(2)) + " (via Magenta Line)");
                                } else {
                                    adapter.add(((String) ((ArrayList) list.get(i)).get(1)) + " -> " + ((String) ((ArrayList) list.get(i)).get(2)));
                                }
                            }
                        }
                    }
                    builder.setNegativeButton("Cancel", new DismissDialogListener(this));
                    // The reversed list is passed here, in the same order as the adapter, so the
                    // dialog's index maps straight back to the chosen row.
                    builder.setAdapter(adapter, new RouteHistoryDialogListener(this, list));
                    builder.create().show();
                } else {
                    // Shown when there are no previous searches.
                    Toast.makeText(route, route.getResources().getString(2131755153), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2: {
                Intent intent = new Intent((StationAsk1) this.wrappedActivity, Map.class);
                ((StationAsk1) this.wrappedActivity).startActivity(intent);
                return;
            }
            // Any mode other than 0 to 2 treats the owner as StationInfo. In practice only the
            // fourth constructor reaches this branch, with mode 3.
            default: {
                Intent intent = new Intent((StationInfo) this.wrappedActivity, Map.class);
                ((StationInfo) this.wrappedActivity).startActivity(intent);
                return;
            }
        }
    }

    public MainMenuClickListener2(LastTrainLoadTask task) {
        this.mode = 1;
        this.wrappedActivity = task;
    }

    public MainMenuClickListener2(StationAsk1 ask) {
        this.mode = 2;
        this.wrappedActivity = ask;
    }

    public MainMenuClickListener2(StationInfo info) {
        this.mode = 3;
        this.wrappedActivity = info;
    }
}
