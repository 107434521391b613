/*
 * Replacement for ShareSDK's QZone platform (no registry serves ShareSDK): its name; the platform itself is
 * cn.sharesdk.framework.Platform under this name.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
