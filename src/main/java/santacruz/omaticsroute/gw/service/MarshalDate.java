/*
 * ksoap2 Marshal that converts between Date objects and ISO 8601 text through kobjects IsoDate.
 * register makes the envelope use it for xsd dateTime values.
 */
package santacruz.omaticsroute.gw.service;

import java.io.IOException;
import java.util.Date;

import org.kobjects.isodate.IsoDate;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MarshalDate implements Marshal {

	public Object readInstance(XmlPullParser parser, String namespace,
			String name, PropertyInfo expected) throws IOException,
			XmlPullParserException {

		// Reading and writing pass the same format code 3 to IsoDate, so text written by this
		// class can be read back by it.
		return IsoDate.stringToDate(parser.nextText(), 3);
	}

	public void register(SoapSerializationEnvelope cm) {
		// Registered under the schema's dateTime type, so replies typed xsd:dateTime are read as Date.
		cm.addMapping(cm.xsd, "dateTime", Date.class, this);
	}

	public void writeInstance(XmlSerializer writer, Object obj)
			throws IOException {
		// obj must be a Date; any other type throws ClassCastException.
		writer.text(IsoDate.dateToString((Date) obj, 3));
	}

}
