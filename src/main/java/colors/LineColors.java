package colors;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour code ("#rrggbb") of each stop of the route drawn by RouteMap_Points, by stop index.
 */
public class LineColors {
    public static List colors = new ArrayList();
}
