/* Stand-in for AMap's search SDK (its web service can't be reached here): the address of a point. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String city, formatAddress;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
