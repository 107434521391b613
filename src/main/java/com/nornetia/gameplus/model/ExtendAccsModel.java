package com.nornetia.gameplus.model;

/**
 * 扩展账户信息（服务端返回，游戏自行使用）
 */
public class ExtendAccsModel {
}
