package santacruz.omaticsroute.gw;

/**
 * A stop in the list that GetRouteStopMetricsInput sends.
 */
public class RouteStop {
}
