// Stand-in for the host's report query parameters.
package kd.bos.entity.report;

public class ReportQueryParam {

	private final FilterInfo filter = new FilterInfo();

	public FilterInfo getFilter() {
		return filter;
	}
}
