/*
 * Works out a metro route's summary and per-stop display lists off the UI thread, then fills
 * RouteDetailFragment's views with them. onPreExecute opens the station database and resets the
 * fragment's colour list. doInBackground resolves the two station ids, splits activity.path into
 * route codes, computes total minutes and a halt value, and picks a line id, transfer icon and
 * line colour for each stop. onPostExecute writes the summary to the views, counts line changes,
 * installs a RouteStopAdapter and closes the database. All three steps share state through fields
 * on the fragment (metroData, sourceId, destinationId, stopLineIds, lineColours), so they must run
 * in AsyncTask's pre, background, post order.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import common.AppConfig;
import app.data.StationDataAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.TreeSet;

class RouteLoadTask extends AsyncTask<Void, Void, Void> {

	final RouteDetailFragment activity;
	/**
	 * summary is filled in a fixed order that onPostExecute reads by index: 0 stop count, 1
	 * minutes, 2 halt, 3 the part of path after ':', 4 "source to destination".
	 */
	ArrayList<String> routeCodes, summary, stationDetails, stationNames;
	/**
	 * stationNames, stationDetails, transferIcons and lineIcons gain at most one entry per route
	 * code, in route order, so the adapter can read them side by side.
	 */
	ArrayList<Integer> lineIcons, transferIcons;

	/**
	 * Every list starts empty here, so each task instance builds its lists from nothing.
	 */
	RouteLoadTask(final RouteDetailFragment activity) {
		this.activity = activity;
		routeCodes = new ArrayList();
		summary = new ArrayList();
		stationDetails = new ArrayList();
		stationNames = new ArrayList();
		lineIcons = new ArrayList();
		transferIcons = new ArrayList();

	}

	/**
	 * The outer catch only prints, so a failure part way leaves summary and the per-stop lists
	 * short and onPostExecute still runs on them.
	 */
	@Override
	protected Void doInBackground(Void... params) {

		try {
			System.out.println("START WORKING >>>>>>> ");
			// min records which timing case applies: -1 plain runtime, -2 both ends have an
			// airport connection, 0 the route uses both codes 49 and 121 next to 157 or 154, and
			// 49 or 121 when only that one code applies.
			int min = -1;

			// Look up the station ids of source and destination
			Cursor c;
			// Both ids feed every time lookup below.
			c = activity.metroData.queryStationIdByName(activity.source);
			if (c != null) {
				// Column 0 of the cursor is parsed as the numeric station id used by every later
				// timing query.
				activity.sourceId = Integer.parseInt(c.getString(0));
			}

			// The first cursor is closed before the same variable is reused for the destination
			// lookup.
			c.close();
			c = activity.metroData.queryStationIdByName(activity.destination);
			if (c != null) {
				activity.destinationId = Integer.parseInt(c.getString(0));

			}
			c.close();

			// Computing Route, Summary and Details

			StringTokenizer tokens = new StringTokenizer(activity.path.split(":")[0], "-");
			// The codes before ':' are split on '-'; for example path "10-11-12:4.5" gives 10, 11,
			// 12 and leaves "4.5" for summary[3].
			while (tokens.hasMoreElements()) {
				routeCodes.add((String) tokens.nextElement());
			}
			// After reversing, routeCodes starts with the last code of path; the timing branches
			// below treat index 0 as the source end, giving 12, 11, 10 and a stop count of 2 in
			// the example.
			Collections.reverse(routeCodes);
			// initializing details set which contain broad detail for example source,

			// destination, route summary,minutes and distance
			summary.add(String.valueOf(routeCodes.size() - 1));

			String sourceAirport, destinationAirport;
			sourceAirport = activity.metroData.getAirportConnection(activity.sourceId);
			destinationAirport = activity.metroData.getAirportConnection(activity.destinationId);

			// Both connection flags must equal "1" for the single airport-time lookup to be used.
			if (sourceAirport.equalsIgnoreCase("1") && destinationAirport.equalsIgnoreCase("1")) {
				min = -2;
			} else {
				// The inner try catches out-of-range reads such as get(1) on a one-code route,
				// leaving min at -1 so the plain runtime is used.
				try {
					if (routeCodes.contains("49") && routeCodes.contains("121")) {
						// The first match in this chain sets min to 0 when 49 sits beside 157 or
						// 121 sits beside 154, whether at either end or inside the route.
						if ((routeCodes.indexOf("49") == 0 && routeCodes.get(1).equals("157"))
								|| (routeCodes.indexOf("121") == 0 && routeCodes.get(1).equals("154"))
								|| (routeCodes.indexOf("49") == routeCodes.size() - 1 && routeCodes.get(routeCodes.size() - 2).equals("157"))
								|| (routeCodes.indexOf("121") == routeCodes.size() - 1 && routeCodes.get(routeCodes.size() - 2).equals("154"))
								|| (routeCodes.indexOf("49") > 0
										&& routeCodes.get(routeCodes.indexOf("49") - 1).equals("157"))
								|| (routeCodes.indexOf("49") < (routeCodes.size() - 1)
										&& routeCodes.get(routeCodes.indexOf("49") + 1).equals("157"))
								|| (routeCodes.indexOf("121") > 0
										&& routeCodes.get(routeCodes.indexOf("121") - 1).equals("154"))
								|| (routeCodes.indexOf("121") < (routeCodes.size() - 1)
										&& routeCodes.get(routeCodes.indexOf("121") + 1).equals("154"))) {
							min = 0;
						}
					} else if (routeCodes.contains("49") && routeCodes.indexOf("49") > 0
							&& routeCodes.indexOf("49") < routeCodes.size() - 1) {
						if (routeCodes.get(routeCodes.indexOf("49") - 1).equals("157")
								|| routeCodes.get(routeCodes.indexOf("49") + 1).equals("157")) {
							min = 49;
						}
					} else if (routeCodes.contains("121") && routeCodes.indexOf("121") > 0
							&& routeCodes.indexOf("121") < routeCodes.size() - 1
							&& (routeCodes.get(routeCodes.indexOf("121") - 1).equals("154")
									|| routeCodes.get(routeCodes.indexOf("121") + 1).equals("154"))) {
						min = 121;
					}

				} catch (Exception e) {
				}
			}
			// computing time between starting point and destination point if airport is
			// there
			String minutes;
			// Each branch adds exactly one entry, summary[1], holding whole-route minutes from
			// RouteDetailFragment.parseMinutes.
			if (min == -2) {
				minutes = activity.metroData.getAirportTime(activity.sourceId, activity.destinationId);
				summary.add(String.valueOf(RouteDetailFragment.parseMinutes(minutes)));

			} else if (min == 0) {
				// The trip is split into three legs: runtime up to the first of 49 or 121, airport
				// time between them, and runtime from the second to the destination.
				String minutes1;
				String minutes2;
				// Whichever of 49 and 121 comes first in routeCodes decides the direction of the
				// three legs.
				if (routeCodes.indexOf("49") < routeCodes.indexOf("121")) {
					if (routeCodes.indexOf("49") != 0) {
						minutes = activity.metroData.getRuntime(activity.sourceId, 49);
						// A result of "0" is replaced with "00:00" before it reaches parseMinutes.
						if (minutes.equals("0")) {
							minutes = "00:00";
						}
						minutes1 = activity.metroData.getAirportTime(49, 121);
						if (minutes1.equals("0")) {
							minutes1 = "00:00";
						}
						minutes2 = activity.metroData.getRuntime(121, activity.destinationId);
						if (minutes2.equals("0")) {
							minutes2 = "00:00";
						}

					} else {
						// When the route starts at 49 the first leg is zero and the airport leg
						// runs straight from the source.
						minutes = "00:00";
						minutes1 = activity.metroData.getAirportTime(activity.sourceId, 121);
						if (minutes1.equals("0")) {
							minutes1 = "00:00";
						}
						minutes2 = activity.metroData.getRuntime(121, activity.destinationId);
						if (minutes2.equals("0")) {
							minutes2 = "00:00";
						}
					}
				} else {
					if (routeCodes.indexOf("121") != 0) {
						minutes = activity.metroData.getRuntime(activity.sourceId, 121);
						if (minutes.equals("0")) {
							minutes = "00:00";
						}
						minutes1 = activity.metroData.getAirportTime(121, 49);
						if (minutes1.equals("0")) {
							minutes1 = "00:00";
						}
						minutes2 = activity.metroData.getRuntime(49, activity.destinationId);
						if (minutes2.equals("0")) {
							minutes2 = "00:00";
						}

					} else {
						minutes = "00:00";
						minutes1 = activity.metroData.getAirportTime(activity.sourceId, 49);
						if (minutes1.equals("0")) {
							minutes1 = "00:00";
						}
						minutes2 = activity.metroData.getRuntime(49, activity.destinationId);
						if (minutes2.equals("0")) {
							minutes2 = "00:00";
						}
					}
				}

				// The three parsed legs are summed, e.g. 12 + 20 + 8 gives "40".
				summary.add(String.valueOf(RouteDetailFragment.parseMinutes(minutes) + RouteDetailFragment.parseMinutes(minutes1)
						+ RouteDetailFragment.parseMinutes(minutes2)));

			} else if (min > 0) {
				String minutes3;
				// If the source is one of 49, 121, 154, 155, 156 or 157, the airport leg comes
				// first, ending at min; the destination set is checked next, with the legs
				// swapped.
				if (activity.sourceId == 49 || activity.sourceId == 121
						|| activity.sourceId == 154 || activity.sourceId == 155
						|| activity.sourceId == 156 || activity.sourceId == 157) {
					minutes = activity.metroData.getAirportTime(activity.sourceId, min);
					minutes3 = activity.metroData.getRuntime(min, activity.destinationId);
				} else if (activity.destinationId == 49 || activity.destinationId == 121
						|| activity.destinationId == 154 || activity.destinationId == 155
						|| activity.destinationId == 156 || activity.destinationId == 157) {
					minutes = activity.metroData.getRuntime(activity.sourceId, min);
					minutes3 = activity.metroData.getAirportTime(min, activity.destinationId);
				} else {
					// Neither end is in the set, so both legs are empty strings passed to
					// parseMinutes.
					minutes = "";
					minutes3 = "";
				}

				summary.add(
						String.valueOf(RouteDetailFragment.parseMinutes(minutes) + RouteDetailFragment.parseMinutes(minutes3)));

			} else {

				// Default case: one runtime lookup between the two station ids.
				minutes = activity.metroData.getRuntime(activity.sourceId, activity.destinationId);
				summary.add(String.valueOf(RouteDetailFragment.parseMinutes(minutes)));
			}

			// timing1 collects the codes passed to computeFare and pathTiming the codes that add a
			// fixed halt surcharge further on.
			ArrayList timing1 = new ArrayList();
			ArrayList pathTiming = new ArrayList();
			// Adding to time set to put into details page within listview header , Minutes
			// and stops

			if ((int) Integer.parseInt(routeCodes.get(0)) >= 1001
					&& (int) Integer.parseInt(routeCodes.get(routeCodes.size() - 1)) >= 1001) {
				// When both ends are 1001 or above, every code goes into pathTiming and
				// computeFare is skipped.
				pathTiming.addAll(routeCodes);
			} else {
				// A 1001 at either end is simply dropped from timing1; one inside the route splits
				// it into two parts.
				timing1.addAll(routeCodes);
				if (timing1.indexOf("1001") >= 0) {
					if (timing1.indexOf("1001") == 0) {
						timing1.remove(0);
					} else if (timing1.indexOf("1001") == timing1.size() - 1) {
						timing1.remove(timing1.size() - 1);
					} else {
						// If 234 is at or after 1001, the prefix up to and including 1001 moves to
						// pathTiming, e.g. 5,1001,234,9 gives pathTiming 5,1001 and timing1 234,9.
						if (timing1.indexOf("234") >= timing1.indexOf("1001")) {
							for (int p = 0; p <= timing1.indexOf("1001"); p++) {
								pathTiming.add(timing1.get(p));
							}
							for (int p = 0; p < pathTiming.size(); p++) {
								timing1.remove(0);
							}
						} else {
							// Otherwise the tail after 1001 is moved, reversed back to route
							// order, and 1001 is put in front, e.g. 5,1001,7,8 gives pathTiming
							// 1001,7,8 and timing1 5; an absent 234 has index -1 and lands here.
							for (int p = timing1.size() - 1; p > timing1.indexOf("1001"); p--) {
								pathTiming.add(timing1.get(p));
								timing1.remove(p);
							}
							Collections.reverse(pathTiming);
							pathTiming.add(0, timing1.get(timing1.size() - 1));
							timing1.remove(timing1.size() - 1);
						}
					}

				}

			}
			String timing;
			// The same both-ends test as above yields "0:0", so halt starts at 0.
			if ((int) Integer.parseInt(routeCodes.get(0)) >= 1001
					&& (int) Integer.parseInt(routeCodes.get(routeCodes.size() - 1)) >= 1001) {
				timing = "0:0";

			} else {
				timing = RouteDetailFragment.computeFare(activity, timing1);
			}
			String halt = "";
			// timing has the form "a:b"; a positive b is added to a, e.g. "30:10" gives 40, while
			// "30:0" gives 30.
			if (Integer.parseInt(timing.split(":")[1]) > 0) {
				halt = String.valueOf(Integer.parseInt(timing.split(":")[0]) + Integer.parseInt(timing.split(":")[1]));
			} else {
				halt = timing.split(":")[0];
			}
			if (pathTiming.size() > 0) {

				// The surcharge depends on the pathTiming size: 1 or 2 adds 10, 3 adds 15, 4 to 6
				// add 20, 7 to 9 add 30, 10 to 16 add 40, and 17 or more add 50.
				if (pathTiming.size() > 0 && (pathTiming.size() == 3)) {
					halt = String.valueOf(Integer.parseInt(halt) + 15);
				} else if (pathTiming.size() > 3 && pathTiming.size() <= 6) {
					halt = String.valueOf(Integer.parseInt(halt) + 20);
				} else if (pathTiming.size() >= 7 && pathTiming.size() <= 9) {
					halt = String.valueOf(Integer.parseInt(halt) + 30);
				} else if (pathTiming.size() >= 10 && pathTiming.size() <= 16) {
					halt = String.valueOf(Integer.parseInt(halt) + 40);
				} else if (pathTiming.size() >= 17) {
					halt = String.valueOf(Integer.parseInt(halt) + 50);
				} else {
					halt = String.valueOf(Integer.parseInt(halt) + 10);
				}

			}

			// Adding to halt times and distance at time details
			summary.add(halt);
			// summary[3] is the text after ':' in path, which onPostExecute parses as a double.
			summary.add(activity.path.split(":")[1]);
			summary.add(activity.source + " to " + activity.destination);

			// calculating line and station details for adapter
			for (int k = 0; k < routeCodes.size(); k++) {
				// The code uses details as index 0 a line id, 1 the name, 2 a detail text and 3 a
				// comma list of lines, where "0" or blank means a single-line stop.
				ArrayList<String> details = activity.metroData.getStationDetails(routeCodes.get(k));
				try {
					// A single-line stop takes its own line id and the plain station icon.
					if (details.get(3).equals("0")
							|| details.get(3).trim().isEmpty()) {
						activity.stopLineIds.add(details.get(0));
						transferIcons.add(R.drawable.station2);
					} else {
						// The first stop of an interchange keeps details[0] as its line; only
						// later stops look at the previous stop's line.
						if (k == 0) {
							activity.stopLineIds.add(details.get(0));
							transferIcons.add(R.drawable.station2);
						}

						if (k != 0) {
							String tt = (String) activity.stopLineIds.get(activity.stopLineIds.size() - 1);

							// When this interchange serves the line already being travelled, the
							// route stays on it and the remaining lines become the candidate for a
							// change.
							if (details.get(3).contains(tt)) {
								activity.stopLineIds.add(tt);

								// for getting second line number
								tt = details.get(3).replace(tt, "");

								// For example details[3] "1,2,3" with tt "1" becomes ",2,3" then
								// "23".
								tt = tt.replace(",", "");

								int station1 = Integer.parseInt(tt);
								if (tt.length() > 1 && k != routeCodes.size() - 1) {
									ArrayList<String> li = new ArrayList<>();
									for (int i1 = 0; i1 < tt.length(); i1++) {
										li.add(String.valueOf(Character.digit(tt.charAt(i1), 10)));
									}
									ArrayList<String> nextDetails = activity.metroData
											.getStationDetails(routeCodes.get(k + 1));
									if (nextDetails.get(0).equalsIgnoreCase(li.get(0))) {
										tt = li.get(0);
									} else {
										tt = li.get(1);
									}
									station1 = Integer.parseInt(tt);
								}

								// The last stop always gets the plain icon; elsewhere the next
								// stop decides whether a change sign is shown.
								if (k <= (routeCodes.size() - 1)) {
									if (k == (routeCodes.size() - 1)) {
										transferIcons.add(R.drawable.station2);
									} else {
										ArrayList<String> nextDetails = activity.metroData
												.getStationDetails(routeCodes.get(k + 1));
										// A single-line next stop on the current line needs no
										// change, so the plain icon is used; otherwise the sign
										// for station1 is shown, and values outside 1 to 10 get
										// the generic transfer icon.
										if (nextDetails.get(3).equals("0")) {
											if (((String) activity.stopLineIds.get(activity.stopLineIds.size() - 1))
													.equals(nextDetails.get(0))) {
												transferIcons.add(R.drawable.station2);
											} else {
												if (station1 == 1) {
													transferIcons.add(R.drawable.sign1);
												} else if (station1 == 2) {
													transferIcons.add(R.drawable.sign2);
												} else if (station1 == 3) {
													transferIcons.add(R.drawable.sign3);
												} else if (station1 == 4) {
													transferIcons.add(R.drawable.sign4);
												} else if (station1 == 5) {
													transferIcons.add(R.drawable.sign5);
												} else if (station1 == 6) {
													transferIcons.add(R.drawable.sign6);
												} else if (station1 == 7) {
													transferIcons.add(R.drawable.sign7);
												} else if (station1 == 8) {
													transferIcons.add(R.drawable.sign8);
												} else if (station1 == 9) {
													transferIcons.add(R.drawable.sign9);
												} else if (station1 == 10) {
													transferIcons.add(R.drawable.sign10);
												} else {
													transferIcons.add(R.drawable.transfer);
												}
											}
										}

										else {
											// An interchange next stop that still serves the
											// current line also means no change.
											if (nextDetails.get(3)
													.contains((String) activity.stopLineIds
															.get(activity.stopLineIds.size() - 1))) {
												transferIcons.add(R.drawable.station2);
											} else {
												if (station1 == 1) {
													transferIcons.add(R.drawable.sign1);
												} else if (station1 == 2) {
													transferIcons.add(R.drawable.sign2);
												} else if (station1 == 3) {
													transferIcons.add(R.drawable.sign3);
												} else if (station1 == 4) {
													transferIcons.add(R.drawable.sign4);
												} else if (station1 == 5) {
													transferIcons.add(R.drawable.sign5);
												} else if (station1 == 6) {
													transferIcons.add(R.drawable.sign6);
												} else if (station1 == 7) {
													transferIcons.add(R.drawable.sign7);
												} else if (station1 == 8) {
													transferIcons.add(R.drawable.sign8);
												} else if (station1 == 9) {
													transferIcons.add(R.drawable.sign9);
												} else if (station1 == 10) {
													transferIcons.add(R.drawable.sign10);
												} else {
													transferIcons.add(R.drawable.transfer);
												}
											}
										}
									}

								}

							} else {
								// The previous line is not served here, so the first listed line
								// becomes this stop's line and the second, in station1, is the
								// sign shown if the route leaves it.
								String[] line = details.get(3).split(",");
								int station1 = Integer.parseInt(line[0]);
								station1 = Integer.parseInt(line[1]);

								if (k <= (routeCodes.size() - 1)) {
									if (k == (routeCodes.size() - 1)) {
										activity.stopLineIds.add(line[0]);
										transferIcons.add(R.drawable.station2);
									} else {

										ArrayList<String> nextDetails = activity.metroData
												.getStationDetails(routeCodes.get(k + 1));
										// Staying on line[0] into the next stop means no change
										// sign; a station1 of 0 also gives the plain icon.
										if (nextDetails.get(0).equals(line[0])) {
											activity.stopLineIds.add(line[0]);
											transferIcons.add(R.drawable.station2);
										} else {

											activity.stopLineIds.add(line[0]);
											if (station1 == 0) {
												transferIcons.add(R.drawable.station2);
											} else if (station1 == 1) {
												transferIcons.add(R.drawable.sign1);
											} else if (station1 == 2) {
												transferIcons.add(R.drawable.sign2);
											} else if (station1 == 3) {
												transferIcons.add(R.drawable.sign3);
											} else if (station1 == 4) {
												transferIcons.add(R.drawable.sign4);
											} else if (station1 == 5) {
												transferIcons.add(R.drawable.sign5);
											} else if (station1 == 6) {
												transferIcons.add(R.drawable.sign6);
											} else if (station1 == 7) {
												transferIcons.add(R.drawable.sign7);
											} else if (station1 == 8) {
												transferIcons.add(R.drawable.sign8);
											} else if (station1 == 9) {
												transferIcons.add(R.drawable.sign9);
											} else if (station1 == 10) {
												transferIcons.add(R.drawable.sign10);
											} else {
												transferIcons.add(R.drawable.transfer);
											}
										}
									}
								}

							}
						}

					}

					// Name and detail are only appended once the stop's line and icon are set, so
					// an exception above skips all of this stop's entries.
					stationNames.add(details.get(1));
					stationDetails.add(details.get(2));
					// stopLineIds is indexed by k here, so each earlier branch must add exactly one
					// entry per route code. lineIcons and lineColours gain one entry each per
					// stop, keeping them parallel with stopLineIds for the adapter.
					if (activity.stopLineIds.get(k).equals("1")) {
						lineIcons.add(R.drawable.sign1);
						activity.lineColours.add("#c94534");
					} else if (activity.stopLineIds.get(k).equals("2")) {
						lineIcons.add(R.drawable.sign2);
						activity.lineColours.add("#3ba100");
					} else if (activity.stopLineIds.get(k).equals("3")) {
						lineIcons.add(R.drawable.sign3);
						activity.lineColours.add("#ffc900");
					} else if (activity.stopLineIds.get(k).equals("4")) {
						lineIcons.add(R.drawable.sign4);
						activity.lineColours.add("#005eff");
					} else if (activity.stopLineIds.get(k).equals("5")) {
						lineIcons.add(R.drawable.sign5);
						activity.lineColours.add("#7f3f97");
					} else if (activity.stopLineIds.get(k).equals("6")) {
						lineIcons.add(R.drawable.sign6);
						activity.lineColours.add("#4087c7");
					} else if (activity.stopLineIds.get(k).equals("7")) {
						lineIcons.add(R.drawable.sign7);
						activity.lineColours.add("#F6921E");
					} else if (activity.stopLineIds.get(k).equals("8")) {
						lineIcons.add(R.drawable.sign8);
						activity.lineColours.add("#ff00ff");
					} else if (activity.stopLineIds.get(k).equals("9")) {
						lineIcons.add(R.drawable.sign9);
						activity.lineColours.add("#f8bbd0");
					} else if (activity.stopLineIds.get(k).equals("10")) {
						lineIcons.add(R.drawable.sign10);
						activity.lineColours.add("#afb2bb");
					} else {
						lineIcons.add(R.drawable.transfer);
						activity.lineColours.add("#00ffff");

					}

				} catch (Exception e) {
				}

			}

		} catch (Exception e) {
			System.out.println("DATA---- :: CATCH ERROR:::::::::::::::::::::::" + e.toString());
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			// A TreeSet drops duplicate line ids, so its size is the number of distinct lines
			// used.
			TreeSet<String> uniqueValues = new TreeSet<String>(activity.stopLineIds);

			// Views are filled from summary by position: entry 4 goes to sourceView and entry 3,
			// shown to one decimal, to destinationView.
			activity.sourceView.setText(summary.get(4));
			activity.destinationView.setText(String.format("%.1f", Double.parseDouble(summary.get(3))));

			// A halt of "0" shows as "-".
			if (summary.get(2).trim().equalsIgnoreCase("0")) {

				activity.pathView.setText("-");
			} else {
				activity.pathView.setText(summary.get(2));
			}
			String minutes = summary.get(1).trim();
			// Minutes of "-1" show as "-".
			if (minutes.equalsIgnoreCase("-1")) {
				activity.distanceView.setText("-");
			} else {
				activity.distanceView.setText(minutes);
			}

			activity.minuteView.setText(summary.get(0));
			// Changes are distinct lines minus one, e.g. stopLineIds 2,2,3,3 gives 1.
			int linechangecount = (uniqueValues.size() - 1);
			// Code 181 strictly inside the route adds one change that the line ids alone don't
			// count.
			if (routeCodes.indexOf("181") > 0 && routeCodes.indexOf("181") < (routeCodes.size() - 1)) {
				linechangecount = linechangecount + 1;
			}
			// Code 89 strictly inside, with 78 and 88 on its two sides in either order, also adds
			// one change.
			if (routeCodes.indexOf("89") > 0 && routeCodes.indexOf("89") < (routeCodes.size() - 1)
					&& ((((int) Integer.parseInt(routeCodes.get(routeCodes.indexOf("89") - 1)) == 78)
							&& ((int) Integer.parseInt(routeCodes.get(routeCodes.indexOf("89") + 1)) == 88))
							|| (((int) Integer.parseInt(routeCodes.get(routeCodes.indexOf("89") - 1)) == 88)
									&& ((int) Integer.parseInt(routeCodes.get(routeCodes.indexOf("89") + 1)) == 78)))) {
				linechangecount = linechangecount + 1;
			}
			activity.routeSummaryView.setText(String.valueOf(linechangecount));

			// The adapter takes the fragment's shared stopLineIds and lineColours lists along with
			// the task's per-stop lists.
			RouteStopAdapter adapter = new RouteStopAdapter(stationNames, stationDetails, activity.getActivity(), transferIcons,
					activity.lineColours, activity.stopLineIds, activity.source, activity.destination,
					activity.buildDirections(stationNames, transferIcons));
			activity.stopList.setAdapter(adapter);

			// In offline mode, non-empty values already on the fragment replace the computed path,
			// minutes and distance text; minute must contain ':' as its second part is shown.
			if (AppConfig.OFFLINE_MODE) {
				if (!activity.routeSummary.equals("") || !activity.minute.equals("") || !activity.km.equals("")) {
					System.out.println("WORKING M ");
					activity.pathView.setText(activity.routeSummary);
					activity.distanceView.setText(activity.minute.split(":")[1]);
					activity.destinationView.setText(activity.km);

				}
			}

			activity.progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			// Any failure here still hides the progress bar and prints where the exception was
			// thrown.
			activity.progressBar.setVisibility(View.GONE);
			System.out.println(e.getStackTrace()[0].getLineNumber());
		} finally {
			// The database opened in onPreExecute is closed here whether or not the views were
			// filled.
			if (activity.metroData != null)
				activity.metroData.close();
		}

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the database is created and open before
		// any query. lineColours is reset so a rerun does not append to old colours.
		activity.metroData = new StationDataAdapter(activity.getActivity());
		activity.metroData.createDatabase();
		activity.metroData.open();
		activity.lineColours = new ArrayList();
		activity.progressBar.setVisibility(View.VISIBLE);
	}


}
