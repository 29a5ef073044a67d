/*
 * Plain holder for a latitude and longitude stored as floats.
 */
package santacruz.omaticsroute.gw.service;

public class RoutePoint {
	public float Lat;
	public float Lng;
}
