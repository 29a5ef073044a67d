/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves: writes and reads the
 * values of one class as element text; register adds it to an envelope with addMapping.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {
	/** Called on the element's start tag; leaves the parser on its end tag. */
	Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
			throws IOException, XmlPullParserException;

	void writeInstance(XmlSerializer writer, Object instance) throws IOException;

	void register(SoapSerializationEnvelope envelope);
}
