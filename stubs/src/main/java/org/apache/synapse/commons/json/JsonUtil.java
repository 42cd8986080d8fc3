/*
 * Stand-in for the integration server's own JsonUtil, which belongs to the server's fork of
 * Synapse and is served by no registry here. It holds only the member the mediator calls and hands
 * the conversion to Jackson's XmlMapper. It is compiled for builds and tests but left out of the
 * packaged jar: the server has the real class.
 */
package org.apache.synapse.commons.json;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;

public final class JsonUtil {
	private static final XmlMapper XML_MAPPER = new XmlMapper();

	private JsonUtil() {
	}

	/**
	 * Converts the content of the element that holds a JSON payload, such as
	 * {@code <jsonObject><id>7</id></jsonObject>}, to JSON text: the returned object's toString is
	 * {@code {"id":"7"}}. Repeated children become an array. A null element, or one that cannot
	 * be read, throws AxisFault.
	 */
	public static Object toJsonString(OMElement element) throws AxisFault {
		try {
			return XML_MAPPER.readTree(element.toString());
		} catch (Exception e) {
			throw new AxisFault("Could not convert the element to JSON", e);
		}
	}
}
