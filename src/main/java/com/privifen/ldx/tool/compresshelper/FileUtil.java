package com.privifen.ldx.tool.compresshelper;

import java.io.File;

public class FileUtil {

    /** Size of the file in KB (0 when it does not exist). */
    public static long getFileSize(String path) {
        return new File(path).length() / 1024;
    }
}
