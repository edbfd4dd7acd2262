/*
 * Carries out authenticated XML exchanges over HttpURLConnection and formats filter parameters as
 * a URL query. makeXmlRequestAndReadResponse configures the connection, calls
 * sendXmlRequestToConnectionAndOutput to marshal the body onto the output stream, then hands a
 * UTF-8 reader over the reply to readResponseFromReader, which returns raw text or a
 * JAXB-unmarshalled object. The body must be written before the input stream is opened. Both
 * helpers also echo the XML they send or receive to System.out.
 */
package com.alroro.util;

import com.alroro.data.filter.AlroroFilterParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class AlroroUtils {
    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private AlroroUtils() {
        
    }
    
    /**
     * Sends request as the XML body when it is non-null, then unmarshals the reply into
     * responseClass. A String responseClass returns the raw text instead. The connection is always
     * disconnected, and I/O or JAXB errors are rethrown as AlroroException.
     */
    public static<T, U> U makeXmlRequestAndReadResponse(String urlString, String method, String username, String password,
            T request, Class<T> requestClass, Class<U> responseClass) throws AlroroException {
        HttpURLConnection connection = null;
        U response = null;
        
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/xml; Charset=UTF-8");
            // Basic credentials are the Base64 of "username:password"; getBytes() uses the
            // platform default charset, so non-ASCII credentials depend on it.
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes()));
            // For POST the output stream is enabled and redirects are not followed automatically.
            if (method.equalsIgnoreCase("POST")) {
                connection.setDoOutput(true);
                connection.setInstanceFollowRedirects(false);
            }
            // With a null request no body is written and requestClass goes unused.
            if (Objects.nonNull(request)) {
                sendXmlRequestToConnectionAndOutput(request, requestClass, connection);
            }
            // Reading the input stream completes the exchange. An HTTP error status throws
            // IOException here, which surfaces as AlroroException.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                response = readResponseFromReader(responseClass, reader);
            }
        } catch (IOException | JAXBException e) {
            throw new AlroroException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private static <T> void sendXmlRequestToConnectionAndOutput(T request,
            Class<T> requestClass, HttpURLConnection connection)
            throws JAXBException, IOException {
        OutputStream outputStream = connection.getOutputStream();
        JAXBContext jaxbContext = JAXBContext.newInstance(requestClass);
        Marshaller marshaller = jaxbContext.createMarshaller();
        // JAXB_FRAGMENT omits the XML declaration from the bytes sent to the server.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        marshaller.marshal(request, outputStream); 
        // Formatted output is switched on only after the network copy is written, so just the
        // console echo is indented.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(request, System.out);
        outputStream.flush();
    }

    @SuppressWarnings("unchecked")
    private static <U> U readResponseFromReader(Class<U> responseClass,
            BufferedReader reader)
            throws IOException, JAXBException {
        U response;
        // True for String and for its supertypes such as Object or CharSequence; lines are joined
        // without separators, so line breaks in the reply are lost.
        if (responseClass.isAssignableFrom(String.class)) {
            String responseLine;
            String responseText = "";
            while ((responseLine = reader.readLine()) != null) {
                responseText += responseLine;
            }
            System.out.println(responseText);
            return (U) responseText;
        }
        JAXBContext jaxbContextResponse = JAXBContext.newInstance(responseClass);
        Unmarshaller jaxbUnmarshaller = jaxbContextResponse.createUnmarshaller();
        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
        // DTD support and external entities are disabled before the reader is created, so the
        // reply cannot pull in outside content through them.
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        XMLStreamReader xmlReader;
        try {
            xmlReader = xmlInputFactory.createXMLStreamReader(reader);
        } catch (XMLStreamException e) {
            // Wrapping as JAXBException lets the caller's IOException | JAXBException catch turn
            // it into an AlroroException.
            throw new JAXBException(e);
        }
        response = (U) jaxbUnmarshaller.unmarshal(xmlReader);
        // A non-null result is marshalled back to System.out, indented, for logging.
        if (response != null) {
            Marshaller responseMarshaller = jaxbContextResponse.createMarshaller();
            responseMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            responseMarshaller.marshal(response, System.out);
        }
        return response;
    }
    
    /**
     * Joins each non-null parameter as name=value with &, in the fixed order size, page, sort
     * property, sort direction; e.g. size 5, page 1, property FirstName gives
     * query_size=5&query_page=1&sort_property=FirstName, then the direction's getName(). All null
     * gives an empty string; null params gives null.
     */
    public static String constructUrlQueryFromFilterParameters(AlroroFilterParams filterParams) {
        if (Objects.isNull(filterParams)) {
            return null;
        }
        
        StringBuilder builder = new StringBuilder();
        if (Objects.nonNull(filterParams.getQuerySize())) {
            builder.append("query_size").append("=").append(filterParams.getQuerySize());
        }
        if (Objects.nonNull(filterParams.getQueryPage())) {
            // The separator is added only when something precedes it, so skipped leading
            // parameters leave no stray &.
            if (builder.length() != 0) {
                builder.append("&");
            }
            builder.append("query_page").append("=").append(filterParams.getQueryPage());
        }
        if (Objects.nonNull(filterParams.getSortProperty())) {
            if (builder.length() != 0) {
                builder.append("&");
            }
            builder.append("sort_property").append("=").append(filterParams.getSortProperty());
        }
        if (Objects.nonNull(filterParams.getSortDirection())) {
            if (builder.length() != 0) {
                builder.append("&");
            }
            builder.append("sort_direction").append("=").append(filterParams.getSortDirection().getName());
        }
        
        return builder.toString();
    }


}
