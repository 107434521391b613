package com.dorrevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.CenterMessageTO;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.fragment.BaseFragment;
import com.dorrevik.fragment.CommonWebviewFragment;
import com.dorrevik.fragment.MessageContentFragment;
import com.dorrevik.util.ActivityUtil;
import com.dorrevik.util.ResourceIds;

import java.util.List;

/**
 * SDK页面：按 KEY_POSITION 显示提示页（2）、任务等网页（5）、菜单页（6）、个人中心（12）、消息（13）、帮助（14）
 */
public class SdkActivity extends Activity {
	public static final String KEY_POSITION = "KEY_POSITION";
	public static final String KEY_THEME = "KEY_THEME";
	public static final String KEY_LINK = "KEY_LINK";
	public static final String KEY_TITLE = "KEY_TITLE";
	public static final String KEY_SHOW_TITLE_BAR = "KEY_SHOW_TITLE_BAR";

	private BaseFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent.getIntExtra(KEY_THEME, 0) != 0) {
			setTheme(intent.getIntExtra(KEY_THEME, 0));
		}
		super.onCreate(savedInstanceState);
		ActivityUtil.init(this);
		int position = intent.getIntExtra(KEY_POSITION, 5);
		if (position == 13) {
			if (!intent.hasExtra(MessageContentFragment.MESSAGE_TYPE_EXTRA)) {
				intent.putExtra(MessageContentFragment.MESSAGE_TYPE_EXTRA, defaultMessageType());
			}
			fragment = new MessageContentFragment();
		} else {
			String url = intent.getStringExtra(KEY_LINK);
			String title = intent.getStringExtra(KEY_TITLE);
			if (position == 2) {
				url = UrlBuilder.getPageUrl(this, "tip");
			} else if (position == 6) {
				for (FloatMenuItemTO item : DatabaseUtil.getInstance(this).getFloatMenuItems(1)) {
					if (item.getType() == 6) {
						url = item.getUrl();
						title = item.getName();
					}
				}
			} else if (position == 12) {
				url = UrlBuilder.getPageUrl(this, "personal");
			} else if (position == 14) {
				url = UrlBuilder.getPageUrl(this, "help");
			}
			Bundle args = new Bundle();
			args.putString("_url", url);
			args.putString("_title", title);
			args.putBoolean("_has_menu", position == 12);
			fragment = new CommonWebviewFragment();
			fragment.setArguments(args);
		}
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		} else {
			// 重建时页面已随保存的状态恢复，沿用它
			fragment = (BaseFragment) getFragmentManager().findFragmentById(android.R.id.content);
		}
		getFragmentManager().executePendingTransactions();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 页面的视图在 onCreate 之后才创建
		if (!getIntent().getBooleanExtra(KEY_SHOW_TITLE_BAR, true) && findViewById(ResourceIds.id.header) != null) {
			findViewById(ResourceIds.id.header).setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * 未指定消息类型时：有新消息的类型，否则第一个类型，没有消息中心数据时为公告
	 */
	private CenterMessageTO defaultMessageType() {
		List<CenterMessageTO> types = DatabaseUtil.getInstance(this).getCenterMessages();
		for (CenterMessageTO type : types) {
			if (!"0".equals(type.getNewMsgNum())) {
				return type;
			}
		}
		if (!types.isEmpty()) {
			return types.get(0);
		}
		CenterMessageTO announcement = new CenterMessageTO();
		announcement.setId(113);
		return announcement;
	}

	@Override
	public void onBackPressed() {
		if (fragment == null || !fragment.handleBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
