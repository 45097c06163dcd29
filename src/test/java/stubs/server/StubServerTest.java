package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

    private static final Path DATA = Paths.get("stubs/server/data");

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start(0, DATA);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void listPathAnswersTheItemsOfItsFileAndServesTheImagesItNames() throws IOException {
        String file = new String(Files.readAllBytes(DATA.resolve("service/news/newslist.json")), StandardCharsets.UTF_8);
        JsonObject expected = JsonParser.parseString(file.replace("${server}", base)).getAsJsonObject();

        HttpURLConnection get = open("/service/news/newslist?page=1&catId=1", "GET");
        assertEquals(200, get.getResponseCode());
        JsonObject answer = JsonParser.parseString(read(get.getInputStream())).getAsJsonObject();
        assertEquals(expected, answer);
        assertEquals(10000, answer.get("code").getAsInt());
        assertTrue(answer.getAsJsonObject("data").getAsJsonArray("list").size() >= 2);

        HttpURLConnection post = open("/service/news/newslist/", "POST");
        post.setDoOutput(true);
        post.getOutputStream().write("page=1".getBytes(StandardCharsets.UTF_8));
        assertEquals(expected, JsonParser.parseString(read(post.getInputStream())).getAsJsonObject());

        String pic = answer.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("pic").getAsString();
        assertTrue(pic.startsWith(base + "/"));
        HttpURLConnection image = (HttpURLConnection) new URL(pic).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void unknownPathIsNotFound() throws IOException {
        assertEquals(404, open("/service/no/such/path", "GET").getResponseCode());
        assertEquals(404, open("/../pom.xml", "GET").getResponseCode());
    }

    private HttpURLConnection open(String path, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod(method);
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
