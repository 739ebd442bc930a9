// Stand-in for the host's bill statuses.
package kd.bos.bill;

public enum OperationStatus {
	VIEW
}
