/*
 * Replacement for ShareSDK's QQ platform (no registry serves ShareSDK): its name; the platform itself is
 * cn.sharesdk.framework.Platform under this name.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
