package com.bellebex.cardbanner;

/*
 * 轮播数据实体的父类，必须继承此类
 */
public abstract class BannerData {
}
