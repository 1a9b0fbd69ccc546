/*
 * Builds an FDR_2 from an XML file parsed with dom4j. It reads the OID, then, under
 * ons-decoding-rule, the code length, the segment list, the partition tables and the domain-name
 * elements, and stores each in the FDR_2 through its setters in that order. A parse failure, a
 * missing element, non-numeric text or an unknown element name is caught by the single catch,
 * printed and turned into a null return, so callers must check for null.
 */
package FDR;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class FDRFactory {
	
	public static FDR_2 readFDRfromXML(String xmlFilePath) {
		FDR_2 fdr;
		try {
			fdr = new FDR_2();
			SAXReader reader = new SAXReader();
			//禁止加载外部实体与外部DTD
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = reader.read(xmlFilePath);
			
			Element root = doc.getRootElement();
			
			//fdr.OID
			Element OID = root.element("OID");
			// dom4j's element() returns null for an absent child, so a missing OID, rule or list
			// element throws a NullPointerException here or below, and the method returns null.
			fdr.setOID(OID.getText());
			
			Element dr = root.element("ons-decoding-rule");
			
			//fdr.code-length
			Element codeLength = dr.element("code-length");
			// Integer.valueOf throws NumberFormatException on non-numeric or padded text, which
			// also ends in a null return.
			fdr.setCodeLength(Integer.valueOf(codeLength.getText()));
			
			//fdr.segment-list
			Element segments = dr.element("segment-list");
			// Every child is taken in document order, so array index i matches the segment's
			// position in the XML; segment indexes used elsewhere depend on this order.
			List<Element> segmentList = segments.elements();
			int segNum = segmentList.size();
			Segment[] sl = new Segment[segNum];
			for(int i=0;i<segNum;i++){
				Element e = segmentList.get(i);
				// The local name is used, so a namespace prefix does not affect which branch is
				// chosen.
				String type = e.getQName().getName();
				if(type.equals("atomic-segment")) {
					int beginPosition = Integer.valueOf(e.element("begin-position").getText());
					int endPosition = Integer.valueOf(e.element("end-position").getText());
					int initRadix = Integer.valueOf(e.element("init-radix").getText());
					int targetRadix = Integer.valueOf(e.element("target-radix").getText());
					sl[i] = new AtomicSegment(beginPosition,endPosition,initRadix,targetRadix);
				} 
				else if(type.equals("partitions-segment")) {
					int beginPosition = Integer.valueOf(e.element("begin-position").getText());
					int endPosition = Integer.valueOf(e.element("end-position").getText());
					int partitionTablePosition = Integer.valueOf(e.element("partition-table-position").getText());
					int partitionValuePosition = Integer.valueOf(e.element("partition-value-position").getText());
					sl[i] = new PartitionsSegment(beginPosition,endPosition,partitionTablePosition,partitionValuePosition);
				}
				else if(type.equals("partition-value-segment")) {
					int beginPosition = Integer.valueOf(e.element("begin-position").getText());
					int endPosition = Integer.valueOf(e.element("end-position").getText());
					int initRadix = Integer.valueOf(e.element("init-radix").getText());
					sl[i] = new PartitionValueSegment(beginPosition,endPosition,initRadix);
				}
				else {
					// The bare Exception only jumps to the catch; one unknown element discards the
					// whole rule.
					throw new Exception();
				}
			}
			fdr.setSegmentList(sl);
			
			//fdr.partition-table-list
			Element pts = dr.element("partition-table-list");
			// Only partition-table children are taken here, but every child of a table is then
			// read as a row and must contain partition-value.
			List<Element> ptEList = pts.elements("partition-table");
			PartitionTable[] ptList = new PartitionTable[ptEList.size()];
			for(int i=0;i<ptEList.size();i++){
				List<Element> rowElements = ptEList.get(i).elements();
				PartitionTableRow[] rows = new PartitionTableRow[rowElements.size()];
				for(int j=0;j<rowElements.size();j++) {
					Element r = rowElements.get(j);
					int partitionValue = Integer.valueOf(r.element("partition-value").getText());
					// Partitions keep document order because getPartitions cuts the code left to
					// right in this order.
					List<Element> pList = r.elements("partition");
					Partition[] partitions = new Partition[pList.size()];
					for(int k=0;k<pList.size();k++) {
						Element p = pList.get(k);
						int initLength = Integer.valueOf(p.element("init-length").getText());
						int initRadix = Integer.valueOf(p.element("init-radix").getText());
						int targetLength = Integer.valueOf(p.element("target-length").getText());
						int targetRadix = Integer.valueOf(p.element("target-radix").getText());
						partitions[k] = new Partition(initLength,initRadix,targetLength,targetRadix);
					}
					// Duplicate partition values are accepted, but lookup later returns only the
					// first matching row.
					rows[j] = new PartitionTableRow(partitionValue,partitions);
				}
				ptList[i] = new PartitionTable(rows);
			}
			fdr.setPartitionTableList(ptList);

			//fdr.domain-name
			Element dn = dr.element("domain-name");
			List<Element> deList = dn.elements();
			DomainElement[] des = new DomainElement[deList.size()];
			for(int i=0;i<deList.size();i++) {
				Element e = deList.get(i);
				String type = e.getQName().getName();
				if(type.equals("domain-seg")) {
					// domain-seg text becomes an integer segment position, while domain-txt text
					// is kept verbatim.
					des[i] = new DomainElement(Integer.valueOf(e.getText()));
				} else if (type.equals("domain-txt")) {
					des[i] = new DomainElement(e.getText());
				} else {
					throw new Exception();
				}
			}
			fdr.setDomainElementList(des);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any partly filled FDR_2 is discarded.
			return null;
		}
		return fdr;
	}
	
}
