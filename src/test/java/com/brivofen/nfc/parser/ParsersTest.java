package com.brivofen.nfc.parser;

import static com.brivofen.nfc.common.RequestHelperTest.form;
import static com.brivofen.nfc.common.RequestHelperTest.post;
import static org.junit.Assert.*;

import android.app.Activity;

import com.brivofen.nfc.common.AppConfig;
import com.brivofen.nfc.model.OrderInfo;
import com.brivofen.nfc.model.OrderRecord;
import com.brivofen.nfc.model.RequestInfo;
import com.brivofen.nfc.model.ResponseInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.NfcPayServer;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
	private NfcPayServer server;
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		server = new NfcPayServer();
		AppConfig.baseUrl = server.baseUrl();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void tokenOrderPayAndBalanceAnswersBecomeModels() throws Exception {
		RequestInfo token = (RequestInfo) post(activity, "token", form("project_id", "demo"), new TokenParser(), 10).result;
		assertEquals("示范商户", token.merchantName);
		assertEquals(32, token.workKey.length());

		ResponseInfo order = (ResponseInfo) post(activity, "order",
				form("token", token.token, "outOrderId", "G-1", "totalAmount", "600"), new OrderParser(), 10).result;
		assertTrue(order.memberId.startsWith("M"));
		assertEquals("示范商户", order.merchantName);
		String orderId = order.orderId;

		OrderRecord due = (OrderRecord) post(activity, "balance", form("token", token.token, "orderId", orderId), new BalanceParser(), 10).result;
		assertEquals("600", due.balance);
		assertEquals(Long.valueOf(0), due.timestamp);

		assertEquals("未支付", post(activity, "pay", form("token", token.token, "orderId", orderId, "cardNo", "6212260000000000001"),
				new PayParser(), 10).error.getMessage());
		server.paid = true;
		OrderInfo paid = (OrderInfo) post(activity, "pay", form("token", token.token, "orderId", orderId, "cardNo", "6212260000000000001"),
				new PayParser(), 10).result;
		assertEquals("G-1", paid.outOrderId);
		assertEquals(Long.valueOf(600), paid.totalAmount);
		assertEquals("消费", paid.transType);
		assertEquals(8, paid.instructCode.length());
		assertEquals(new JSONObject(paid.json).getString("merchantCode"), paid.payee);

		OrderRecord record = (OrderRecord) post(activity, "balance", form("token", token.token, "orderId", orderId), new BalanceParser(), 10).result;
		assertEquals(orderId, record.orderId);
		assertEquals("G-1", record.outOrderId);
		assertEquals("6212260000000000001", record.payer);
		assertEquals(paid.payee, record.payee);
		assertEquals("0", record.balance);
		assertEquals(Long.valueOf(paid.transTime), record.timestamp);
	}

	@Test
	public void errorAnswerGivesModelWithCodeAndEmptyFields() throws Exception {
		OrderRecord record = (OrderRecord) new BalanceParser().onData("{\"retCode\":\"1004\",\"retMsg\":\"订单不存在\"}");
		assertEquals("1004", record.getCode());
		assertEquals("订单不存在", record.getMessage());
		assertEquals("", record.payer);
		assertEquals(Long.valueOf(0), record.timestamp);
	}
}
