// Stand-in for the host's ISV service: the current ISV's id is the system property isv.id.
package kd.bos.isv;

public class ISVService {

	public static ISVInfo getISVInfo() {
		return new ISVInfo();
	}

	public static class ISVInfo {

		public String getId() {
			return System.getProperty("isv.id");
		}
	}
}
