package com.nornetia.gameplus.model;

/**
 * 游戏第三方登录信息，由游戏设置和读取
 */
public class ThirdLoginInfoModel {
}
