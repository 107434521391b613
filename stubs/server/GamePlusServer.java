/*
 * Stand-in for the GamePlus platform API at Config.DOMAIN (a game's server, not part of this project): a plain
 * HTTP server on 127.0.0.1 that speaks the SDK's wire format. It hands out its RSA public key (the key pair is
 * made at start), takes the client's 3DES session key in the RSA handshake and gives a token; requests that carry
 * a sign (header X-SIGN or query sign) are 3DES-encrypted with that key (body or query cipher) and signed with
 * MD5(params + "&key=" + session key); answers are {code, message, data}, data encrypted where the SDK decrypts it.
 * Accounts, guests, sessions, tickets and orders live in memory. Its SMS gateway prints the codes it sends and
 * takes the phones' upstream SMS through receiveSms; its pay service answers unpaid until a test calls pay(orderId).
 * It also serves the user agreement page (Config.AGREEMENT_URL).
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
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamePlusServer {
	/** the game's settings that the server hands to the SDK */
	public JSONObject appConfig = new JSONObject("{\"app_id\":\"791000001\",\"app_key\":\"gk\",\"merchant_id\":\"m1\","
			+ "\"log_enable\":1,\"orientation\":1,\"server_seq_num\":\"1\"}");
	public JSONArray products = new JSONArray("[{\"product_code\":\"p60\",\"product_name\":\"60元宝\",\"price\":\"6\","
			+ "\"extendproductid\":\"{\\\"Telecom\\\":\\\"TOOL60\\\"}\"}]");
	/** accounts that log in must first be activated with a code from newActivationCode() */
	public boolean requireActivation;
	/** accounts that log in are asked for their real name; realInfoForce makes it compulsory */
	public boolean requireRealInfo, realInfoForce;

	private final HttpServer http;
	private final KeyPair rsa;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, String> tickets = new HashMap<String, String>();
	private final Map<String, Upcode> upcodes = new HashMap<String, Upcode>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> smsSent = new HashMap<String, String>();
	private final Map<String, Order> orders = new HashMap<String, Order>();
	private final List<String> activationCodes = new ArrayList<String>();
	private String lastOrder;
	private final Map<String, Map<String, String>> received = new HashMap<String, Map<String, String>>();

	private static class Session {
		String key;
		Account account;
		String smsFrom;
	}

	private static class Account {
		String id, phone, password, autokey, subName = "";
		boolean guest, activated, realInfo;
		List<Account> subs = new ArrayList<Account>();
	}

	private static class Upcode {
		String phone;
		Session session;
		boolean verified;
	}

	private static class Order {
		Map<String, String> params;
		boolean paid;
	}

	private static class Refusal extends Exception {
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	public GamePlusServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		rsa = generator.generateKeyPair();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The parameters of the last request to that path, or null. */
	public synchronized Map<String, String> received(String path) {
		return received.get(path);
	}

	/** The last SMS that the gateway sent to that phone, or null. */
	public synchronized String sms(String phone) {
		return smsSent.get(phone);
	}

	/** The carrier delivers an upstream SMS that a phone sent to the platform's number. */
	public synchronized void receiveSms(String from, String text) throws Exception {
		if (text.startsWith("GU_")) {
			String[] parts = text.split("_");
			Session session = sessions.get(parts[1]);
			if (session != null && md5(session.key).substring(0, 16).equals(parts[2]))
				session.smsFrom = from;
		} else if (text.startsWith("GUA#") || text.startsWith("GUU#")) {
			String[] parts = text.split("#");
			Upcode up = upcodes.get(parts[parts.length - 1]);
			if (up == null)
				return;
			up.verified = true;
			if (text.startsWith("GUA#")) {
				Account account = account(up.phone, true);
				account.password = parts[1];
				up.session.smsFrom = up.phone;
			}
		}
	}

	/** The id of the last order. */
	public synchronized String lastOrder() {
		return lastOrder;
	}

	/** The buyer pays the order (only a test does this). */
	public synchronized void pay(String orderId) {
		orders.get(orderId).paid = true;
	}

	/** The platform forgets every session key (they expire). */
	public synchronized void dropSessions() {
		sessions.clear();
	}

	/** A new activation code for the operator to hand out. */
	public synchronized String newActivationCode() {
		String code = "A" + digits(6);
		activationCodes.add(code);
		return code;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/protocol/android/agreement.html")) {
			reply(exchange, "text/html", "<html><body><h3>用户服务条款</h3><p>最新的用户服务条款。</p></body></html>");
			return;
		}
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String body = read(exchange.getRequestBody());
		String sign = exchange.getRequestHeaders().getFirst("X-SIGN");
		sign = sign != null && !sign.isEmpty() ? sign : query.get("sign");
		Session session = sessions.get(query.get("token"));
		String code = "0", message = "";
		Object data;
		try {
			Map<String, String> params = new LinkedHashMap<String, String>(query);
			if (sign != null && !sign.isEmpty()) {
				if (session == null)
					throw new Refusal("18", "密钥已失效，请重试");
				String plain;
				try {
					plain = des(Cipher.DECRYPT_MODE, query.containsKey("cipher") ? query.get("cipher") : body, session.key);
				} catch (Exception e) {
					throw new Refusal("18", "密钥已失效，请重试");
				}
				if (!signed(plain, sign, session.key))
					throw new Refusal("19", "签名错误");
				params.putAll(form(plain));
			} else if (!path.endsWith("/handshake")) {
				params.putAll(form(body));
			}
			received.put(path, params);
			data = answer(path, params, body, session);
		} catch (Refusal r) {
			code = r.code;
			message = r.getMessage();
			data = null;
		} catch (Exception e) {
			e.printStackTrace();
			code = "1";
			message = String.valueOf(e);
			data = null;
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", code);
		answer.put("message", message);
		answer.put("data", data == null ? "" : data);
		reply(exchange, "application/json", new JSONObject(answer).toString());
	}

	private static void reply(HttpExchange exchange, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object answer(String path, Map<String, String> p, String body, Session s) throws Exception {
		switch (path) {
		case "/v1/basic/publickey":
			return new JSONObject().put("key", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
		case "/v1/basic/handshake": {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
			Map<String, String> hello = form(new String(cipher.doFinal(Base64.getDecoder().decode(body)), StandardCharsets.UTF_8));
			Session session = new Session();
			session.key = hello.get("randkey");
			String token = digits(16);
			sessions.put(token, session);
			return des(Cipher.ENCRYPT_MODE, new JSONObject().put("token", token).toString(), session.key);
		}
		case "/v1/basic/checktoken":
			return new JSONObject().put("status", s != null ? "1" : "0").put("login_status", s != null && s.account != null ? "1" : "0");
		case "/v1/basic/activate":
			return new JSONObject().put("result", 0).put("message", "激活成功");
		case "/v1/basic/appconfig":
			return new JSONObject().put("clientConfigJson", des(Cipher.ENCRYPT_MODE, appConfig.toString(), s.key));
		case "/v1/basic/areaconfig":
			return new JSONArray("[{\"areaId\":\"1\",\"areaName\":\"一区\"},{\"areaId\":\"2\",\"areaName\":\"二区\"}]");
		case "/v1/basic/productconfig":
			return new JSONObject().put("message", products);
		case "/v1/basic/gameupdate":
			return new JSONObject().put("version", p.get("version")).put("url", "");
		case "/v1/basic/countrycodes":
			return new JSONArray("[{\"code\":\"+86\",\"name\":\"中国\"},{\"code\":\"+852\",\"name\":\"香港\"}]");
		case "/v1/basic/sndastatus":
			return new JSONObject().put("status", "0");
		case "/v1/basic/adinfo":
			return new JSONObject().put("adInfoList", new JSONArray().put(new JSONObject().put("adtext", "新服今日开启")
					.put("url", "http://127.0.0.1/news").put("duration", "5")));
		case "/v1/basic/getcode":
			return new JSONObject().put("codeVersion", "1.0.1").put("codeArray", new JSONArray().put(new JSONObject()
					.put("code", "-10869604").put("type", 2).put("title", "").put("text", "支付没有完成").put("btntext", "")));
		case "/v1/basic/logreport":
		case "/v1/account/loginarea":
			return null;
		case "/v1/account/login": {
			String[] phone = p.get("phone").split("#");
			Account account = accounts.get(phone[0]);
			if (account == null)
				throw new Refusal("1", "账号不存在");
			if (!p.get("password").equals(account.password))
				throw new Refusal("2", "密码错误");
			return login(s, phone.length > 1 ? sub(account, phone[1]) : account);
		}
		case "/v1/account/loopsmsup":
			if (s.smsFrom == null)
				throw new Refusal("70", "尚未收到短信");
			return login(s, account(s.smsFrom, true));
		case "/v1/account/thirdlogin": {
			if (!md5("packageName=" + p.get("packagename")).equals(p.get("sign")))
				throw new Refusal("1", "应用签名错误");
			Account account = accounts.get(tickets.get(p.get("thirdticket")));
			if (account == null)
				throw new Refusal("1", "票据无效");
			return login(s, account);
		}
		case "/v1/account/sublogin":
			return login(s, sub(account(p.get("userId")), p.get("subId")));
		case "/v1/account/guestlogin": {
			Account guest = accounts.get("device:" + p.get("deviceid"));
			if (guest == null) {
				guest = newAccount("G");
				guest.guest = true;
				accounts.put("device:" + p.get("deviceid"), guest);
			}
			s.account = guest;
			return encrypt(s, new JSONObject().put("guestId", guest.id).put("ticket", ticket(guest))
					.put("autokey", guest.autokey).put("result", 0));
		}
		case "/v1/account/upcode": {
			Upcode up = new Upcode();
			up.phone = p.get("phone");
			up.session = s;
			String code = digits(6);
			upcodes.put(code, up);
			return encrypt(s, new JSONObject().put("upcode", code));
		}
		case "/v1/account/guestsmsupgrade": {
			Upcode up = upcodes.get(p.get("code"));
			if (up == null || !up.verified || !up.phone.equals(p.get("phone")))
				throw new Refusal("70", "尚未收到验证短信");
			Account guest = account(p.get("guestId"));
			boolean registered = accounts.containsKey(up.phone);
			Account account = account(up.phone, true);
			attach(account, guest, "游客" + guest.id);
			s.account = account;
			String smsGuid = digits(12);
			smsCodes.put(up.phone, smsGuid);
			return encrypt(s, new JSONObject().put("userid", account.id).put("ticket", ticket(account))
					.put("autokey", account.autokey).put("activation", "0").put("registered", registered ? "1" : "0")
					.put("smsGuid", smsGuid).put("tip", "游客账号已绑定为子账号"));
		}
		case "/v1/account/guestupgrade": {
			Account account = account(p.get("userId"));
			attach(account, account(p.get("subId")), p.get("subName"));
			return encrypt(s, subAccs(account));
		}
		case "/v1/account/querysub":
			return encrypt(s, subAccs(account(p.get("userId"))));
		case "/v1/account/addsub": {
			Account account = account(p.get("userId"));
			attach(account, newAccount("S"), p.get("subName"));
			return encrypt(s, subAccs(account));
		}
		case "/v1/account/isregister":
			return new JSONObject().put("result", accounts.containsKey(p.get("phone")) ? "1" : "0");
		case "/v1/account/smscode":
		case "/v1/account/registersmscode": {
			boolean registered = accounts.containsKey(p.get("phone"));
			if (registered != path.endsWith("/smscode"))
				throw new Refusal("1", registered ? "该手机号已注册" : "该手机号未注册");
			String code = digits(6);
			smsCodes.put(p.get("phone"), code);
			smsSent.put(p.get("phone"), "验证码" + code);
			System.out.println("GamePlus SMS to " + p.get("phone") + ": 验证码" + code);
			return null;
		}
		case "/v1/account/register":
		case "/v1/account/resetpassword": {
			if (!p.get("code").equals(smsCodes.get(p.get("phone"))))
				throw new Refusal("1", "验证码错误");
			if (accounts.containsKey(p.get("phone")) != path.endsWith("/resetpassword"))
				throw new Refusal("1", path.endsWith("/register") ? "该手机号已注册" : "该手机号未注册");
			smsCodes.remove(p.get("phone"));
			Account account = account(p.get("phone"), true);
			account.password = p.get("password");
			return login(s, account);
		}
		case "/v1/account/autologin": {
			Account account = autokey(p.get("autokey"));
			if (account.guest) {
				s.account = account;
				return encrypt(s, new JSONObject().put("guestid", account.id).put("ticket", ticket(account))
						.put("autokey", account.autokey).put("result", "0"));
			}
			return login(s, account);
		}
		case "/v1/account/realinfo": {
			String idcard = p.get("idcard");
			if (s.account == null)
				throw new Refusal("1", "请先登录");
			if (!idcard.matches("\\d{15}|\\d{17}[\\dXx]"))
				return encrypt(s, new JSONObject().put("result", "1").put("message", "身份证号码不正确"));
			s.account.realInfo = true;
			return encrypt(s, new JSONObject().put("result", "0"));
		}
		case "/v1/account/activatecode": {
			if (!activationCodes.remove(p.get("activation")))
				return new JSONObject().put("result", "1").put("message", "激活码无效");
			for (Account account : accounts.values()) {
				if (account.phone != null && account.phone.equals(p.get("phone")) || account.id.equals(p.get("mid")))
					account.activated = true;
			}
			return new JSONObject().put("result", "0");
		}
		case "/v1/account/logout":
			autokey(p.get("autokey")).autokey = digits(20);
			s.account = null;
			return null;
		case "/v1/account/extendapps":
		case "/v1/account/extendaccs":
		case "/v1/account/addextendaccs":
			account(p.get("userId"));
			return encrypt(s, new JSONObject().put("list", new JSONArray()));
		case "/v1/account/crossappticket":
			if (!md5("packageName=" + p.get("packageName")).equals(p.get("sign")))
				throw new Refusal("1", "应用签名错误");
			return encrypt(s, new JSONObject().put("ticket", ticket(loggedIn(s))));
		case "/v1/account/reportRole":
			return encrypt(s, new JSONObject().put("result", "0").put("roleName", p.get("roleName")));
		case "/v1/account/ticket":
			return encrypt(s, new JSONObject().put("data", new JSONObject().put("ticket", ticket(loggedIn(s)))));
		case "/v1/gchannel/third/pay/alisimple/order":
		case "/v1/gchannel/pay/order": {
			loggedIn(s);
			Order order = new Order();
			order.params = p;
			String id = "O" + digits(12);
			orders.put(id, order);
			lastOrder = id;
			if (path.endsWith("/order") && path.contains("alisimple"))
				return new JSONObject().put("order_id", id).put("orderInfo", "out_trade_no=\"" + id + "\"&subject=\""
						+ p.get("productid") + "\"&total_fee=\"" + p.get("money") + "\"");
			return new JSONObject().put("order_id", id).put("status", "0").put("message", "订单未支付");
		}
		case "/v1/gchannel/pay/orderstatus": {
			Order order = orders.get(p.get("orderid"));
			if (order == null)
				throw new Refusal("1", "订单不存在");
			return new JSONObject().put("status", order.paid ? "1" : "0").put("orderid", p.get("orderid"))
					.put("productid", order.params.get("productid")).put("logid", order.params.get("logid"))
					.put("deviceid", order.params.get("deviceid"));
		}
		default:
			throw new Refusal("404", "没有这个接口：" + path);
		}
	}

	/** The login answer for the account; the session is logged in with it. */
	private String login(Session s, Account account) throws Exception {
		s.account = account;
		JSONObject info = new JSONObject().put("userid", account.id).put("ticket", ticket(account))
				.put("autokey", account.autokey).put("subName", account.subName).put("result", "0")
				.put("activation", requireActivation && !account.activated ? "1" : "0")
				.put("realInfo_status", requireRealInfo && !account.realInfo ? "1" : "0")
				.put("realInfo_force", realInfoForce ? "1" : "0");
		return encrypt(s, info);
	}

	private String encrypt(Session s, JSONObject data) throws Exception {
		return des(Cipher.ENCRYPT_MODE, data.toString(), s.key);
	}

	private Account newAccount(String prefix) {
		Account account = new Account();
		account.id = prefix + digits(8);
		account.autokey = digits(20);
		accounts.put(account.id, account);
		return account;
	}

	/** The account of that phone; a new one when create is set. */
	private Account account(String phone, boolean create) {
		Account account = accounts.get(phone);
		if (account == null && create) {
			account = newAccount("U");
			account.phone = phone;
			accounts.put(phone, account);
		}
		return account;
	}

	private Account account(String id) throws Refusal {
		Account account = accounts.get(id);
		if (account == null)
			throw new Refusal("1", "账号不存在");
		return account;
	}

	private Account autokey(String autokey) throws Refusal {
		for (Account account : accounts.values()) {
			if (autokey != null && autokey.equals(account.autokey))
				return account;
		}
		throw new Refusal("1", "自动登录已失效，请重新登录");
	}

	/** The sub account of that id or name. */
	private Account sub(Account account, String idOrName) throws Refusal {
		for (Account sub : account.subs) {
			if (idOrName.equals(sub.id) || idOrName.equals(sub.subName))
				return sub;
		}
		throw new Refusal("1", "子账号不存在");
	}

	/** Makes the account (a guest or a new one) a sub account of the other. */
	private void attach(Account account, Account sub, String name) {
		sub.guest = false;
		sub.subName = name;
		account.subs.add(sub);
	}

	private JSONObject subAccs(Account account) throws Exception {
		JSONArray subs = new JSONArray();
		for (Account sub : account.subs)
			subs.put(new JSONObject().put("subId", sub.id).put("subName", sub.subName));
		return new JSONObject().put("subAccs", subs);
	}

	private Account loggedIn(Session s) throws Refusal {
		if (s.account == null)
			throw new Refusal("1", "请先登录");
		return s.account;
	}

	private String ticket(Account account) {
		String ticket = "T" + digits(16);
		tickets.put(ticket, account.id);
		return ticket;
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(random.nextInt(10));
		return sb.toString();
	}

	/** The sign is checked over the parameters sorted by key or in the order sent, values decoded or as sent. */
	private static boolean signed(String plain, String sign, String key) throws Exception {
		Map<String, String> sent = new LinkedHashMap<String, String>();
		for (String pair : plain.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				sent.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		for (Map<String, String> order : List.of(new TreeMap<String, String>(sent), sent)) {
			for (boolean decode : new boolean[] { true, false }) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> e : order.entrySet())
					sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
							.append(decode ? URLDecoder.decode(e.getValue(), "UTF-8") : e.getValue());
				if (md5(sb + "&key=" + key).equals(sign))
					return true;
			}
		}
		return false;
	}

	private static String des(int mode, String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(key), "DESede"));
		if (mode == Cipher.ENCRYPT_MODE)
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (text != null) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString("UTF-8");
	}
}
