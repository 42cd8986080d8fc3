/*
 * Builds one JSON log record per message from message-context properties, transport headers and
 * the payload, and writes it at info or error level, chosen by the "logLevel" property. mediate
 * first gathers the headers, but only for sync calls, and reads the REST properties. It then asks
 * getProcessContext or getErrorContext for a record holding the fixed identity fields, fills in
 * the request details and the payload from getPayload, and serializes the record with Jackson. The
 * result is false when reading headers fails or serialization fails, and true otherwise, including
 * when no record is written.
 */
package com.cyreria.online.common.core.logging;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.TreeMap;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.synapse.MessageContext;
import org.apache.synapse.commons.json.JsonUtil;
import org.apache.synapse.core.axis2.Axis2MessageContext;
import org.apache.synapse.mediators.AbstractMediator;

/**
 * Holds no per-message state of its own: each call to mediate builds fresh record objects and a
 * fresh ObjectMapper, and writes only through the inherited log.
 */
public class MIServiceLogMediator extends AbstractMediator {
	// Headers that carry credentials. Their values are masked in the logged copy of the headers.
	private static final String[] CREDENTIAL_HEADERS = {"Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie"};

	/**
	 * Both "logLevel" and "apiType" must be set, because equalsIgnoreCase is called on each
	 * directly; a missing one throws NullPointerException, which is not caught here. In Synapse,
	 * returning false stops further mediation of this message.
	 */
	public boolean mediate(MessageContext msgContext) {
		
		String logLevel = (String) msgContext.getProperty("logLevel");
		String apiType = (String) msgContext.getProperty("apiType");
		Map<String,String> ApiHeaders = null ;
		// Transport headers are captured only for sync calls. For any other apiType the headers
		// field stays null in the logged record. apiType must be present, because equalsIgnoreCase
		// is called on it directly. The record gets a copy with credential values masked, so the
		// message's own headers are left as they are.
		if (apiType.equalsIgnoreCase("sync")) {
			try {
			// If the context is not an Axis2MessageContext, the cast fails; the catch below logs
			// that and returns false, so the message goes no further.
			org.apache.axis2.context.MessageContext axis2MessageContext =
                    ((Axis2MessageContext) msgContext).getAxis2MessageContext();
            // Raw cast: the transport header map is taken to hold String keys and values.
            ApiHeaders = (Map) axis2MessageContext.getProperty(org.apache.axis2.context.MessageContext.TRANSPORT_HEADERS);
            if (ApiHeaders != null) {
            	// Case-insensitive ordering lets the replace calls below match any spelling of the
            	// header name. For example, "authorization: Bearer x" still matches
            	// "Authorization" and is logged as "****". Keys that differ only in case collapse
            	// into one entry here.
            	Map<String,String> loggedHeaders = new TreeMap<String,String>(String.CASE_INSENSITIVE_ORDER);
            	loggedHeaders.putAll(ApiHeaders);
            	for (String credentialHeader : CREDENTIAL_HEADERS) {
            		// replace changes only keys that are already present, so a credential header
            		// the request did not send is not added to the record.
            		loggedHeaders.replace(credentialHeader, "****");
            	}
            	ApiHeaders = loggedHeaders;
            }
            	
			}
			catch (Exception e) {
				log.error("Error while logging TRP Headers",e);
				return false;
			}
		}
		// These request properties feed both branches below. Each null value is written as "" in
		// the record.
		String rest_full_request_path = (String) msgContext.getProperty("REST_FULL_REQUEST_PATH");
		String rest_url_prefix = (String) msgContext.getProperty("REST_URL_PREFIX");
		String sub_request_path = (String) msgContext.getProperty("REST_SUB_REQUEST_PATH");
		String rest_method = (String) msgContext.getProperty("REST_METHOD");
		String method_options = (String) msgContext.getProperty("OPTIONS");
		String rest_api_context = (String) msgContext.getProperty("REST_API_CONTEXT");
		String resource_name = (String) msgContext.getProperty("SYNAPSE_RESOURCE");
		String remoteAddress = (String) msgContext.getProperty("REMOTE_ADDR");
		String transportAddress = (String) msgContext.getProperty("TRANSPORT_ADDR");
		
		try {
			// The level is compared without case but stored as given, so "info" is logged with
			// logLevel "info". Any other value, such as "DEBUG", writes nothing and still returns
			// true.
			if (logLevel.equalsIgnoreCase("INFO")) {
				MIServiceLogContext serviceLogContext = getProcessContext(msgContext);
				serviceLogContext.setLogLevel(logLevel);
				// The headers are the masked copy for sync calls, or null for any other apiType or
				// when the transport set no headers.
				serviceLogContext.setHeaders(ApiHeaders);
				serviceLogContext.setPayload(getPayload(msgContext));
				serviceLogContext.setResourceName(resource_name == null ? "" : resource_name);
				// The complete URL is just the prefix followed by the full request path, with no
				// separator added. For example, prefix "X" and path "/orders/1" give "X/orders/1",
				// and a missing part contributes "".
				serviceLogContext.setCompleteURL((rest_url_prefix == null ? "" : rest_url_prefix)
						+ (rest_full_request_path == null ? "" : rest_full_request_path));
				serviceLogContext.setFullRequestPath(rest_full_request_path == null ? "" : rest_full_request_path);
				serviceLogContext.setRestAPIURLPrefix(rest_url_prefix == null ? "" : rest_url_prefix);
				serviceLogContext.setSubRequestPath(sub_request_path == null ? "" : sub_request_path);
				serviceLogContext.setRestMethod(rest_method == null ? "" : rest_method);
				serviceLogContext.setMethodoptions(null == method_options ? "" : method_options);
				serviceLogContext.setRestAPIContext(rest_api_context == null ? "" : rest_api_context);
				serviceLogContext.setRemoteAddress(remoteAddress == null ? "" : remoteAddress);
				serviceLogContext.setTransportAddress(transportAddress == null ? "" : transportAddress);
				// Jackson serializes the record through its bean getters, so the JSON keys follow
				// the getter names of the record class.
				ObjectMapper mapper = new ObjectMapper();
				log.info(mapper.writeValueAsString(serviceLogContext));
			}
			else if (logLevel.equalsIgnoreCase("ERROR")) {
				// Mirrors the INFO branch field for field, but uses the error record, which
				// carries the extra error fields, and writes through log.error.
				MIServiceErrorLogContext serviceErrorLogContext = getErrorContext(msgContext);
				serviceErrorLogContext.setLogLevel(logLevel);
				serviceErrorLogContext.setHeaders(ApiHeaders);
				serviceErrorLogContext.setPayload(getPayload(msgContext));
				serviceErrorLogContext.setResourceName(resource_name == null ? "" : resource_name);
				serviceErrorLogContext.setCompleteURL((rest_url_prefix == null ? "" : rest_url_prefix)
						+ (rest_full_request_path == null ? "" : rest_full_request_path));
				serviceErrorLogContext.setFullRequestPath(rest_full_request_path == null ? "" : rest_full_request_path);
				serviceErrorLogContext.setRestAPIURLPrefix(rest_url_prefix == null ? "" : rest_url_prefix);
				serviceErrorLogContext.setSubRequestPath(sub_request_path == null ? "" : sub_request_path);
				serviceErrorLogContext.setRestMethod(rest_method == null ? "" : rest_method);
				serviceErrorLogContext.setMethodoptions(null == method_options ? "" : method_options);
				serviceErrorLogContext.setRestAPIContext(rest_api_context == null ? "" : rest_api_context);
				serviceErrorLogContext.setRemoteAddress(remoteAddress == null ? "" : remoteAddress);
				serviceErrorLogContext.setTransportAddress(transportAddress == null ? "" : transportAddress);

				ObjectMapper mapper = new ObjectMapper();
				log.error(mapper.writeValueAsString(serviceErrorLogContext));
			}
		}
		catch (JsonProcessingException e) {
			log.error("Error while parsinf to json", e);
			return false;
		}
		return true;
	}
	
	/**
	 * Chooses the rendering by an exact match on "PROPERTY_CONTENT_TYPE". A value with parameters,
	 * such as "application/json; charset=UTF-8", falls to the default branch. A null property
	 * makes the String switch throw NullPointerException.
	 */
	private String getPayload(MessageContext context) {
		String contentType = (String) context.getProperty("PROPERTY_CONTENT_TYPE");
		switch (contentType) {
		case "application/json": {
			// "{}" is what gets logged when the conversion below throws an AxisFault.
			String bodyContentAsJsonSt = "{}";
			// Only the first child of the SOAP body is converted, which is where JSON payloads sit
			// in the envelope.
			OMElement firstElement = context.getEnvelope().getBody().getFirstElement();
			try {
				bodyContentAsJsonSt = JsonUtil.toJsonString(firstElement).toString();
			} catch (AxisFault axisFault) {
				log.debug("Axis2Fault occured while executing Json String Build. Escapaing known non allowed"
						+ "elements from String.", axisFault);
			}
			return bodyContentAsJsonSt;
		}

		case "application/xml": {
			// strip whitespace between tags to keep the logged XML on one line
			return context.getEnvelope().toString().replaceAll(">\\s+<", "><");
		}
		default: {
			// Any other content type is logged as the full envelope text, SOAP wrapper included,
			// with its whitespace unchanged.
			return context.getEnvelope().toString();
		}
		}
	}

	/**
	 * Copies a fixed set of context properties into a new INFO record, writing "" for each one
	 * that is missing. Property names are matched exactly as written, so "HTTP_SC" and "httpSc"
	 * are different keys.
	 */
	private MIServiceLogContext getProcessContext(MessageContext context) {
		MIServiceLogContext serviceLogContext = new MIServiceLogContext();
		
		String integrationName = (String) context.getProperty("integrationName");
		serviceLogContext.setIntegrationName(integrationName == null ? "" : integrationName);
		String sequenceName = (String) context.getProperty("sequenceName");
		serviceLogContext.setSequenceName(sequenceName == null ? "" : sequenceName);
		String message = (String) context.getProperty("message");
		serviceLogContext.setMessage(message == null ? "" : message);
		String activityId = (String) context.getProperty("activityId");
		serviceLogContext.setActivityId(activityId == null ? "" : activityId);
		String correlationId = (String) context.getProperty("correlationId");
		serviceLogContext.setCorrelationId(correlationId == null ? "" : correlationId);
		String apiNameOrServiceName = (String) context.getProperty("apiNameOrServiceName");
		serviceLogContext.setApiNameOrServiceName(apiNameOrServiceName == null ? "" : apiNameOrServiceName);
		String systemDate = (String) context.getProperty("systemDate");
		serviceLogContext.setSystemDate(systemDate == null ? "" : systemDate);
		String serverIP = (String) context.getProperty("serverIP");
		serviceLogContext.setServerIP(serverIP == null ? "" : serverIP);
		String serverHost = (String) context.getProperty("serverHost");
		serviceLogContext.setServerHost(serverHost == null ? "" : serverHost);
		String clientHost = (String) context.getProperty("clientHost");
		serviceLogContext.setClientHost(clientHost == null ? "" : clientHost);
		String requestParams = (String) context.getProperty("requestParams");
		serviceLogContext.setRequestParams(requestParams == null ? "" : requestParams);
		String http_sc = (String) context.getProperty("HTTP_SC");
		serviceLogContext.setHTTP_SC(http_sc == null ? "" : http_sc);

		String businessId1 = (String) context.getProperty("businessId1");
		serviceLogContext.setBusinessId1(businessId1 == null ? "" : businessId1);
		String businessId2 = (String) context.getProperty("businessId2");
		serviceLogContext.setBusinessId2(businessId2 == null ? "" : businessId2);
		String businessId3 = (String) context.getProperty("businessId3");
		serviceLogContext.setBusinessId3(businessId3 == null ? "" : businessId3);
		String businessId4 = (String) context.getProperty("businessId4");
		serviceLogContext.setBusinessId4(businessId4 == null ? "" : businessId4);
		String businessId5 = (String) context.getProperty("businessId5");
		serviceLogContext.setBusinessId5(businessId5 == null ? "" : businessId5);
		String apiType = (String) context.getProperty("apiType");
		// apiType is the one field not defaulted to "". It is still non-null when called from
		// mediate, because mediate has already dereferenced it.
		serviceLogContext.setApiType(apiType);
		
		return serviceLogContext;
	}
	
	/**
	 * Fills the same identity fields as getProcessContext, plus four error fields, and returns a
	 * record that mediate completes with the request details.
	 */
	private MIServiceErrorLogContext getErrorContext(MessageContext context) {
		MIServiceErrorLogContext serviceErrorLogContext = new MIServiceErrorLogContext();
		
		String integrationName = (String) context.getProperty("integrationName");
		serviceErrorLogContext.setIntegrationName(integrationName == null ? "" : integrationName);
		String sequenceName = (String) context.getProperty("sequenceName");
		serviceErrorLogContext.setSequenceName(sequenceName == null ? "" : sequenceName);
		String message = (String) context.getProperty("message");
		serviceErrorLogContext.setMessage(message == null ? "" : message);
		String activityId = (String) context.getProperty("activityId");
		serviceErrorLogContext.setActivityId(activityId == null ? "" : activityId);
		String correlationId = (String) context.getProperty("correlationId");
		serviceErrorLogContext.setCorrelationId(correlationId == null ? "" : correlationId);
		String apiNameOrServiceName = (String) context.getProperty("apiNameOrServiceName");
		serviceErrorLogContext.setApiNameOrServiceName(apiNameOrServiceName == null ? "" : apiNameOrServiceName);
		String systemDate = (String) context.getProperty("systemDate");
		serviceErrorLogContext.setSystemDate(systemDate == null ? "" : systemDate);
		String serverIP = (String) context.getProperty("serverIP");
		serviceErrorLogContext.setServerIP(serverIP == null ? "" : serverIP);
		String serverHost = (String) context.getProperty("serverHost");
		serviceErrorLogContext.setServerHost(serverHost == null ? "" : serverHost);
		String clientHost = (String) context.getProperty("clientHost");
		serviceErrorLogContext.setClientHost(clientHost == null ? "" : clientHost);
		String requestParams = (String) context.getProperty("requestParams");
		serviceErrorLogContext.setRequestParams(requestParams == null ? "" : requestParams);
		String http_sc = (String) context.getProperty("HTTP_SC");
		serviceErrorLogContext.setHTTP_SC(http_sc == null ? "" : http_sc);

		String businessId1 = (String) context.getProperty("businessId1");
		serviceErrorLogContext.setBusinessId1(businessId1 == null ? "" : businessId1);
		String businessId2 = (String)context.getProperty("businessId2");
		serviceErrorLogContext.setBusinessId2(businessId2 == null ? "" : businessId2);
		String businessId3 = (String) context.getProperty("businessId3");
		serviceErrorLogContext.setBusinessId3(businessId3 == null ? "" : businessId3);
		String businessId4 = (String) context.getProperty("businessId4");
		serviceErrorLogContext.setBusinessId4(businessId4 == null ? "" : businessId4);
		String businessId5 = (String) context.getProperty("businessId5");
		serviceErrorLogContext.setBusinessId5(businessId5 == null ? "" : businessId5);
        // The error properties use their own mixed-case names, such as "Errormessage" with a
        // lowercase m, and must be set under exactly those keys to appear in the record.
        String ErrorCode = (String) context.getProperty("ErrorCode");
		serviceErrorLogContext.setErrorCode(ErrorCode == null ? "" : ErrorCode);
		String Errormessage = (String) context.getProperty("Errormessage");
		serviceErrorLogContext.setErrormessage(Errormessage == null ? "" : Errormessage);
		String ErrorDetail = (String) context.getProperty("ErrorDetail");
		serviceErrorLogContext.setErrorDetail(ErrorDetail == null ? "" : ErrorDetail);
		String ErrorException = (String) context.getProperty("ErrorException");
		serviceErrorLogContext.setErrorException(ErrorException == null ? "" : ErrorException);
		// As in the INFO record, apiType is copied without a default, so a null value would be
		// passed on unchanged.
		String apiType = (String) context.getProperty("apiType");
		serviceErrorLogContext.setApiType(apiType);

		return serviceErrorLogContext;
	}
}
