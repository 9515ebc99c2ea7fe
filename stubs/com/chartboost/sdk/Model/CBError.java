/* Stand-in for the Chartboost SDK's error types, named in the delegate's failure callbacks. */
package com.chartboost.sdk.Model;

public final class CBError {
	/**
	 * These enums have no constants, unlike the SDK's, which list its error kinds.
	 */
	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
