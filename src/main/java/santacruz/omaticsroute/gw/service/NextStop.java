/*
 * Parsed description of a route stop. parse reads the address, name, ids, coordinates, order,
 * travel time, a process id and a within-circle flag from a SoapObject through parseProperty's
 * typed conversions.
 */
package santacruz.omaticsroute.gw.service;

import org.ksoap2.serialization.SoapObject;

public class NextStop extends ParseMe {

	public class property {
		public final static String Address = "Address";
		public final static String IsWithinCircle = "IsWithinCircle";
		public final static String LastProcessID = "LastProcessID";
		public final static String Name = "Name";
		public final static String RouteId = "RouteId";
		public final static String StopId = "StopId";
		public final static String StopLat = "StopLat";
		public final static String StopLng = "StopLng";
		public final static String StopOrder = "StopOrder";
		public final static String TravelTimeFromPreviousStopInSecond = "TravelTimeFromPreviousStopInSecond";
	}

	public NextStop() {
		super();
	}

	@Override
	public void parse(SoapObject result) {
		// Fields are assigned in sequence. Numeric and boolean reads fall back to 0 or false
		// inside parseProperty, so a missing element gives a default instead of stopping the
		// parse.
		try {
			Address = parseProperty(result, property.Address,
					String.class);

			Name = parseProperty(result, property.Name, String.class);

			RouteId = parseProperty(result, property.RouteId,
					Integer.class);

			StopId = parseProperty(result, property.StopId,
					Integer.class);

			StopLat = parseProperty(result, property.StopLat,
					Double.class);

			StopLng = parseProperty(result, property.StopLng,
					Double.class);

			StopOrder = parseProperty(result, property.StopOrder,
					Integer.class);

			TravelTimeFromPreviousStopInSecond = parseProperty(result,
					property.TravelTimeFromPreviousStopInSecond, Long.class);

			LastProcessID = parseProperty(result,
					property.LastProcessID, Long.class);

			// Boolean.parseBoolean yields true only for "true" in any letter case; other text,
			// such as "1", gives false.
			IsWithinCircle = parseProperty(result,
					property.IsWithinCircle, Boolean.class);

		} catch (Exception e) {
			// If anything throws, StopId is reset to 0, while fields assigned before the failure
			// keep their parsed values.
			StopId = 0;
		}
	}

	public String Address;
	public String Name;
	public int RouteId;
	public int StopId;
	public double StopLat;
	public double StopLng;
	public int StopOrder;
	public long TravelTimeFromPreviousStopInSecond;
	public long LastProcessID;
	public boolean IsWithinCircle;
}
