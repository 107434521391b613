package com.dorrevik.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
				name == null ? "download" : name);
		boolean done = false;
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			done = true;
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
					fragment.startActivity(intent);
				}
			}
		});
	}
}
