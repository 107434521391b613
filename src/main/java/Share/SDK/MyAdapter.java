/*
 * Customizes the ShareSDK authorization page by hiding the ShareSDK logo.
 */
package Share.SDK;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 *  授权页面的定制类示例，通过这个类可以定制最终的授权页面
 *
 */
public class MyAdapter extends AuthorizeAdapter {
	
	public void onCreate() {
		hideShareSDKLogo(); // 隐藏ShareSDK的logo
	}
}
