// The start: does the host's part for the three plug-ins, plays the user's clicks and typing, and prints what comes back.
package kd.bos.form.plugin.ctlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EventObject;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.operate.Save;
import kd.bos.entity.report.ComboReportColumn;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.report.ReportList;
import kd.bos.report.events.CellStyleRule;

public class CtLogExample {

	public static void main(String[] args) throws Throwable {
		// The registration form
		CtLogRegisterFormPlugin register = new CtLogRegisterFormPlugin();
		FormView typeView = open(register, "ctlog_type");
		register.afterCreateNewData(new EventObject(typeView));
		System.out.println("new log type, isvkey: " + typeView.getModel().getValue("isvkey"));
		// getControl makes the control on first use; the click runs the listener the plug-in added
		// in registerListener, which the tests expect to show the modal ide_plugins editor.
		typeView.getControl("plugin").click();
		FormShowParameter editor = typeView.getShownForm();
		System.out.println("click on plugin shows " + editor.getFormId() + " " + editor.getOpenStyle().getShowType() + " " + editor.getCustomParams());
		// With bothEnabled true the editor returns two enabled plug-ins, so the save is refused;
		// with false it returns one enabled and one disabled, so the save goes through.
		for (boolean bothEnabled : new boolean[] {true, false}) {
			Object plugins = Arrays.asList(Collections.singletonMap("Enabled", true), Collections.singletonMap("Enabled", bothEnabled));
			// The action id from the shown form's close callback routes the editor's list, under
			// value, back to the plug-in, which stores it in the plugin field as JSON text.
			register.closedCallBack(new ClosedCallBackEvent(editor.getCloseCallBack().getActionId(), Collections.singletonMap("value", plugins)));
			System.out.println("editor returns, plugin: " + typeView.getModel().getValue("plugin"));
			BeforeDoOperationEventArgs save = new BeforeDoOperationEventArgs(new Save());
			register.beforeDoOperation(save);
			System.out.println(save.isCancel() ? "save refused: " + typeView.getErrorNotification() : "save goes through");
		}

		// The log query report, over two log types as the registration form saves them
		DynamicObject sync = logType(100L, "ctlog_sync_form", "1", "成功", "green", "2", "失败", "red");
		// Pks 100 and 200 become the prefix of each status key, such as 100_1, in the status
		// column and in the rows.
		DynamicObject push = logType(200L, "ctlog_push_form", "1", "待处理", "orange", "3", "已推送", "blue");
		CtLogQueryListPlugin report = new CtLogQueryListPlugin();
		FormView reportView = open(report, "ctlog_query");
		ReportQueryParam param = new ReportQueryParam();
		report.initDefaultQueryParam(param);
		for (FilterItemInfo item : param.getFilter().getFilterItems()) {
			System.out.println("default " + item.getPropName() + ": " + item.getValue());
		}
		// Only the defaults are set, so required filters are missing: verifyQuery returns false
		// and leaves a tip on the report view.
		System.out.println("query without a bill: " + report.verifyQuery(param) + ", " + reportView.getTipNotification());
		filters(reportView, param, "PO-001", sync, push).getFilter().getFilterItems().add(new FilterItemInfo("querynumarg", "10"));
		if (!report.verifyQuery(param)) {
			return;
		}
		// beforeQuery puts the status combo column at index 7 of reportlistap, so it must run
		// before statusNames reads that column.
		report.beforeQuery(param);
		ReportList reportList = (ReportList) reportView.getControl("reportlistap");
		Map<String, String> statusNames = statusNames((ComboReportColumn) reportList.getColumns().get(7));
		List<CellStyleRule> rules = new ArrayList<>();
		// The plug-in adds one rule per status key, such as condition logstatus = '100_1' with a
		// fore colour; the tests expect an empty colour for level grey.
		report.setCellStyleRules(rules);
		for (CellStyleRule rule : rules) {
			System.out.println("cell style: " + rule.getCondition() + " -> " + rule.getForeColor());
		}
		CtLogQueryPlugin data = new CtLogQueryPlugin();
		data.getColumns(reportList.getColumns());
		// Each row's logstatus holds the prefixed key, such as 100_2, so statusNames resolves it.
		for (DynamicObject row : data.query(param, null)) {
			System.out.println("row " + row + " status " + statusNames.get(row.getString("logstatus")));
			// As the host's report list does for a base-data column, logtype is handed over as its object.
			row.set("logtype", row.getLong("logtype") == 100L ? sync : push);
			// The id link makes the plug-in show the log's form as a view-only bill in a new main
			// tab.
			reportList.clickLink("id", row);
			BillShowParameter shown = (BillShowParameter) reportView.getShownForm();
			System.out.println("  id link shows " + shown.getFormId() + " pk " + shown.getPkId() + " " + shown.getStatus() + " " + shown.getOpenStyle().getShowType());
		}
	}

	// Gives the plug-in its view and registers its listeners, as the host does when the form opens.
	static FormView open(AbstractFormPlugin plugin, String formId) {
		FormView view = new FormView(formId);
		plugin.setView(view);
		// FormView's constructor has already built the report lists named in <formId>.properties,
		// so a later getControl on such a key gives that ReportList and not a new plain Control.
		plugin.registerListener(new EventObject(view));
		return view;
	}

	// A log type as the registration form saves it; statuses are value, description, level triples.
	static DynamicObject logType(long pk, String logForm, String... statuses) {
		DynamicObject logType = new DynamicObject();
		logType.set("id", pk);
		DynamicObject form = new DynamicObject();
		form.set("number", logForm);
		logType.set("logform", form);
		DynamicObjectCollection entries = new DynamicObjectCollection();
		// The loop steps by three, so six strings give two status rows; a length that is not a
		// multiple of three throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < statuses.length; i += 3) {
			DynamicObject status = new DynamicObject();
			status.set("statusvalue", statuses[i]);
			status.set("statusdesc", new OrmLocaleValue(statuses[i + 1]));
			// The level is stored as text, such as green; the tests also use grey, which has no
			// StatusLevel constant and gets an empty colour.
			status.set("statuslevel", statuses[i + 2]);
			entries.add(status);
		}
		logType.set("logstatusentryentity", entries);
		return logType;
	}

	// The status column's items: each value's name.
	static Map<String, String> statusNames(ComboReportColumn column) {
		Map<String, String> names = new HashMap<>();
		// getComboItems stays null until beforeQuery sets the items; a repeated value keeps the
		// last name.
		for (ValueMapItem item : column.getComboItems()) {
			names.put(item.getValue(), item.getName().toString());
		}
		return names;
	}

	// The user's filters: bill pm_purorderbill, its bill no., the log types and December 2026.
	static ReportQueryParam filters(FormView view, ReportQueryParam param, String billno, DynamicObject... logTypes) {
		DynamicObject bill = new DynamicObject();
		bill.set("number", "pm_purorderbill");
		// The log types go two ways: into the logtypearg filter item as a plain collection, and
		// into the model's logtypearg field wrapped in rows under fbasedataid.
		DynamicObjectCollection chosen = new DynamicObjectCollection();
		MulBasedataDynamicObjectCollection chosenRows = new MulBasedataDynamicObjectCollection();
		for (DynamicObject logType : logTypes) {
			chosen.add(logType);
			DynamicObject row = new DynamicObject();
			row.set("fbasedataid", logType);
			chosenRows.add(row);
		}
		view.getModel().setValue("logtypearg", chosenRows);
		// GregorianCalendar counts months from 0, so 11 is the year's last month and the end date
		// is the first instant after it.
		param.getFilter().getFilterItems().addAll(Arrays.asList(new FilterItemInfo("bill", bill),
				new FilterItemInfo("billnoarg", billno), new FilterItemInfo("logtypearg", chosen),
				new FilterItemInfo("queryStartTime", new GregorianCalendar(2026, 11, 1).getTime()),
				new FilterItemInfo("queryEndTime", new GregorianCalendar(2027, 0, 1).getTime())));
		return param;
	}
}
