/*
 * Abstract base for SOAP reply types: each subclass implements parse and fills its public fields
 * by calling parseProperty once per element. parseProperty looks up the named property on the
 * SoapObject and converts its text form to the requested wrapper type. When that text cannot be
 * read, it substitutes a fixed default. The two static date formats and the anyType marker are
 * shared by every call.
 */
package santacruz.omaticsroute.gw.service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public abstract class ParseMe extends MethodResultBase {

	/**
	 * Text form of an empty SoapObject; the generic branch strips it out to produce an empty
	 * string.
	 */
	static final String anyTypeString = "anyType{}";
	static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS");

	static final SimpleDateFormat dateFormatNoMillis = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * The requested type is matched by canonical name. Integer, Short, Float, Double and Long
	 * return zero, and Boolean returns false, on any failure, so these branches never return null.
	 */
	protected static <T> T parseProperty(SoapObject source,
			String propertyName, Class<T> type) {

		T result = null;

		// Example: "42" with Integer.class returns 42, while "abc" throws NumberFormatException
		// and is turned into 0.
		if (type.getCanonicalName()
				.equalsIgnoreCase(Integer.class.getCanonicalName())) {

			try {
				result = type.cast(Integer.parseInt((source
						.getProperty(propertyName).toString())));
			} catch (Exception ex) {
				result = type.cast(Integer.parseInt("0"));
			}

		} else if (type.getCanonicalName().equalsIgnoreCase(
				Short.class.getCanonicalName())) {
			try {
				result = type.cast(Short.parseShort((source
						.getProperty(propertyName).toString())));
			} catch (Exception ex) {
				result = type.cast(Short.parseShort("0"));
			}

		} else if (type.getCanonicalName().equalsIgnoreCase(
				Boolean.class.getCanonicalName())) {
			try {
				result = type.cast(Boolean.parseBoolean(source
						.getProperty(propertyName).toString()));
			} catch (Exception ex) {
				result = type.cast(Boolean.parseBoolean("false"));
			}

		} else if (type.getCanonicalName().equalsIgnoreCase(
				Float.class.getCanonicalName())) {
			try {
				result = type.cast(Float.parseFloat((source
						.getProperty(propertyName).toString())));
			} catch (Exception ex) {
				result = type.cast(Float.parseFloat("0"));
			}

		} else if (type.getCanonicalName().equalsIgnoreCase(
				Double.class.getCanonicalName())) {
			try {
				result = type.cast(Double.parseDouble((source
						.getProperty(propertyName).toString())));
			} catch (Exception ex) {
				result = type.cast(Double.parseDouble("0"));
			}

		} else if (type.getCanonicalName().equalsIgnoreCase(
				Long.class.getCanonicalName())) {
			try {
				result = type.cast(Long.parseLong((source
						.getProperty(propertyName).toString())));
			} catch (Exception ex) {
				result = type.cast(Long.parseLong("0"));
			}

		} else if (type.getCanonicalName().equalsIgnoreCase(
				Date.class.getCanonicalName())) {
			// Only a ParseException moves on to the second format, so text without milliseconds
			// still parses; if both formats fail, the result stays null.
			try {
				result = type.cast(dateFormat.parse((source
						.getProperty(propertyName).toString())));
			} catch (ParseException ex) {
				try {
					result = type.cast(dateFormatNoMillis.parse(source.getProperty(
							propertyName).toString()));
				} catch (Exception e) {
				}
			}
		} else {
			// Used for String: every "anyType{}" is removed from the text, so an empty element
			// returns "". With a class other than String, both casts here fail and the exception
			// leaves the method.
			try {
				result = type.cast(source.getProperty(propertyName).toString()
						.replace(anyTypeString, ""));
			} catch (Exception e) {
				result = type.cast("");
			}
		}

		return result;
	}

	/**
	 * Subclasses receive the reply SoapObject and copy its values into their own fields.
	 */
	public abstract void parse(SoapObject result);
}
