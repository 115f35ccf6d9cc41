package com.ys.videolibrary.videoview;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What a player plays: urlsMap (name to URL; currentUrlIndex picks the entry), the headers sent
 * with the request, and whether playback loops.
 */
public class JZDataSource {

    public int currentUrlIndex;
    public LinkedHashMap urlsMap;
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping;

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        this.urlsMap = urlsMap;
    }

    public JZDataSource(String url, String title) {
        this(new LinkedHashMap(), title);
        urlsMap.put("", url);
    }

    public String getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) {
                return url == null ? null : url.toString();
            }
        }
        return null;
    }
}
