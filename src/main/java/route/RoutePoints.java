package route;

import java.util.ArrayList;
import java.util.List;

/**
 * The line id of each stop of the route last opened on the map (set by ClickNavigationListener
 * before RouteMap_Points starts).
 */
public class RoutePoints {
    public static List stationIds = new ArrayList();
}
