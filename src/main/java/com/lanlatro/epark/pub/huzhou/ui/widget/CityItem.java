/*
 * Immutable city record holding a display name, an index string and a coordinate pair, exposed
 * through ContactItemInterface.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

/**
 * One city of the city list: the Chinese name (nickName), its pinyin (fullName) and position.
 */
public class CityItem implements ContactItemInterface {
    private String nickName;
    private String fullName;
    private Double latitude;
    private Double longitude;

    /**
     * The coordinates are boxed Doubles stored as given, so either may be null.
     */
    public CityItem(String nickName, String fullName, Double latitude, Double longitude) {
        this.nickName = nickName;
        this.fullName = fullName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }

    @Override
    public String getItemForIndex() {
        // This string, not the display name, decides the row's letter header and section in
        // CityAdapter.
        return fullName;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }
}
