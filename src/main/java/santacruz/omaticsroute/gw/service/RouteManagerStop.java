/*
 * RouteManagerStop is one stop of a route, filled from a SOAP reply object. It has two parse
 * methods. One takes the stop order from the caller, as Route.getStops does; the other reads
 * StopOrder from the reply and logs each parsed stop. In both, any exception during reading sets
 * StopId to 0, and callers treat a zero StopId as a stop to discard.
 */
package santacruz.omaticsroute.gw.service;

import android.util.Log;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

import santacruz.omaticsroute.gw.RouteStopMetric;

public class RouteManagerStop extends ParseMe {
	public class property {
		public static final String Address = "Address";
		public static final String Name = "Name";
		public static final String RouteId = "RouteId";
		public static final String StopDescription = "StopDescription";
		public static final String StopId = "StopId";
		public static final String StopLatitude = "StopLatitude";
		public static final String StopLongitude = "StopLongitude";
		public static final String IsVirtual = "IsVirtual";
		public static final String StopOrder = "StopOrder";
	}

	public String Address;
	public String Name;
	public int RouteId;
	public int StopId;
	public double StopLatitude;
	public double StopLongitude;
	public boolean IsVirtual;
	public String StopDescription;
	public int StopOrder;
	
	/**
	 * Neither parse method sets this list, so after parsing it is null unless something assigns
	 * it.
	 */
	public ArrayList<RouteStopMetric> metricsList;

	public RouteManagerStop() {
	}
	
	/**
	 * This overload ignores any StopOrder in the reply and uses intOrder instead. Route.getStops
	 * passes the child's 1-based position here and then renumbers the stops it keeps.
	 */
	public void parse(SoapObject soaObject, int intOrder) {
		try {
			this.Address = parseProperty(soaObject,property.Address, String.class);
			this.Name = parseProperty(soaObject,property.Name, String.class);
			this.RouteId = parseProperty(soaObject,property.RouteId, Integer.class);
			this.StopId = parseProperty(soaObject,property.StopId, Integer.class);
			this.StopLatitude = parseProperty(soaObject,property.StopLatitude, Double.class);
			this.StopLongitude = parseProperty(soaObject,property.StopLongitude, Double.class);
			this.IsVirtual = parseProperty(soaObject,property.IsVirtual, Boolean.class);
			// StopOrder is assigned before StopDescription is read. If that last read throws, the
			// stop keeps its order but gets StopId 0.
			this.StopOrder = intOrder; 
			this.StopDescription = parseProperty(soaObject,property.StopDescription, String.class);
		} catch (Exception e) {
			// Zero signals a failed parse to callers, which then skip this stop.
			this.StopId = 0;
		}
	}


	@Override
	public void parse(SoapObject soaObject) {
		try {
			this.Address = parseProperty(soaObject,property.Address, String.class);
			this.Name = parseProperty(soaObject,property.Name, String.class);
			this.RouteId = parseProperty(soaObject,property.RouteId, Integer.class);
			this.StopId = parseProperty(soaObject,property.StopId, Integer.class);
			this.StopLatitude = parseProperty(soaObject,property.StopLatitude, Double.class);
			this.StopLongitude = parseProperty(soaObject,property.StopLongitude, Double.class);
			this.StopOrder = parseProperty(soaObject,property.StopOrder, Integer.class);
			this.IsVirtual = parseProperty(soaObject,property.IsVirtual, Boolean.class);
			this.StopDescription = parseProperty(soaObject,property.StopDescription, String.class);
			// This log line runs only when every read above has succeeded, and it writes at error
			// level for each stop.
			Log.e("Stops", "Stop Id: " + StopId + " - Route Id: " + RouteId + " - Stop Order: " + StopOrder);
		} catch (Exception e) {
			this.StopId = 0;
		}
	}
}
