/*
 * Maps xsd:double to Double for ksoap2. register adds this marshal to an envelope. readInstance
 * parses the element's text with Double.parseDouble, and writeInstance writes obj.toString(), so
 * 2.5 goes out as "2.5".
 */
package santacruz.omaticsroute.gw.service;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A ksoap2 Marshal for Double carried as decimal text.
 */
public class MarshalDouble implements Marshal {

	public Object readInstance(XmlPullParser parser, String namespace,
			String name, PropertyInfo expected) throws IOException,
			XmlPullParserException {

		// Text that is not a number throws NumberFormatException out of the read.
		return Double.parseDouble(parser.nextText());
	}

	public void register(SoapSerializationEnvelope cm) {
		cm.addMapping(cm.xsd, "double", Double.class, this);
	}

	public void writeInstance(XmlSerializer writer, Object obj)
			throws IOException {
		writer.text(obj.toString());
	}

}
