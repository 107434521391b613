/*
 * Replacement for ShareSDK's authorization page (ShareSDK is not served by any registry): a platform opens it
 * when it cannot share through its client app. It shows the platform, the ShareSDK logo (id ssdk_logo) and the
 * outcome, and creates the app's AuthorizeAdapter, the class named by this activity's meta-data
 * "AuthorizeAdapter" in the manifest, which customises the page. The platforms' authorization servers are not
 * part of this project: the page shows the error that the platform reports. ssdk_back closes it.
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

public class AuthorizeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout title = new LinearLayout(this);
		Button back = new Button(this);
		back.setId(ShareSDK.getRes(this, "id", "ssdk_back"));
		back.setText("<");
		back.setOnClickListener(v -> finish());
		title.addView(back);
		TextView name = new TextView(this);
		name.setText(ShareSDK.getRes(this, "string", getIntent().getStringExtra("platform").toLowerCase()));
		title.addView(name);
		ImageView logo = new ImageView(this);
		logo.setId(ShareSDK.getRes(this, "id", "ssdk_logo"));
		logo.setImageResource(ShareSDK.getRes(this, "drawable", "ssdk_logo"));
		title.addView(logo);
		page.addView(title);
		TextView error = new TextView(this);
		error.setText(getIntent().getStringExtra("error"));
		page.addView(error);
		setContentView(page);
		try {
			Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
			if (meta != null && meta.getString("AuthorizeAdapter") != null) {
				AuthorizeAdapter adapter = (AuthorizeAdapter) Class.forName(meta.getString("AuthorizeAdapter")).newInstance();
				adapter.logo = logo;
				adapter.onCreate();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
