/* Stand-in for AMap's location SDK (the device's location can't be had here): a fix with its address. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * These fields are package-private and only this package's client stub fills them; the SDK's
     * class offers public setters such as setCity instead.
     */
    int errorCode, locationType = 1;
    String errorInfo = "success", province = "", city = "", cityCode = "", district = "", street = "", streetNum = "",
            aoiName = "", address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }
}
