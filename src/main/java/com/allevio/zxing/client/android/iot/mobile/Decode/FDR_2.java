package com.allevio.zxing.client.android.iot.mobile.Decode;

import java.math.BigInteger;

import FDR.Segment;

/**
 * This class represents an ONS Decoding Rule.  It consists of 
 * <code>codeLength</code>, <code>segmentList</code>, <code>partitionTableList</code>,
 * <code>domainElementList</code>.
 * 
 *
 */
public class FDR_2 {
	
	private String OID;
	private int codeLength;
	private Segment[] segmentList;
	private PartitionTable[] partitionTableList;
	private DomainElement[] domainElementList;
	
	/**
	 * Negative positions count from the end: -2 with codeLen 24 gives 22.
	 */
	public static int form(int position, int codeLen){
		return position<0 ? position+codeLen : position;
	}
	
	/**
	 * This function gets the partition string from <code>s</code> by a given
	 * partition value <code>partitionValue</code>. The result is represented in local code.
	 *
	 * @param s A GSRN code.
	 * @param pt A PartitionTableList.
	 * @param partitionValue A valued of partition value segment.
	 * @return The partition string, or null when no row has this partition value.
	 */
	public static String[] getPartitions(String s, PartitionTable pt, int partitionValue){
		// ps is null when no row has this partition value: the code is invalid.
		Partition[] ps=pt.getPartitionsBy(partitionValue);
		if(ps==null){
			return null;
		}
		String[] domainSegs=new String[ps.length];
		// mark walks s left to right with no gaps: init lengths 7 and 5 take s[0,7) and s[7,12). s
		// must be at least as long as their sum.
		int mark=0;
		for(int i=0;i<ps.length;i++){
			String seg=s.substring(mark, mark+ps[i].getInitLength());
			mark+=ps[i].getInitLength();
			// padding returns null when the converted value is longer than the target length, and
			// that null is stored as is.
			domainSegs[i]=FDR_2.padding(
					new BigInteger(seg, ps[i].getInitRadix()).toString(ps[i].getTargetRadix()), ps[i].getTargetLength());
		}
		return domainSegs;
	}
	
	/**
	 * This function gets the partition value from <code>code</code> by a given
	 * partition value segment <code>pvs</code>.
	 *
	 * @param code A GSRN code.
	 * @param pvs A PartitionValueSegment.
	 * @return The partition value.
	 */
	public static int getPartitionValue(String code, PartitionValueSegment pvs){
		int codeLen=code.length();
		// The end position is inclusive and negative positions count from the end. For example,
		// "1A" in radix 16 gives 26.
		String pvss=code.substring(form(pvs.getBeginPosition(), codeLen), form(pvs.getEndPosition(), codeLen)+1);
		return Integer.valueOf(pvss, pvs.getInitRadix());
	}
		
	/**
	 * This function gets partition value segments by a given index <code>index</code>  (from segment-list).
	 *
	 * @param index An index of a specific partition value segment.
	 * @return The partition value segment.
	 */
	public PartitionValueSegment getPartitionValueSegByIndex(int index){
		// index counts type-2 segments only: with types 0, 2, 1, 2, index 1 returns the fourth
		// segment. The result is null when too few exist.
		int PVcnt=0;
		for(int i=0; i<segmentList.length; i++){
			// type 2 is a partition value segment
			if(segmentList[i].getType()==2){
				if(PVcnt==index){
					return (PartitionValueSegment)segmentList[i];
				}
				PVcnt++;
			}
		}
		return null;
	}
	
	/**
	 * Convert an ONS Decoding Rule to string (for debug).
	 *
	 * @return A string format of ONS Decoding Rule.
	 */
	public String fdrToString(){
		String res="OID: "+OID; 
		res+="\nCode-length: "+codeLength;
		
		res+="\nSegmentList: ";
		for(int i=0; i<segmentList.length; i++){
			res+="\n"+segmentList[i].getType()+" "+segmentList[i].getBeginPosition()+" "+
			segmentList[i].getEndPosition();
		}

		res+="\nPartitionTableList: ";
		for(int i=0; i<partitionTableList.length; i++){
			res+="\nPartition Table "+i;
			for(int j=0; j<partitionTableList[i].getPartitionTableRows().length; j++){
				res+="\nRow:"+ partitionTableList[i].getPartitionTableRows()[j].getPartitionValue();
				for(int k=0; k<partitionTableList[i].getPartitionTableRows()[j].getPartitions().length; k++ ){
					Partition p=partitionTableList[i].getPartitionTableRows()[j].getPartitions()[k];
					res+="Partition "+k+" "+p.getInitLength()+" "+p.getInitRadix()+" "+p.getTargetLength()+" "+p.getTargetRadix();
				}
			}
		}

		res+="\nDomain name:";
		for(int i=0; i<domainElementList.length; i++){
			if(domainElementList[i].isTxtElement()){
				res+="\n"+domainElementList[i].getText();
			}
			else{
				res+="\n"+domainElementList[i].getSegPosition();
			}
		}
		return res;
	}
	
	public String getOID() {
		return OID;
	}
	public void setOID(String oID) {
		OID = oID;
	}
	/**
	 * Returns the rule's code-length, which Decoder treats as a minimum: shorter codes are
	 * rejected and longer ones accepted.
	 */
	public int getCodeLength() {
		return codeLength;
	}
	public void setCodeLength(int codeLength) {
		this.codeLength = codeLength;
	}
	public Segment[] getSegmentList() {
		return segmentList;
	}
	public void setSegmentList(Segment[] segmentList) {
		this.segmentList = segmentList;
	}
	public void initPartitionTableList(int size){
		partitionTableList=new PartitionTable[size];
	}
	public PartitionTable[] getPartitionTableList() {
		return partitionTableList;
	}	
	public void setPartitionTableList(PartitionTable[] partitionTableList) {
		this.partitionTableList = partitionTableList;
	}
	public void initDomainElementList(int size){
		domainElementList=new DomainElement[size];
	}
	public DomainElement[] getDomainElementList() {
		return domainElementList;
	}
	public void setDomainElementList(DomainElement[] domainElementList) {
		this.domainElementList = domainElementList;
	}	
	/**
	 * Left-pads with zeros to len. A value already longer than len yields null; for example, "123"
	 * with len 2.
	 */
	public static String padding(String v, int len){
		if(v.length()<=len){
			while(v.length()<len){
				v="0"+v;
			}
			return v;
		}
		else{
			System.out.println("Value overflow in padding!");
			return null;
		}
	}
}
