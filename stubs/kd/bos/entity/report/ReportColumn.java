// Stand-in for the host's plain report column, as the form's view file lists them.
package kd.bos.entity.report;

public class ReportColumn extends AbstractReportColumn {

	public ReportColumn(String fieldKey) {
		setFieldKey(fieldKey);
	}
}
