/*
 * Envelope holding a Message, a RetCode and a list of banners, each with a name, an image URL and
 * a link.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class GetBanners
{


    public String Message;
    public int RetCode;
    public List<DataBean> Data;

    public static class DataBean
    {
        public String BannerName;
        public String ImageUrl;
        public String SkipLinks;
    }
}
