/*
 * Has a single abstract method, so a lambda can supply the template.
 */
package com.obvetix.cbt.general;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public interface TtxSession {

	NamedParameterJdbcTemplate getDb();

}
