/*
 * Latitude/longitude pair that ksoap2 can serialize as a nested SOAP object. Index 0 is bound to
 * latitude and index 1 to longitude across getProperty, setProperty and getPropertyInfo. The three
 * switches and getPropertyCount must stay in step when a field is added.
 */
package santacruz.omaticsroute.gw.service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GeoCoordinate implements KvmSerializable, Serializable {

	public static class Property {
		public final static String latitude = "latitude";
		public final static String longitude = "longitude";
	}

	public double latitude;
	public double longitude;

	public GeoCoordinate(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private static final long serialVersionUID = -918426765732045863L;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return latitude;
		case 1:
			return longitude;
		}
		return null;
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// The value must already be a Double; a String or Integer here throws
			// ClassCastException.
			latitude = (Double) value;
			break;
		case 1:
			longitude = (Double) value;			
			break;
		}
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = Double.class;
			info.name = Property.latitude;
			break;
		case 1:
			info.type = Double.class;
			info.name = Property.longitude;
			break;
		}
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

}
