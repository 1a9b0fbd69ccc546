package FDR;

public class DomainElement {
	/**
	 * Only one of text or segPosition is set, chosen by isTxt; the other keeps its default.
	 */
	private boolean isTxt;
	private String text;
	private int segPosition;
	
	//专用于segment类型DomainElement
	public DomainElement(int segPosition) {
		isTxt = false;
		this.segPosition = segPosition;
	}

	
	//专用于txt类型DomainElement
	public DomainElement(String text) {
		isTxt = true;
		this.text = text;
	}

	public boolean isTxtElement() {
		return isTxt;
	}

	public int getSegPosition() {
		return segPosition;
	}

	public String getText() {
		return text;
	}
}
