/* Stand-in for AMap's search SDK (its web service can't be reached here): a forward geocoding result; the app asks for none. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
