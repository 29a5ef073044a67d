/*
 * Request body for a route metrics call, giving ksoap2 eight indexed properties: four string
 * identifiers at 0..3, then the from and to coordinates as doubles at 4..7. Index order sets the
 * order of elements on the wire, and the three switches plus getPropertyCount must agree on it. It
 * implements only KvmSerializable, not java.io.Serializable, so it cannot be written to a Java
 * object stream.
 */
package santacruz.omaticsroute.gw.service;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetRouteMetricsInput implements KvmSerializable {

	public static class Property {
		public final static String appId = "appId";
		public final static String accountId = "accountId";
		public final static String routeId = "routeId ";
		public final static String vehicleId = "vehicleId ";
		public final static String fromLatitude = "fromLatitude ";
		public final static String fromLongitude = "fromLongitude";
		public final static String toLatitude = "toLatitude";
		public final static String toLongitude = "toLongitude";

	}

	public GetRouteMetricsInput() {
		super();
	}

	public String appId;
	public String accountId;
	public String routeId;
	public String vehicleId;
	public double fromLatitude;
	public double fromLongitude;
	public double toLatitude;
	public double toLongitude;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return appId;
		case 1:
			return accountId;
		case 2:
			return routeId;
		case 3:
			return vehicleId;
		case 4:
			// Doubles are boxed to Double, which matches the Double type declared at indices 4 to
			// 7.
			return fromLatitude;
		case 5:
			return fromLongitude;
		case 6:
			return toLatitude;
		case 7:
			return toLongitude;
		}
		return null;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.appId;
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.accountId;
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.routeId;
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.vehicleId;
			break;
		case 4:
			info.type = Double.class;
			info.name = Property.fromLatitude;
			break;
		case 5:
			info.type = Double.class;
			info.name = Property.fromLongitude;
			break;
		case 6:
			info.type = Double.class;
			info.name = Property.toLatitude;
			break;
		case 7:
			info.type = Double.class;
			info.name = Property.toLongitude;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			appId = value.toString();
			break;
		case 1:
			accountId = value.toString();
			break;
		case 2:
			routeId = value.toString();
			break;
		case 3:
			vehicleId = value.toString();
			break;
		case 4:
			// Parsing the text form accepts a Double or a numeric string. For example, "36.97"
			// becomes 36.97, while a null value throws NullPointerException.
			fromLatitude = Double.valueOf(value.toString());
			break;
		case 5:
			fromLongitude = Double.valueOf(value.toString());
			break;
		case 6:
			toLatitude = Double.valueOf(value.toString());
			break;
		case 7:
			toLongitude = Double.valueOf(value.toString());
			break;
		}

	}

	@Override
	public int getPropertyCount() {
		// This must equal the highest case index plus one, here 7 + 1.
		return 8;
	}

}
