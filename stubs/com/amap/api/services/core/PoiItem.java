package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK (its POI search asks AMap's server, which can't be had here):
 * a place that a search found, with its point and its province, city and district.
 */
public class PoiItem {
    private final String id;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String businessArea;
    private String provinceName;
    private String cityName;
    private String adName;

    public PoiItem(String id, LatLonPoint latLonPoint, String title, String snippet) {
        this.id = id;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    /** Sets the province, city and district, as the search that found this place knows them. */
    public void setArea(String provinceName, String cityName, String adName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
