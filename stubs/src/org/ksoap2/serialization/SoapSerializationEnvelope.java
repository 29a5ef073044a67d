/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves. Writes the request
 * as a SOAP 1.1 envelope and parses the reply into SoapObjects; a SOAP Fault becomes an
 * IOException with the fault's text.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public String xsd = "http://www.w3.org/2001/XMLSchema";
	/**
	 * The request is always written as a .NET service reads it (children in their parent's
	 * namespace) with implicit types: the app sets both flags and never clears them.
	 */
	public boolean dotNet;
	public boolean implicitTypes;
	public Object bodyOut;
	public String encodingStyle;
	/** The reply's body element, set by parseResponse. */
	public Object bodyIn;

	private final Map<Class, Marshal> marshalsByClass = new HashMap<Class, Marshal>();
	private final Map<String, Marshal> marshalsByType = new HashMap<String, Marshal>();

	/** Only SOAP 1.1 (SoapEnvelope.VER11) is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * A class mapped without a marshal is still read as a SoapObject: the app's reply classes parse
	 * SoapObjects themselves.
	 */
	public void addMapping(String namespace, String name, Class clazz) {
		addMapping(namespace, name, clazz, null);
	}

	/** The marshal writes every value of clazz, and reads elements typed namespace:name. */
	public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
		if (marshal != null) {
			marshalsByClass.put(clazz, marshal);
			marshalsByType.put(namespace + ":" + name, marshal);
		}
	}

	/** The first child of the reply's body element (XResult of XResponse), or null. */
	public Object getResponse() {
		SoapObject body = (SoapObject) bodyIn;
		return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	public byte[] createRequestData() throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer writer = Xml.newSerializer();
		writer.setOutput(out, "UTF-8");
		writer.startDocument("UTF-8", null);
		writer.setPrefix("i", XSI);
		writer.setPrefix("d", xsd);
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		if (encodingStyle != null) {
			writer.attribute(ENV, "encodingStyle", encodingStyle);
		}
		writer.startTag(ENV, "Body");
		writer.setPrefix("", body.namespace);
		writeElement(writer, body.namespace, body.name, body);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.endDocument();
		return out.toByteArray();
	}

	/** A list value is written as one element of the property's name for each item. */
	private void writeProperty(XmlSerializer writer, String parentNamespace, PropertyInfo property)
			throws IOException {
		String namespace = property.namespace != null ? property.namespace : parentNamespace;
		if (property.value instanceof List) {
			for (Object item : (List) property.value) {
				writeElement(writer, namespace, property.name, item);
			}
		} else {
			writeElement(writer, namespace, property.name, property.value);
		}
	}

	private void writeElement(XmlSerializer writer, String namespace, String name, Object value)
			throws IOException {
		writer.startTag(namespace, name);
		Marshal marshal = value == null ? null : marshalsByClass.get(value.getClass());
		if (value == null) {
			writer.attribute(XSI, "nil", "true");
		} else if (marshal != null) {
			marshal.writeInstance(writer, value);
		} else if (value instanceof SoapObject) {
			for (PropertyInfo property : ((SoapObject) value).properties) {
				writeProperty(writer, namespace, property);
			}
		} else if (value instanceof KvmSerializable) {
			KvmSerializable object = (KvmSerializable) value;
			for (int i = 0; i < object.getPropertyCount(); i++) {
				PropertyInfo property = new PropertyInfo();
				object.getPropertyInfo(i, null, property);
				property.value = object.getProperty(i);
				writeProperty(writer, namespace, property);
			}
		} else {
			writer.text(value.toString());
		}
		writer.endTag(namespace, name);
	}

	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		int event;
		do {
			event = parser.next();
		} while (event != XmlPullParser.END_DOCUMENT
				&& !(event == XmlPullParser.START_TAG && "Body".equals(parser.getName())));
		bodyIn = null;
		if (event == XmlPullParser.END_DOCUMENT || parser.nextTag() != XmlPullParser.START_TAG) {
			return;
		}
		boolean fault = "Fault".equals(parser.getName());
		Object content = read(parser);
		if (fault) {
			// ksoap2 throws a SoapFault, an IOException subclass, where this stub throws a plain
			// IOException carrying only the fault string.
			throw new IOException(((SoapObject) content).getProperty("faultstring").toString());
		}
		bodyIn = content;
	}

	/**
	 * Reads the element that the parser is on: a registered marshal's value for its xsi:type, else
	 * its text, or a SoapObject of its children (an empty element is an empty SoapObject).
	 */
	private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		String type = parser.getAttributeValue(XSI, "type");
		if (type != null) {
			int colon = type.indexOf(':');
			String typeNamespace = parser.getNamespace(colon < 0 ? null : type.substring(0, colon));
			Marshal marshal = marshalsByType.get(typeNamespace + ":" + type.substring(colon + 1));
			if (marshal != null) {
				return marshal.readInstance(parser, parser.getNamespace(), parser.getName(), null);
			}
		}
		SoapObject object = new SoapObject(parser.getNamespace(), "anyType");
		StringBuilder text = new StringBuilder();
		for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				PropertyInfo property = new PropertyInfo();
				property.name = parser.getName();
				property.value = read(parser);
				object.addProperty(property);
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		// This stub returns text content as a String, where ksoap2 returns a SoapPrimitive.
		return object.getPropertyCount() == 0 && text.length() > 0 ? text.toString() : object;
	}
}
