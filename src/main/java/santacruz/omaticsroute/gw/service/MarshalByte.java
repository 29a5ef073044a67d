/*
 * ksoap2 Marshal that turns base64 element text into a byte[] when reading and a byte[] into
 * base64 text when writing, using the iharder Base64 codec. register binds it to the base64 types
 * on an envelope.
 */
package santacruz.omaticsroute.gw.service;

import java.io.IOException;

import net.iharder.Base64;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MarshalByte implements Marshal {
	/**
	 * An empty array serves only to obtain the byte[] class object used in the mappings below.
	 */
	static byte[] BA_WORKAROUND = new byte[0];
	public static Class BYTE_ARRAY_CLASS = BA_WORKAROUND.getClass();

	public MarshalByte() {

	}

	public Object readInstance(XmlPullParser parser, String namespace,
			String name, PropertyInfo expected) throws IOException,
			XmlPullParserException {

		// nextText consumes the element's text, so the parser ends on its closing tag.
		return Base64.decode(parser.nextText());
	}

	public void writeInstance(XmlSerializer writer, Object obj)
			throws IOException {

		// obj must be a byte[]; any other type throws ClassCastException.
		writer.text(Base64.encodeBytes((byte[]) obj).toString());
	}

	public void register(SoapSerializationEnvelope cm) {
		cm.addMapping(cm.xsd, "base64Binary", BYTE_ARRAY_CLASS, this);

		// also map the SOAP-encoding base64 type
		cm.addMapping("http://schemas.xmlsoap.org/soap/encoding/", "base64",
				BYTE_ARRAY_CLASS, this);

	}

}
