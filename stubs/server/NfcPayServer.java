/*
 * Stand-in for the NFC pay SDK's payment server (a billing service that is not part of this project): a plain
 * HTTP server on 127.0.0.1 (ephemeral port) for AppConfig.baseUrl. It takes the SDK's form posts and answers
 * {"retCode","retMsg","data"} with the fields the SDK's parsers read:
 *   token   (project_id)                          -> token, merchantName, wk
 *   order   (token, outOrderId, totalAmount)      -> memberId, orderId, merchantName
 *   pay     (token, orderId, cardNo)              -> unpaid (retCode 2001) unless a test has set paid; then
 *                                                    merchantCode, transType, instructCode, outOrderId, totalAmount, transTime
 *   balance (token, orderId)                      -> merchantCode, orderId, transTime, outOrderId, cardNo, balance (still due)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcPayServer {
	public static final String SUCCESS = "0000";
	public static final String UNPAID = "2001";
	static final String MERCHANT_CODE = "898310000000001";
	static final String MERCHANT_NAME = "示范商户";

	/** Only a test's own call sets this: then pay answers paid. */
	public volatile boolean paid;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final AtomicInteger sequence = new AtomicInteger();
	private final Map<String, String> members = new ConcurrentHashMap<String, String>();
	private final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();

	public NfcPayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address for AppConfig.baseUrl, ending in a slash. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			body = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody())).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String path, Map<String, String> form) throws JSONException {
		String token = form.get("token");
		JSONObject order = orders.get(String.valueOf(form.get("orderId")));
		JSONObject data = new JSONObject();
		if (path.equals("/token")) {
			if (isEmpty(form.get("project_id")))
				return result("1001", "缺少项目号", null);
			token = hex(16);
			members.put(token, "M" + sequence.incrementAndGet());
			data.put("token", token).put("merchantName", MERCHANT_NAME).put("wk", hex(16));
		} else if (token == null || !members.containsKey(token)) {
			return result("1002", "token 无效", null);
		} else if (path.equals("/order")) {
			long amount = Long.parseLong(form.containsKey("totalAmount") ? form.get("totalAmount") : "0");
			if (amount <= 0)
				return result("1003", "金额不正确", null);
			String orderId = String.valueOf(sequence.incrementAndGet());
			orders.put(orderId, new JSONObject().put("merchantCode", MERCHANT_CODE).put("orderId", orderId)
					.put("outOrderId", form.get("outOrderId")).put("totalAmount", amount).put("balance", amount)
					.put("transTime", 0).put("cardNo", ""));
			data.put("memberId", members.get(token)).put("orderId", orderId).put("merchantName", MERCHANT_NAME);
		} else if (order == null) {
			return result("1004", "订单不存在", null);
		} else if (path.equals("/pay")) {
			if (!paid)
				return result(UNPAID, "未支付", null);
			order.put("cardNo", form.get("cardNo")).put("transTime", System.currentTimeMillis()).put("balance", 0);
			data.put("merchantCode", MERCHANT_CODE).put("transType", "消费").put("instructCode", hex(4))
					.put("outOrderId", order.get("outOrderId")).put("totalAmount", order.get("totalAmount"))
					.put("transTime", order.get("transTime"));
		} else if (path.equals("/balance")) {
			data = order;
		} else {
			return result("1404", "未知接口 " + path, null);
		}
		return result(SUCCESS, "成功", data);
	}

	private static JSONObject result(String code, String msg, JSONObject data) throws JSONException {
		return new JSONObject().put("retCode", code).put("retMsg", msg).putOpt("data", data);
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			body.write(buffer, 0, n);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	private String hex(int bytes) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < bytes; i++)
			s.append(String.format("%02X", random.nextInt(256)));
		return s.toString();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
