/*
 * Declares a one-method conversion that turns a Source value into a Target value.
 */
package com.common.baselibrary.interfaces;

public interface ContentConverter<Target,Source> {
    Target convert(Source source);
}
