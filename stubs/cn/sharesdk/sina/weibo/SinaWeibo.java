/*
 * Replacement for ShareSDK's SinaWeibo platform (no registry serves ShareSDK): its name; the platform itself is
 * cn.sharesdk.framework.Platform under this name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
