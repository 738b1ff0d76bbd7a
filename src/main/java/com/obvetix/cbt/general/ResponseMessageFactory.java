/*
 * Builds failed responses with no data; the session is not used.
 */
package com.obvetix.cbt.general;

public class ResponseMessageFactory {

	public static ResponseMessage error(TtxSession session, String message) {
		return new ResponseMessage(false, message, null);
	}

}
