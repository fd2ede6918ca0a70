/*
 * Stand-in for AMap's search SDK (its web service can't be reached here): keyword and nearby
 * search over the places file, filtered by keyword (in the name or address), city (name or code)
 * and distance from the bound's centre, sorted by distance, paged as the query asks; answered on
 * the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum;

        /**
         * The category argument is ignored here, whereas AMap's search also narrows its results by
         * it.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The first page is 0 or 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (!TextUtils.isEmpty(query.keyword) && !place.name.contains(query.keyword) && !place.address.contains(query.keyword)) continue;
            if (!TextUtils.isEmpty(query.city) && !query.city.equals(place.city) && !query.city.equals(place.cityCode)) continue;
            if (bound != null && distance(place) > bound.radius) continue;
            found.add(place);
        }
        if (bound != null && bound.distanceSort) found.sort(Comparator.comparingDouble(this::distance));
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place place = found.get(i);
            page.add(new PoiItem("P" + Places.all().indexOf(place), new LatLonPoint(place.lat, place.lon), place.name, place.address));
        }
        // Every answer here carries CODE_AMAP_SUCCESS, even for an empty page, whereas AMap's
        // search can report failure codes instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private double distance(Places.Place place) {
        return place.distanceTo(bound.center.getLatitude(), bound.center.getLongitude());
    }
}
