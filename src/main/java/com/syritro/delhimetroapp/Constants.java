/*
 * Holds shared string keys in two groups: keys for route, fare, bus, train, parking and
 * express-train screen data plus a preferences name, and field labels used when logging to
 * Firebase.
 */
package com.syritro.delhimetroapp;

public class Constants {

    /**
     * These fields are static but not final, so code reading them gets whatever value was last
     * assigned.
     */
    public static String
            ROUTE_SRC = "route_src",
            ROUTE_DST = "route_dst",
            FARE_SRC = "fare_src",
            FARE_DST = "fare_dst",
            DTC_BUS_SRC = "dtc_bus_src",
            DTC_BUS_DST = "dtc_bus_dst",
            F_L_TRAIN = "f_l_train",
            PREFS_NAME = "bangluru_metro",
            PARKING = "parking",
            EXP_TRAINS_SRC = "exp_trains_src",
            EXP_TRAINS_DST = "exp_trains_dst";


    public static String
            Firebase_error = "error",
            Firebase_device_error = "device_error",
            Firebase_device_data = "device_data",
            Firebase_class = "Class",
            Firebase_type = "Type",
            Firebase_uid = "Url",
            Firebase_url = "Url";

}
