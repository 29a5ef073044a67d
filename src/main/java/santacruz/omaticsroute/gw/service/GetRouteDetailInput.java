/*
 * Request body for a route detail call, exposed to ksoap2 as five indexed properties. ksoap2
 * writes properties in index order, so the element order is AppId, AccountId, RouteId, DeviceType,
 * AppVersionNumber. That order is fixed by the switch cases, not by the field or Property
 * declaration order. getProperty, getPropertyInfo and setProperty share these indices, and
 * getPropertyCount returns their number.
 */
package santacruz.omaticsroute.gw.service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetRouteDetailInput implements KvmSerializable, Serializable {
	private static final long serialVersionUID = -918432650063647463L;

	public static class Property {
		public final static String AccountId = "AccountId";
		public final static String RouteId = "RouteId";
		public final static String AppId           = "AppId";
		public final static String DeviceType      = "DeviceType";
		public final static String AppVersionNumber        = "AppVersionNumber";

	}

	public GetRouteDetailInput() {
		super();
	}

	public String AppId;
	public String AccountId;
	public String RouteId;
	public int DeviceType;
	public String AppVersionNumber;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return AppId;
		case 1:
			return AccountId;
		case 2:
			return RouteId;
		case 3:
			// The int is boxed to Integer, which matches the Integer type declared at index 3.
			return DeviceType;
		case 4:
			return AppVersionNumber;
			
		}
		return null;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.AppId;
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.AccountId;
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = Property.RouteId;
			break;
		case 3:
			info.type = Integer.class;
			info.name = Property.DeviceType;
			break;
		case 4:
			info.type = String.class;
			info.name = Property.AppVersionNumber;
			break;
			
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			AppId = value.toString();
			break;
		case 1:
			AccountId = value.toString();
			break;
		case 2:
			RouteId = value.toString();
			break;
		case 3:
			// Going through toString accepts either an Integer or numeric text such as "2"; any
			// other text throws NumberFormatException.
			DeviceType = Integer.parseInt(value.toString());
			break;
		case 4:
			AppVersionNumber = value.toString();
		}

	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

}
