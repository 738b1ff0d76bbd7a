/*
 * Immutable result carrying a success flag, optional message and payload.
 */
package com.obvetix.cbt.general;

public record ResponseMessage(boolean success, String message, Object data) {
}
