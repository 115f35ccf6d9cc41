/*
 * Declares an empty public class that holds no state and no behavior.
 */
package com.privifen.ldx.widge.video;

public class AutoPlayUtils {
}
