/*
 * Replacement for ShareSDK's Wechat platform (no registry serves ShareSDK): its name; the platform itself is
 * cn.sharesdk.framework.Platform under this name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
