// Stand-in for the outside logging library (this package): marker for interfaces that define record types.
package com.ibm.logging;

/**
 * Marker for interfaces whose long constants are record types (bit masks).
 */
public interface IRecordType {
}
