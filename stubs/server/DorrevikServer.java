/*
 * Stand-in for the Dorrevik SDK server (a game's server, not rebuilt): a plain HTTP server on 127.0.0.1 (ephemeral
 * port) that answers the requests the Dorrevik SDK sends with the fields the SDK reads: the SDK config (float-menu
 * items, advertisements, floating-button images), sign-in, the sign-record, task and other SDK pages, announcements,
 * system messages and the message centre, mark-as-read, error reports, role data and offline page packages. It keeps
 * what it was sent in requests (as "METHOD /path?query"), answers 500 for the paths in failing and a failure
 * (msg_code 2001) for the paths in refusing.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class DorrevikServer {
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	public final Set<String> failing = new CopyOnWriteArraySet<String>();
	public final Set<String> refusing = new CopyOnWriteArraySet<String>();
	/** the float-menu items (JSON objects) and advertisements the SDK config answers */
	public final List<String> menus = new CopyOnWriteArrayList<String>();
	public final List<String> advs = new CopyOnWriteArrayList<String>();
	public volatile int announcementCount = 25;
	public volatile int systemMessageCount = 3;
	private final Set<String> signed = new CopyOnWriteArraySet<String>();
	private final Set<String> read = new CopyOnWriteArraySet<String>();
	private final HttpServer http;
	public final String host;

	public DorrevikServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread thread = new Thread(r, "DorrevikServer");
			thread.setDaemon(true);
			return thread;
		}));
		http.start();
		host = "127.0.0.1:" + http.getAddress().getPort();
		String base = "http://" + host;
		menus.add(menu(4, "礼包", base + "/page/gift", 1));
		menus.add(menu(5, "资料站", "http://db.games.example/index.html", 1));
		menus.add(menu(6, "菜单", base + "/page/menu", 1));
		menus.add(menu(3, "消息", base + "/page/messages", 1));
		menus.add(menu(7, "签到记录", base + "/sign/record", 4));
		menus.add(menu(8, "任务", base + "/account/mission", 4));
		advs.add("{\"id\":1,\"title\":\"活动\",\"pic\":\"" + base + "/img/adv.png\",\"url\":\"" + base
				+ "/page/adv\",\"trigger_point\":64}");
	}

	private String menu(int action, String title, String url, int triggerPoint) {
		return "{\"action\":" + action + ",\"pic\":\"http://" + host + "/img/menu" + action + ".png\",\"pic_press\":\"http://"
				+ host + "/img/menu" + action + "p.png\",\"title\":\"" + title + "\",\"long_title\":\"" + title
				+ "\",\"url\":\"" + url + "\",\"support\":\"1\",\"trigger_point\":" + triggerPoint + "}";
	}

	public void stop() {
		http.stop(0);
	}

	private static Map<String, String> query(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		requests.add(exchange.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
		Map<String, String> q = query(rawQuery);
		String base = "http://" + host;
		String type = "application/json; charset=utf-8";
		byte[] body;
		if (failing.contains(path)) {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		} else if (refusing.contains(path)) {
			body = utf8("{\"msg_code\":2001,\"msg_desc\":\"服务器繁忙\"}");
		} else if (path.startsWith("/img/")) {
			type = "image/png";
			body = png(path.substring(5).replace(".png", ""));
		} else if (path.equals("/sdk/config")) {
			StringBuilder drogue = new StringBuilder();
			for (String key : new String[] {"normal", "stare_left", "stare_right", "peep_left", "peep_right"})
				drogue.append(drogue.length() == 0 ? "" : ",").append("\"" + key + "\":\"" + base + "/img/" + key + ".png\"");
			body = utf8("{\"msg_code\":2000,\"menus\":[" + String.join(",", menus) + "],\"advs\":[" + String.join(",", advs)
					+ "],\"drogue\":{" + drogue + "},\"tip\":\"签到送好礼，点我查看\"}");
		} else if (path.equals("/sdk/report") || path.equals("/sdk/role")) {
			body = utf8("{\"msg_code\":2000}");
		} else if (path.equals("/sign")) {
			body = utf8(signed.add(q.get("session_id"))
					? "{\"msg_code\":2000,\"sign_num\":3,\"sign_pic\":\"" + base + "/img/sign.png\"}"
					: "{\"msg_code\":2001,\"msg_desc\":\"今天已经签到过了\"}");
		} else if (path.equals("/msg/center")) {
			body = utf8("{\"msg_code\":2000,\"msg_types\":[" + centerType(1, "系统消息") + "," + centerType(113, "公告") + "]}");
		} else if (path.equals("/msg/read")) {
			read.add(q.get("type"));
			type = "text/plain; charset=utf-8";
			body = utf8("ok");
		} else if (path.equals("/msg/announcements")) {
			body = utf8("{\"msg_code\":2000,\"announcements\":[" + page(q, announcementCount, "公告", 113) + "]}");
		} else if (path.equals("/msg/system")) {
			body = utf8("{\"msg_code\":2000,\"messages\":[" + page(q, systemMessageCount, "系统消息", 1) + "]}");
		} else if (path.equals("/dbtool/update")) {
			body = utf8("{\"code\":2000,\"data\":{\"version\":2,\"fullFileUrl\":\"" + base + "/dbtool/package.zip\"}}");
		} else if (path.equals("/dbtool/package.zip")) {
			type = "application/zip";
			body = zip();
		} else if (path.startsWith("/pay/")) {
			type = "text/plain; charset=utf-8";
			body = utf8(path.endsWith("nfcclient.do") ? "%7B%22amount%22%3A%221%22%7D" : "partner=stand-in&order=" + q.get("order"));
		} else {
			type = "text/html; charset=utf-8";
			body = utf8(page(path, base));
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String centerType(int id, String name) {
		int unread = read.contains(String.valueOf(id)) ? 0 : 2;
		return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"latest_msg_time\":1480000000000,\"latest_msg_content\":\"" + name
				+ "的最新内容\",\"new_msg_num\":\"" + unread + "\",\"sender_mid\":0,\"session_id\":\"s" + id + "\"}";
	}

	/** the messages of one page (page_size, default 20) out of count */
	private String page(Map<String, String> q, int count, String title, int category) {
		int size = q.containsKey("page_size") ? Integer.parseInt(q.get("page_size")) : 20;
		int page = Integer.parseInt(q.getOrDefault("page", "1"));
		StringBuilder out = new StringBuilder();
		for (int i = (page - 1) * size; i < Math.min(count, page * size); i++) {
			String message = "{\"id\":\"" + category + "-" + i + "\",\"title\":\"" + title + (i + 1) + "\",\"content\":\"<p>" + title
					+ (i + 1) + "的内容</p>\",\"content_text\":\"" + title + (i + 1) + "的内容\",\"publish_time\":"
					+ (1480000000000L - i * 60000L) + ",\"business_category\":" + category + ",\"url\":\"http://" + host + "/page/msg" + i + "\"}";
			out.append(out.length() == 0 ? "" : ",").append(category == 113 ? message : "{\"read\":0,\"message\":" + message + "}");
		}
		return out.toString();
	}

	private static String page(String path, String base) {
		String title = path.substring(path.lastIndexOf('/') + 1);
		StringBuilder html = new StringBuilder("<html><head><title>" + title + "_Dorrevik</title></head><body><h1>" + title + "</h1>");
		if (path.equals("/account/mission"))
			html.append("<script>function getMissionCount(){return '{\"count\":5,\"completed\":2}';}"
					+ "function getSignStatus(){return '1';}</script>");
		for (String route : new String[] {"alipayclient.do", "upmpclient.do", "nfcclient.do", "wxNowPayclient.do", "changeAgreementSign.do"})
			html.append("<a href=\"" + base + "/pay/" + route + "?order=1\">" + route + "</a>");
		return html.append("</body></html>").toString();
	}

	private static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * A plain shape in the size the SDK shows the image at: the floating button round with a word (its edge states
	 * flat on the screen side, half of it when peeping), menu icons darker when pressed, the banners wide.
	 */
	private static byte[] png(String name) throws IOException {
		boolean button = name.equals("normal") || name.startsWith("stare_"), peep = name.startsWith("peep_");
		boolean pressed = name.startsWith("menu") && name.endsWith("p");
		boolean left = name.endsWith("_left"), side = left || name.endsWith("_right");
		boolean banner = name.equals("adv") || name.equals("sign");
		int width = button ? 48 : peep ? 24 : name.startsWith("menu") ? 30 : name.equals("adv") ? 240 : banner ? 120 : 32;
		int height = peep ? 48 : banner ? 80 : width;
		int arc = button || peep ? height : Math.min(width, height) / 2;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		String key = pressed ? name.substring(0, name.length() - 1) : name;
		g.setColor(Color.getHSBColor(Math.floorMod(key.hashCode() * 67, 256) / 256f, 0.7f, pressed ? 0.4f : button ? 0.45f : 0.75f));
		g.fill(new RoundRectangle2D.Double(left ? -24 : 0, 0, width + (side ? 24 : 0), height, arc, arc));
		if (button) {
			g.setColor(Color.WHITE);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
			FontMetrics metrics = g.getFontMetrics();
			g.drawString("Menu", (width - metrics.stringWidth("Menu")) / 2,
					(height + metrics.getAscent() - metrics.getDescent()) / 2);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static byte[] zip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("index.html"));
			zip.write(utf8("<html><head><title>资料站</title></head><body>离线包 v2</body></html>"));
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}
