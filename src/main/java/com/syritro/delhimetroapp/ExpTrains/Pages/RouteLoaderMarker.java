/*
 * Empty type taken as RouteLoadTask's second constructor argument; TrainRoute passes null.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

class RouteLoaderMarker {

}
