package santacruz.omaticsroute.gw;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import stubs.server.TransitServer;

/** The stand-in transit server with its data file, on a free port for one test class (@ClassRule). */
public class StandInServer extends ExternalResource {

    private TransitServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 takes a free port. The data path is relative to the working directory.
        server = new TransitServer(0, Paths.get("stubs/server/transit-data.txt"));
    }

    @Override
    protected void after() {
        // Stops the server once all tests in the class are done.
        server.stop();
    }

    public String url() {
        return server.url();
    }
}
