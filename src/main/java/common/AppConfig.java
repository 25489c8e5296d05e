package common;

/**
 * Values shared between screens: Route writes the last search's estimate here for the result
 * screens.
 */
public class AppConfig {
    public static boolean fareFound = false;
    public static boolean OFFLINE_MODE = false;
    public static String fare, distance, travelTime;
}
