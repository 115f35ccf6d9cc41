/*
 * Declares a predicate that reports whether a data value matches a given condition.
 */
package com.common.baselibrary.interfaces;

public interface ContentFinder<DATA,CONDITION> {
    boolean find(DATA data,CONDITION condition);
}
