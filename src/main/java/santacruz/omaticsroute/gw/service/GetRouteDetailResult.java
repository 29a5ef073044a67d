/*
 * Result type for route detail, holding lists of RouteSegment and RouteManagerStop. Its parse
 * override does nothing with the response, so both lists stay null unless set directly.
 */
package santacruz.omaticsroute.gw.service;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class GetRouteDetailResult extends ParseMe {

	public static class property {
		public final static String RouteSegments = "RouteSegments";
		public final static String RouteStops = "RouteStops ";
	}

	public GetRouteDetailResult() {
		super();
	}

	public ArrayList<RouteSegment> RouteSegments;
	public ArrayList<RouteManagerStop> RouteStops;

	@Override
	public void parse(SoapObject result) {
	}

}
