package com.lanlatro.epark.pub.huzhou.bean;

/**
 * 描述：注销账号
 */
public class ZhuXiaoBean  extends ResBase<ZhuXiaoBean> {
}
