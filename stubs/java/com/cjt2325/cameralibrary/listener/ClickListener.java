/*
 * Stand-in for JCamera (com.cjt2325.cameralibrary.listener.ClickListener), which no registry serves.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
