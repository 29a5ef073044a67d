/*
 * Result type holding a list of RouteStopMetric values. parse does nothing with the response, so
 * routeStopMetrics stays null unless assigned directly.
 */
package santacruz.omaticsroute.gw.service;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

import santacruz.omaticsroute.gw.RouteStopMetric;

public class GetRouteStopMetricsResult extends ParseMe {

	public static class property {
		public final static String routeStopMetrics = "routeStopMetrics ";
	}

	public GetRouteStopMetricsResult() {
		super();
	}

	public ArrayList<RouteStopMetric> routeStopMetrics;

	@Override
	public void parse(SoapObject soapResponse) {
	}
}
