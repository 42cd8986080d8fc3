/*
 * Holds the request, transport and error details of one failed service call as a mutable set of
 * strings, filled through setters and read back through getters or flattened by toString. It has
 * every field of MIServiceLogContext plus four error fields, but the two classes share no
 * supertype, so a field added to one must be added to the other by hand. Nothing is validated,
 * trimmed or defaulted, so each field stays null until its setter runs. The setters can be called
 * in any order.
 */
package com.cyreria.online.common.core.logging;

import java.util.Map;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * field by field. There is no copy constructor or builder.
 */
public class MIServiceErrorLogContext {
	private String integrationName;
	private String sequenceName;
	private String message;
	private String activityId;
	private String correlationId;
	private String apiNameOrServiceName;
	/**
	 * Kept as plain text with no date type or format check, so toString prints exactly the string
	 * the caller passed in.
	 */
	private String systemDate;
	private String serverIP;
	private String serverHost;
	private String clientHost;
	/**
	 * The whole body is kept as one string and printed in full by toString, so a large payload
	 * makes the string output just as large.
	 */
	private String payload;
	/**
	 * setHeaders keeps the caller's map reference and getHeaders returns that same map. Later
	 * changes the caller makes to it show up here and in toString, which renders it through the
	 * map's own toString, for example {Accept=json}.
	 */
	private Map<String, String> headers;
	private String requestParams;
	private String remoteAddress;
	private String transportAddress;
	/**
	 * The status code is a string, not a number, so it is never parsed or range checked.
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
	 * Five free-form identifier slots. These and apiType can be set and read back, but toString
	 * does not include them.
	 */
	private String businessId1;
	private String businessId2;
	private String businessId3;
	private String businessId4;
	private String businessId5;
	/**
	 * The four error fields start with capital letters, which lets their setters assign to them
	 * without this, as the parameters are spelled in lower case.
	 */
	private String ErrorCode;
	private String Errormessage;
	private String ErrorDetail;
	private String ErrorException;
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
	 * The parameter name differs from the field name, so the explicit this is kept only for
	 * consistency with the other setters.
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
	 * This assignment reaches the field without this only because hTTP_SC and HTTP_SC differ in
	 * case. If the parameter were renamed to exactly HTTP_SC, it would shadow the field, and the
	 * line would assign the parameter to itself, leaving the field unchanged.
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

	public String getErrorCode() {
		return ErrorCode;
	}

	/**
	 * As with HTTP_SC, the capitalised field differs in case from the parameter errorCode, and
	 * that difference is all that keeps this from being a self-assignment.
	 */
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrormessage() {
		return Errormessage;
	}

	public void setErrormessage(String errormessage) {
		Errormessage = errormessage;
	}

	public String getErrorDetail() {
		return ErrorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		ErrorDetail = errorDetail;
	}

	public String getErrorException() {
		return ErrorException;
	}

	public void setErrorException(String errorException) {
		ErrorException = errorException;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public String toString() {
		// Fields are joined in declaration order, and string concatenation turns unset ones into
		// the text null. With only integrationName set to "X", the output begins
		// "MIServiceErrorLogContext [integrationName=X, sequenceName=null, message=null". It ends
		// with the error fields and logLevel, then "]".
		return "MIServiceErrorLogContext [integrationName=" + integrationName + ", sequenceName=" + sequenceName
				+ ", message=" + message + ", activityId=" + activityId + ", correlationId=" + correlationId
				+ ", apiNameOrServiceName=" + apiNameOrServiceName + ", systemDate=" + systemDate + ", serverIP="
				+ serverIP + ", serverHost=" + serverHost + ", clientHost=" + clientHost + ", payload=" + payload
				+ ", headers=" + headers + ", requestParams=" + requestParams + ", remoteAddress=" + remoteAddress
				+ ", transportAddress=" + transportAddress + ", HTTP_SC=" + HTTP_SC + ", restAPIVersion="
				+ restAPIVersion + ", restMethod=" + restMethod + ", completeURL=" + completeURL + ", fullRequestPath="
				+ fullRequestPath + ", subRequestPath=" + subRequestPath + ", restAPIContext=" + restAPIContext
				+ ", restAPIURLPrefix=" + restAPIURLPrefix + ", methodoptions=" + methodoptions + ", resourceName="
				+ resourceName + ", ErrorCode=" + ErrorCode + ", Errormessage=" + Errormessage + ", ErrorDetail="
				+ ErrorDetail + ", ErrorException=" + ErrorException + ", logLevel=" + logLevel + "]";
	}
}
