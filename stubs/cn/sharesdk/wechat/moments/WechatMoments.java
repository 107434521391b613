/*
 * Replacement for ShareSDK's WechatMoments platform (no registry serves ShareSDK): its name; the platform itself is
 * cn.sharesdk.framework.Platform under this name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
