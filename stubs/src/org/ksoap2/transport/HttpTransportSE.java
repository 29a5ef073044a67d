/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves: POSTs the envelope
 * over HTTP with its SOAPAction header and hands the reply to the envelope to parse.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private final String url;
	private final int timeout;

	/** When set, the request and the reply are kept as text in the two dumps. */
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		byte[] request = envelope.createRequestData();
		if (debug) {
			requestDump = new String(request, "UTF-8");
		}
		URL address = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) address.openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(request);
		} catch (UnknownHostException e) {
			// The JVM names only the host; Android's words are the ones that callers look for.
			throw new UnknownHostException("Unable to resolve host \"" + address.getHost() + "\"");
		}
		// A SOAP Fault comes with an error status, its envelope in the error stream.
		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		if (in == null) {
			throw new IOException("HTTP " + status);
		}
		byte[] reply;
		try {
			reply = in.readAllBytes();
		} finally {
			in.close();
		}
		if (debug) {
			responseDump = new String(reply, "UTF-8");
		}
		envelope.parseResponse(new ByteArrayInputStream(reply));
	}
}
