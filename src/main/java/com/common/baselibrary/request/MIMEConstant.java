package com.common.baselibrary.request;

/**
 * MIME types of uploaded files.
 */
public class MIMEConstant {
    public static class Image {
        public static final String mime = "image/jpeg";
    }
}
