/*
 * Contract for list items that supply display text, index text for sorting, and a latitude and
 * longitude.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

public interface ContactItemInterface {
    /**
     * 获得列表项中应该显示的文字
     *
     * @return 需要显示的文字
     */
    public String getDisplayInfo();

    /**
     * 获取用于比较的参照文字，一般为汉字拼音
     *
     * @return 参照文字
     */
    public String getItemForIndex();

    public Double getLatitude();

    public Double getLongitude();


}
