package com.brivofen.nfc.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivofen.nfc.model.RequestInfo;
import com.brivofen.nfc.parser.TokenParser;
import com.valnovio.common.util.DataListener;
import com.valnovio.common.util.Result;
import com.valnovio.common.volley.RequestCallback;
import com.valnovio.common.volley.VolleyError;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.NfcPayServer;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
	private NfcPayServer server;
	private Activity activity;

	/** What the SDK handed to the callback. */
	public static class Answer implements RequestCallback {
		public int calls;
		public int id;
		public Result result;
		public VolleyError error;

		@Override
		public void onSuccess(int i, Result result, String... reserved) {
			calls++;
			id = i;
			this.result = result;
		}

		@Override
		public void onError(int i, VolleyError error, String... reserved) {
			calls++;
			id = i;
			this.error = error;
		}
	}

	/** Posts through RequestHelper and lets the main looper run until the callback comes, or the seconds pass. */
	public static Answer post(Activity activity, String url, Map<String, String> params, DataListener parser, int seconds) throws Exception {
		Answer answer = new Answer();
		RequestHelper.postRequest(activity, url, params, parser, answer);
		for (long end = System.currentTimeMillis() + seconds * 1000L; answer.calls == 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer;
	}

	public static Map<String, String> form(String... pairs) {
		Map<String, String> form = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
			form.put(pairs[i], pairs[i + 1]);
		return form;
	}

	@Before
	public void startServer() throws Exception {
		server = new NfcPayServer();
		AppConfig.baseUrl = server.baseUrl();
		AppConfig.projectId = "demo";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void successCodeGoesToOnSuccessWithParsedModel() throws Exception {
		assertEquals("demo", RequestHelper.commonParams().getString("project_id"));
		Answer answer = post(activity, "token", form("project_id", RequestHelper.commonParams().getString("project_id")), new TokenParser(), 10);
		assertEquals(1, answer.calls);
		assertEquals(-1, answer.id);
		assertNull(answer.error);
		RequestInfo info = (RequestInfo) answer.result;
		assertEquals(Result.SUCCESS_CODE, info.getCode());
		assertTrue(info.token.matches("[0-9A-F]{32}"));
		assertEquals("示范商户", info.merchantName);
	}

	@Test
	public void otherCodeAndTransportFailureGoToOnError() throws Exception {
		Answer refused = post(activity, "token", form("project_id", ""), new TokenParser(), 10);
		assertNull(refused.result);
		assertEquals("缺少项目号", refused.error.getMessage());

		Answer noToken = post(activity, "order", form("totalAmount", "100"), new TokenParser(), 10);
		assertEquals("token 无效", noToken.error.getMessage());

		server.stop();
		Answer down = post(activity, "token", form("project_id", "demo"), new TokenParser(), 10);
		assertEquals(1, down.calls);
		assertTrue(down.error.getCause().getCause() instanceof ConnectException);
	}

	@Test
	public void cancelledRequestsAnswerNothing() throws Exception {
		Answer answer = new Answer();
		RequestHelper.postRequest(activity, "token", form("project_id", "demo"), new TokenParser(), answer);
		RequestHelper.cancelRequests(activity);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, answer.calls);

		assertEquals(1, post(activity, "token", form("project_id", "demo"), new TokenParser(), 10).calls);
	}
}
