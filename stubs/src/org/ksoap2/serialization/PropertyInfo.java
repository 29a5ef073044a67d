/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves: one named value of
 * a SOAP object.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	public static final Class STRING_CLASS = String.class;

	public String name;
	/** The element's namespace; null writes it in its parent's namespace. */
	public String namespace;
	/** Kept for the callers; the envelope leaves types implicit, as the app sets it. */
	public Object type;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
