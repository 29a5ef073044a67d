package santacruz.omaticsroute.gw;

import android.content.Context;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Gives HttpsURLConnection a TLS context of its own, keeping the platform's certificate and host
 * name checks. ServerCall applies it once, on Android 4.1 to 4.4 only.
 */
public class SSLConection {

    public static void setDefaultTlsContext(Context context) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // With null key and trust managers, init uses the installed defaults. The new factory then
        // serves every HttpsURLConnection opened later.
        sslContext.init(null, null, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }
}
