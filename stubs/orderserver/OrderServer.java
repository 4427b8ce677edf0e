// Stand-in for the game's order service: POST /createOrder with goodsId and packageName makes a
// new order (code 1) for a goods id of the catalogue and refuses any other (code 0).
// On its own: java -cp target/classes orderserver.OrderServer [port], on 127.0.0.1, port 18201.
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Parses the URL-encoded body, then maps the goods id's catalogue position to a price of the same
 * index, e.g. 1004 gives 88; order ids count up from the start time in milliseconds, packageName
 * returns as ext, and every reply, refused or not, is HTTP 200.
 */
public class OrderServer {
    private static final List<String> GOODS = Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006",
            "1007", "1008", "1009", "1010", "1011", "1012");
    private static final int[] PRICES = {1, 5, 2, 88, 1, 3, 6, 10, 30, 68, 128, 648};
    private static final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis());

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/createOrder", OrderServer::createOrder);
        server.start();
        return server;
    }

    private static void createOrder(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        int goods = GOODS.indexOf(form.get("goodsId"));
        String reply = "{\"code\":0,\"msg\":\"unknown goods\"}";
        if ("POST".equals(exchange.getRequestMethod()) && goods >= 0) {
            String ext = String.valueOf(form.get("packageName")).replace("\\", "\\\\").replace("\"", "\\\"");
            reply = String.format("{\"code\":1,\"data\":{\"cp_order_id\":\"CP%d\",\"pid\":\"%s\",\"unitprice\":%d,\"ext\":\"%s\",\"zoneid\":\"1\"}}",
                    lastOrder.incrementAndGet(), GOODS.get(goods), PRICES[goods], ext);
        }
        System.out.println("createOrder " + form + " -> " + reply);
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18201;
        start(port);
        System.out.println("order server on http://127.0.0.1:" + port + "/createOrder");
    }
}
