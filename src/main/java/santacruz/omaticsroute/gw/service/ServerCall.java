/*
 * ServerCall builds and sends SOAP 1.1 requests with ksoap2. CreateSoapRequest wraps the non-null
 * parameters in a body named after the method and sets up a .NET-style envelope with optional
 * extra marshals and a reply type mapping. SendSoapRequest then posts it with a 30-second timeout
 * and returns the response cast to SoapObject. On Android API 16 to 19, a TLS context is installed
 * before the first successful call, tracked by the shared static flag. Common network failures are
 * rethrown as short user-facing messages. CreateSoapRequest1 and SendSoapRequest1 form a second
 * path with a different encoding style, a different soap action format and no TLS setup.
 */
package santacruz.omaticsroute.gw.service;

import android.os.Build;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import santacruz.omaticsroute.gw.General;
import santacruz.omaticsroute.gw.SSLConection;

public class ServerCall {
	
    /*
     * Set to true once SSLConection.setDefaultTlsContext has been applied, so it runs only once.
     * */
    static boolean blTlsContextSet = false;
	/**
	 * These names serve as the body element name and also form the soap action, which is the
	 * namespace joined to the method name.
	 */
	public class ServiceMethods {
		public static final String CheckAccount = "CheckAccount";
		public static final String GetRoutes = "GetRoutes";
		public static final String GetRouteVehicles = "GetRouteVehicles";
		public static final String GetVehicle = "GetVehicle";
		public static final String GetRoute = "GetRoute";
		public static final String GetRouteDetail = "GetRouteDetail";
		public static final String GetRouteMetrics = "GetRouteMetrics";
		public static final String GetRouteStopMetrics = "GetRouteStopMetrics";
		public static final String RefreshVehicle = "RefreshVehicle";
	}

	/**
	 * The namespaces have no trailing slash. CreateSoapRequest adds one when it builds the soap
	 * action.
	 */
	public class ServiceParam {
		public final static String NAMESPACE = "http://tempuri.org";
		public static final String GW_NAMESPACE = "http://www.transit-vendor.example/BrahmaServer";
	}

	/*
	 * The second server's address, for GetRouteDetail; a run or a test points it elsewhere.
	 * */
	public static String GW_URL = "https://mobile.transit-vendor.example/BrahmaServer/ServerApi.asmx";
	
	/**
	 * The withDouble, withDate and withByte flags each register one custom marshal on the
	 * envelope. Every call from Route passes false for all three.
	 */
	public static SoapObject CreateSoapRequest(String namespace, String url,
			String methodName, String mappingString, Class clazzMapping, boolean withDouble, boolean withDate,
			boolean withByte, PropertyInfo... propertiesList) throws Exception {
		
		SoapObject soa = new SoapObject(namespace, methodName);
		
		// Null entries are skipped, so a caller can pass optional parameters as null without
		// adding empty elements.
		for (int i = 0; i < propertiesList.length; i++) {
			if (propertiesList[i] != null) {
				soa.addProperty(propertiesList[i]);
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.bodyOut = soa;
		envelope.setOutputSoapObject(soa);
		envelope.implicitTypes = true;
		if (withDouble) {
			MarshalDouble md = new MarshalDouble();
			md.register(envelope);
		}
		if (withDate) {
			MarshalDate md = new MarshalDate();
			md.register(envelope);
		}
		if (withByte) {
			MarshalByte md = new MarshalByte();
			md.register(envelope);
		}
		// An empty mappingString skips the type mapping, and the reply is then returned without a
		// class mapping.
		if (mappingString.length() > 0)
			envelope.addMapping(namespace, mappingString, clazzMapping);
		return SendSoapRequest(url, namespace + "/" + methodName, envelope);
	}

	private static SoapObject SendSoapRequest(String url, String soapAction,
			SoapSerializationEnvelope envelope) throws Exception {
		try
        {
			// On Android 4.1 to 4.4 the custom SSL setup is applied once before the first call
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT)
			{
				// The flag is set only after setDefaultTlsContext returns. If that call throws,
				// the exception is swallowed, the flag stays false, and the next call tries again.
				if (!blTlsContextSet)
				{
					// General._Context must already be set when the first request is made on these
					// Android versions.
					SSLConection.setDefaultTlsContext(General._Context);
					blTlsContextSet = true;
				}
			}
	    } catch (Exception e) {
	
        }
		
		try {
			// The timeout is 30000 milliseconds, so a call can block for about 30 seconds. This
			// must not run on the UI thread.
			HttpTransportSE androidHttpTransport = new HttpTransportSE(url, 30000);
			// Debug mode keeps requestDump and responseDump, which the GetRouteMetrics logging
			// below reads.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(soapAction, envelope);
			if (soapAction.contains(ServiceMethods.GetRouteMetrics)) {
				Log.e("HTTPTransport GetRouteMetrics", "Request Dump: " + androidHttpTransport.requestDump);
				Log.e("HTTPTransport GetRouteMetrics", "Response Dump: " + androidHttpTransport.responseDump);
			}
			// A response that is not a SoapObject throws ClassCastException here, and the general
			// catch rethrows it unchanged.
			return (SoapObject) envelope.getResponse();
		} catch (SocketTimeoutException e) {
			throw new Exception("Connection timeout, please check your internet connection.");
		} catch (Exception e) {
			// Host-resolution and "Connection timed out" messages become one generic message. The
			// original exception is not attached. Any other error, including SOAP faults, is
			// rethrown as it is.
			if (e != null && e.getMessage() != null && (e.getMessage().contains("Host is unresolved") || e.getMessage().contains("Unable to resolve host") || e.getMessage().contains("Connection timed out"))) {
				throw new Exception("Internet connection not found.");
			} else {
				throw e;
			}
		}
	}
	
	/**
	 * This is a second request path. It adds every parameter without a null check, uses SOAP
	 * encoding style, always registers MarshalByte and has no optional marshal flags.
	 */
	public static SoapObject CreateSoapRequest1(String namespace, String url,
			String methodName, String mappingString, Class clazzMapping, PropertyInfo... propertiesList) throws Exception {
		
		SoapObject soa = new SoapObject(namespace, methodName);
		
		for (int i = 0; i < propertiesList.length; i++) {
			soa.addProperty(propertiesList[i]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		envelope.dotNet = true;
		envelope.bodyOut = soa;
		envelope.setOutputSoapObject(soa);
		envelope.implicitTypes = true;
		new MarshalByte().register(envelope);
		if (mappingString.length() > 0)
			envelope.addMapping(namespace, mappingString, clazzMapping);
		// The namespace and the method name are joined directly, with no slash, unlike in
		// CreateSoapRequest.
		return SendSoapRequest1(url, namespace + methodName, envelope);
	}

	/**
	 * Same send and error mapping as SendSoapRequest, but without the TLS setup and without the
	 * GetRouteMetrics dump logging.
	 */
	private static SoapObject SendSoapRequest1(String url, String soapAction,
			SoapSerializationEnvelope envelope) throws Exception {
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(url, 30000);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(soapAction, envelope);
			return (SoapObject) envelope.getResponse();
		} catch (SocketTimeoutException e) {
			throw new Exception("Connection timeout, please check your internet connection.");
		} catch (Exception e) {
			if (e != null && e.getMessage() != null && (e.getMessage().contains("Host is unresolved") || e.getMessage().contains("Unable to resolve host") || e.getMessage().contains("Connection timed out"))) {
				throw new Exception("Internet connection not found.");
			} else {
				throw e;
			}
		}
	}


}
