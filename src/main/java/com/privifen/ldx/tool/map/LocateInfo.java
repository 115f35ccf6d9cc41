package com.privifen.ldx.tool.map;

/**
 * What GCJ02_BD09's conversions return. Nothing reads the converted point, so it keeps none.
 */
public class LocateInfo {

    public LocateInfo(double longitude, double latitude) {
    }
}
