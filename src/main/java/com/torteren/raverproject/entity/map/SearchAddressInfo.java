package com.torteren.raverproject.entity.map;

import com.amap.api.services.core.LatLonPoint;

/** A row of the address lists: a place's name, its address, whether it is picked, and its point. */
public class SearchAddressInfo {
    public String title;
    public String addressName;
    public boolean isChoose;
    public LatLonPoint latLonPoint;

    public SearchAddressInfo(String title, String addressName, boolean isChoose, LatLonPoint latLonPoint) {
        this.title = title;
        this.addressName = addressName;
        this.isChoose = isChoose;
        this.latLonPoint = latLonPoint;
    }
}
