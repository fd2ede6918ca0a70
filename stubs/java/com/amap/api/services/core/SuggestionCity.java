/* Stand-in for AMap's search SDK (its web service can't be reached here): a city that would have results; the stand-in suggests none. */
package com.amap.api.services.core;

public class SuggestionCity {
    private String cityName, cityCode, adCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
