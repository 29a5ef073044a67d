/*
 * Plain holder for one leg: endpoint stop ids and types, meters, seconds and a coordinates string.
 */
package santacruz.omaticsroute.gw.service;

public class RouteSegment {
	public int BeginPointStopId;
	public int BeginPointType;
	public int DistanceMeters;
	public int DurationSeconds;
	public int EndPointStopId;
	public int EndPointType;
	public String SegmentCoordinates;
	
}
