/*
 * Boots the full Spring context and calls the controller directly with JSON bodies, passing null
 * for the request.
 */
package com.obvetix.wms.tms.api.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class TmsQuickFindQueryControllerTest {

	@Autowired
	TmsQuickFindQueryController controller;

	ObjectNode body(String json) throws Exception {
		return (ObjectNode) new ObjectMapper().readTree(json);
	}

	@Test
	void query() throws Exception {
		// Kind A rows sorted by code descending, skipping one and taking two, must come back as e5
		// then c3.
		assertEquals("[{CODE=e5}, {CODE=c3}]", controller.doQuery(null, body("""
				{"nodePath":1, "sql":"SELECT code FROM item", "conditions":{"kind":"A"},
				"sort":{"property":"code", "direction":"DESC"}, "pagination":{"start":1, "limit":2}}""")).data().toString());
		// A body without sql must give an unsuccessful response rather than throw.
		assertEquals(false, controller.doQuery(null, body("{\"nodePath\":1}")).success());
	}

	@Test
	void count() throws Exception {
		// Exactly four rows must match kind A.
		assertEquals(4L, controller.doCount(null, body("""
				{"nodePath":1, "countSql":"SELECT COUNT(*) FROM item", "conditions":{"kind":"A"}}""")).data());
	}

}
