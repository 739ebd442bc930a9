// Stand-in for the host's base report data plug-in: the host asks it for the rows and the columns.
package kd.bos.entity.report;

import java.util.List;

import kd.bos.algo.DataSet;

public abstract class AbstractReportListDataPlugin {

	public abstract DataSet query(ReportQueryParam queryParam, Object param) throws Throwable;

	public List<AbstractReportColumn> getColumns(List<AbstractReportColumn> columns) throws Throwable {
		return columns;
	}
}
