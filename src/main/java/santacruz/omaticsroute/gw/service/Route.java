/*
 * Route holds one route's details and offers static calls that fetch routes, stops and vehicles
 * from the SOAP service. Each static method packs its arguments into PropertyInfo parameters and
 * sends them through ServerCall.CreateSoapRequest. It then turns the reply, or each child of the
 * reply, into model objects through their parse methods. A parse failure is not thrown: it zeroes
 * an id field (RouteId, StopId or DeviceId), and the caller uses that zero to drop the item or to
 * return null. Network and service errors reach the caller as exceptions.
 */
package santacruz.omaticsroute.gw.service;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import santacruz.omaticsroute.gw.BuildConfig;

/**
 * A parsed route plus the static service calls that concern routes; an instance is only meaningful
 * after parse has filled it.
 */
public class Route extends ParseMe {
	/**
	 * Element names passed to parseProperty as lookup keys; the string value, not the constant's
	 * name, is what is matched in the reply.
	 */
	public class property {
		public static final String AccountId = "AccountId";
		public static final String Directions = "Directions";
		public static final String FromAddress = "FromAddress";
		public static final String FromLat = "FromLat";
		public static final String FromLng = "FromLng";
		public static final String IconPath = "IconPath";
		public static final String IsChecked = "IsChecked";
		public static final String IsPublic = "IsPublic";
		public static final String Name = "Name";
		public static final String RouteColor = "RouteColor"; 
		public static final String RouteId = "RouteId";
		public static final String ShowDirection = "ShowDirection";
		public static final String ToAddress = "ToAddress";
		public static final String ToLat = "ToLat";
		public static final String ToLng = "ToLng";
		public static final String TravelTimeFromPreviousStopInSecond = "TravelTimeFromPreviousStopInSecond"; 
		public static final String FromDescription= "FromDescription";
		public static final String ToDescription = "ToDescription"; 
		public static final String StartLocationName = "StartLocationName"; 
		public static final String EndLocationName = "EndLocationName"; 
		public static final String StopColor = "StopColor"; 
	}

	public int AccountId;
	public String Directions;
	public String FromAddress;
	public double FromLat;
	public double FromLng;
	public String IconPath;
	public boolean IsChecked;
	public boolean IsPublic;
	public String Name;
	public String RouteColor; 
	public int RouteId;
	public boolean ShowDirection;
	public String ToAddress;
	public double ToLat;
	public double ToLng;
	/**
	 * A long, so the reply value is read with Long.class rather than Integer.class.
	 */
	public long TravelTimeFromPreviousStopInSecond; 
	public String FromDescription;
	public String ToDescription; 
	public String StartLocationName; 
	public String EndLocationName; 
	public String StopColor; 
	public Bitmap IconBitmap;

	@Override
	public void parse(SoapObject soaObject) {
		try {
			this.AccountId = parseProperty(soaObject,property.AccountId, Integer.class);
			this.Directions = parseProperty(soaObject,property.Directions, String.class);
			this.FromAddress = parseProperty(soaObject,property.FromAddress, String.class);
			this.FromLat = parseProperty(soaObject,property.FromLat, Double.class);
			this.FromLng = parseProperty(soaObject,property.FromLng, Double.class);
			this.IsChecked = parseProperty(soaObject,property.IsChecked, Boolean.class);
			this.IsPublic = parseProperty(soaObject,property.IsPublic, Boolean.class);
			this.Name = parseProperty(soaObject,property.Name, String.class);
			this.RouteColor = parseProperty(soaObject,property.RouteColor, String.class);
			this.RouteId = parseProperty(soaObject,property.RouteId, Integer.class);
			this.ShowDirection = parseProperty(soaObject,property.ShowDirection, Boolean.class);
			this.ToAddress = parseProperty(soaObject,property.ToAddress, String.class);
			this.ToLat = parseProperty(soaObject,property.ToLat, Double.class);
			this.ToLng = parseProperty(soaObject,property.ToLng, Double.class);
			this.TravelTimeFromPreviousStopInSecond = parseProperty(soaObject,property.TravelTimeFromPreviousStopInSecond, Long.class);
			this.FromDescription = parseProperty(soaObject,property.FromDescription, String.class);
			this.ToDescription = parseProperty(soaObject,property.ToDescription, String.class);
			this.StartLocationName = parseProperty(soaObject,property.StartLocationName, String.class);
			this.EndLocationName = parseProperty(soaObject,property.EndLocationName, String.class);
			this.StopColor = parseProperty(soaObject,property.StopColor, String.class);
		} catch (Exception e) {
			// Zero marks the route as unusable. getAll skips such a route and get returns null for
			// it.
			this.RouteId = 0;
		}
	}
	
	/**
	 * Calls GetRoutes for one account and parses each child of the reply as a Route. Only children
	 * with a nonzero RouteId are returned, in reply order, so an empty reply gives an empty list.
	 */
	public static ArrayList<Route> getAll(String accountId,String svcUrl) throws Exception {
		PropertyInfo prop = new PropertyInfo();
		prop.setName("account");
		prop.setType(Integer.class);
		prop.setValue(accountId);

		ArrayList<Route> listRoute = new ArrayList<Route>();
		// The three false flags register no double, date or byte marshals, and the reply type name
		// "Route" is mapped to this class.
		SoapObject soa = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, svcUrl, ServerCall.ServiceMethods.GetRoutes,
				Route.class.getSimpleName(), Route.class, false, false, false, prop);
		int countItems = soa.getPropertyCount();
		
		for (int i = 0; i < countItems; i++) {
			Route cls = new Route();
			cls.parse((SoapObject)soa.getProperty(i));
			// This drops children whose parse failed, and also any child whose RouteId really is
			// 0.
			if (cls.RouteId != 0)
				listRoute.add(cls);
		}
		return listRoute;
	}

	/**
	 * Fetches one route by id. Here the reply object itself is the route, so it is parsed directly
	 * rather than by child. Returns null when the parsed RouteId is 0.
	 */
	public static Route get(int routeId, String svcUrl) throws Exception {
		PropertyInfo prop = new PropertyInfo();
		prop.setName("routeid");
		prop.setType(Integer.class);
		prop.setValue(routeId);
		
		SoapObject soa = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, svcUrl, ServerCall.ServiceMethods.GetRoute,
				Route.class.getSimpleName(), Route.class, false, false, false, prop);
		Route cls = new Route();
		cls.parse(soa);
		if (cls.RouteId == 0) {
			return null;
		}
		return cls;
	}
	
	/**
	 * Fetches the stops of a route from the second server. The request goes to ServerCall.GW_URL
	 * under GW_NAMESPACE, not to svcUrl. The result holds stops with a nonzero StopId, numbered 1,
	 * 2, 3 and so on in reply order.
	 */
	public static ArrayList<RouteManagerStop> getStops(int routeId, String accountId, String svcUrl) throws Exception {
		
		// The request is one structured object instead of separate scalars. It carries the
		// account, the app id and version from BuildConfig, the route id as a string, and a fixed
		// device type.
		GetRouteDetailInput _input = new GetRouteDetailInput();
		_input.AccountId = accountId;
		_input.AppId = BuildConfig.APPLICATION_ID;
		_input.RouteId = String.valueOf(routeId);
		_input.DeviceType = 4;
		_input.AppVersionNumber = BuildConfig.VERSION_NAME;
		
		PropertyInfo prop = new PropertyInfo();
		prop.setName("getRouteDetailInput");
		prop.setType(GetRouteDetailInput.class);
		prop.setNamespace(ServerCall.ServiceParam.GW_NAMESPACE);
		prop.setValue(_input);
		
		SoapObject soa = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.GW_NAMESPACE, ServerCall.GW_URL, ServerCall.ServiceMethods.GetRouteDetail,
				RouteManagerStop.class.getSimpleName(), RouteManagerStop.class, false, false, false, prop);
		int countItems = soa.getPropertyCount();

		ArrayList<RouteManagerStop> listStop = new ArrayList<RouteManagerStop>();
		int stopOrder = 1;
		for (int i = 0; i < countItems; i++) {
			RouteManagerStop cls = new RouteManagerStop();
			cls.parse((SoapObject)soa.getProperty(i), i + 1);
			if (cls.StopId != 0) {
				cls.StopOrder = stopOrder++;
				listStop.add(cls);
			}
		}
		return listStop;
	}

	/**
	 * Calls GetRouteVehicles for a route and keeps each child whose DeviceId parses as nonzero, in
	 * reply order.
	 */
	public static ArrayList<RouteVehicle> getVehicles(int routeId, String svcUrl) throws Exception {
		PropertyInfo prop = new PropertyInfo();
		prop.setName("routeid");
		prop.setType(Integer.class);
		prop.setValue(routeId);
		
		SoapObject soa = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, svcUrl, ServerCall.ServiceMethods.GetRouteVehicles,
				RouteVehicle.class.getSimpleName(), RouteVehicle.class, false, false, false, prop);
		int countItems = soa.getPropertyCount();
		ArrayList<RouteVehicle> listVehicle = new ArrayList<RouteVehicle>();
		for (int i = 0; i < countItems; i++) {
			RouteVehicle cls = new RouteVehicle();
			cls.parse((SoapObject)soa.getProperty(i));
			if (cls.DeviceId != 0)
				listVehicle.add(cls);
		}
		return listVehicle;
	}

	/**
	 * Fetches one vehicle on a route, sending deviceid and routeid together. The reply itself is
	 * parsed as a RouteVehicle, and the method returns null when DeviceId is 0.
	 */
	public static RouteVehicle getVehicle(int deviceId, int routeId, String svcUrl) throws Exception {
		PropertyInfo prop = new PropertyInfo();
		prop.setName("deviceid");
		prop.setType(Integer.class);
		prop.setValue(deviceId);
		
		PropertyInfo prop1 = new PropertyInfo();
		prop1.setName("routeid");
		prop1.setType(Integer.class);
		prop1.setValue(routeId);

		SoapObject soa = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, svcUrl, ServerCall.ServiceMethods.GetVehicle,
				RouteManagerStop.class.getSimpleName(), RouteManagerStop.class, false, false, false, prop, prop1);
		RouteVehicle cls = new RouteVehicle();
		cls.parse(soa);
		if (cls.DeviceId == 0) {
			return null;
		}
		return cls;
	}
	
	/**
	 * Asks the server for a vehicle's current state, sending the device, route, next stop,
	 * lastProcessId and the within-circle flag. It returns null when the reply is null or when the
	 * parsed DeviceId is 0.
	 */
	public static RouteVehicle refreshVehicle(int deviceId, int routeId,
			int nextStopId, long lastProcessId, boolean IsWithinCircle, String svcUrl) throws Exception { 
		PropertyInfo prop = new PropertyInfo();
		// These parameter names are camel case, unlike the lowercase "deviceid" and "routeid" in
		// getVehicle, and each is sent exactly as written.
		prop.setName("deviceId");
		prop.setType(Integer.class);
		prop.setValue(deviceId);
		
		PropertyInfo prop1 = new PropertyInfo();
		prop1.setName("routeId");
		prop1.setType(Integer.class);
		prop1.setValue(routeId);

		PropertyInfo prop2 = new PropertyInfo();
		prop2.setName("nextStopId");
		prop2.setType(Integer.class);
		prop2.setValue(nextStopId);

		PropertyInfo prop3 = new PropertyInfo();
		prop3.setName("lastProcessId");
		prop3.setType(Long.class);
		prop3.setValue(lastProcessId);

		PropertyInfo prop4 = new PropertyInfo();
		prop4.setName("IsWithinCircle");
		prop4.setType(Long.class);
		prop4.setValue(IsWithinCircle);

		SoapObject soa = ServerCall.CreateSoapRequest(ServerCall.ServiceParam.NAMESPACE, svcUrl, ServerCall.ServiceMethods.RefreshVehicle,
				RouteVehicle.class.getSimpleName(), RouteVehicle.class, false, false, false, prop, prop1, prop2, prop3, prop4);
		// Only this method checks the reply for null; the other fetch methods parse it directly.
		if (soa != null) {
			RouteVehicle cls = new RouteVehicle();
			cls.parse(soa);
			if (cls.DeviceId != 0) {
				return cls;
			}
		}
		return null;
	}
	
}
