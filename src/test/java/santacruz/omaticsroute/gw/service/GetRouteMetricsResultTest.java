package santacruz.omaticsroute.gw.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetRouteMetricsResultTest {

    private static void add(SoapObject reply, String name, String value) {
        PropertyInfo property = new PropertyInfo();
        property.setName(name);
        property.setValue(value);
        reply.addProperty(property);
    }

    @Test
    public void aMetricsReplyReadsBothDescriptions() {
        SoapObject reply = new SoapObject(ServerCall.ServiceParam.GW_NAMESPACE, "GetRouteMetricsResult");
        add(reply, "fromDescription", "Pacific Ave");
        add(reply, "toDescription", "Seabright");
        add(reply, "drivingDistanceMeters", "2400");
        add(reply, "drivingTimeSeconds", "310");

        GetRouteMetricsResult metrics = new GetRouteMetricsResult();
        metrics.parse(reply);
        assertEquals("Pacific Ave", metrics.fromDescription);
        assertEquals("Seabright", metrics.toDescription);
        assertEquals(2400, metrics.drivingDistanceMeters);
        assertEquals(310, metrics.drivingTimeSeconds);
    }
}
