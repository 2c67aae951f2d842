/*
 * Serves JSON answers from a data file parsed once in the constructor, on a loopback HttpServer
 * started there. Each request is appended to requests, then its query and form body are merged,
 * with body values overriding, and routed while holding the lock on data. Login maps a random
 * token to the matching user and answers 401 otherwise. The visit call reuses the visitor cookie's
 * value, and every other path needs a known bearer token, else 405. Enrolling appends the course
 * id to that user's enrolled array in the loaded data, so it shows in later pages; unmatched paths
 * or actions give 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which can't be had here. It serves the calls of UdemyAPI and
 * UdemyAPI20 on 127.0.0.1 from a data file (stubs/data.json): login hands out a new token; every
 * call but login and the visit needs "Authorization: Bearer" with such a token, and answers 405
 * without one.
 */
public class ApiServer {
  private static final Pattern ID_PATH = Pattern.compile("/api-1\\.1/(users|courses)/(\\d+)/?(\\w*)");

  private final HttpServer server;
  private final JsonObject data;
  private final Map<String, JsonObject> userByToken = new ConcurrentHashMap<>();
  /** Every request as "METHOD path?query body auth: ... cookie: ...", in order. */
  public final List<String> requests = new CopyOnWriteArrayList<>();

  public ApiServer(int port, File dataFile) throws IOException {
    try (FileReader reader = new FileReader(dataFile)) {
      data = new JsonParser().parse(reader).getAsJsonObject();
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    String query = exchange.getRequestURI().getRawQuery();
    String body = read(exchange.getRequestBody());
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    String cookie = exchange.getRequestHeaders().getFirst("Cookie");
    requests.add(method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body)
        + (auth == null ? "" : " auth: " + auth) + (cookie == null ? "" : " cookie: " + cookie));
    Map<String, String> params = parse(query);
    params.putAll(parse(body));
    int status = 200;
    JsonElement answer;
    synchronized (data) {
      JsonObject user = userByToken.get(String.valueOf(auth));
      Matcher idPath = ID_PATH.matcher(path);
      if (path.equals("/api-1.1/auth/login")) {
        answer = login(params.get("email"), params.get("password"));
        status = answer.isJsonNull() ? 401 : 200;
      } else if (path.equals("/api-1.1/visits/me")) {
        answer = visit(cookie);
      } else if (user == null) {
        answer = error("Authentication credentials were not provided.");
        status = 405;
      } else if (path.equals("/api-1.1/users/me")) {
        answer = publicUser(user);
      } else if (path.startsWith("/api-2.0/users/me/")) {
        answer = page(user.getAsJsonArray(path.endsWith("archived-courses") ? "archived" : "enrolled"),
            Integer.parseInt(params.get("page")), Integer.parseInt(params.get("page_size")));
      } else if (idPath.matches()) {
        answer = byId(user, idPath.group(1), Long.parseLong(idPath.group(2)), idPath.group(3));
      } else {
        answer = null;
      }
      if (answer == null) {
        answer = error("Not found.");
        status = 404;
      } else if (status == 401) {
        answer = error("Wrong email or password.");
      }
    }
    byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private JsonElement login(String email, String password) {
    for (JsonElement user : data.getAsJsonArray("users")) {
      JsonObject candidate = user.getAsJsonObject();
      if (candidate.get("email").getAsString().equals(email) && candidate.get("password").getAsString().equals(password)) {
        String token = UUID.randomUUID().toString();
        userByToken.put("Bearer " + token, candidate);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return answer;
      }
    }
    return JsonNull.INSTANCE;
  }

  /** A fresh visit; the visitor is kept from its cookie, or made new. */
  private JsonElement visit(String cookie) {
    Matcher visitorCookie = Pattern.compile("__udmyvstr=([^;]+)").matcher(String.valueOf(cookie));
    JsonObject visitor = new JsonObject();
    visitor.addProperty("hash", visitorCookie.find() ? visitorCookie.group(1) : UUID.randomUUID().toString());
    JsonObject country = new JsonObject();
    country.addProperty("id", data.get("country").getAsString());
    JsonObject visit = new JsonObject();
    visit.addProperty("hash", UUID.randomUUID().toString());
    visit.add("visitor", visitor);
    visit.add("country", country);
    return visit;
  }

  private JsonElement byId(JsonObject user, String kind, long id, String action) {
    if (kind.equals("users")) {
      // the fraud check: the user for a listed id, nothing otherwise
      return action.equals("fraud") && contains(data.getAsJsonArray("fraud"), id) ? publicUser(find("users", id)) : null;
    }
    JsonObject course = find("courses", id);
    if (course != null && action.equals("enroll")) {
      if (!contains(user.getAsJsonArray("enrolled"), id)) {
        user.getAsJsonArray("enrolled").add(course.get("id"));
      }
    } else if (!action.isEmpty()) {
      return null;
    }
    return course;
  }

  private JsonObject page(JsonArray courseIds, int page, int pageSize) {
    JsonArray results = new JsonArray();
    for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, courseIds.size()); i++) {
      results.add(find("courses", courseIds.get(i).getAsLong()));
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("count", courseIds.size());
    answer.add("results", results);
    return answer;
  }

  private JsonObject find(String kind, long id) {
    for (JsonElement item : data.getAsJsonArray(kind)) {
      if (item.getAsJsonObject().get("id").getAsLong() == id) {
        return item.getAsJsonObject();
      }
    }
    return null;
  }

  private static JsonElement publicUser(JsonObject user) {
    JsonObject answer = new JsonObject();
    answer.add("id", user.get("id"));
    answer.add("title", user.get("title"));
    return answer;
  }

  private static boolean contains(JsonArray ids, long id) {
    for (JsonElement item : ids) {
      if (item.getAsLong() == id) {
        return true;
      }
    }
    return false;
  }

  private static JsonElement error(String detail) {
    JsonObject answer = new JsonObject();
    answer.addProperty("detail", detail);
    return answer;
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toString(StandardCharsets.UTF_8);
  }

  private static Map<String, String> parse(String form) {
    Map<String, String> params = new HashMap<>();
    if (form != null && !form.isEmpty()) {
      for (String pair : form.split("&")) {
        String[] keyValue = pair.split("=", 2);
        params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
            keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
      }
    }
    return params;
  }
}
