/*
 * Drives the mediator through the example's context builder and checks the JSON record that each
 * call writes to the mediator's logger. A handler attached before each test and detached after
 * collects the records in a list. The mediate helper clears that list first, so each check sees
 * only its own call's record. The tests cover the mapping from log level, the fields taken from
 * properties, header masking for sync calls, the payload rendered per content type, and the
 * failure path when the context is not an Axis2 one.
 */
package com.cyreria.online.common.core.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.synapse.MessageContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Calls the mediator as the server does and reads the line it writes through its log, which
 * commons-logging hands to java.util.logging.
 */
public class MIServiceLogMediatorTest {
	private final List<LogRecord> records = new ArrayList<>();
	/**
	 * The field holds a strong reference, since java.util.logging keeps loggers only weakly and a
	 * collected logger would lose the handler.
	 */
	private final Logger logger = Logger.getLogger(MIServiceLogMediator.class.getName());
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			records.add(record);
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@Before
	public void listen() {
		// The logger is shared across instances, so leaving handlers attached would make them pile
		// up from test to test.
		logger.addHandler(handler);
	}

	@After
	public void stopListening() {
		logger.removeHandler(handler);
	}

	/** Mediates one message that must succeed and write one record, and returns that record. */
	private JsonNode mediate(String body, String... args) throws Exception {
		// One test calls this helper several times, and each call must count only its own record.
		records.clear();
		assertTrue(new MIServiceLogMediator().mediate(MIServiceLogMediatorExample.buildContext(body, args)));
		assertEquals(1, records.size());
		// The record's message is the JSON text itself, so Jackson reads it straight into a tree.
		return new ObjectMapper().readTree(records.get(0).getMessage());
	}

	@Test
	public void infoWritesProcessRecord() throws Exception {
		JsonNode record = mediate("", "logLevel=info", "apiType=async", "PROPERTY_CONTENT_TYPE=text/plain",
				"integrationName=orders", "businessId5=B5", "HTTP_SC=200", "REST_URL_PREFIX=http://localhost:8290",
				"REST_FULL_REQUEST_PATH=/orders/7", "REST_METHOD=GET", "REMOTE_ADDR=localhost");
		assertEquals(Level.INFO, records.get(0).getLevel());
		assertEquals("orders", record.get("integrationName").asText());
		assertEquals("B5", record.get("businessId5").asText());
		assertEquals("200", record.get("http_SC").asText());
		assertEquals("GET", record.get("restMethod").asText());
		assertEquals("localhost", record.get("remoteAddress").asText());
		// Properties that are not set still appear in the record, as empty strings.
		assertEquals("", record.get("sequenceName").asText());
		assertEquals("", record.get("resourceName").asText());
		assertEquals("async", record.get("apiType").asText());
		assertEquals("http://localhost:8290/orders/7", record.get("completeURL").asText());
		assertFalse(record.has("errorCode"));
	}

	@Test
	public void errorWritesErrorRecord() throws Exception {
		// The level "Error" is matched regardless of case and maps to SEVERE.
		JsonNode record = mediate("", "logLevel=Error", "apiType=async", "PROPERTY_CONTENT_TYPE=text/plain",
				"integrationName=orders", "ErrorCode=500", "Errormessage=Failed", "ErrorDetail=Timeout",
				"ErrorException=IOException");
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertEquals("orders", record.get("integrationName").asText());
		assertEquals("500", record.get("errorCode").asText());
		assertEquals("Failed", record.get("errormessage").asText());
		assertEquals("Timeout", record.get("errorDetail").asText());
		assertEquals("IOException", record.get("errorException").asText());
	}

	@Test
	public void onlySyncApisCarryTransportHeaders() throws Exception {
		JsonNode headers = mediate("", "logLevel=INFO", "apiType=SYNC", "PROPERTY_CONTENT_TYPE=text/plain",
				"header.Accept=application/json", "header.Authorization=Bearer abc", "header.cookie=sid=1").get("headers");
		assertEquals("application/json", headers.get("Accept").asText());
		// Credentials are masked in the record, whatever the header name's case.
		assertEquals("****", headers.get("Authorization").asText());
		assertEquals("****", headers.get("cookie").asText());
		// For an async call the headers field is present but holds JSON null.
		assertTrue(mediate("", "logLevel=INFO", "apiType=async", "PROPERTY_CONTENT_TYPE=text/plain",
				"header.Accept=application/json").get("headers").isNull());

		// A message context that is not an Axis2 one can't give the headers: the flow stops.
		Map<String, String> properties = new HashMap<>();
		properties.put("logLevel", "INFO");
		properties.put("apiType", "sync");
		// The proxy answers getProperty from the map and returns null from every other method, so
		// the context carries the properties but no Axis2 context.
		MessageContext plain = (MessageContext) Proxy.newProxyInstance(MessageContext.class.getClassLoader(),
				new Class<?>[] { MessageContext.class },
				(proxy, method, args) -> "getProperty".equals(method.getName()) ? properties.get(args[0]) : null);
		records.clear();
		assertFalse(new MIServiceLogMediator().mediate(plain));
		assertEquals(1, records.size());
		assertEquals("Error while logging TRP Headers", records.get(0).getMessage());
	}

	@Test
	public void payloadFollowsContentType() throws Exception {
		// With a JSON content type, each child of the body element becomes a string field, so the
		// number 7 is written as "7".
		assertEquals("{\"id\":\"7\",\"name\":\"Ada\"}", mediate("<jsonObject><id>7</id><name>Ada</name></jsonObject>",
				"logLevel=INFO", "apiType=async", "PROPERTY_CONTENT_TYPE=application/json").get("payload").asText());
		// An empty body can't be converted.
		assertEquals("{}", mediate("", "logLevel=INFO", "apiType=async", "PROPERTY_CONTENT_TYPE=application/json")
				.get("payload").asText());

		String order = "<order>\n  <id>7</id>\n</order>";
		String xml = mediate(order, "logLevel=INFO", "apiType=async", "PROPERTY_CONTENT_TYPE=application/xml")
				.get("payload").asText();
		// As XML, the payload is the whole envelope with the whitespace between the tags of the
		// order removed.
		assertTrue(xml, xml.contains("<soapenv:Body><order><id>7</id></order></soapenv:Body></soapenv:Envelope>"));
		String text = mediate(order, "logLevel=INFO", "apiType=async", "PROPERTY_CONTENT_TYPE=text/plain")
				.get("payload").asText();
		// As plain text, the body keeps its original line breaks and indentation.
		assertTrue(text, text.contains("<soapenv:Body>" + order + "</soapenv:Body></soapenv:Envelope>"));
	}

	@Test
	public void otherLevelsWriteNothing() throws Exception {
		// With DEBUG the mediator still returns true but writes no record.
		assertTrue(new MIServiceLogMediator().mediate(MIServiceLogMediatorExample.buildContext("", "logLevel=DEBUG",
				"apiType=async", "PROPERTY_CONTENT_TYPE=text/plain")));
		assertTrue(records.isEmpty());
	}
}
