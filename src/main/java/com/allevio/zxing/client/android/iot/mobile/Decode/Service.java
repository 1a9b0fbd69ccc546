package com.allevio.zxing.client.android.iot.mobile.Decode;

/**
 * What the lookup screens call: a code becomes a domain name by an ONS Decoding Rule, and a
 * domain name becomes the URL of its lookup service through DNS NAPTR records.
 */
public class Service {

	/** The service field of the NAPTR records that carry a lookup service's URL. */
	public static final String NAPTR_SERVICE = "EPC+ws";

	/**
	 * @param code A code typed or scanned.
	 * @param xmlData The text of the ONS Decoding Rule.
	 * @return The domain name, or null when the rule does not parse or the code is too short.
	 */
	public static String toDomainName(String code, String xmlData) {
		return Decoder.toDomainName(code, xmlData);
	}

	/**
	 * @param domainName A domain name from toDomainName; null gives null.
	 * @param dns The address of the DNS server.
	 * @return The URL of the first NAPTR record of NAPTR_SERVICE, or null when there is none.
	 */
	public static String toIP(String domainName, String dns) {
		if (domainName == null) {
			return null;
		}
		return Decoder.toIP(domainName, dns, NAPTR_SERVICE);
	}
}
