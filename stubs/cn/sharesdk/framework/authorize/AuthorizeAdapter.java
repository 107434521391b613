/*
 * Replacement for ShareSDK's AuthorizeAdapter (ShareSDK is not served by any registry): the app's subclass
 * customises the authorization page, which creates it and calls onCreate() when the page opens.
 */
package cn.sharesdk.framework.authorize;

import android.view.View;

public class AuthorizeAdapter {
	View logo;

	public void onCreate() {
	}

	public void hideShareSDKLogo() {
		logo.setVisibility(View.GONE);
	}
}
