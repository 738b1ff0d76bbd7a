/*
 * Exposes two POST endpoints that take a JSON body. The query endpoint forwards a node path, a SQL
 * string and optional conditions, pagination and sort objects to the query service. The count
 * endpoint forwards a node path, a count SQL string and optional conditions. Both resolve the
 * caller's session first and pass its database and an empty map to the service. Any exception
 * raised while checking or forwarding becomes an error response for that session.
 */
package com.obvetix.wms.tms.api.controller;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvetix.cbt.controller.BaseController;
import com.obvetix.cbt.general.ResponseMessage;
import com.obvetix.cbt.general.ResponseMessageFactory;
import com.obvetix.cbt.general.TtxSession;
import com.obvetix.wms.tms.api.service.TmsQuickFindQueryService;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/tms/quickFind/")
public class TmsQuickFindQueryController extends BaseController {

	/**
	 * These are the JSON field names read from the request body; nodePath and the endpoint's SQL
	 * key are required, and the rest may be absent.
	 */
	public static final String KEY_QUERY_NODE_PATH = "nodePath";
	public static final String KEY_COUNT_SQL = "countSql";
	public static final String KEY_SQL = "sql";
	public static final String KEY_CONDITIONS = "conditions";
	public static final String KEY_PAGINATION = "pagination";
	public static final String KEY_SORT = "sort";
	
	@Autowired
	TmsQuickFindQueryService queryService;
	
	@RequestMapping(value="query", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseMessage doQuery(HttpServletRequest request, @RequestBody ObjectNode requestBody) {
		// This call sits outside the try block, so a failure here is not turned into an error
		// response by the catch.
		TtxSession session = getSession(request);
		try {
			// A missing required key makes the assertion throw IllegalArgumentException, which the
			// catch returns as an error message.
			Assert.isTrue(requestBody.has(KEY_QUERY_NODE_PATH));
			Assert.isTrue(requestBody.has(KEY_SQL));
			// An absent optional key makes get return null, which passes the cast unchanged; a
			// present value that is not a JSON object fails the cast, and the catch reports it.
			return queryService.doQuery(session.getDb(), requestBody.get(KEY_QUERY_NODE_PATH).asText(),
					requestBody.get(KEY_SQL).asText(), (ObjectNode) requestBody.get(KEY_CONDITIONS), 
					(ObjectNode) requestBody.get(KEY_PAGINATION), (ObjectNode) requestBody.get(KEY_SORT), Collections.emptyMap());
		} catch (Exception e) {
			return ResponseMessageFactory.error(session, e.getMessage());
		}
	}
	
	@RequestMapping(value="count", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
	public ResponseMessage doCount(HttpServletRequest request, @RequestBody ObjectNode requestBody) {
		TtxSession session = getSession(request);
		try {
			Assert.isTrue(requestBody.has(KEY_QUERY_NODE_PATH));
			// Count requires countSql instead of sql, and it never reads pagination or sort.
			Assert.isTrue(requestBody.has(KEY_COUNT_SQL));
			return queryService.doCount(session.getDb(), requestBody.get(KEY_QUERY_NODE_PATH).asText(),
					requestBody.get(KEY_COUNT_SQL).asText(), (ObjectNode) requestBody.get(KEY_CONDITIONS), Collections.emptyMap());
		} catch (Exception e) {
			return ResponseMessageFactory.error(session, e.getMessage());
		}
	}
	
}
