// Stand-in for the AMap search SDK's PoiSearch: answers from the class-path data file /poi.json (stubs/data), by keyword, category, city and distance, on the main looper with rCode 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final String DATA = "/poi.json";
    private static final int OK = 1000;

    private static List<JSONObject> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored, and no network is used, unlike the SDK.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Unlike the SDK, the search runs at once on the calling thread and reads /poi.json on first
     * use, so a missing or unreadable file throws IllegalStateException here; only the listener
     * call is posted to the main looper.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // rCode is always 1000, the SDK's success code, so no error code ever reaches
                    // the listener.
                    listener.onPoiSearched(result, OK);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        final List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : places()) {
            if (matches(place)) {
                found.add(place);
            }
        }
        if (bound != null && bound.sortByDistance) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(distanceTo(a), distanceTo(b));
                }
            });
        }
        ArrayList<PoiItem> items = new ArrayList<>();
        for (JSONObject place : found) {
            // pageNum is never read, so every page gives the first pageSize matches, whereas the
            // SDK returns the page asked for.
            if (items.size() == query.pageSize) {
                break;
            }
            items.add(new PoiItem(new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")),
                    place.optString("title"), place.optString("address"), place.optString("province"),
                    place.optString("city"), place.optString("district")));
        }
        return items;
    }

    private boolean matches(JSONObject place) {
        String keyword = query.keyword == null ? "" : query.keyword;
        if (keyword.length() > 0 && !place.optString("title").contains(keyword)
                && !place.optString("address").contains(keyword)) {
            return false;
        }
        if (query.category != null && query.category.length() > 0
                && !place.optString("type").startsWith(query.category)) {
            return false;
        }
        if (query.city != null && query.city.length() > 0 && !query.city.equals(place.optString("cityCode"))
                && !place.optString("city").startsWith(query.city)) {
            return false;
        }
        return bound == null || distanceTo(place) <= bound.radius;
    }

    private double distanceTo(JSONObject place) {
        return metres(bound.center.getLatitude(), bound.center.getLongitude(),
                place.optDouble("lat"), place.optDouble("lng"));
    }

    /** Great-circle distance in metres (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static synchronized List<JSONObject> places() {
        if (places == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream(DATA)) {
                if (in == null) {
                    throw new IllegalStateException(DATA + " is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(bytes.toString("UTF-8")).getJSONArray("pois");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                places = list;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read " + DATA, e);
            }
        }
        return places;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return same(keyword, other.keyword) && same(category, other.category) && same(city, other.city)
                    && pageSize == other.pageSize && pageNum == other.pageNum;
        }

        @Override
        public int hashCode() {
            return (keyword + "|" + category + "|" + city + "|" + pageSize + "|" + pageNum).hashCode();
        }

        private static boolean same(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean sortByDistance;

        public SearchBound(LatLonPoint center, int radius, boolean sortByDistance) {
            this.center = center;
            this.radius = radius;
            this.sortByDistance = sortByDistance;
        }
    }
}
