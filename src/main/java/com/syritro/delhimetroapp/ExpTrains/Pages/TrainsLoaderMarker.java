/*
 * Empty type taken as TrainsLoadTask's second constructor argument; TrainsList passes null.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

class TrainsLoaderMarker {

}
