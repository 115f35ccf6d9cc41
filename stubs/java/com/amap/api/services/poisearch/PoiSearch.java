/*
 * Stand-in for Amap's search SDK (com.amap.api:search): the place search by keyword. The served one
 * asks Amap's servers, which are not here; this one hands the keyword to the platform's Geocoder
 * (forward lookup) on one worker thread, so that searches answer in the order they were asked, and
 * answers on the main thread with one page of the query's size, page 0 first. The platform geocoder takes no place type or city, so the query's type and
 * city (the app gives both empty) narrow nothing.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoiSearch {
    /** The code of a search that ran; the other one tells that the geocoder could not be asked. */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = -1;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "PoiSearch");
        thread.setDaemon(true);
        return thread;
    });

    private final Geocoder geocoder;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        geocoder = new Geocoder(context);
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                int from = query.pageNum * query.pageSize;
                List<Address> found = geocoder.getFromLocationName(query.keyword, from + query.pageSize);
                ArrayList<PoiItem> page = new ArrayList<>();
                for (int i = from; found != null && i < found.size(); i++) {
                    // A place is only of use with its coordinates.
                    if (found.get(i).hasLatitude() && found.get(i).hasLongitude()) {
                        page.add(new PoiItem(found.get(i)));
                    }
                }
                main.post(() -> listener.onPoiSearched(new PoiResult(page), CODE_SUCCESS));
            } catch (IOException e) {
                main.post(() -> listener.onPoiSearched(null, CODE_FAILED));
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 10;
        private int pageNum;

        /** The keyword, a place type and a city; the last two have nothing to narrow here. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** There is no city to keep the search in (see the top), so there is nothing to limit. */
        public void setCityLimit(boolean limit) {
        }
    }
}
