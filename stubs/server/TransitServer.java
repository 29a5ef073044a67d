/*
 * Stand-in for the transit SOAP server, which can't be had here. A small SOAP 1.1 service, in
 * the form an ASP.NET web service replies, on 127.0.0.1: it answers each call that the app's
 * service layer makes from the records in transit-data.txt, and any other call with a SOAP Fault.
 * JDK only: java stubs/server/TransitServer.java [port] [data file]
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serves SOAP 1.1 calls over HTTP on the loopback address from construction until stop, on every
 * path, choosing the method by the local name of the Body's first element and ignoring the
 * SOAPAction header. load reads the data file once into in-memory tables keyed by the bracketed
 * names, and each record maps header fields to trimmed values. handle parses the posted envelope
 * and wraps respond's text in NameResponse and NameResult elements in the call's namespace;
 * respond answers from those tables through find, which matches a field's value exactly.
 * RefreshVehicle returns the vehicle, lastProcessId plus one, and the stop after nextStopId in
 * StopOrder, wrapping round to the first. Any exception, such as an unknown method or a body that
 * does not parse, gives HTTP 500 with a soap:Client Fault carrying the exception's message.
 */
public class TransitServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Table name to its records; each record keeps its fields in the header's order. */
    private final Map<String, List<Map<String, String>>> tables;
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/transit-data.txt");
        TransitServer server = new TransitServer(port, data);
        System.out.println("Transit server stand-in: " + server.url());
    }

    /** Starts serving at once; port 0 takes a free one. */
    public TransitServer(int port, Path data) throws IOException {
        tables = load(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ServerApi.asmx";
    }

    public void stop() {
        http.stop(0);
    }

    /** One table per "[Name]" line: a header of field names, then records, split by "|". */
    private static Map<String, List<Map<String, String>>> load(Path data) throws IOException {
        Map<String, List<Map<String, String>>> tables = new HashMap<>();
        List<Map<String, String>> table = null;
        String[] header = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                table = new ArrayList<>();
                tables.put(line.substring(1, line.indexOf(']')), table);
                header = null;
            } else if (header == null) {
                header = line.split("\\|");
            } else {
                String[] values = line.split("\\|", -1);
                Map<String, String> record = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    record.put(header[i], i < values.length ? values[i].trim() : "");
                }
                table.add(record);
            }
        }
        return tables;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in)
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            Element method = firstElement(body);
            String name = method.getLocalName();
            reply = "<" + name + "Response xmlns=\"" + escape(Objects.toString(method.getNamespaceURI(), "")) + "\"><"
                    + name + "Result>" + respond(name, method) + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The content of the call's XResult element. */
    private String respond(String name, Element call) {
        switch (name) {
            case "CheckAccount": {
                String id = param(call, "account");
                Map<String, String> account = first(find("Account", "AccountId", id));
                if (account == null) {
                    return element("AccountId", escape(id)) + element("Name", "")
                            + element("Message", escape("Account " + id + " not found."));
                }
                return fields(account) + element("Message", "Account found.");
            }
            case "GetRoutes":
                return list("Route", find("Route", "AccountId", param(call, "account")));
            case "GetRoute":
                return fields(first(find("Route", "RouteId", param(call, "routeid"))));
            case "GetRouteDetail":
                return list("RouteManagerStop", stops(param(call, "RouteId")));
            case "GetRouteVehicles":
                return list("RouteVehicle", find("Vehicle", "RouteId", param(call, "routeid")));
            case "GetVehicle":
                return fields(vehicle(param(call, "deviceid"), param(call, "routeid")));
            case "RefreshVehicle":
                return refresh(call);
            default:
                throw new IllegalArgumentException("Unknown method: " + name);
        }
    }

    /** The vehicle, with the stop after nextStopId (the first one when it is not on the route). */
    private String refresh(Element call) {
        String routeId = param(call, "routeId");
        Map<String, String> vehicle = vehicle(param(call, "deviceId"), routeId);
        if (vehicle == null) {
            return "";
        }
        List<Map<String, String>> stops = stops(routeId);
        stops.removeIf(stop -> stop.get("StopId").isEmpty());
        String nextStopId = param(call, "nextStopId");
        int next = 0;
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).get("StopId").equals(nextStopId)) {
                next = (i + 1) % stops.size();
            }
        }
        String lastProcessId = String.valueOf(Long.parseLong(param(call, "lastProcessId")) + 1);
        String nextStop = "";
        if (!stops.isEmpty()) {
            Map<String, String> stop = stops.get(next);
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("Address", stop.get("Address"));
            fields.put("IsWithinCircle", param(call, "IsWithinCircle"));
            fields.put("LastProcessID", lastProcessId);
            fields.put("Name", stop.get("Name"));
            fields.put("RouteId", routeId);
            fields.put("StopId", stop.get("StopId"));
            fields.put("StopLat", stop.get("StopLatitude"));
            fields.put("StopLng", stop.get("StopLongitude"));
            fields.put("StopOrder", stop.get("StopOrder"));
            fields.put("TravelTimeFromPreviousStopInSecond", stop.get("TravelTimeFromPreviousStopInSecond"));
            nextStop = element("nextStop", fields(fields));
        }
        return fields(vehicle) + element("lastProcessID", lastProcessId) + nextStop;
    }

    private List<Map<String, String>> stops(String routeId) {
        List<Map<String, String>> stops = find("Stop", "RouteId", routeId);
        stops.sort(Comparator.comparingInt(stop -> Integer.parseInt(stop.get("StopOrder"))));
        return stops;
    }

    private Map<String, String> vehicle(String deviceId, String routeId) {
        for (Map<String, String> vehicle : find("Vehicle", "DeviceId", deviceId)) {
            if (vehicle.get("RouteId").equals(routeId)) {
                return vehicle;
            }
        }
        return null;
    }

    private List<Map<String, String>> find(String table, String field, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : tables.getOrDefault(table, List.of())) {
            if (record.get(field).equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    private static Map<String, String> first(List<Map<String, String>> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    /** The text of the call's first parameter of that name, at any depth; "" when it is missing. */
    private static String param(Element call, String name) {
        NodeList found = call.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
    }

    private static Element firstElement(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("Empty SOAP body");
    }

    private static String list(String name, List<Map<String, String>> records) {
        StringBuilder xml = new StringBuilder();
        for (Map<String, String> record : records) {
            xml.append(element(name, fields(record)));
        }
        return xml.toString();
    }

    /** Each field as an element; no record gives an empty result. */
    private static String fields(Map<String, String> record) {
        StringBuilder xml = new StringBuilder();
        if (record != null) {
            record.forEach((name, value) -> xml.append(element(name, escape(value))));
        }
        return xml.toString();
    }

    private static String element(String name, String content) {
        return content.isEmpty() ? "<" + name + " />" : "<" + name + ">" + content + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
