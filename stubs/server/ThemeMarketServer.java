// Stand-in for the theme market server (api.keyboard-market.example): pages themes.tsv as
// {"items_data":[{"title","package","img","url"},...]} and serves the placeholder images in img/.
// Also the art feed (www.artfeed.example): /space.php pages arts.tsv from "start", "pagesize" long, as
// {"items":[{"key","imageUrl","text"},...]}.
// Start: java -cp target/classes server.ThemeMarketServer <port>   (from the project directory)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class ThemeMarketServer {

  static final Path DIR = Paths.get("stubs/server");

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]));
  }

  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    // Also answers /v0/keyboard/market/themes/recommend.
    server.createContext("/v0/keyboard/market/themes", ThemeMarketServer::themes);
    server.createContext("/img/", ThemeMarketServer::image);
    server.createContext("/space.php", ThemeMarketServer::arts);
    server.start();
    return server;
  }

  static String param(HttpExchange exchange, String name, String fallback) {
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      if (pair.startsWith(name + "=")) {
        return pair.substring(name.length() + 1);
      }
    }
    return fallback;
  }

  static void themes(HttpExchange exchange) throws IOException {
    int page = Integer.parseInt(param(exchange, "page", "0"));
    int size = Integer.parseInt(param(exchange, "size", "10"));
    List<String> rows = Files.readAllLines(DIR.resolve("themes.tsv"), StandardCharsets.UTF_8);
    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
    StringBuilder json = new StringBuilder("{\"items_data\":[");
    for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) {
      String[] f = rows.get(i).split("\t");
      json.append(i > page * size ? "," : "")
          .append("{\"title\":\"").append(f[0]).append("\",\"package\":\"").append(f[1])
          .append("\",\"img\":\"").append(base).append(f[2]).append("\",\"url\":\"").append(f[3]).append("\"}");
    }
    send(exchange, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
  }

  static void arts(HttpExchange exchange) throws IOException {
    int start = Integer.parseInt(param(exchange, "start", "0"));
    int size = Integer.parseInt(param(exchange, "pagesize", "20"));
    List<String> rows = Files.readAllLines(DIR.resolve("arts.tsv"), StandardCharsets.UTF_8);
    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
    StringBuilder json = new StringBuilder("{\"items\":[");
    for (int i = start; i < Math.min(rows.size(), start + size); i++) {
      String[] f = rows.get(i).split("\t");
      json.append(i > start ? "," : "")
          .append("{\"key\":\"").append(f[0]).append("\",\"imageUrl\":\"").append(base).append(f[1])
          .append("\",\"text\":\"").append(f[2]).append("\"}");
    }
    send(exchange, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
  }

  static void image(HttpExchange exchange) throws IOException {
    Path file = DIR.resolve("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
    if (!Files.isRegularFile(file)) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    send(exchange, "image/png", Files.readAllBytes(file));
  }

  static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
