/*
 * Part of the stand-in for AMap's search and location SDKs (their web service and the device's
 * location can't be had here): the places of the small places file amap-places.json shipped in
 * stubs/, which the searches look through and the location defaults to.
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, address, province, city, cityCode, district;
        public final double lat, lon;

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            address = o.getString("address");
            province = o.getString("province");
            city = o.getString("city");
            cityCode = o.getString("cityCode");
            district = o.getString("district");
            lat = o.getDouble("lat");
            lon = o.getDouble("lon");
        }

        /** Metres from this place to the point (haversine). */
        public double distanceTo(double latitude, double longitude) {
            double dLat = Math.toRadians(latitude - lat), dLon = Math.toRadians(longitude - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        }
    }

    private static List<Place> all;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/amap-places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
                JSONArray places = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < places.length(); i++) all.add(new Place(places.getJSONObject(i)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("amap-places.json", e);
            }
        }
        return all;
    }

    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || place.distanceTo(latitude, longitude) < best.distanceTo(latitude, longitude)) best = place;
        }
        return best;
    }
}
