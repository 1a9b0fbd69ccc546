package resolver;

import FDR.AtomicSegment;
import FDR.DomainElement;
import FDR.FDRFactory;
import FDR.FDR_2;
import FDR.PartitionTable;
import FDR.PartitionValueSegment;
import FDR.PartitionsSegment;
import FDR.Segment;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Vector;

public class Decoder {
	
	/**
	 * return the parsed domain name of a HID
	 * @param code
	 * @param OID
	 * @return the domain name, or null if something wrong exists
	 */
	public static String toDomainName(String code, String OID) {
		FDR_2 fdr = getFDR(OID);
		return (fdr == null? null : convertByFDR(code, fdr));
	}
	
	public static String OidToFilePath(String OID) {
		return "DATA" + File.separator + OID + ".xml";
	}
	
	public static FDR_2 getFDR(String OID) {
		if(!isInDataFolder(OID))
			return null;
		return FDRFactory.readFDRfromXML(OidToFilePath(OID));
	}
	
	/**
	 * Accepts the OID only if DATA/OID.xml resolves, after canonicalising, to a path inside the
	 * DATA folder. So "../x" or a sibling such as "DATA2" is rejected, and an IOException also
	 * counts as outside.
	 */
	private static boolean isInDataFolder(String OID) {
		try {
			File base = new File("DATA").getCanonicalFile();
			File target = new File(base, OID + ".xml").getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * parse the HID by a FDR instance
	 * @param code
	 * @param fdr a FDR instance of the HID
	 * @return the domain name, or null if the code is shorter than the FDR code length or its
	 * partition value has no row
	 */
	public static String convertByFDR(String code, FDR_2 fdr) {
		// A code shorter than the FDR code length gives null rather than being parsed.
		if(code.length() >= fdr.getCodeLength()) {			
			// parse every segment
			Vector<String> domainSegList = new Vector<String>();
			int i;
			for(i = 0; i < fdr.getSegmentList().length; ++i) {
				Segment seg = fdr.getSegmentList()[i];
				switch(seg.getType()) {
				case 0 : // atomic segment
					AtomicSegment as = (AtomicSegment) seg;
					// The end position is inclusive, hence the +1. For example, begin 2 and end 5
					// take 4 characters.
					String ass = code.substring(seg.getBeginPosition(), seg.getEndPosition() + 1);
					// Rewrites the digits from the initial radix to the target radix. For example,
					// "ff" in radix 16 becomes "255" in radix 10. BigInteger handles segments
					// longer than a long.
					String domainSeg = new BigInteger(ass, as.getInitRadix()).toString(as.getTargetRadix());
					domainSegList.add(domainSeg);
					break;
				case 1 : // partitions segment
					String pss = code.substring(seg.getBeginPosition(), seg.getEndPosition() + 1);
					PartitionsSegment ps = (PartitionsSegment)seg;
					PartitionTable pt = fdr.getPartitionTableList()[ps.getPartitionTablePosition()];
					PartitionValueSegment pvs = fdr.getPartitionValueSegByIndex(ps.getPartitionValuePosition());
					int pv = FDR_2.getPartitionValue(code, pvs);
					// One partitions segment can add several entries, so getSegPosition indexes
					// this flattened list, not the segment list.
					String[] domainSegs = FDR_2.getPartitions(pss, pt, pv);
					if(domainSegs == null) // invalid code: its partition value has no row
						return null;
					for(int j = 0; j < domainSegs.length; ++j)
						domainSegList.add(domainSegs[j]);
					break;
				default:
					break;
				}//end switch
			}//end for
			
			// generate the parsed domain name
			String dn = "";
			for(i = 0; i < fdr.getDomainElementList().length; ++i) {
				DomainElement de = fdr.getDomainElementList()[i];
				if(de.isTxtElement())
					dn += "." + de.getText();
				else
					dn += "." + domainSegList.get(de.getSegPosition());
			}
			// Drops the leading dot. This needs at least one domain element.
			return dn.substring(1);
		}//end if
		return null;
	}//end convert
}
