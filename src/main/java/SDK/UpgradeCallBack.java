package SDK;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.upgrade.UpgradeUtility;
import com.nornetia.gameplus.viewhodler.ShowBox;

import java.util.Map;

import org.json.JSONObject;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 平台对游戏版本的答复：有新版本时请玩家更新（下载安装由系统完成），必须更新时游戏退出；
 * 查不到时登录前再查。msg 0 为登录前的检查，检查完接着登录
 */
public class UpgradeCallBack implements ConfigurationCallback {
	private Cocos2dxActivity activity;
	private UpgradeUtility upgradeUtility;
	private int networkStatus;
	private int msg;

	public UpgradeCallBack(Cocos2dxActivity activity, UpgradeUtility upgradeUtility, int networkStatus, int msg) {
		this.activity = activity;
		this.upgradeUtility = upgradeUtility;
		this.networkStatus = networkStatus;
		this.msg = msg;
	}

	@Override
	public void callback(final int code, final String message, final String data) {
		Log.d("upgrade code = ", code + " " + data);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = null;
				try {
					json = code == 0 ? new JSONObject(data) : null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (json == null) {
					SdkInterface.upgrade = true;
					next();
				} else if (json.optInt("version") <= upgradeUtility.getVersionCode() || json.optString("url").isEmpty()) {
					next();
				} else {
					showUpgrade(json.optString("url"), json.optInt("exec_status") == Const.UPGRADE_EXECSTATUS_MUST);
				}
			}
		});
	}

	private void showUpgrade(final String url, final boolean must) {
		String tip = must ? "发现新版本，需要更新后才能继续游戏。" : "发现新版本，是否现在更新？";
		if (networkStatus == UpgradeUtility.NETWORK_MOBILE) {
			tip += "当前为移动网络，下载将消耗流量。";
		}
		ShowBox.showUI(activity, "游戏更新", tip, "立即更新", must ? "立即更新" : "以后再说", new LoginCallback() {
			@Override
			public void callback(int code, String message, Map<String, String> data) {
				if (code == 0 || must) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					if (must) {
						activity.finish();
						return;
					}
				}
				next();
			}
		}, must ? ShowBox.ShowOnePanelBut : ShowBox.ShowTwoBut);
	}

	/** 登录前的检查做完，接着登录 */
	private void next() {
		if (msg == 0) {
			SdkInterface.Login();
		}
	}
}
