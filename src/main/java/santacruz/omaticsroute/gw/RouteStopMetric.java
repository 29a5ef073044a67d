package santacruz.omaticsroute.gw;

/**
 * One stop's metrics, as listed by RouteManagerStop and GetRouteStopMetricsResult.
 */
public class RouteStopMetric {
}
