/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.privifen.ldx.widge;

class Test {
}
