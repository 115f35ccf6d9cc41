/*
 * Declares an empty public class with no fields or methods.
 */
package com.privifen.ldx.tool.js;

public class AndroidInterface {
}
