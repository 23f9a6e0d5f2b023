/*
 * Records one request as ServiceFactory sent it and what came back. The URL and the header and
 * parameter maps are fixed at construction, while status code, body text, message, HTTP method,
 * success flag and duration are filled in later through setters that return this.
 */
package com.talvavia.dysdk.business.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RequestConfig {
	private final String url;
	private final Map<String, List<String>> headerMap;
	private final Map<String, String> paramMap;
	/**
	 * Stays -1 when the request failed before any HTTP status arrived.
	 */
	private int code = -1;
	private String content;
	private String message;
	private String method;
	private boolean success = false;
	/**
	 * Milliseconds from enqueueing to the response or failure, set by ServiceFactory.
	 */
	private long time;

	public RequestConfig(String url, Map<String, List<String>> headerMap, Map<String, String> paramMap) {
		this.url = url;
		// Null maps are rejected here, while a null URL is stored as given.
		if (headerMap == null || paramMap == null)
			throw new NullPointerException("headerMap or paramMap is null");
		this.headerMap = headerMap;
		this.paramMap = paramMap;
	}

	public RequestConfig() {
		// Starts with an empty URL and empty maps, so the name getters return empty sets.
		this("", new HashMap<String, List<String>>(), new HashMap<String, String>());
	}

	public String getUrl() {
		return url;
	}

	public int getCode() {
		return code;
	}

	public RequestConfig setCode(int code) {
		this.code = code;
		return this;
	}

	public String getContent() {
		return content;
	}

	public RequestConfig setContent(String content) {
		this.content = content;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public RequestConfig setMessage(String message) {
		this.message = message;
		return this;
	}

	public String getMethod() {
		return method;
	}

	public RequestConfig setMethod(String method) {
		this.method = method;
		return this;
	}

	public boolean isSuccess() {
		return success;
	}

	public RequestConfig setSuccess(boolean success) {
		this.success = success;
		return this;
	}

	public long getTime() {
		return time;
	}

	public RequestConfig setTime(long time) {
		this.time = time;
		return this;
	}

	/**
	 * A view backed by the header map, not a copy, unlike getHeaderValues.
	 */
	public Set<String> getHeaderNames() {
		return headerMap.keySet();
	}

	/*
		Returns a copy of the values of the given header;
		empty if the header is absent.
	 */
	public List<String> getHeaderValues(String headerName) {
		List<String> headerValuesList = new ArrayList<>();
		List<String> headerValues = headerMap.get(headerName);
		if (headerValues != null) {
			for (String headerValue : headerValues) {
				headerValuesList.add(headerValue);
			}

		}
		return headerValuesList;
	}

	public Set<String> getParamNames() {
		return paramMap.keySet();
	}

	/**
	 * Null both for an unknown name and for a parameter recorded with a null value.
	 */
	public String getParam(String paramName) {
		return paramMap.get(paramName);
	}

	@Override
	public String toString() {
		return "RRResult{" +
				"url='" + url + '\'' +
				", headerMap=" + headerMap +
				", paramMap=" + paramMap +
				", code=" + code +
				", content='" + content + '\'' +
				", message='" + message + '\'' +
				", method='" + method + '\'' +
				", success=" + success +
				", time=" + time +
				'}';
	}

	public String toJson() {
		JSONObject obj = new JSONObject();

		return obj.toString();
	}
}
