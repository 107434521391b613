/*
 * Stand-in for the push SDK's dispatch server and session server (servers that command other machines, not part of
 * this project): one plain server on 127.0.0.1. The dispatch (HTTP) answers GET <dispatchUrl()>?appId=&platform=&sdk=
 * with {"code":"0","data":{"addrs":"127.0.0.1:<session port>"}}. The session server (TCP) speaks the SDK's avenue
 * protocol: frames of a 44-byte header (magic 0xA1 request / 0xA2 response, header length, total length, serviceId,
 * msgId, sequence, return code, 16-byte sign) and a body of TLVs (tag, length, value padded to 4 bytes).
 * Handshake (1/5): a client without the current RSA key gets -10862401 with the public key and its version; else it
 * sends its temporary AES key RSA-encrypted and gets a fresh session key encrypted with that AES key; every later
 * body is AES/CBC-encrypted with the session key (IV sixteen '0'). It gives an mId for a GHome ticket (55605/202),
 * takes the login (55605/200), the ping (0/0) and the display and click report (55900/3), and pushes a message
 * (3/200) on demand, noting the client's acknowledgement. What the clients sent is kept for received(name).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class PushServer {
	/** the TLV fields of each service: tag, name and type (s string, i int, b bytes) */
	private static final Map<Integer, String[]> FIELDS = Map.of(
			1, new String[] { "1 clientKey s", "2 version s", "3 serverKey b", "4 publicKey s", "5 platform i" },
			3, new String[] { "15 messageId s", "8 messageType i", "17 content s", "18 data s", "19 title s",
					"20 styleId i", "25 schedule s" },
			55605, new String[] { "2 appId i", "3 appKey s", "34 areaId i", "35 userId s", "36 roleName s",
					"37 extInfo s", "38 platform i", "46 deviceId s", "47 deviceToken s", "31 ticket s", "50 mId s" },
			55900, new String[] { "19 resultCode i", "1 appId i", "7 deviceId s", "9 displayLog s", "3 clickLog s" });
	private static final int RSA_UPDATE = -10862401;
	private static final byte[] IV = "0000000000000000".getBytes(StandardCharsets.UTF_8);
	private static PushServer last;

	private final HttpServer http;
	private final ServerSocket tcp;
	private final KeyPair rsa;
	private final String rsaVersion = "1";
	private final SecureRandom random = new SecureRandom();
	private final List<Session> sessions = new ArrayList<Session>();
	private final Map<String, String> mIds = new HashMap<String, String>();
	private final Map<String, Map<String, String>> received = new HashMap<String, Map<String, String>>();
	private int sequence;

	private class Session {
		final Socket socket;
		final DataOutputStream out;
		String key;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new DataOutputStream(socket.getOutputStream());
		}
	}

	public PushServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		rsa = generator.generateKeyPair();
		tcp = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/push/mcGetChatAddrs", this::dispatch);
		http.start();
		Thread accept = new Thread(this::accept, "push session server");
		accept.setDaemon(true);
		accept.start();
		last = this;
	}

	public String dispatchUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/push/mcGetChatAddrs";
	}

	public void stop() throws IOException {
		http.stop(0);
		tcp.close();
		drop();
	}

	/** The fields of the last request of that kind (dispatch, handshake, mid, login, ping, ack, report), or null. */
	public synchronized Map<String, String> received(String name) {
		return received.get(name);
	}

	/** The network drops every client connection. */
	public synchronized void drop() throws IOException {
		for (Session s : sessions)
			s.socket.close();
		sessions.clear();
	}

	/**
	 * Pushes a message to every client that has shaken hands, e.g. {"messageId":"m1","messageType":2,"styleId":2,
	 * "title":"…","content":"…","data":"{\"link\":\"http://…\",\"packageName\":\"…\"}","schedule":""}; returns how many.
	 */
	public synchronized int push(String json) throws Exception {
		JSONObject message = new JSONObject(json);
		Map<String, Object> fields = new HashMap<String, Object>();
		for (Iterator<String> keys = message.keys(); keys.hasNext();) {
			String key = keys.next();
			fields.put(key, message.get(key) instanceof Integer ? message.get(key) : message.get(key).toString());
		}
		int sent = 0;
		for (Session s : sessions) {
			if (s.key != null) {
				write(s, 0xA1, 3, 200, ++sequence, 0, fields);
				sent++;
			}
		}
		return sent;
	}

	/** For the start: pushes the message to the clients of the server started last. */
	public static int send(String json) throws Exception {
		return last.push(json);
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		record("dispatch", form(exchange.getRequestURI().getRawQuery()));
		byte[] bytes = ("{\"code\":\"0\",\"msg\":\"\",\"data\":{\"addrs\":\"127.0.0.1:" + tcp.getLocalPort() + "\"}}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void accept() {
		while (!tcp.isClosed()) {
			try {
				Session session = new Session(tcp.accept());
				synchronized (this) {
					sessions.add(session);
				}
				Thread reader = new Thread(() -> serve(session), "push session");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Session s) {
		try {
			DataInputStream in = new DataInputStream(s.socket.getInputStream());
			while (true) {
				byte[] head = new byte[44];
				in.readFully(head);
				ByteBuffer h = ByteBuffer.wrap(head);
				int magic = h.get(0) & 0xFF, headLen = h.get(1) & 0xFF;
				int total = h.getInt(4), service = h.getInt(8), msg = h.getInt(12), seq = h.getInt(16);
				int returnCode = h.getInt(24);
				in.skipBytes(headLen - 44);
				byte[] body = new byte[total - headLen];
				in.readFully(body);
				if (body.length > 0 && service != 1)
					body = aes(Cipher.DECRYPT_MODE, s.key, body);
				Map<String, String> fields = decode(service, body);
				if (magic == 0xA2) {
					fields.put("sequence", "" + seq);
					fields.put("returnCode", "" + returnCode);
					record("ack", fields);
				} else {
					answer(s, service, msg, seq, fields);
				}
			}
		} catch (Exception e) {
			try {
				s.socket.close();
			} catch (IOException e1) {
				// closed
			}
			synchronized (this) {
				sessions.remove(s);
			}
		}
	}

	private void answer(Session s, int service, int msg, int seq, Map<String, String> p) throws Exception {
		Map<String, Object> out = new HashMap<String, Object>();
		int code = 0;
		String name = service == 1 ? "handshake" : service == 0 ? "ping" : service == 55900 ? "report"
				: msg == 202 ? "mid" : "login";
		record(name, p);
		if (service == 1) {
			String tempAes = null;
			if (rsaVersion.equals(p.get("version"))) {
				try {
					Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
					cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
					tempAes = new String(cipher.doFinal(Base64.getDecoder().decode(p.get("clientKey"))), StandardCharsets.UTF_8);
				} catch (Exception e) {
					// an older key: the client gets the current one
				}
			}
			if (tempAes == null) {
				code = RSA_UPDATE;
				out.put("publicKey", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
				out.put("version", rsaVersion);
			} else {
				String key = digits(16);
				out.put("serverKey", aes(Cipher.ENCRYPT_MODE, tempAes, key.getBytes(StandardCharsets.UTF_8)));
				write(s, 0xA2, service, msg, seq, code, out);
				s.key = key;
				return;
			}
		} else if (service == 55605 && msg == 202) {
			String ticket = p.get("ticket");
			if (ticket == null || ticket.isEmpty()) {
				code = -1;
				out.put("failReason", "invalid ticket");
			} else {
				synchronized (this) {
					if (!mIds.containsKey(ticket))
						mIds.put(ticket, "M" + digits(10));
					out.put("mId", mIds.get(ticket));
				}
			}
		} else if (service == 55900) {
			out.put("resultCode", 0);
		}
		write(s, 0xA2, service, msg, seq, code, out);
	}

	private synchronized void record(String name, Map<String, String> fields) {
		received.put(name, fields);
	}

	private void write(Session s, int magic, int service, int msg, int seq, int code, Map<String, Object> fields)
			throws Exception {
		ByteArrayOutputStream tlv = new ByteArrayOutputStream();
		for (String field : FIELDS.getOrDefault(service, new String[0])) {
			String[] f = field.split(" ");
			Object value = fields.get(f[1]);
			if (value == null)
				continue;
			byte[] v = value instanceof byte[] ? (byte[]) value : value instanceof Integer
					? ByteBuffer.allocate(4).putInt((Integer) value).array() : value.toString().getBytes(StandardCharsets.UTF_8);
			tlv.write(ByteBuffer.allocate(4).putShort(Short.parseShort(f[0])).putShort((short) (v.length + 4)).array());
			tlv.write(v);
			tlv.write(new byte[(4 - v.length % 4) % 4]);
		}
		byte[] body = tlv.toByteArray();
		if (body.length > 0 && service != 1)
			body = aes(Cipher.ENCRYPT_MODE, s.key, body);
		synchronized (s) {
			s.out.write(new byte[] { (byte) magic, 44, 1, (byte) 255 });
			s.out.writeInt(44 + body.length);
			s.out.writeInt(service);
			s.out.writeInt(msg);
			s.out.writeInt(seq);
			s.out.writeInt(1);
			s.out.writeInt(code);
			s.out.write(new byte[16]);
			s.out.write(body);
			s.out.flush();
		}
	}

	private static Map<String, String> decode(int service, byte[] body) {
		Map<String, String> fields = new HashMap<String, String>();
		ByteBuffer bb = ByteBuffer.wrap(body);
		while (bb.remaining() > 4) {
			int tag = bb.getShort(), len = (bb.getShort() & 0xFFFF) - 4;
			byte[] v = new byte[len];
			bb.get(v);
			bb.position(Math.min(bb.limit(), bb.position() + (4 - len % 4) % 4));
			for (String field : FIELDS.getOrDefault(service, new String[0])) {
				String[] f = field.split(" ");
				if (Integer.parseInt(f[0]) == tag)
					fields.put(f[1], f[2].equals("i") ? "" + ByteBuffer.wrap(v).getInt()
							: f[2].equals("b") ? Base64.getEncoder().encodeToString(v) : new String(v, StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static byte[] aes(int mode, String key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV));
		return cipher.doFinal(data);
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(random.nextInt(10));
		return sb.toString();
	}

	private static Map<String, String> form(String query) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return params;
	}
}
