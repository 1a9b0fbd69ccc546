package com.allevio.zxing.client.android.iot.mobile.Decode;

import java.math.BigInteger;

import FDR.Segment;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Vector;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.NAPTRRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

/**
 * This class implements all the methods to convert GSRN into IP address.
 *
 */
public class Decoder {
	/**
	 * Resolve a domain name into an IP address through its NAPTR records.
	 *
	 * @param domainName The domain name to look up.
	 * @param dns The IP of the DNS server (Name Resolver).
	 * @param service The specified valued of service field in NAPTR record.
	 * @return The IP address.
	 */
	public static String toIP(String domainName, String dns, String service){
    	// An unresolvable DNS host gives null, as a name without a matching record does.
    	SimpleResolver res=null;
    	LinkedList<NAPTRRecord> resList=new LinkedList<NAPTRRecord>();
		try {
			res = new SimpleResolver(dns);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return null;
		}
    	Decoder.lookupNAPTRRecords(domainName, res, resList);
    	// The first record whose service matches, ignoring case, and that has a regexp wins. The
    	// result is null when none match or the lookup fails.
    	for(int i=0; i<resList.size(); i++){
    		NAPTRRecord record=resList.get(i);
    		if(record.getService().equalsIgnoreCase(service) && record.getRegexp().length()>6){
    			String regexp=record.getRegexp();
    			// Drops the first six characters and the last one: a 20-character regexp yields
    			// characters 6 to 18.
    			return regexp.substring(6, regexp.length()-1);
    		}
    	}
		return null;
	}
	
	/**
	 * Convert the GSRN into a domain name by a given ONS Decoding Rule.
	 *
	 * @param code A GSRN code.
	 * @param xmlData A formal description of ONS Decoding Rule.
	 * @return Domain name.
	 */
	public static String toDomainName(String code, String xmlData){
		FDR_2 fdr=Decoder.getFDR(xmlData);
		if(null==fdr){
			return null;
		}
		return Decoder.convertByFDR(code, fdr);
	}

	/**
	 * On success, adds every returned NAPTR record to resList. On any other result, prints a
	 * message and leaves resList untouched.
	 */
	private static void lookupNAPTRRecords(String domainName, Resolver res, LinkedList<NAPTRRecord> resList) {
		// Stays UNRECOVERABLE when the name cannot be parsed, so that case is reported as
		// unrecoverable.
		int result=Lookup.UNRECOVERABLE;
		Record[] records=null;
		try{
			  Lookup query = new Lookup(domainName,Type.NAPTR);
			  query.setResolver(res);
			  records = query.run();
			  result=query.getResult();
		}
		catch (TextParseException e) {
		  e.printStackTrace();
		}	
		 switch (result) {
		      case Lookup.UNRECOVERABLE:
		        System.out.println("    Unrecoverable error.\n");
		        break;
		      case Lookup.TRY_AGAIN:
		        System.out.println("    Lookup timeout.\n");
		        break;
		      case Lookup.HOST_NOT_FOUND:
		        System.out.println("    Host not found.\n");
		        break;
		      case Lookup.TYPE_NOT_FOUND:
		        System.out.println("    No NAPTR records found.\n");
		        break;
		      case Lookup.SUCCESSFUL:
		    	if(null!=records){
			        for (int i=0; i<records.length; i++) {
			        	NAPTRRecord naptrRecord = (NAPTRRecord) records[i];
			            resList.add(naptrRecord);
			         }
		    	}
		        else{
		        	System.out.println("    No NAPTR records found.\n");
		        }
		        break;
		      default:	    	  
		    	  break;
		 }		
	}

	public static FDR_2 getFDR(String xmlData){
		return FDRFactory.readFDRfromXML(xmlData);
	}
	
	/**
	 * Negative positions count from the end: val -1 with upperBound 24 gives 23.
	 */
	public static int form(int val, int upperBound){
		return val<0 ? val+upperBound:val;
	}
	
	/**
	 * Left-pads with zeros to len. Longer strings, null and negative len come back unchanged,
	 * unlike FDR_2.padding.
	 */
	public static String pad(String str, int len){
		if(str==null || len<0){
			return str;
		}
		while(str.length()<len){
			str="0"+str;
		}
		return str;
	}
	
	/**
	 * Returns null for codes shorter than the rule's code length, or whose partition value has
	 * no row; longer codes are accepted.
	 * Segments are converted in order into domainSegList. A partitions segment adds one entry per
	 * partition, and type 2 adds none.
	 */
	public static String convertByFDR(String code, FDR_2 fdr) {
		int codeLen=code.length();
		int fixLen=fdr.getCodeLength();
		if(codeLen<fixLen){
			return null;
		}
		
		Vector<String> domainSegList=new Vector<String>();
		//process each segment in segment-list (0: atomic, 1: partitions)
		for(int i=0; i<fdr.getSegmentList().length; i++){
			Segment seg=fdr.getSegmentList()[i];
			switch(seg.getType()){
			case 0:
				AtomicSegment as=(AtomicSegment)seg;
				// The end position is inclusive, hence +1. For example, "0012" in radix 10 becomes
				// "c" in radix 16, and with target length 3 it is padded to "00c".
				String ass=code.substring(form(seg.getBeginPosition(), codeLen), form(seg.getEndPosition(), codeLen)+1);
				String domainSeg=Decoder.pad(new BigInteger(ass,as.getInitRadix()).toString(as.getTargetRadix()), as.getTargetLength());
				domainSegList.add(domainSeg);
				break;
			case 1:
				String pss=code.substring(form(seg.getBeginPosition(), codeLen), form(seg.getEndPosition(), codeLen)+1);
				PartitionsSegment ps=(PartitionsSegment)seg;
				// The table is picked by its index in the table list. The value segment is picked
				// by its ordinal among type-2 segments, not by its segment-list index.
				PartitionTable pt=fdr.getPartitionTableList()[ps.getPartitionTablePosition()];
				PartitionValueSegment pvs=fdr.getPartitionValueSegByIndex(ps.getPartitionValuePosition());
				
				int pv=FDR_2.getPartitionValue(code, pvs);
				String[] domainSegs=FDR_2.getPartitions(pss, pt, pv);
				if(domainSegs==null){
					return null;
				}
				for(int j=0; j<domainSegs.length; j++){
					domainSegList.add(domainSegs[j]);
				}
				break;
			}
		}

		//process each domain-element in domain-name
		String dn="";
		// Each element is prefixed with a dot: the text "a" followed by segment "00c" gives
		// ".a.00c". An empty element list leaves dn empty, so substring(1) throws.
		for(int i=0; i<fdr.getDomainElementList().length; i++){
			DomainElement de=fdr.getDomainElementList()[i];
			if(de.isTxtElement()){
				dn+="."+de.getText();
			}
			else{
				dn+="."+domainSegList.get(de.getSegPosition());
			}
		}
		return dn.substring(1);
	}
}
