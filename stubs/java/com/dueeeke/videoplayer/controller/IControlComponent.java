/*
 * Stand-in for dkplayer 3.x (com.dueeeke.videoplayer.controller.IControlComponent), not served under
 * this package name. The served xyz.doikki interface does the work.
 */
package com.dueeeke.videoplayer.controller;

public interface IControlComponent extends xyz.doikki.videoplayer.controller.IControlComponent {
}
