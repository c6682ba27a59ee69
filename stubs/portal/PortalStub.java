/*
 * Stand-in for the club portal https://club-portal.example, which does not exist here. It serves
 * the login page, a start page and the three JSON endpoints that the app's native screens call,
 * over HTTPS on port 443, working on the players, clubs, trainings and fees in portal-data.txt
 * beside it. The name is pointed at this machine by stubs/hosts (-Djdk.net.hosts.file), and the
 * key pair is the one that the build makes with keytool (target/portal-keys.p12).
 * Run: java -Djdk.net.hosts.file=stubs/hosts stubs/portal/PortalStub.java
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PortalStub {
  private final Map<Integer, String[]> players = new HashMap<>();
  private final Map<Integer, String[]> clubs = new HashMap<>();
  private final List<String[]> members = new ArrayList<>();
  private final List<String[]> trainings = new ArrayList<>();
  private final Map<String, Double> rates = new HashMap<>();
  private final Map<String, Double> paid = new HashMap<>();
  private final Set<String> exempt = new HashSet<>();
  private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
  private final Map<String, String> rsvps = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
    new PortalStub(Path.of("stubs/portal/portal-data.txt")).serve(port);
    System.out.println("Portal stand-in: https://club-portal.example:" + port + "/");
  }

  PortalStub(Path data) throws IOException {
    for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
      String[] f = line.split("\\|");
      switch (f[0]) {
        case "player": players.put(Integer.parseInt(f[1]), f); break;
        case "club": clubs.put(Integer.parseInt(f[1]), f); break;
        case "member": members.add(f); break;
        case "training": trainings.add(f); break;
        case "rate": rates.put(f[1] + "|" + f[2], Double.parseDouble(f[3])); break;
        case "paid": paid.merge(f[1] + "|" + f[2] + "|" + f[3], Double.parseDouble(f[4]), Double::sum); break;
        case "exempt": exempt.add(f[1] + "|" + f[2] + "|" + f[3]); break;
        default: break;
      }
    }
  }

  void serve(int port) throws Exception {
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("portal.keystore", "target/portal-keys.p12"))) {
      keys.load(in, "changeit".toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(keys, "changeit".toCharArray());
    SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
    tls.init(kmf.getKeyManagers(), null, null);
    HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/", this::handle);
    server.start();
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    Integer player = sessions.get(cookie(ex.getRequestHeaders().getFirst("Cookie")));
    boolean post = "POST".equals(ex.getRequestMethod());
    switch (path) {
      case "/":
        send(ex, 200, "text/html", player == null
            ? page("<a href=\"/login.php\">Zaloguj się</a>")
            : page("<p>" + players.get(player)[4] + "</p>"
                + "<a href=\"javascript:BelnoVik.openScreen('attendance')\">Obecność na treningach</a><br>"
                + "<a href=\"javascript:BelnoVik.openScreen('fees')\">Moje składki</a>"));
        break;
      case "/login.php":
        if (!post) {
          send(ex, 200, "text/html", loginForm(""));
          break;
        }
        Map<String, String> form = form(body);
        for (String[] p : players.values()) {
          if (p[2].equals(form.get("login")) && p[3].equals(form.get("password"))) {
            byte[] token = new byte[16];
            random.nextBytes(token);
            String id = String.format("%032x", new java.math.BigInteger(1, token));
            sessions.put(id, Integer.parseInt(p[1]));
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + id + "; Path=/; Secure; HttpOnly");
            ex.getResponseHeaders().add("Location", "/");
            send(ex, 302, "text/html", "");
            return;
          }
        }
        send(ex, 200, "text/html", loginForm("<p>Nieprawidłowy login lub hasło.</p>"));
        break;
      case "/api/app_player_attendance.php":
        send(ex, 200, "application/json", player == null ? "{\"ok\":true,\"logged_in\":false}" : attendance(player));
        break;
      case "/api/app_club_attendance_rsvp.php":
        send(ex, 200, "application/json", "{\"ok\":" + (post && player != null && rsvp(player, body)) + "}");
        break;
      case "/api/app_player_fees.php":
        send(ex, 200, "application/json", player == null ? "{\"ok\":true,\"logged_in\":false}" : fees(player));
        break;
      default:
        send(ex, 404, "text/html", page("Nie znaleziono strony."));
    }
  }

  private boolean member(int player, String club) {
    return members.stream().anyMatch(m -> m[1].equals(String.valueOf(player)) && m[2].equals(club));
  }

  /** The player's trainings from today on, in their clubs, with the stored answers. */
  private String attendance(int player) {
    StringBuilder json = new StringBuilder("{\"ok\":true,\"logged_in\":true,\"trainings\":[");
    LocalDate today = LocalDate.now();
    trainings.stream()
        .filter(t -> member(player, t[2]) && Integer.parseInt(t[3]) >= 0)
        .sorted((a, b) -> Integer.compare(Integer.parseInt(a[3]), Integer.parseInt(b[3])))
        .forEach(t -> {
          String answer = rsvps.get(player + "|" + t[1]);
          json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
              .append("{\"training_id\":").append(t[1])
              .append(",\"date\":").append(quote(today.plusDays(Integer.parseInt(t[3])).toString()))
              .append(",\"time\":").append(quote(t[4]))
              .append(",\"club_name\":").append(quote(clubs.get(Integer.parseInt(t[2]))[2]))
              .append(",\"location\":").append(quote(t[5]))
              .append(",\"rsvp\":").append(answer == null ? "null" : quote(answer)).append('}');
        });
    return json.append("]}").toString();
  }

  /** Stores {"training_id":N,"status":"yes"|"no"} for a training in one of the player's clubs. */
  private boolean rsvp(int player, String body) {
    Matcher id = Pattern.compile("\"training_id\"\\s*:\\s*(\\d+)").matcher(body);
    Matcher status = Pattern.compile("\"status\"\\s*:\\s*\"(yes|no)\"").matcher(body);
    if (!id.find() || !status.find()) {
      return false;
    }
    for (String[] t : trainings) {
      if (t[1].equals(id.group(1)) && member(player, t[2]) && Integer.parseInt(t[3]) >= 0) {
        rsvps.put(player + "|" + t[1], status.group(1));
        return true;
      }
    }
    return false;
  }

  /** Each club of the player with its fee months: balance is the rate less what was paid. */
  private String fees(int player) {
    StringBuilder json = new StringBuilder("{\"ok\":true,\"logged_in\":true,\"clubs\":[");
    for (String[] m : members) {
      if (!m[1].equals(String.valueOf(player))) {
        continue;
      }
      String[] club = clubs.get(Integer.parseInt(m[2]));
      json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
          .append("{\"club_name\":").append(quote(club[2]))
          .append(",\"fee_linked\":").append("1".equals(m[3])).append(",\"months\":[");
      for (YearMonth ym = YearMonth.parse(club[3]); !ym.isAfter(YearMonth.parse(club[4])); ym = ym.plusMonths(1)) {
        String key = player + "|" + club[1] + "|" + ym;
        Double rate = rates.get(club[1] + "|" + ym);
        boolean isExempt = exempt.contains(key);
        double paidSum = paid.getOrDefault(key, 0d);
        double balance = isExempt || rate == null ? 0 : rate - paidSum;
        json.append(ym.equals(YearMonth.parse(club[3])) ? "" : ",")
            .append("{\"year\":").append(ym.getYear()).append(",\"month\":").append(ym.getMonthValue())
            .append(",\"exempt\":").append(isExempt).append(",\"unset\":").append(rate == null)
            .append(",\"balance\":").append(balance).append(",\"paid\":").append(paidSum).append('}');
      }
      json.append("]}");
    }
    return json.append("]}").toString();
  }

  private static String cookie(String header) {
    if (header != null) {
      for (String part : header.split(";")) {
        String[] kv = part.trim().split("=", 2);
        if (kv.length == 2 && kv[0].equals("PHPSESSID")) {
          return kv[1];
        }
      }
    }
    return "";
  }

  private static Map<String, String> form(String body) {
    Map<String, String> out = new HashMap<>();
    for (String pair : body.split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2) {
        out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
    }
    return out;
  }

  private static String quote(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static String page(String content) {
    return "<!doctype html><html lang=\"pl\"><meta charset=\"utf-8\"><title>Portal klubowy</title><body>"
        + content + "</body></html>";
  }

  private static String loginForm(String error) {
    return page(error + "<form method=\"post\" action=\"/login.php\">"
        + "<input name=\"login\" placeholder=\"Login\"> <input name=\"password\" type=\"password\" placeholder=\"Hasło\">"
        + " <button type=\"submit\">Zaloguj</button></form>");
  }

  private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }
}
