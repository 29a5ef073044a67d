/*
 * Builds a SoapObject shaped like a GetRouteMetricsResult reply and checks that parse copies both
 * descriptions and both numbers. It runs as plain JUnit, without Robolectric.
 */
package santacruz.omaticsroute.gw.service;

import static org.junit.Assert.assertEquals;
import static santacruz.omaticsroute.gw.service.ServerCallTest.property;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;

public class GetRouteMetricsResultTest {

    @Test
    public void aMetricsReplyReadsBothDescriptions() {
        SoapObject reply = new SoapObject(ServerCall.ServiceParam.GW_NAMESPACE, "GetRouteMetricsResult");
        reply.addProperty(property("fromDescription", "Pacific Ave"));
        reply.addProperty(property("toDescription", "Seabright"));
        // Numbers arrive as text, and parse turns "2400" into the int 2400.
        reply.addProperty(property("drivingDistanceMeters", "2400"));
        reply.addProperty(property("drivingTimeSeconds", "310"));

        GetRouteMetricsResult metrics = new GetRouteMetricsResult();
        metrics.parse(reply);
        assertEquals("Pacific Ave", metrics.fromDescription);
        assertEquals("Seabright", metrics.toDescription);
        assertEquals(2400, metrics.drivingDistanceMeters);
        assertEquals(310, metrics.drivingTimeSeconds);
    }
}
