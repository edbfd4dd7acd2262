/*
 * A stand-in for the access-control server, not part of the library: the tests and the example
 * program run against it on this machine. It keeps the posted objects in memory and answers as
 * shared/wire.md describes. Start it with
 *     java stubs/com/alroro/stub/AlroroServer.java [port [username password]]
 */
package com.alroro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class AlroroServer {
    private static final String XSI = XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI;
    private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    private final String authorization;
    private final DocumentBuilder builder;
    private final Document store;
    // The stored objects by address, such as User/7.
    private final Map<String, Element> objects = new LinkedHashMap<>();
    private int nextId = 1;

    private AlroroServer(String username, String password) throws ParserConfigurationException {
        authorization = "Basic " + Base64.getEncoder()
                .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        builder = factory.newDocumentBuilder();
        store = builder.newDocument();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        HttpServer server = args.length > 2 ? start(port, args[1], args[2])
                : start(port, "installer", "PASSWORD_PLACEHOLDER");
        System.out.println("Stand-in server listening on http://localhost:" + server.getAddress().getPort());
    }

    /**
     * Starts a stand-in on the loopback address, with nothing stored; port 0 takes a free port.
     */
    public static HttpServer start(int port, String username, String password) throws Exception {
        AlroroServer stub = new AlroroServer(username, password);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply = "";
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"alroro\"");
            } else if (path.equals("/DB")) {
                reply = write(parse(body));
            } else if (path.startsWith("/XML_Query/")) {
                reply = query(path.substring("/XML_Query/".length()), body, exchange.getRequestURI().getRawQuery());
            } else {
                status = 404;
            }
        } catch (SAXException | IllegalArgumentException e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        } catch (TransformerException e) {
            throw new IOException(e);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "application/xml" : "text/plain") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Stores a new object, or replaces the children that the post carries in a stored one.
     */
    private String write(Element posted) throws TransformerException {
        String type = posted.getLocalName();
        String id = posted.getAttribute("ID").isEmpty() ? text(posted, "ID") : posted.getAttribute("ID");
        if (id == null || id.isEmpty()) {
            while (objects.containsKey(type + "/" + nextId)) {
                nextId++;
            }
            id = String.valueOf(nextId);
        }
        String address = type + "/" + id;
        Element stored = objects.get(address);
        if (stored == null) {
            stored = (Element) store.importNode(posted, true);
            objects.put(address, stored);
        } else {
            for (Element child : children(posted)) {
                Element old = child(stored, child.getLocalName());
                Node copy = store.importNode(child, true);
                if (old == null) {
                    stored.appendChild(copy);
                } else {
                    stored.replaceChild(copy, old);
                }
            }
        }
        stored.setAttribute("ID", id);
        if (child(stored, "ID") == null) {
            stored.insertBefore(store.createElementNS(null, "ID"), stored.getFirstChild());
        }
        child(stored, "ID").setTextContent(id);
        Element reply = store.createElementNS(null, "DBWrite");
        reply.setAttribute("SavedObjectID", id);
        reply.setAttribute("SavedObjectAddress", "/DB/" + address);
        return serialize(reply);
    }

    private String query(String type, byte[] body, String rawQuery) throws SAXException, TransformerException {
        Predicate<Element> filter = body.length == 0 ? object -> true : filter(parse(body));
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        List<Element> matches = objects.values().stream().filter(object -> object.getLocalName().equals(type))
                .filter(filter).collect(Collectors.toList());
        String sortProperty = params.get("sort_property");
        if (sortProperty != null) {
            Comparator<Element> order = Comparator.comparing(object -> text(object, sortProperty),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            matches.sort("Descending".equals(params.get("sort_direction")) ? order.reversed() : order);
        }
        int size = params.containsKey("query_size") ? Integer.parseInt(params.get("query_size")) : matches.size();
        int page = params.containsKey("query_page") ? Integer.parseInt(params.get("query_page")) : 1;
        Element results = store.createElementNS(null, "Results");
        matches.stream().skip((long) (page - 1) * size).limit(size)
                .forEach(object -> results.appendChild(object.cloneNode(true)));
        return serialize(results);
    }

    /**
     * Turns a FilterExpression element into a test of a stored object, or throws
     * IllegalArgumentException for what the stand-in does not know.
     */
    private static Predicate<Element> filter(Element expression) {
        String type = expression.getAttributeNS(XSI, "type");
        String operator = text(expression, "OperatorType");
        if (type.equals("AggregateExpression") && "And".equals(operator)) {
            Predicate<Element> all = object -> true;
            for (Element subExpression : children(child(expression, "SubExpressions"))) {
                all = all.and(filter(subExpression));
            }
            return all;
        }
        if (type.equals("PropertyExpression") && "AnyOf".equals(operator)) {
            String property = text(expression, "PropertyName");
            Set<String> values = new HashSet<>();
            for (Element arg : children(child(expression, "Args"))) {
                String argType = arg.getAttributeNS(XSI, "type");
                String prefix = argType.contains(":") ? argType.substring(0, argType.indexOf(':')) : null;
                if (!XSD.equals(arg.lookupNamespaceURI(prefix))) {
                    throw new IllegalArgumentException("The argument type " + argType + " is not in the XML Schema namespace");
                }
                values.add(arg.getTextContent());
            }
            return object -> values.contains(text(object, property));
        }
        throw new IllegalArgumentException("Unknown expression: " + type + " " + operator);
    }

    private Element parse(byte[] body) throws SAXException {
        try {
            return builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static Element child(Element parent, String name) {
        return children(parent).stream().filter(child -> name.equals(child.getLocalName())).findFirst().orElse(null);
    }

    private static String text(Element parent, String name) {
        Element child = child(parent, name);
        return child == null ? null : child.getTextContent();
    }

    private static String serialize(Node node) throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }
}
