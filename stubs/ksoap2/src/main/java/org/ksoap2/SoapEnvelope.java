/*
 * Stand-in replacement of the ksoap2 library (not served by any package registry): only the
 * members this app calls, written from its callers.
 */
package org.ksoap2;

/**
 * SOAP versions as the screens name them.
 */
public class SoapEnvelope {
	/** SOAP 1.1, the only version the screens use (some pass the plain value 110). */
	public static final int VER11 = 110;

	/** Namespace of the SOAP 1.1 Envelope, Body and Fault elements. */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
