package com.dorrevik.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.belvatro.jf.sdk.push.network.HttpConnecter;

import java.io.File;

/**
 * 下载网页中的文件到SD卡的下载目录，完成后打开（apk即安装）
 */
final class DownloadTask implements Runnable {
	private final CommonWebviewFragment fragment;
	private final String url;

	DownloadTask(CommonWebviewFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void run() {
		String name = Uri.parse(url).getLastPathSegment();
		final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				name == null ? "download" : new File(name).getName());
		boolean done = false;
		try {
			done = HttpConnecter.download(file, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final boolean downloaded = done;
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				if (!downloaded) {
					Toast.makeText(fragment.context, "下载失败", Toast.LENGTH_SHORT).show();
				} else if (fragment.getActivity() != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), file.getName().endsWith(".apk")
							? "application/vnd.android.package-archive" : "*/*");
					try {
						fragment.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
