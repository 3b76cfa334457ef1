package com.lanlatro.epark.pub.huzhou.bean;

import com.lanlatro.epark.pub.huzhou.R;

/**
 * Selected and unselected arrays are paired by position, four entries each. The fields are not
 * final, so any code can replace them.
 */
public class Image {
    //未选中的停车场图标
    public static int[] NormalParks = new int[]{R.mipmap.marker_park_0, R.mipmap.marker_park_1, R.mipmap.marker_park_2, R.mipmap.marker_park_3};
    //点击选中后停车场图标
    public static int[] NormalselParks = new int[]{R.mipmap.marker_park_sel_0, R.mipmap.marker_park_sel_1, R.mipmap.marker_park_sel_2, R.mipmap.marker_park_sel_3};
    //停车场未选中的道路图标
    public static int[] RoadParks = new int[]{R.mipmap.marker_road_0, R.mipmap.marker_road_1, R.mipmap.marker_road_2,
            R.mipmap.marker_road_3};
    //停车场选中后的道路图标
    public static int[] RoadselParks = new int[]{R.mipmap.marker_road_sel_0, R.mipmap.marker_road_sel_1, R.mipmap.marker_road_sel_2,
            R.mipmap.marker_road_sel_3};

    public static int[] ColorParks = new int[]{R.color.marker_free_0, R.color.marker_free_1, R.color.marker_free_2
            , R.color.marker_free_3};
}
