/*
 * Unlike the SDK, which asks AMap's server from a worker thread and reports any failure as a
 * result code other than 1000, searchPOIAsyn here reads and filters the bundled list on the
 * calling thread, answers only with 1000, and throws IllegalStateException from the call itself
 * when places.json can't be read or parsed.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AMap's POI search, which asks AMap's server (not to be had here): it searches the
 * small list of places in places.json beside this class, by the query's keyword, types and city
 * and the search bound's radius, and answers one page on the main thread as the SDK does.
 */
public class PoiSearch {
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
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        List<String> types = Arrays.asList(query.types.split("\\|"));
        try {
            JSONArray places = new JSONArray(read(PoiSearch.class.getResourceAsStream("places.json")));
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.getJSONObject(i);
                LatLonPoint point = new LatLonPoint(p.getDouble("latitude"), p.getDouble("longitude"));
                boolean matches = (p.getString("title") + p.getString("snippet")).contains(query.keyword)
                        && (query.types.isEmpty() || types.contains(p.getString("type")))
                        && (query.city.isEmpty() || query.city.equals(p.getString("city")))
                        && (bound == null || distance(bound.center, point) <= bound.radius);
                if (matches) {
                    PoiItem item = new PoiItem(p.getString("id"), point, p.getString("title"), p.getString("snippet"));
                    item.setBusinessArea(p.getString("district"));
                    item.setArea(p.getString("province"), p.getString("city"), p.getString("district"));
                    found.add(item);
                }
            }
        } catch (JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
        int from = Math.min(query.pageNum * query.pageSize, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + query.pageSize, found.size())));
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] meters = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), meters);
        return meters[0];
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public static class Query {
        private final String keyword;
        private final String types;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.types = types == null ? "" : types;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /**
         * distanceSort is ignored, so matches keep their order in places.json, whereas the SDK
         * sorts them by distance from the center when it is true.
         */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
