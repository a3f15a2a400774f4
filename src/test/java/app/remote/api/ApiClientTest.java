/*
 * Checks ApiClient against a local HTTPS server that records each request's path and body and
 * always answers with the same Domain JSON. One test points the base URL at a dead port and then
 * at the server, so the second getApiService has to rebuild its service. The other test passes the
 * server's host to a session call.
 */
package app.remote.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.v2s.r1v2.Backend;
import com.v2s.r1v2.models.Domain;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpsServer server;
    /**
     * The handler writes this on the server's thread and the test reads it on its own thread,
     * hence the AtomicReference.
     */
    private final AtomicReference<String> request = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(Backend.tls()));
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // The "?" is added here, so the recorded text shows form fields from the body, not
                // a query string.
                request.set(exchange.getRequestURI().getPath() + "?" + body.toString("UTF-8"));
            }
            byte[] out = "{\"status\":1,\"domain\":\"127.0.0.1:9\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The domain lookup goes to the server that the base URL setting names, and a changed setting is followed. */
    @Test
    public void domainLookupFollowsTheBaseUrlSetting() {
        // The first service is built for port 1. If the changed setting were not followed, the
        // lookup would go there instead of to the server.
        AppConstants.setBaseUrl("http://127.0.0.1:1/");
        ApiClient.INSTANCE.getApiService();
        AppConstants.setBaseUrl("https://127.0.0.1:" + server.getAddress().getPort() + "/");
        Domain domain = ApiClient.INSTANCE.getApiService().processDomain("retailhub.example").blockingFirst();
        assertEquals("127.0.0.1:9", domain.getDomain());
        assertEquals("/Process?domain=retailhub.example", request.get());
    }

    /** The {domain} of a call's URL is the stored domain, reached over HTTPS, and the session values go as fields and headers. */
    @Test
    public void sessionCallsGoToTheStoredDomain() {
        String host = "127.0.0.1:" + server.getAddress().getPort();
        ApiClient.INSTANCE.getApiService().getBalance("u1", "p1", "json", host, "tok").blockingFirst();
        assertTrue(request.get(), request.get().startsWith("/Service/App_Service_Security.asmx/Balance?"));
        // This also checks that username comes before password in the form body.
        assertTrue(request.get(), request.get().contains("username=u1&password=p1"));
    }
}
