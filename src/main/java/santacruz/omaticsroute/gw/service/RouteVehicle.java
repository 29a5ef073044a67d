/*
 * RouteVehicle models one vehicle's latest report as read from a SOAP reply: route, identity,
 * time, speed, heading, position, altitude, place, ignition and host status, and lastProcessID.
 * parse reads these in order and, when a nextStop child is present, parses it into a NextStop. Any
 * exception zeroes DeviceId, which the Route fetch methods use to discard the vehicle or return
 * null.
 */
package santacruz.omaticsroute.gw.service;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class RouteVehicle extends ParseMe {
	/**
	 * Element names used as lookup keys in the reply; each key must match the reply's spelling
	 * exactly, including the lowercase first letter of the last four.
	 */
	public static final class property {
		public static final String DeviceId = "DeviceId";
		public static final String DeviceName = "DeviceName";
		public static final String Type = "Type";
		public static final String ReceivedDateTime = "ReceivedDateTime";
		public static final String Speed_KmPerHour = "Speed_KmPerHour";
		public static final String Heading_Degrees = "Heading_Degrees";
		public static final String Latitude = "Latitude";
		public static final String Longitude = "Longitude";
		public static final String Altitude_Meters = "Altitude_Meters";
		public static final String PlaceName = "PlaceName";
		public static final String IgnitionStatus = "IgnitionStatus";
		public static final String HostStatus = "HostStatus";
		public static final String lastProcessID = "lastProcessID";
		public static final String nextStop = "nextStop";
		public static final String vehicleEstimatedETA = "vehicleEstimatedETA";
		public static final String RouteId = "RouteId";
	}

	public int RouteId;
	public int DeviceId;
	public String DeviceName;
	public String Type;
	public Date ReceivedDateTime;
	public int Speed_KmPerHour;
	public int Heading_Degrees;
	public double Latitude;
	public double Longitude;
	public float Altitude_Meters;
	public String PlaceName;
	public boolean IgnitionStatus;
	public short HostStatus;
	public long lastProcessID;
	/**
	 * Left unchanged by parse when the reply has no nextStop child, so it is null on a new
	 * instance.
	 */
	public NextStop nextStop;
	/**
	 * parse never assigns this field, so after parsing it is null unless something sets it.
	 */
	public  VehicleEstimatedETA vehicleEstimatedETA;
	public RouteVehicle() {
	}
	
	@Override
	public void parse(SoapObject soaObject) {
		try {
			this.RouteId = parseProperty(soaObject,property.RouteId, Integer.class);
			this.DeviceId = parseProperty(soaObject,property.DeviceId, Integer.class);
			this.DeviceName = parseProperty(soaObject,property.DeviceName, String.class);
			this.Type = parseProperty(soaObject,property.Type, String.class);
			// Read as a Date through parseProperty. No date marshal is registered by the Route
			// calls that fetch vehicles.
			this.ReceivedDateTime = parseProperty(soaObject,property.ReceivedDateTime, Date.class);
			this.Speed_KmPerHour = parseProperty(soaObject,property.Speed_KmPerHour, Integer.class);
			this.Heading_Degrees = parseProperty(soaObject,property.Heading_Degrees, Integer.class);
			this.Latitude = parseProperty(soaObject,property.Latitude, Double.class);
			this.Longitude = parseProperty(soaObject,property.Longitude, Double.class);
			this.Altitude_Meters = parseProperty(soaObject,property.Altitude_Meters, Float.class);
			this.PlaceName = parseProperty(soaObject,property.PlaceName, String.class);
			this.IgnitionStatus = parseProperty(soaObject,property.IgnitionStatus, Boolean.class);
			this.HostStatus = parseProperty(soaObject,property.HostStatus, Short.class);			

			this.lastProcessID = parseProperty(soaObject,property.lastProcessID, Long.class);
			
			// Checking hasProperty first means a reply without nextStop is still valid. An
			// exception while parsing the child reaches the catch below and discards the whole
			// vehicle.
			if (soaObject.hasProperty(property.nextStop)) {
				NextStop next = new NextStop();
				next.parse((SoapObject) soaObject.getProperty(property.nextStop));
				nextStop = next;
			}
		} catch (Exception e) {
			// Zero signals a failed parse. getVehicles drops such a vehicle, and getVehicle and
			// refreshVehicle return null.
			this.DeviceId = 0;
		}
	}
}
