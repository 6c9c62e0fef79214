// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * HTTP on 127.0.0.1 under /Game_Server/: JSON-RPC for any POST (jsonrpc, UserJsonRpcServlet and
 * CharactersServlet; one dispatcher over the handles of {@link Handles}), a placeholder PNG for
 * any GET, and the UDP heartbeat on 12725 answered with the byte 100.
 */
public class GameServer {

	private static final String BASE = "/Game_Server/";
	private static final int HEARTBEAT_PORT = 12725;

	private final Map<String, Object> handles = Handles.all(new World());
	private final Gson gson = new Gson();
	private HttpServer http;

	public static GameServer start(int port) throws IOException {
		GameServer s = new GameServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.http.createContext(BASE, s.new Handler());
		// one thread: calls change the shared state one at a time
		s.http.setExecutor(Executors.newSingleThreadExecutor());
		s.http.start();
		startHeartbeat();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
	}

	public static void main(String[] args) throws IOException {
		GameServer s = start(Integer.parseInt(args[0]));
		System.out.println("Game server stand-in at " + s.baseUrl());
	}

	private class Handler implements HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			try {
				byte[] body;
				String type;
				if ("POST".equals(ex.getRequestMethod())) {
					body = dispatch(new String(ex.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
					type = "application/json; charset=UTF-8";
				} else {
					body = png(ex.getRequestURI().getPath());
					type = "image/png";
				}
				ex.getResponseHeaders().set("Content-Type", type);
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			} finally {
				ex.close();
			}
		}
	}

	/** Runs one JSON-RPC request and returns the reply text. */
	private String dispatch(String request) {
		JsonObject reply = new JsonObject();
		try {
			JsonObject req = JsonParser.parseString(request).getAsJsonObject();
			reply.add("id", req.get("id"));
			String[] m = req.get("method").getAsString().split("\\.");
			JsonArray params = req.getAsJsonArray("params");
			Object impl = handles.get(m[0]);
			Method method = impl == null ? null : find(impl, m[1], params.size());
			if (method == null) {
				throw new NoSuchMethodException(req.get("method").getAsString());
			}
			Type[] types = method.getGenericParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				args[i] = gson.fromJson(params.get(i), types[i]);
			}
			Object result = method.invoke(impl, args);
			reply.add("result", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
		} catch (Throwable t) {
			if (t instanceof InvocationTargetException) {
				t = t.getCause();
			}
			t.printStackTrace();
			JsonObject error = new JsonObject();
			error.addProperty("code", -32603);
			error.addProperty("message", String.valueOf(t));
			reply.add("error", error);
		}
		return reply.toString();
	}

	/** The method of the handle's DAO interface with this name and argument count. */
	private static Method find(Object impl, String name, int count) {
		for (Class<?> i : impl.getClass().getInterfaces()) {
			for (Method m : i.getMethods()) {
				if (m.getName().equals(name) && m.getParameterTypes().length == count) {
					return m;
				}
			}
		}
		return null;
	}

	private static final int[] COLOURS = { 0xe05050, 0x50a050, 0x5070e0, 0xe0a030, 0xa050c0, 0x40b0b0, 0x906040, 0x808080 };

	/** A 48x48 PNG square of one colour, the colour taken from the path so pictures tell apart. */
	private static byte[] png(String path) throws IOException {
		int size = 48, rgb = COLOURS[(path.hashCode() & 0x7fffffff) % COLOURS.length];
		byte[] raw = new byte[size * (1 + 3 * size)];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				int o = y * (1 + 3 * size) + 1 + 3 * x;
				raw[o] = (byte) (rgb >> 16);
				raw[o + 1] = (byte) (rgb >> 8);
				raw[o + 2] = (byte) rgb;
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream d = new DeflaterOutputStream(z);
		d.write(raw);
		d.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
		chunk(out, "IHDR", header.put(new byte[3]).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** Answers each heartbeat datagram with the byte 100; a second server leaves the port to the first. */
	private static void startHeartbeat() {
		final DatagramSocket socket;
		try {
			socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), HEARTBEAT_PORT));
		} catch (IOException e) {
			System.err.println("heartbeat port " + HEARTBEAT_PORT + " in use, not answered by this server");
			return;
		}
		Thread t = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[128];
				while (true) {
					try {
						DatagramPacket in = new DatagramPacket(buffer, buffer.length);
						socket.receive(in);
						socket.send(new DatagramPacket(new byte[] { 100 }, 1, in.getSocketAddress()));
					} catch (IOException e) {
						// a lost datagram: wait for the next
					}
				}
			}
		}, "heartbeat");
		t.setDaemon(true);
		t.start();
	}
}
