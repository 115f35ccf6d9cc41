/*
 * Stand-in for LoggingInterceptor (com.ihsanbal.logging.Level), which no registry serves.
 */
package com.ihsanbal.logging;

public enum Level {
    /** The request line and the response status. */
    BASIC
}
