/*
 * Holds five int arrays of four fixed numbers each. The comments group them as unselected and
 * selected park icons, unselected and selected road icons, and one unlabelled set.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class Image {
    //未选中的停车场图标
    public static int[] NormalParks = new int[]{2131558603, 2131558607, 2131558596, 2131558598};
    //点击选中后停车场图标
    public static int[] NormalselParks = new int[]{2131558604, 2131558608, 2131558597, 2131558599};
    //停车场未选中的道路图标
    public static int[] RoadParks = new int[]{2131558646, 2131558647, 2131558644,
            2131558645};
    //停车场选中后的道路图标
    public static int[] RoadselParks = new int[]{2131558654, 2131558655, 2131558652,
            2131558653};

    public static int[] ColorParks = new int[]{2131034417, 2131034418, 2131034415
            , 2131034416};
}
