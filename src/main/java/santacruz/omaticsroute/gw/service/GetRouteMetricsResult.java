/*
 * Parsed reply of a route metrics call. parse reads two description strings, a driving distance in
 * meters and a driving time in seconds from the SoapObject.
 */
package santacruz.omaticsroute.gw.service;

import org.ksoap2.serialization.SoapObject;

public class GetRouteMetricsResult extends ParseMe {

	public static class property {
		public final static String fromDescription = "fromDescription";
		public final static String toDescription = "toDescription";
		public final static String drivingDistanceMeters = "drivingDistanceMeters";
		public final static String drivingTimeSeconds = "drivingTimeSeconds";
	}

	public GetRouteMetricsResult() {
		super();
	}

	public String fromDescription;
	public String toDescription;
	public int drivingDistanceMeters;
	public int drivingTimeSeconds;


	@Override
	public void parse(SoapObject result) {
		try {
			fromDescription = parseProperty(result,
					property.fromDescription, String.class);

			toDescription = parseProperty(result,
					property.toDescription, String.class);

			// parseProperty returns 0 for a missing or non-numeric value, so unboxing into the int
			// field never meets null.
			drivingDistanceMeters = parseProperty(result,
					property.drivingDistanceMeters, Integer.class);

			drivingTimeSeconds = parseProperty(result,
					property.drivingTimeSeconds, Integer.class);

		} catch (Exception e) {
		}
	}

}
