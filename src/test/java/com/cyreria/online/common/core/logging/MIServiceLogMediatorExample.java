package com.cyreria.online.common.core.logging;

import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.synapse.MessageContext;
import org.apache.synapse.core.axis2.Axis2MessageContext;

/**
 * Does the integration server's part for one message: builds the message context as the server
 * does and calls the mediator once. The body is read from standard input, and each argument
 * "name=value" is a message property, or a transport header when written "header.Name=value".
 * The JSON line comes out through the mediator's own log; this prints only what mediate returned.
 */
public class MIServiceLogMediatorExample {
	public static void main(String[] args) throws Exception {
		// The \\A delimiter makes all of standard input one token. With no input there is no
		// token, so the body is empty.
		Scanner input = new Scanner(System.in, "UTF-8").useDelimiter("\\A");
		String body = input.hasNext() ? input.next().trim() : "";
		System.out.println(new MIServiceLogMediator().mediate(buildContext(body, args)));
	}

	/**
	 * Wraps a SOAP 1.1 axis2 message context in Synapse's Axis2MessageContext. A non-empty body is
	 * parsed as one XML element and added to the SOAP body.
	 */
	static MessageContext buildContext(String body, String... args) throws Exception {
		org.apache.axis2.context.MessageContext axis2Context = new org.apache.axis2.context.MessageContext();
		axis2Context.setEnvelope(OMAbstractFactory.getSOAP11Factory().getDefaultEnvelope());
		if (!body.isEmpty()) {
			axis2Context.getEnvelope().getBody().addChild(AXIOMUtil.stringToOM(body));
		}
		// A TreeMap keeps the headers ordered by name.
		Map<String, String> headers = new TreeMap<>();
		axis2Context.setProperty(org.apache.axis2.context.MessageContext.TRANSPORT_HEADERS, headers);
		// No Synapse configuration or environment is given.
		MessageContext context = new Axis2MessageContext(axis2Context, null, null);
		for (String arg : args) {
			// Only the first '=' splits, so "header.cookie=sid=1" gives header cookie with value
			// "sid=1". An argument without '=' makes substring throw.
			int equals = arg.indexOf('=');
			String name = arg.substring(0, equals);
			String value = arg.substring(equals + 1);
			if (name.startsWith("header.")) {
				headers.put(name.substring("header.".length()), value);
			} else {
				context.setProperty(name, value);
			}
		}
		return context;
	}
}
