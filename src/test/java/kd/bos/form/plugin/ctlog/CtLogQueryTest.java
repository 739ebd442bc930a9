/*
 * Tests the log query report's two plug-ins through the example's helpers. The list plug-in is
 * checked for its default filters, its tips for missing filters, the status combo column with its
 * colour rules, and the id link. The data plug-in's rows are read from example/logs.csv. Each test
 * builds its params from defaults() and CtLogExample.filters, and query() hands them to a new
 * CtLogQueryPlugin.
 */
package kd.bos.form.plugin.ctlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import kd.bos.algo.DataSet;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.ComboReportColumn;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.FormView;
import kd.bos.form.ShowType;
import kd.bos.report.ReportList;
import kd.bos.report.events.CellStyleRule;

class CtLogQueryTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own plug-in, view and log
	 * types.
	 */
	private final CtLogQueryListPlugin listPlugin = new CtLogQueryListPlugin();
	private final FormView view = CtLogExample.open(listPlugin, "ctlog_query");
	private final DynamicObject sync = CtLogExample.logType(100L, "ctlog_sync_form", "1", "成功", "green", "2", "失败", "red");
	/**
	 * push has a third status, 9 with level grey, which checks a level that has no colour.
	 */
	private final DynamicObject push = CtLogExample.logType(200L, "ctlog_push_form", "1", "待处理", "orange", "3", "已推送", "blue", "9", "未知", "grey");

	@Test
	void defaultFilters() {
		List<FilterItemInfo> filters = defaults().getFilter().getFilterItems();
		Calendar start = Calendar.getInstance();
		start.setTime((Date) filters.get(1).getValue());
		start.add(Calendar.DATE, -1);
		// Item 1 minus one day must fall within a second of item 0, so the default range is the
		// last day.
		assertTrue(Math.abs(start.getTimeInMillis() - ((Date) filters.get(0).getValue()).getTime()) < 1000);
		assertEquals("2000", filters.get(2).getValue());
	}

	@Test
	void verifyQueryTipsTheFirstMissingFilter() {
		String[][] missing = {{"bill", "请按要求填写“业务单据”。"}, {"logtypearg", "请按要求填写“日志类型”。"},
				{"queryStartTime", "请按要求填写“日期范围.开始”。"}, {"queryEndTime", "请按要求填写“日期范围.结束”。"},
				{"billnoarg", "单据编号或者单据内码必须选填一项。"}};
		for (String[] filter : missing) {
			ReportQueryParam param = CtLogExample.filters(view, defaults(), "PO-001", sync);
			// removeIf drops every item of that name, including any default of the same name, so
			// the filter is truly absent.
			param.getFilter().getFilterItems().removeIf(item -> item.getPropName().equals(filter[0]));
			assertFalse(listPlugin.verifyQuery(param), filter[0]);
			// The view is shared across rounds, but each refusal overwrites the tip, so the tip
			// holds this round's text.
			assertEquals(filter[1], view.getTipNotification());
		}
		// A bill no. of one space counts as missing.
		assertFalse(listPlugin.verifyQuery(CtLogExample.filters(view, defaults(), " ", sync)));
		assertTrue(listPlugin.verifyQuery(CtLogExample.filters(view, defaults(), "PO-001", sync)));
	}

	@Test
	void queryUnionsTheLogsOfEachLogType() throws Throwable {
		List<DynamicObject> both = Arrays.asList(sync, push);
		assertEquals(Arrays.asList(1003L, 1004L, 1001L, 1002L), ids(query(both)));
		FilterItemInfo one = new FilterItemInfo("querynumarg", "1");
		// querynumarg 1 cuts the result to 1003 and 1001.
		assertEquals(Arrays.asList(1003L, 1001L), ids(query(both, one)));
		// Status 2 leaves only 1002, and its logstatus comes back prefixed with the log type pk,
		// as 100_2.
		DataSet failed = query(both, one, new FilterItemInfo("logstatusarg", "2"));
		assertEquals(Arrays.asList(1002L), ids(failed));
		assertEquals("100_2", failed.iterator().next().get("logstatus"));
		// With no log type chosen the query gives null, not an empty data set.
		assertNull(query(Arrays.asList()));
	}

	@Test
	void statusColumnAndItsColours() {
		listPlugin.beforeQuery(CtLogExample.filters(view, defaults(), "PO-001", sync, push));
		ComboReportColumn column = (ComboReportColumn) ((ReportList) view.getControl("reportlistap")).getColumns().get(7);
		assertEquals("logstatus", column.getFieldKey());
		// TreeMap sorts the keys, so the text does not depend on HashMap order; all five statuses
		// of both types appear.
		assertEquals("{100_1=成功, 100_2=失败, 200_1=待处理, 200_3=已推送, 200_9=未知}", new TreeMap<>(CtLogExample.statusNames(column)).toString());

		List<CellStyleRule> rules = new ArrayList<>();
		listPlugin.setCellStyleRules(rules);
		Map<String, String> colours = new HashMap<>();
		for (CellStyleRule rule : rules) {
			assertEquals("logstatus", rule.getFieldKey());
			colours.put(rule.getCondition(), rule.getForeColor());
		}
		// 200_9 has level grey and gets an empty fore colour.
		assertEquals("{logstatus = '100_1'=#00AA48, logstatus = '100_2'=#FF4242, logstatus = '200_1'=#FFB61A, "
				+ "logstatus = '200_3'=#2971EB, logstatus = '200_9'=}", new TreeMap<>(colours).toString());
	}

	@Test
	void idLinkOpensTheLogsDetailForm() throws Throwable {
		ReportList reportList = (ReportList) view.getControl("reportlistap");
		Iterator<DynamicObject> rows = query(Arrays.asList(sync)).iterator();
		DynamicObject withForm = rows.next();
		withForm.set("logtype", sync);
		reportList.clickLink("billno", withForm);
		// A click on billno shows no form, so the new view's shown form is still null.
		assertNull(view.getShownForm());
		reportList.clickLink("id", withForm);
		BillShowParameter shown = (BillShowParameter) view.getShownForm();
		assertEquals("ctlog_sync_detail", shown.getFormId());
		assertEquals(1001L, shown.getPkId());
		assertEquals(OperationStatus.VIEW, shown.getStatus());
		assertEquals(ShowType.MainNewTabPage, shown.getOpenStyle().getShowType());
		DynamicObject withoutForm = rows.next();
		withoutForm.set("logtype", sync);
		reportList.clickLink("id", withoutForm);
		// The second row, 1002, opens the log type's logform number, unlike 1001, which opens
		// ctlog_sync_detail.
		assertEquals("ctlog_sync_form", view.getShownForm().getFormId());
	}

	private ReportQueryParam defaults() {
		ReportQueryParam param = new ReportQueryParam();
		listPlugin.initDefaultQueryParam(param);
		return param;
	}

	// Queries bill no. PO-001 with the defaults, the user's filters, then these others.
	private DataSet query(List<DynamicObject> logTypes, FilterItemInfo... others) throws Throwable {
		ReportQueryParam param = CtLogExample.filters(view, defaults(), "PO-001", logTypes.toArray(new DynamicObject[0]));
		param.getFilter().getFilterItems().addAll(Arrays.asList(others));
		// The property stays set for the rest of the JVM's run.
		System.setProperty("ctlog.file", "example/logs.csv");
		return new CtLogQueryPlugin().query(param, null);
	}

	private static List<Long> ids(DataSet dataSet) {
		List<Long> ids = new ArrayList<>();
		for (DynamicObject row : dataSet) {
			ids.add((Long) row.get("id"));
		}
		return ids;
	}
}
