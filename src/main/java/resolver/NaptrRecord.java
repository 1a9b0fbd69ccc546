package resolver;

/**
 * record of naptr query. every record has the field below:<p/>
 * order: 16bit <br/>
 * pref: 16bit <br/>
 * flags: "string" <br/>
 * service: "string" <br/>
 * regexp: "expression" <br/>
 * replace: domainname <br/>
 * url: the useful url of EPC <br/>
 *
 */
public class NaptrRecord {
	
	
	private int order;
	private int pref;
	private String flags;
	private String service;
	private String replace;
	private String url;
	private String regExp;
	
	public NaptrRecord(String line) {
		// Expects whitespace-separated fields in the order: order, pref, flags, service, regexp,
		// replacement.
		String[] elements = line.split("\\s+");
		order = Integer.parseInt(elements[0]);
		pref = Integer.parseInt(elements[1]);
		flags = elements[2];
		service = elements[3];
		replace = elements[5];
		// A record that only names a replacement has an empty regexp (""), so it has no url.
		url = elements[4].length() > 6 ? elements[4].substring(6, elements[4].length()-1) : null;
		regExp = elements[4];
	}

	public int getOrder() {
		return order;
	}

	public int getPref() {
		return pref;
	}

	public String getFlags() {
		return flags;
	}

	public String getService() {
		return service;
	}

	public String getUrl() {
		return url;
	}
	
	public String getRegExp() {
		return regExp;
	}
	
	public String getReplace() {
		return replace;
	}
}
