/*
 * Fetches the NAPTR records of a domain name from a given DNS server through JNDI and prints them.
 * main passes a fixed name and the server from the "server.host" system property, with a default
 * address; getDnsRes opens a DNS directory context, joins every returned value into one string,
 * and closes the context afterwards.
 */
package resolver;

import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class test {

	public static void main(String[] args) {
		String res = getDnsRes("epc.1234567.ons-root.example", System.getProperty("server.host", "203.0.113.10"));
		System.out.println(res);
	}
	
	public static String getDnsRes(String DomainInput, String DnsAddress) {
		
		String res = "";
		DirContext dirContext = null;
		try{
			
			
			Hashtable env = new Hashtable();
			env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
			env.put("java.naming.provider.url", "dns://" +DnsAddress+":53/");
			dirContext = new InitialDirContext(env);
			
			Attributes attrs;
			// Only NAPTR attributes are requested, so the loop below sees at most that one
			// attribute.
			attrs = dirContext.getAttributes(DomainInput, new String[] {"NAPTR"});
			
			NamingEnumeration m;
			for (m = attrs.getAll(); (m != null) && m.hasMoreElements();) {
				Attribute attr = (Attribute) m.next();
	
				
				NamingEnumeration<?> e = attr.getAll();
				while (e.hasMoreElements()) {
					String element = e.nextElement().toString();
					// Each value ends with a newline; the result stays empty when the lookup fails
					// or finds nothing.
					res += element+"\n" ;
				}
				
			}
		}
		catch(NamingException e) {
			System.out.println("Sorry! Currently no resource record for this EPC is found from the ONS server!");
			e.printStackTrace();

		}
		finally {
			// Runs even after a failed lookup, so the context is released; a close failure is only
			// printed.
			try {
				if (dirContext != null)
					dirContext.close();
			} catch (NamingException e) {
				e.printStackTrace();
			}
		}
		return res;
	
	}

}
