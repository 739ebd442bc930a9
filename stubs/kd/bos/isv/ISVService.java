// Stand-in for the host's ISV service: the current ISV's id is the system property isv.id.
package kd.bos.isv;

public class ISVService {

	public static ISVInfo getISVInfo() {
		return new ISVInfo(System.getProperty("isv.id"));
	}

	public static class ISVInfo {

		private final String id;

		ISVInfo(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
