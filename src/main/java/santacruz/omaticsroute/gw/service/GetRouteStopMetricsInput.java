/*
 * Request body for a route stop metrics call, exposed to ksoap2 as eight indexed properties that
 * mix plain values with nested data. Index 4 is a GeoCoordinate, itself KvmSerializable, and index
 * 5 is the list of RouteStop items. ksoap2 writes properties in index order, so the switches in
 * getProperty, getPropertyInfo and setProperty fix the element order and must match
 * getPropertyCount. The class also implements java.io.Serializable, so every field it holds must
 * itself be serializable for Java serialization to succeed.
 */
package santacruz.omaticsroute.gw.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import santacruz.omaticsroute.gw.RouteStop;

public class GetRouteStopMetricsInput implements KvmSerializable, Serializable {
	private static final long serialVersionUID = -918432650063647463L;

	public static class Property {
		public final static String appId = "appId";
		public final static String accountId = "accountId";
		public final static String routeId = "routeId ";
		public final static String vehicleId = "vehicleId ";
		public final static String vehicleCoordinate = "vehicleCoordinate ";
		public final static String routeStops = "routeStops";
		public final static String deviceType = "deviceType";
		public final static String appVersionNumber = "appVersionNumber";

	}

	public GetRouteStopMetricsInput() {
		super();
	}

	public String appId;
	public String accountId;
	public String routeId;
	public String vehicleId;
	public GeoCoordinate vehicleCoordinate;
	public ArrayList<RouteStop> routeStops;
	public int deviceType;
	public String appVersionNumber;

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
			// The coordinate is returned as an object, so its own two indexed properties supply
			// the nested values.
			return vehicleCoordinate;
		case 5:
			return routeStops;
		case 6:
			return deviceType;
		case 7:
			return appVersionNumber;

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
			info.type = GeoCoordinate.class;
			info.name = Property.vehicleCoordinate;
			break;
		case 5:
			// Only the raw ArrayList class is declared, so the RouteStop element type is not part
			// of this property's metadata.
			info.type = ArrayList.class;
			info.name = Property.routeStops;
			break;
		case 6:
			info.type = Integer.class;
			info.name = Property.deviceType;
			break;
		case 7:
			info.type = String.class;
			info.name = Property.appVersionNumber;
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
			// value must already be a GeoCoordinate; unlike the string fields, it is not rebuilt
			// from text.
			vehicleCoordinate = (GeoCoordinate) value;
			break;
		case 5:
			// This is a raw cast: the list's elements are not checked here, so a list holding
			// other types is accepted.
			routeStops = (ArrayList) value;
			break;
		case 6:
			// Accepts an Integer or numeric text; for example, "1" sets deviceType to 1.
			deviceType = Integer.parseInt(value.toString());
			break;
		case 7:
			appVersionNumber = value.toString();
		}

	}

	@Override
	public int getPropertyCount() {
		return 8;
	}

}
