package com.allevio.zxing.client.android.iot.mobile.Decode;

import java.io.StringReader;
import java.util.List;

import FDR.Segment;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * This class implements all the methods to parse ONS Decoding Rules 
 * written in XML format.
 *
 */
public class FDRFactory {

	/**
	 * Parse ONS Decoding Rule in <code>xmlData</code> and return it in a FDR instance.
	 *
	 * @param xmlData The XML file of the ONS Decoding Rule.
	 * @return A FDR instance of the ONS Decoding Rule.
	 */
	public static FDR_2 readFDRfromXML(String xmlData){
		
		FDR_2 fdr;
		try { 
			 fdr=new FDR_2();
			 SAXReader reader=new SAXReader();
			 // external entities resolve to nothing
			 reader.setEntityResolver(new EntityResolver() {
				 @Override
				 public InputSource resolveEntity(String publicId, String systemId) {
					 return new InputSource(new StringReader(""));
				 }
			 });
			 Document doc=reader.read(new StringReader(xmlData));
			 Element root=doc.getRootElement(); 
			 
			 Element OID=root.element("OID");
			 fdr.setOID(OID.getText());
			 
			 Element dr=root.element("ons-decoding-rule");
			 
			 Element codeLength=dr.element("code-length");
			 fdr.setCodeLength(Integer.valueOf(codeLength.getText()));
			 
			 Element segments=dr.element("segment-list");
			 List<Element> segmentList=segments.elements();
			 int segNum=segmentList.size();
			 // sl keeps XML order. A partitions segment's partition-value-position counts only the
			 // partition-value-segment entries in this order, and domain-seg numbers index the
			 // domain segments the converter produces, not this array.
			 Segment[] sl=new Segment[segNum];
			 for(int i=0; i<segNum; i++){
				Element e=segmentList.get(i);
				// The element's local name picks the segment type, and every child value is parsed
				// as a decimal int.
				String type=e.getQName().getName();
				if(type.equals("atomic-segment")){
					int beginPosition=Integer.valueOf(e.element("begin-position").getText());
					int endPosition=Integer.valueOf(e.element("end-position").getText());
					int initRadix=Integer.valueOf(e.element("init-radix").getText());
					int targetRadix=Integer.valueOf(e.element("target-radix").getText());
					int targetLength=Integer.valueOf(e.element("target-length").getText());
					sl[i]=new AtomicSegment(beginPosition, endPosition, initRadix, targetRadix, targetLength);
				}
				else if(type.equals("partitions-segment")){
					int beginPosition=Integer.valueOf(e.element("begin-position").getText());
					int endPosition=Integer.valueOf(e.element("end-position").getText());
					int partitionTablePosition=Integer.valueOf(e.element("partition-table-position").getText());
					int partitionValuePosition=Integer.valueOf(e.element("partition-value-position").getText());
					sl[i]=new PartitionsSegment(beginPosition, endPosition, partitionTablePosition, partitionValuePosition);
				}
				else if(type.equals("partition-value-segment")){
					int beginPosition=Integer.valueOf(e.element("begin-position").getText());
					int endPosition=Integer.valueOf(e.element("end-position").getText());
					int initRadix=Integer.valueOf(e.element("init-radix").getText());
					sl[i]=new PartitionValueSegment(beginPosition, endPosition, initRadix);
				}
				else{
					// An unknown segment element aborts the parse, so the method returns null
					// rather than a rule with a null entry.
					throw new Exception();
				}
			 }
			 fdr.setSegmentList(sl);
			 
			 Element pts=dr.element("partition-table-list");
			 // Only partition-table children count, and partition-table-position indexes this list
			 // in document order.
			 List<Element> ptEList=pts.elements("partition-table");
			 PartitionTable[] ptList=new PartitionTable[ptEList.size()];
			 for(int i=0; i<ptEList.size(); i++){
				 // Every child of a table is read as a row and must have a partition-value child.
				 List<Element> rowElements=ptEList.get(i).elements();
				 PartitionTableRow[] rows=new PartitionTableRow[rowElements.size()];
				 for(int j=0; j<rowElements.size(); j++){
					 Element r=rowElements.get(j);
					 int partitionValue=Integer.valueOf(r.element("partition-value").getText());
					 // Partitions apply left to right over the partitions segment's text, so
					 // lengths 3 and 4 split 1234567 into 123 and 4567.
					 List<Element> pList=r.elements("partition");
					 Partition[] partitions=new Partition[pList.size()];
					 for(int k=0; k<pList.size(); k++){
						 Element p=pList.get(k);
						 int initLength=Integer.valueOf(p.element("init-length").getText());
						 int initRadix=Integer.valueOf(p.element("init-radix").getText());
						 int targetLength=Integer.valueOf(p.element("target-length").getText());
						 int targetRadix=Integer.valueOf(p.element("target-radix").getText());
						 // Partition takes target length before target radix, the reverse of
						 // AtomicSegment's constructor, so these arguments cannot be copied from
						 // the atomic branch.
						 partitions[k]=new Partition(initLength, initRadix, targetLength, targetRadix);
					 }
					 rows[j]=new PartitionTableRow(partitionValue, partitions);
				 }
				 ptList[i]=new PartitionTable(rows);
			 }
			 fdr.setPartitionTableList(ptList);
			 
			 Element dn=dr.element("domain-name");
			 List<Element> deList=dn.elements();
			 DomainElement[] des=new DomainElement[deList.size()];
			 for(int i=0; i<deList.size(); i++){
				 Element e=deList.get(i);
				 String type=e.getQName().getName();
				 if(type.equals("domain-seg")){
					 // domain-seg text is a decimal index into the domain segments built by
					 // Decoder.convertByFDR, while domain-txt text becomes a literal label.
					 des[i]=new DomainElement(Integer.valueOf(e.getText()));
				 }
				 else if(type.equals("domain-txt")){
					 des[i]=new DomainElement(e.getText());
				 }
				 else{
					 throw new Exception();
				 }
			 }
			 fdr.setDomainElementList(des);
			 
		} catch (Exception e) { 
			e.printStackTrace();
			// Nulling here discards the partly filled rule, so callers get either a complete rule
			// or null.
			fdr=null;
		} 
		return fdr;
	}
	
}
