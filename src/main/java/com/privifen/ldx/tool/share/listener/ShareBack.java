package com.privifen.ldx.tool.share.listener;

/**
 * Outcome of a share; the int is the share channel.
 */
public interface ShareBack {
    void shareSuccess(int type);

    void shareFailed(int type);

    void shareCancle(int type);
}
