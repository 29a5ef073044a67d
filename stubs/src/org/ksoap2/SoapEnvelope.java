/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves. Written from the
 * app's own calls; only the members that the app uses.
 */
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1, the only version that the app asks for and that the envelope writes. */
	public static final int VER11 = 110;
}
