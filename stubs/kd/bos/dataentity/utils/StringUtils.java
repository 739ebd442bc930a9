// Stand-in for the host's string helper.
package kd.bos.dataentity.utils;

public class StringUtils {

	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
