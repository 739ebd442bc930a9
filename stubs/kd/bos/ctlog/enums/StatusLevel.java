// Stand-in for the host's log status levels; getValue is the text that a status's statuslevel stores.
package kd.bos.ctlog.enums;

public enum StatusLevel {
	orange, green, red, blue;

	public String getValue() {
		return name();
	}
}
