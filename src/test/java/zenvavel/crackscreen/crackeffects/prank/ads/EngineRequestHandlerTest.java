/*
 * Tests EngineRequestHandler's GET and POST helpers against a local HTTP server. The server
 * records each request's User-Agent header, answers GET with two lines and echoes POST bodies. A
 * closed port is used to check that failures give null.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zenvavel.crackscreen.crackeffects.prank.Splash;

public class EngineRequestHandlerTest {
	HttpServer server;
	String url;
	String userAgent;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port; the actual port is read back for the URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// answers a GET with two lines, a POST with its own body
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
				byte[] body = exchange.getRequestMethod().equals("POST")
						? exchange.getRequestBody().readAllBytes()
						: "first\nsecond\n".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
		// A fixed agent makes the header check independent of the JVM's http.agent property.
		Splash.DEVICE_USERAGENT = "Dalvik/2.1.0 (Linux; U; Android 15)";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getReqDataFromUrl_returnsBodyAndSendsDeviceAgent() {
		// The two response lines come back joined with their newlines dropped: "first\nsecond\n"
		// becomes "firstsecond".
		assertEquals("firstsecond", EngineRequestHandler.getReqDataFromUrl(url));
		assertEquals(Splash.DEVICE_USERAGENT, userAgent);
	}

	@Test
	public void sendPostDataURL_postsMapAsFormFields() {
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("app", "crack screen");
		// The map is sent as form fields, with the space encoded as "+".
		assertEquals("app=crack+screen", EngineRequestHandler.sendPostDataURL(url, fields));
		assertEquals(Splash.DEVICE_USERAGENT, userAgent);
	}

	@Test
	public void unreachableUrl_givesNull() throws IOException {
		// Binding and then closing a socket yields a port with no listener, so both helpers fail
		// to connect and must return null.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		String nowhere = "http://127.0.0.1:" + closed.getLocalPort() + "/ad";
		assertNull(EngineRequestHandler.getReqDataFromUrl(nowhere));
		assertNull(EngineRequestHandler.sendPostDataURL(nowhere, new HashMap<String, String>()));
	}
}
