/*
 * Stand-in for the game's order server (a game server is not rebuilt), for the tests: an HTTP
 * server on 127.0.0.1 with a free port, reading the form field "params" that ApiClient posts
 * ({"cmd", "action", "crypto", "data"}). pay.alibuy/getOutTradeNo answers ret 0 with an Alipay
 * order string built from the request; pay.yidong/checkOrder answers unpaid (ret 1) unless a
 * test's own call to markPaid named that OrderID; anything else answers ret -1.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class OrderServer {
	private final HttpServer server;
	private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void markPaid(String orderId) {
		paidOrders.add(orderId);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JSONObject answer = new JSONObject();
		try {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject params = null;
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("params")) {
					params = new JSONObject(URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
			String request = params == null ? "" : params.getString("cmd") + "/" + params.getString("action");
			JSONObject data = params == null ? null : params.getJSONObject("data");
			if (request.equals("pay.alibuy/getOutTradeNo")) {
				JSONObject order = data.getJSONObject("order");
				String uri = "out_trade_no=\"" + UUID.randomUUID().toString().replace("-", "") + "\"&id=\"" + data.getString("id")
						+ "\"&subject=\"" + order.getString("subject") + "\"&body=\"" + order.getString("body")
						+ "\"&total_fee=\"" + order.get("total_fee") + "\"";
				answer.put("ret", 0).put("data", new JSONObject().put("uri", uri));
			} else if (request.equals("pay.yidong/checkOrder")) {
				answer.put("ret", paidOrders.contains(data.optString("OrderID")) ? 0 : 1);
			} else {
				answer.put("ret", -1);
			}
		} catch (Exception e) {
			answer = new JSONObject();
			try {
				answer.put("ret", -1).put("msg", e.toString());
			} catch (Exception ignored) {
			}
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
