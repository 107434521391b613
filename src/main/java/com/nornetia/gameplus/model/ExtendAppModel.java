package com.nornetia.gameplus.model;

/**
 * 附加应用列表（服务端返回，游戏自行使用）
 */
public class ExtendAppModel {
}
