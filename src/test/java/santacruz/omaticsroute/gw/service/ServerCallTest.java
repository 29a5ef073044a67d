/*
 * Tests ServerCall's request methods. A fault and an unreachable host both surface as exception
 * messages, and CreateSoapRequest1 returns the reply body. The Echo test sends a double, a Date
 * and a byte array to a local HttpServer, which records the request and answers with a fixed
 * envelope, and then checks the encoded values and a Date read back. property is shared with
 * GetRouteMetricsResultTest.
 */
package santacruz.omaticsroute.gw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

import santacruz.omaticsroute.gw.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerCallTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    /**
     * Only the name and value are set. The type is left to ksoap2 to infer from the value.
     */
    static PropertyInfo property(String name, Object value) {
        PropertyInfo property = new PropertyInfo();
        property.setName(name);
        property.setValue(value);
        return property;
    }

    /**
     * Returns the exception's message, and fails the test if the call succeeds.
     */
    private static String failureOf(String url, String method) {
        try {
            // The three flags are false here and true in the marshal test below.
            ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, url, method, "", null,
                    false, false, false, property("account", "1001"));
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("no exception");
        return null;
    }

    @Test
    public void aFaultOrAnUnknownHostBecomesAnException() throws Exception {
        // The server's fault for an unknown method becomes the exception's message.
        assertEquals("Unknown method: GetRouteMetrics", failureOf(server.url(), ServerCall.ServiceMethods.GetRouteMetrics));
        // The .invalid domain is reserved and never resolves, so the lookup fails and that text is
        // what comes back.
        assertEquals("Internet connection not found.", failureOf("http://nohost.invalid/ServerApi.asmx", "CheckAccount"));
    }

    @Test
    public void createSoapRequest1SendsTheCallAndHandsBackTheReply() throws Exception {
        SoapObject reply = ServerCall.CreateSoapRequest1(ServerCall.ServiceParam.NAMESPACE, server.url(),
                ServerCall.ServiceMethods.CheckAccount, "", null, property("account", "1002"));
        assertEquals("Campus Shuttle", reply.getProperty("Name").toString());
    }

    @Test
    public void theMarshalsWriteDoubleDateAndBytesAndReadADate() throws Exception {
        StringBuilder request = new StringBuilder();
        // Loopback on port 0 picks a free port. A backlog of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            // The request body is kept so it can be checked after the server stops.
            request.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // When is typed xsd dateTime, so the reply reads it back as a Date. Ok is untyped
            // text.
            byte[] reply = ("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
                    + "<EchoResponse><EchoResult><Ok>1</Ok><When xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\""
                    + " xmlns:s=\"http://www.w3.org/2001/XMLSchema\" i:type=\"s:dateTime\">1970-01-01T00:00:00.000Z</When>"
                    + "</EchoResult></EchoResponse></v:Body></v:Envelope>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        http.start();
        try {
            SoapObject reply = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE,
                    "http://127.0.0.1:" + http.getAddress().getPort() + "/", "Echo", "", null, true, true, true,
                    property("amount", 2.5), property("when", new Date(0)), property("data", new byte[] { 1, 2, 3 }));
            assertEquals("1", reply.getProperty("Ok").toString());
            // The epoch text parses to new Date(0).
            assertEquals(new Date(0), reply.getProperty("When"));
        } finally {
            http.stop(0);
        }
        // 2.5 is written with toString, as MarshalDouble does.
        assertTrue(request.toString(), request.toString().contains(">2.5</amount>"));
        assertTrue(request.toString(), request.toString().contains(">1970-01-01T00:00:00.000Z</when>"));
        // The bytes 1, 2, 3 are sent as base64: 000000 010000 001000 000011 is "AQID".
        assertTrue(request.toString(), request.toString().contains(">AQID</data>"));
    }
}
