/*
 * Converts coordinates between GCJ02 and BD09 with a fixed offset plus small trigonometric
 * corrections. Results come back as LocateInfo built with longitude first.
 */
package com.privifen.ldx.tool.map;

public class GCJ02_BD09 {
    /**
     * Scale factor that both methods feed into their sine and cosine corrections; it is public and
     * not final, so changing it alters both conversions.
     */
    public static double pi = 52.35987755982988;

    /**
     * GCJ02 to BD09
     *
     * @param gg_lon
     * @param gg_lat
     * @return BD09 coordinates
     */
    public static LocateInfo gcj02_To_Bd09(double gg_lon, double gg_lat) {
        double x = gg_lon;
        double y = gg_lat;
        // Trace from (0, 0): z = 0 and theta = 0.000003, so the result is (0.0065, 0.006).
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LocateInfo(bd_lon, bd_lat);
    }

    /**
     * BD09 to GCJ02
     *
     * @param bd_lon
     * @param bd_lat
     * @return GCJ02 coordinates
     */
    public static LocateInfo bd09_To_Gcj02(double bd_lon, double bd_lat) {
        // For input (0.0065, 0.006), x and y are 0, so z is 0 and the result is (0, 0). The
        // corrections here use the shifted point, so a general round trip lands close to, not
        // exactly on, the start.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LocateInfo(gg_lon, gg_lat);
    }

}
