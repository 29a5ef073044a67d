/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves: an element with
 * named properties, as a request body or as a parsed reply.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(PropertyInfo property) {
		properties.add(property);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	/** The first property of that name; a missing one throws. */
	public Object getProperty(String name) {
		PropertyInfo property = find(name);
		if (property == null) {
			throw new RuntimeException("illegal property: " + name);
		}
		return property.value;
	}

	public boolean hasProperty(String name) {
		return find(name) != null;
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo property : properties) {
			if (property.name.equals(name)) {
				return property;
			}
		}
		return null;
	}

	/** name{property=value; ...}: an empty reply element prints as anyType{}. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (PropertyInfo property : properties) {
			text.append(property.name).append('=').append(property.value).append("; ");
		}
		return text.append('}').toString();
	}
}
