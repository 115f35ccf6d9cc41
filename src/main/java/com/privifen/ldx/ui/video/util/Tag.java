/*
 * Constant string labels that tell sections apart, covering pip, seamless and three numbered list
 * sections.
 */
package com.privifen.ldx.ui.video.util;

/**
 * 标签相关，用于用户区分不同的章节
 */

public final class Tag {
    public static final String PIP = "pip";
    public static final String SEAMLESS = "seamless";

    public static final String FIRSTLIST = "firstlist";
    public static final String SECONDLIST = "secondlist";
    public static final String THIRDLIST = "thirdlist";
}
