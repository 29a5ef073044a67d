/*
 * Stand-in for the ksoap2 SOAP client library, which no registry here serves: an object that the
 * envelope writes as nested elements, one for each of its indexed properties.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	/** Fills in the name (and type) of the property at index. */
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
