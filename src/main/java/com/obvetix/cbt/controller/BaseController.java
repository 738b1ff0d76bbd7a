/*
 * Gives controllers a session whose database is the injected named-parameter JDBC template.
 */
package com.obvetix.cbt.controller;

import com.obvetix.cbt.general.TtxSession;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public abstract class BaseController {

	@Autowired
	NamedParameterJdbcTemplate db;

	protected TtxSession getSession(HttpServletRequest request) {
		// The request is never read, so every session returns the same template.
		return () -> db;
	}

}
