package santacruz.omaticsroute.gw.service;

/**
 * A vehicle's estimated arrival times, carried by RouteVehicle.
 */
public class VehicleEstimatedETA {
}
