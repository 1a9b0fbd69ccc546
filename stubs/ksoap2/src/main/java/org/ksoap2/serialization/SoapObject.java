/*
 * Stand-in replacement of the ksoap2 library (not served by any package registry): only the
 * members this app calls, written from its callers.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element of a SOAP message: a namespace, a name and its child elements as ordered
 * properties. A child holding only text is a String; a child holding elements is a SoapObject.
 * Repeated children keep their order and are reached by index; a name reaches the first one.
 */
public class SoapObject {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public String getName() {
		return name;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	/** The first property of that name, or null if there is none. */
	public Object getProperty(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : values.get(i);
	}

	public boolean hasProperty(String name) {
		return names.contains(name);
	}

	/**
	 * name{child=value; ...}; an element without content reads as empty text, like an empty
	 * text child.
	 */
	@Override
	public String toString() {
		if (values.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < values.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
