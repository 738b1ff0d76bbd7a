/*
 * Runs caller-supplied SQL with filters, sorting and paging taken from JSON objects, and returns
 * the rows or a count inside a successful ResponseMessage. Both paths copy the caller's params
 * first, so values added by where and by pagination never reach the caller's map.
 */
package com.obvetix.wms.tms.api.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvetix.cbt.general.ResponseMessage;

import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TmsQuickFindQueryService {

	public ResponseMessage doQuery(NamedParameterJdbcTemplate db, String nodePath, String sql, ObjectNode conditions,
			ObjectNode pagination, ObjectNode sort, Map<String, Object> params) {
		params = new HashMap<>(params);
		sql = where(sql, conditions, params);
		if (sort != null) {
			sql += " ORDER BY " + sort.get("property").asText() + " " + sort.path("direction").asText();
		}
		if (pagination != null) {
			params.putAll(new ObjectMapper().convertValue(pagination, Map.class));
			// Binds the pagination keys, so {start:1, limit:2} skips one row and returns at most
			// two.
			sql += " LIMIT :limit OFFSET :start";
		}
		return new ResponseMessage(true, null, db.queryForList(sql, params));
	}

	public ResponseMessage doCount(NamedParameterJdbcTemplate db, String nodePath, String countSql, ObjectNode conditions,
			Map<String, Object> params) {
		params = new HashMap<>(params);
		return new ResponseMessage(true, null, db.queryForObject(where(countSql, conditions, params), params, Long.class));
	}

	String where(String sql, ObjectNode conditions, Map<String, Object> params) {
		if (conditions != null) {
			Map<String, Object> columns = new ObjectMapper().convertValue(conditions, Map.class);
			params.putAll(columns);
			// WHERE 1 = 1 lets every filter start with AND, so {kind:"A"} yields WHERE 1 = 1 AND
			// kind = :kind.
			sql += " WHERE 1 = 1";
			for (String column : columns.keySet()) {
				sql += " AND " + column + " = :" + column;
			}
		}
		return sql;
	}

}
