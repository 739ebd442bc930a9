/*
 * Supplies the report's rows. query turns the filter items into CtLogQueryArgs and fetches logs
 * through CtLogServiceHelper, calling it once per selected log type and merging the results.
 * getColumns hands the columns back unchanged.
 */
package kd.bos.form.plugin.ctlog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.ctlog.dto.CtLogQueryArgs;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.report.AbstractReportColumn;
import kd.bos.entity.report.AbstractReportListDataPlugin;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.servicehelper.ctlog.CtLogServiceHelper;

public class CtLogQueryPlugin extends AbstractReportListDataPlugin{

	/**
	 * 查询日志方法
	 */
	@Override
	public DataSet query(ReportQueryParam queryParam, Object param) throws Throwable {

		List<FilterItemInfo> list = queryParam.getFilter().getFilterItems();
		CtLogQueryArgs args = new CtLogQueryArgs();
		List<Long> logTypeList = new ArrayList<>(16);
		// Each filter name feeds one argument setter, and unknown names are ignored; for bill,
		// only the bill's number is passed on.
		for(FilterItemInfo info:list) {
			String propName = info.getPropName();
			switch (propName) {
			case "bill":
				DynamicObject value = (DynamicObject) info.getValue();
				args.setBillNumber(value.getString("number"));
				break;
			case "billnoarg":
				String billno = (String) info.getValue();
				args.setBillNo(billno);
				break;
			case "billidarg":
				String billid = (String) info.getValue();
				args.setBillId(billid);
				break;
			case "logtypearg":
				DynamicObjectCollection collection = (DynamicObjectCollection) info.getValue();
				for (DynamicObject dynamicObject : collection) {
					logTypeList.add((Long) dynamicObject.getPkValue());
				}
				break;
			case "queryStartTime":
				Date queryStartTime = (Date) info.getValue();
				args.setQueryStartTime(queryStartTime);
				break;
			case "queryEndTime":
				Date queryEndTime = (Date) info.getValue();
				args.setQueryEndTime(queryEndTime);
				break;
			case "querynumarg":
				// The row count is expected as text and is parsed to an Integer.
				Integer querynumarg = Integer.valueOf((String) info.getValue());
				args.setQueryNum(querynumarg);
				break;
			case "logstatusarg":
				String logstatusarg = (String) info.getValue();
				args.setLogStatus(logstatusarg);
				break;
			default:
				break;
			}
		}

		DataSet dataSet = null;

		// The same args object is reused and only its log type changes, so every call shares the
		// other filters. Each new result is unioned onto the running set, e.g. types 1 and 2 give
		// query(2) union query(1). With no log type in the list the method returns null.
		for(Long id:logTypeList) {
			args.setLogType(id);
			if(dataSet == null) {
				dataSet = CtLogServiceHelper.queryCtLog(args);
			}else {
				DataSet data = CtLogServiceHelper.queryCtLog(args);
				dataSet = data.union(dataSet);
			}
		}
		return dataSet;
	}

	/**
	 * 返回报表列信息
	 */
	@Override
	public List<AbstractReportColumn> getColumns(List<AbstractReportColumn> columns) throws Throwable{

		return columns;
	}
}
