package leaderboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's leaderboard server, which is not part of this project: the JDK's
 * HttpServer on 127.0.0.1, at the port of api_base_url in system.properties. It answers a GET
 * whose query "param" holds the client's JSON, and refuses one whose access_key is not the md5 of
 * access_time + udid + auid + api_secret_key. Its actions: save_rank keeps a nickname and score
 * and answers their rank among all kept scores; top50 answers the best 50 kept, highest first;
 * news answers the news items it was started with. Any other action is a bad request.
 */
public class LeaderboardServer {

    private final HttpServer server;

    private final String secretKey;

    private final JSONArray news;

    private final List<JSONObject> scores = new ArrayList<JSONObject>();

    public LeaderboardServer(Properties system, Path newsFile) throws IOException, JSONException {
        secretKey = system.getProperty("api_secret_key");
        news = new JSONArray(new String(Files.readAllBytes(newsFile), StandardCharsets.UTF_8));
        int port = URI.create(system.getProperty("api_base_url")).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String query = exchange.getRequestURI().getRawQuery();
            JSONObject param = new JSONObject(URLDecoder.decode(query.substring(query.indexOf("param=") + 6), "UTF-8"));
            String key = md5(param.getString("access_time") + param.getString("udid") + param.getString("auid") + secretKey);
            if (key.equals(param.getString("access_key"))) {
                body = answer(param.getJSONObject("client_query")).toString();
            } else {
                status = 403;
                body = "{}";
            }
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            status = 400;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized JSONObject answer(JSONObject query) throws JSONException {
        String action = query.getString("action");
        JSONObject reply = new JSONObject();
        if (action.equals("save_rank")) {
            int score = query.getInt("score");
            int rank = 1;
            for (JSONObject kept : scores) {
                if (kept.getInt("score") > score) {
                    rank++;
                }
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            scores.add(new JSONObject().put("id", scores.size() + 1).put("score", score)
                    .put("nickname", query.getString("nickname")).put("created", now).put("modified", now));
            return reply.put("data", new JSONObject().put("rank", rank));
        }
        if (action.equals("top50")) {
            List<JSONObject> best = new ArrayList<JSONObject>(scores);
            best.sort(Comparator.comparingInt((JSONObject kept) -> kept.optInt("score")).reversed());
            return reply.put("data", new JSONArray(best.subList(0, Math.min(50, best.size()))));
        }
        if (action.equals("news")) {
            return reply.put("data", news);
        }
        throw new IllegalArgumentException("unknown action " + action);
    }

    private static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on its own: the app's system.properties, and a news file (by default news.json here). */
    public static void main(String[] args) throws Exception {
        Properties system = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/system.properties")) {
            system.load(in);
        }
        new LeaderboardServer(system, Paths.get(args.length > 0 ? args[0] : "stubs/server/news.json"));
        System.out.println("Leaderboard server on " + system.getProperty("api_base_url"));
    }
}
