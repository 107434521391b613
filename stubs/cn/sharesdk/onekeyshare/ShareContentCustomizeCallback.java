/*
 * Replacement for ShareSDK's OnekeyShare module (no registry serves it): lets the app change what is shared to the
 * platform picked in the chooser, before it is shared.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
