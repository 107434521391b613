package com.dorrevik;

import static org.junit.Assert.*;
import static com.dorrevik.SdkTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;

import com.belvatro.jf.sdk.push.network.HttpConnecter;
import com.dorrevik.callback.StorageUtil;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.BaseTO;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.data.to.MessageTO;
import com.dorrevik.data.to.SystemMessageListTO;
import com.dorrevik.data.to.SystemMessageTO;
import com.dorrevik.data.to.TaskTo;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.util.Util;
import com.dorrevik.util.cache.AsyncImageLoader;
import com.dorrevik.util.dbcache.ProgressListener;
import com.dorrevik.util.dbcache.UrlCache;
import com.dorrevik.util.dbcache.ZipExtractor;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import server.DorrevikServer;

@RunWith(RobolectricTestRunner.class)
public class DorrevikDataTest {
	private DorrevikServer server;
	private Application app;

	@Before
	public void startServer() throws Exception {
		server = SdkTests.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		if (Dorrevik.getInstance() != null)
			Dorrevik.getInstance().destroy();
		server.stop();
	}

	@Test
	public void initLoadsSdkConfigIntoLocalStore() throws Exception {
		Dorrevik.getInstance(app, "1001");
		DatabaseUtil db = DatabaseUtil.getInstance(app);
		await(() -> db.getFloatMenuItems(1).size() == 4);
		assertTrue(server.requests.get(0).startsWith("GET /sdk/config?app_id=1001"));
		List<FloatMenuItemTO> signItems = db.getFloatMenuItems(4);
		assertEquals("签到记录", signItems.get(0).getName());
		assertEquals("http://" + server.host + "/sign/record", signItems.get(0).getLink());
		assertEquals("http://" + server.host + "/img/adv.png", db.getAdv(64).getImageUrl());
		assertNull(db.getAdv(1));
		assertEquals("http://" + server.host + "/img/normal.png", Util.getDrogueUrls(app).get("normal"));
		assertEquals("local://hide_left", Util.getDrogueUrls(app).get("hide_left"));
		assertTrue(UrlBuilder.isEnabled());
	}

	@Test
	public void failedAndUnreadableAnswersAreReportedAndKeepLocalConfig() throws Exception {
		Dorrevik.getInstance(app, "1001");
		await(() -> DatabaseUtil.getInstance(app).getFloatMenuItems(1).size() == 4);
		server.failing.add("/sdk/config");
		Dorrevik.getInstance(app, "1001");
		await(() -> server.requests.contains("POST /sdk/report?type=CC_HTTP&msg=HTTP%20ERROR"));
		assertFalse(UrlBuilder.isEnabled());
		assertEquals(4, DatabaseUtil.getInstance(app).getFloatMenuItems(1).size());

		server.failing.clear();
		server.menus.set(0, "not json");
		Dorrevik.getInstance(app, "1001");
		await(() -> server.requests.stream().filter(r -> r.startsWith("POST /sdk/report")).count() == 2);
		assertEquals(4, DatabaseUtil.getInstance(app).getFloatMenuItems(1).size());
	}

	@Test
	public void systemMessagesAreStoredPerCategoryUnreadFirstThenNewest() {
		DatabaseUtil db = DatabaseUtil.getInstance(app);
		Gson gson = new Gson();
		List<SystemMessageTO> messages = Arrays.asList(
				gson.fromJson("{\"read\":1,\"message\":{\"id\":\"a\",\"title\":\"old read\",\"publish_time\":3,\"business_category\":1}}", SystemMessageTO.class),
				gson.fromJson("{\"read\":0,\"message\":{\"id\":\"b\",\"title\":\"older\",\"publish_time\":1,\"business_category\":1}}", SystemMessageTO.class),
				gson.fromJson("{\"read\":0,\"message\":{\"id\":\"c\",\"title\":\"newer\",\"publish_time\":2,\"business_category\":1}}", SystemMessageTO.class));
		db.replaceSystemMessages(messages, "1");
		List<MessageTO> stored = db.getMessagesByCategory("1");
		assertEquals(Arrays.asList("newer", "older", "old read"), Arrays.asList(stored.get(0).getTitle(), stored.get(1).getTitle(), stored.get(2).getTitle()));
		assertTrue(stored.get(2).isRead());

		db.markSystemMessagesRead(Arrays.asList("c"));
		assertEquals("older", db.getMessagesByCategory("1").get(0).getTitle());
		db.replaceSystemMessages(null, "1");
		assertTrue(db.getMessagesByCategory("1").isEmpty());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Parcelable> T parcelled(T value) {
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(value, 0);
		parcel.setDataPosition(0);
		return (T) parcel.readParcelable(value.getClass().getClassLoader());
	}

	@Test
	public void answersKeepTheirFieldsThroughParcels() {
		Gson gson = new Gson();
		TaskTo task = parcelled(gson.fromJson("{\"count\":5,\"completed_count\":1,\"completed\":4}", TaskTo.class));
		assertEquals(4, task.getCompleted());
		assertEquals(1, task.getCompletedCount());
		BaseTO failure = parcelled(gson.fromJson("{\"msg_code\":2001,\"msg_desc\":\"失败\"}", BaseTO.class));
		assertEquals(2001, failure.getCode());
		assertEquals("失败", failure.getMessage());
		SystemMessageListTO list = parcelled(gson.fromJson("{\"msg_code\":2000,\"messages\":[{\"read\":0,\"message\":{\"id\":\"a\",\"title\":\"标题\"}}]}",
				SystemMessageListTO.class));
		assertTrue(list.isSuccess());
		assertEquals("标题", list.getMessages().get(0).getMessage().getTitle());
	}

	@Test
	public void offlinePagePackageIsDownloadedUnpackedAndOpenedLocally() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String page = "http://db.games.example/index.html";
		UrlCache cache = new UrlCache(app, 7, page);
		assertEquals(page, cache.getCachedUrl(page));
		cache.open();
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		String local = shadowOf(app).getNextStartedActivity().getStringExtra("KEY_LINK");
		assertTrue(local, local.startsWith(Uri.fromFile(app.getFilesDir()) + "/") && local.endsWith("/dorrevik/dbcache/7/index.html"));
		assertEquals(local, cache.getCachedUrl(page));
		assertEquals("http://" + server.host + "/page/x", cache.getCachedUrl("http://" + server.host + "/page/x"));
		assertTrue(server.requests.contains("GET /dbtool/update?game_id=7&version=0"));

		cache.open();
		assertEquals(local, shadowOf(app).getNextStartedActivity().getStringExtra("KEY_LINK"));
		await(() -> server.requests.contains("GET /dbtool/update?game_id=7&version=2"));
		assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /dbtool/package.zip")).count());
	}

	@Test
	public void offlinePackageThatCannotBeWrittenIsNotReportedUnpacked() throws Exception {
		File zip = new File(app.getCacheDir(), "7.zip");
		assertTrue(HttpConnecter.download(zip, "http://" + server.host + "/dbtool/package.zip"));
		File file = new File(app.getCacheDir(), "taken");
		assertTrue(file.createNewFile());
		ProgressListener progress = (total, current) -> {
		};
		assertEquals(ZipExtractor.STATUS_FAILED, ZipExtractor.extractArchive(zip.getPath(), new File(file, "7").getPath(), progress));
		assertEquals(ZipExtractor.STATUS_SUCCESS, ZipExtractor.extractArchive(zip.getPath(), new File(app.getCacheDir(), "7").getPath(), progress));
	}

	@Test
	public void chosenDownloadWithPathAsIdGivesThatPath() {
		String downloads = "com.android.providers.downloads.documents";
		ResolveInfo info = new ResolveInfo();
		info.providerInfo = new ProviderInfo();
		info.providerInfo.authority = downloads;
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
		assertEquals("/storage/emulated/0/Download/a.txt",
				StorageUtil.getPath(app, DocumentsContract.buildDocumentUri(downloads, "raw:/storage/emulated/0/Download/a.txt")));
	}

	@Test
	public void imagesAreDownloadedOnceThenServedFromDiskCache() throws Exception {
		String url = "http://" + server.host + "/img/icon.png";
		Bitmap[] loaded = new Bitmap[1];
		new AsyncImageLoader(app).load(url, true, (bitmap, imageUrl) -> loaded[0] = bitmap);
		await(() -> loaded[0] != null);
		assertEquals(32, loaded[0].getWidth());
		assertNotNull(AsyncImageLoader.getBitmap(url));
		assertEquals(1, server.requests.size());

		Bitmap[] failed = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
		new AsyncImageLoader(app).load("local://normal", true, (bitmap, imageUrl) -> failed[0] = bitmap);
		await(() -> failed[0] == null);

		// as on a device, content that is no image decodes to null
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Bitmap[] notImage = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
		new AsyncImageLoader(app).load("http://" + server.host + "/page/text", true, (bitmap, imageUrl) -> notImage[0] = bitmap);
		await(() -> notImage[0] == null);

		String batch = "http://" + server.host + "/img/batch.png";
		boolean[] complete = {false};
		AsyncImageLoader loader = new AsyncImageLoader(app);
		loader.load(batch, true, null);
		loader.loadAll(new ArrayList<String>(List.of(batch, batch)), () -> complete[0] = true);
		await(() -> complete[0]);
	}
}
