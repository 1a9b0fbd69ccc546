/*
 * Holds one parsed decoding rule: OID, code length, segments, partition tables and domain-name
 * elements, all filled by setters. Static helpers cut a code into fields. getPartitionValue reads
 * a partition value from a slice of the code. getPartitions uses that value to select a table row,
 * then converts each partition from its input radix to its output radix, zero-padded by padding.
 */
package FDR;

import java.math.BigInteger;

public class FDR_2 {
	private String OID;
	private int codeLength;
	private Segment[] segmentList;
	private PartitionTable[] partitionTableList;
	private DomainElement[] domainElementList;
	
	//fdr中的partition型方法
	public static String[] getPartitions(String s, PartitionTable pt,int partitionValue) {
		Partition[] ps = pt.getPartitionsBy(partitionValue); //该分区值对应的一行partition
		if(ps == null) { //no row has this partition value: the code is invalid
			return null;
		}
		String[] domainSegs = new String[ps.length]; //用于存储partitions加工结果，每一个partitions经过转换得到一个domain-seg
		int mark = 0; //partitions逐个切分的游标
		for(int i=0;i<ps.length;i++) {
			// Partitions are cut back to back from the start of s, so s must already be this
			// segment's slice. For example, init lengths 3 and 5 take [0,3) and then [3,8). A
			// short s throws StringIndexOutOfBoundsException.
			String seg = s.substring(mark, ps[i].getInitLength()+mark);
			mark += ps[i].getInitLength();
			// Example: "255" in radix 10 with target radix 16 becomes "ff", padded to target
			// length 4 as "00ff". Output longer than the target length leaves null in that slot.
			domainSegs[i] = padding(new BigInteger(seg,ps[i].getInitRadix()).toString(ps[i].getTargetRadix()),ps[i].getTargetLength());
		}
		return domainSegs;
	}
	
	public static int getPartitionValue(String code, PartitionValueSegment pvs) { //得到分区值（该值即为关联partitionTable的索引）
		// The end position is inclusive, hence the +1: begin 2 and end 4 take characters 2, 3 and
		// 4.
		String pvss = code.substring(pvs.getBeginPosition(), pvs.getEndPosition()+1); //得到分区值所在段落（截取code）
		// For example, "101" with init radix 2 gives 5.
		return Integer.valueOf(pvss, pvs.getInitRadix()); //分区值的进制转换
	}
	
	/**
	 * The index counts only type-2 segments in list order, so 0 means the first partition-value
	 * segment wherever it sits. The method returns null when fewer exist.
	 */
	public PartitionValueSegment getPartitionValueSegByIndex(int index) { //通过index得到某个partition-value-segment的引用
		int PVcnt = 0;
		for(int i=0;i<segmentList.length;i++) {
			if(segmentList[i].getType()==2) {
				if(PVcnt == index) {
					return (PartitionValueSegment) segmentList[i];
				}
				PVcnt++;
			}
		}
		return null;
	} 
	
	/**
	 * Requires all three arrays to be set. Each row's partitions are appended on the same line as
	 * its Row: entry.
	 */
	public String fdrToString() {
		String res = "OID: "+OID;
		res += "\nCode-length: "+codeLength;
		res += "\nSegmentList: ";
		for(int i=0; i<segmentList.length;i++){
			res += "\n"+segmentList[i].getType()+" "+segmentList[i].getBeginPosition()+" "+segmentList[i].getEndPosition();
		}
		res += "\nPartitionTableList: ";
		for(int i=0; i<partitionTableList.length; i++) {
			res +="\nPartition Table "+i; 
			for(int j=0;j<partitionTableList[i].getPartitionTableRows().length;j++) {
				res +="\nRow:"+ partitionTableList[i].getPartitionTableRows()[j].getPartitionValue();
				for(int k=0;k<partitionTableList[i].getPartitionTableRows()[j].getPartitions().length;k++) {
					Partition p = partitionTableList[i].getPartitionTableRows()[j].getPartitions()[k];
					res +="Partition "+k+" "+p.getInitLength()+" "+p.getInitRadix()+" "+p.getTargetLength()+" "+p.getTargetRadix();
				}
			}
		}
		res += "\nDomain name:";
		for(int i=0;i<domainElementList.length;i++) {
			if(domainElementList[i].isTxtElement()) {
				res += "\n"+domainElementList[i].getText();
			} else {
				res += "\n"+domainElementList[i].getSegPosition();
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
	public void initPartitionTableList(int size) {
		partitionTableList = new PartitionTable[size];
	}
	public PartitionTable[] getPartitionTableList() {
		return partitionTableList;
	}
	public void setPartitionTableList(PartitionTable[] partitionTableList) {
		this.partitionTableList = partitionTableList;
	}
	public void initDomainElementList(int size) {
		domainElementList = new DomainElement[size];
	}
	public DomainElement[] getDomainElementList() {
		return domainElementList;
	}
	public void setDomainElementList(DomainElement[] domainElementList) {
		this.domainElementList = domainElementList;
	}
	
/*
 * 对进制转换之后的分区号进行前导0补充
 */
	public static String padding(String v, int len) { 
		// Left-pads with zeros: padding("7", 3) gives "007" and an equal-length string is
		// unchanged. A longer one prints a message and yields null.
		if (v.length() <= len)
		{
			while(v.length() < len)
			{
				v = "0"+v;
			}
		}
		else
		{
			System.out.println("Value overflow in padding!");
			v = null;
		}
		return v;
	}
}
