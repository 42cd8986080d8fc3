/*
 * Holds the request and transport details of one service call, without any error fields, as a
 * mutable set of strings that callers fill through setters and read back through getters or
 * toString. Its fields match MIServiceErrorLogContext apart from the four error fields, but the
 * two classes are separate types with no shared supertype or conversion between them. Every field
 * starts null and accepts any string, including null, with no checks.
 */
package com.cyreria.online.common.core.logging;

import java.util.Map;

/**
 * Only the implicit no-argument constructor is available, so each instance is created empty and
 * then filled one setter at a time.
 */
public class MIServiceLogContext {

	private String integrationName;
	private String sequenceName;
	private String message;
	private String activityId;
	private String correlationId;
	private String apiNameOrServiceName;
	private String systemDate;
	private String serverIP;
	private String serverHost;
	private String clientHost;
	private String payload;
	/**
	 * setHeaders stores the caller's map itself rather than a copy, and getHeaders returns it.
	 * Changes made through either reference after the call are seen by both.
	 */
	private Map<String, String> headers;
	private String requestParams;
	private String remoteAddress;
	private String transportAddress;
	/**
	 * The status code is held as text, so values like 200 or 404 are neither parsed nor validated.
	 */
	private String HTTP_SC;
	private String restAPIVersion;
	private String restMethod;
	private String completeURL;
	private String fullRequestPath;
	private String subRequestPath;
	private String restAPIContext;
	private String restAPIURLPrefix;
	private String methodoptions;
	private String resourceName;

	/**
	 * Free-form identifier slots. Along with logLevel and apiType, they can be set and read but
	 * are not written by toString.
	 */
	private String businessId1;
	private String businessId2;
	private String businessId3;
	private String businessId4;
	private String businessId5;
	/**
	 * Unlike in MIServiceErrorLogContext, logLevel here is left out of toString. To see it, a
	 * caller must read it through getLogLevel.
	 */
	private String logLevel;
	private String apiType;

	public String getApiType() {
		return apiType;
	}

	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	public String getBusinessId1() {
		return businessId1;
	}

	public void setBusinessId1(String businessId1) {
		this.businessId1 = businessId1;
	}

	public String getBusinessId2() {
		return businessId2;
	}

	public void setBusinessId2(String businessId2) {
		this.businessId2 = businessId2;
	}

	public String getBusinessId3() {
		return businessId3;
	}

	public void setBusinessId3(String businessId3) {
		this.businessId3 = businessId3;
	}

	public String getBusinessId4() {
		return businessId4;
	}

	public void setBusinessId4(String businessId4) {
		this.businessId4 = businessId4;
	}

	public String getBusinessId5() {
		return businessId5;
	}

	public void setBusinessId5(String businessId5) {
		this.businessId5 = businessId5;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	public String getTransportAddress() {
		return transportAddress;
	}

	public void setTransportAddress(String transportAddress) {
		this.transportAddress = transportAddress;
	}

	public String getHTTP_SC() {
		return HTTP_SC;
	}

	/**
	 * The unqualified assignment reaches the field only because the parameter is spelled hTTP_SC.
	 * Renaming it to HTTP_SC would shadow the field and make this line assign the parameter to
	 * itself.
	 */
	public void setHTTP_SC(String hTTP_SC) {
		HTTP_SC = hTTP_SC;
	}

	public String getRestAPIVersion() {
		return restAPIVersion;
	}

	public void setRestAPIVersion(String restAPIVersion) {
		this.restAPIVersion = restAPIVersion;
	}

	public String getRestMethod() {
		return restMethod;
	}

	public void setRestMethod(String restMethod) {
		this.restMethod = restMethod;
	}

	public String getCompleteURL() {
		return completeURL;
	}

	public void setCompleteURL(String completeURL) {
		this.completeURL = completeURL;
	}

	public String getFullRequestPath() {
		return fullRequestPath;
	}

	public void setFullRequestPath(String fullRequestPath) {
		this.fullRequestPath = fullRequestPath;
	}

	public String getSubRequestPath() {
		return subRequestPath;
	}

	public void setSubRequestPath(String subRequestPath) {
		this.subRequestPath = subRequestPath;
	}

	public String getRestAPIContext() {
		return restAPIContext;
	}

	public void setRestAPIContext(String restAPIContext) {
		this.restAPIContext = restAPIContext;
	}

	public String getRestAPIURLPrefix() {
		return restAPIURLPrefix;
	}

	public void setRestAPIURLPrefix(String restAPIURLPrefix) {
		this.restAPIURLPrefix = restAPIURLPrefix;
	}

	public String getMethodoptions() {
		return methodoptions;
	}

	public void setMethodoptions(String methodoptions) {
		this.methodoptions = methodoptions;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getIntegrationName() {
		return integrationName;
	}

	public void setIntegrationName(String integrationName) {
		this.integrationName = integrationName;
	}

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public String getApiNameOrServiceName() {
		return apiNameOrServiceName;
	}

	public void setApiNameOrServiceName(String apiNameOrServiceName) {
		this.apiNameOrServiceName = apiNameOrServiceName;
	}

	public String getSystemDate() {
		return systemDate;
	}

	public void setSystemDate(String systemDate) {
		this.systemDate = systemDate;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public String getClientHost() {
		return clientHost;
	}

	public void setClientHost(String clientHost) {
		this.clientHost = clientHost;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * The parameter name apiHeaders differs from the field name headers. Callers using named
	 * arguments in other languages or tools see apiHeaders.
	 */
	public void setHeaders(Map<String, String> apiHeaders) {
		this.headers = apiHeaders;
	}

	public String getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(String requestParams) {
		this.requestParams = requestParams;
	}

	@Override
	public String toString() {
		// Fields are joined in declaration order up to resourceName, and the text null is printed
		// for any that were never set. With only correlationId set to "c1", the output contains
		// "activityId=null, correlationId=c1" and ends with "resourceName=null]".
		return "MIServiceLogContext [integrationName=" + integrationName + ", sequenceName=" + sequenceName
				+ ", message=" + message + ", activityId=" + activityId + ", correlationId=" + correlationId
				+ ", apiNameOrServiceName=" + apiNameOrServiceName + ", systemDate=" + systemDate + ", serverIP="
				+ serverIP + ", serverHost=" + serverHost + ", clientHost=" + clientHost + ", payload=" + payload
				+ ", headers=" + headers + ", requestParams=" + requestParams + ", remoteAddress=" + remoteAddress
				+ ", transportAddress=" + transportAddress + ", HTTP_SC=" + HTTP_SC + ", restAPIVersion="
				+ restAPIVersion + ", restMethod=" + restMethod + ", completeURL=" + completeURL + ", fullRequestPath="
				+ fullRequestPath + ", subRequestPath=" + subRequestPath + ", restAPIContext=" + restAPIContext
				+ ", restAPIURLPrefix=" + restAPIURLPrefix + ", methodoptions=" + methodoptions + ", resourceName="
				+ resourceName + "]";
	}
}
