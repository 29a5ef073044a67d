/*
 * Calls Account's and Route's static service methods against a StandInServer loaded with
 * transit-data.txt. Every expected value comes from that file. pointTheServiceAtIt sets
 * ServerCall.GW_URL as well as the local url, because the stop lookup goes through GW_URL rather
 * than its address argument.
 */
package santacruz.omaticsroute.gw.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import santacruz.omaticsroute.gw.StandInServer;

/** The service calls, against the stand-in server and its transit-data.txt. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private static String url;

    @BeforeClass
    public static void pointTheServiceAtIt() {
        url = server.url();
        // The class rule has already started the server when this runs, so its address is known.
        ServerCall.GW_URL = url;
    }

    @Test
    public void checkAccountFindsAKnownAccountOnly() throws Exception {
        Account account = Account.get("1001", url);
        assertEquals("1001", account.AccountId);
        assertEquals("Santa Cruz Metro", account.Name);
        // An unknown account gives null, not an exception.
        assertNull(Account.get("999", url));
    }

    @Test
    public void routesOfAnAccount() throws Exception {
        ArrayList<Route> routes = Route.getAll("1001", url);

        // Routes come back in the order the data file lists them: 10, then 20.
        assertEquals(2, routes.size());
        Route loop = routes.get(0);
        assertEquals(10, loop.RouteId);
        assertEquals(1001, loop.AccountId);
        assertEquals("Downtown Loop", loop.Name);
        // Doubles are compared with a 1e-4 tolerance.
        assertEquals(36.9741, loop.FromLat, 1e-4);
        assertTrue(loop.IsPublic);
        assertEquals(20, routes.get(1).RouteId);
    }

    @Test
    public void oneRouteOrNullWhenUnknown() throws Exception {
        assertEquals("Beach Line", Route.get(20, url).Name);
        assertNull(Route.get(99, url));
    }

    @Test
    public void stopsAreNumberedInOrderSkippingOnesThatDoNotParse() throws Exception {
        // The last argument is not an address. The call still reaches the server through GW_URL,
        // as its text says.
        List<RouteManagerStop> stops = Route.getStops(10, "1001", "ignored: GetRouteDetail goes to GW_URL");

        assertEquals(3, stops.size());
        // Stops follow the route's order, not id order: 101, 103, 102. StopOrder is 1, 2, 3 by
        // position.
        int[] ids = { 101, 103, 102 };
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], stops.get(i).StopId);
            assertEquals(i + 1, stops.get(i).StopOrder);
        }
        assertEquals("Front & Soquel", stops.get(1).Name);
        assertEquals("an empty element is an empty text", "", stops.get(1).StopDescription);
    }

    @Test
    public void vehiclesOnARoute() throws Exception {
        ArrayList<RouteVehicle> vehicles = Route.getVehicles(10, url);

        assertEquals(2, vehicles.size());
        assertEquals(5001, vehicles.get(0).DeviceId);
        assertEquals(32, vehicles.get(0).Speed_KmPerHour);
        assertNotNull(vehicles.get(0).ReceivedDateTime);
        assertEquals(5002, vehicles.get(1).DeviceId);
        assertEquals(2, vehicles.get(1).HostStatus);
    }

    @Test
    public void oneVehicleOrNullWhenNotOnThatRoute() throws Exception {
        assertEquals("Bus 17", Route.getVehicle(5002, 10, url).DeviceName);
        // Vehicle 5002 is on route 10 but not on route 20, where the lookup gives null.
        assertNull(Route.getVehicle(5002, 20, url));
    }

    @Test
    public void aRefreshedVehicleCarriesItsNextStop() throws Exception {
        // Device 5001 on route 10 reports current stop 103 with process id 7. The reply carries 8,
        // and its next stop is 102, the stop after 103 in the order above.
        RouteVehicle vehicle = Route.refreshVehicle(5001, 10, 103, 7, true, url);

        assertEquals(5001, vehicle.DeviceId);
        assertEquals(8, vehicle.lastProcessID);
        assertEquals(102, vehicle.nextStop.StopId);
        assertEquals("Front Street", vehicle.nextStop.Name);
        assertEquals(36.972, vehicle.nextStop.StopLat, 1e-4);
        assertEquals(90, vehicle.nextStop.TravelTimeFromPreviousStopInSecond);
        assertEquals(8, vehicle.nextStop.LastProcessID);
        assertTrue(vehicle.nextStop.IsWithinCircle);

        // A current stop that is not on the route gives the first stop, 101.
        assertEquals("a stop off the route starts over", 101,
                Route.refreshVehicle(5001, 10, 999, 0, false, url).nextStop.StopId);
        // A device that is not on the route gives null.
        assertNull(Route.refreshVehicle(5003, 10, 101, 0, false, url));
    }
}
