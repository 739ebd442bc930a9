/*
 * Drives a report form that lists log records for one business bill. On open it seeds default
 * filters: a window from one day ago to now, and a row count of 2000. Before a query runs,
 * verifyQuery rejects incomplete filters. beforeQuery then reads the chosen log types, builds a
 * status combo column from their status entries and records each status's level in colorMap.
 * setCellStyleRules later turns colorMap into per-status font colours, so it depends on
 * beforeQuery having filled the map; clicking an id link opens that row's detail form read-only.
 */
package kd.bos.form.plugin.ctlog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.ctlog.enums.StatusLevel;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.report.ComboReportColumn;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.ShowType;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.events.HyperLinkClickListener;
import kd.bos.report.ReportList;
import kd.bos.report.events.CellStyleRule;
import kd.bos.report.plugin.AbstractReportFormPlugin;

public class CtLogQueryListPlugin extends AbstractReportFormPlugin implements HyperLinkClickListener{
	/**
	 * Resource project name passed to every ResManager.loadKDString call in this class.
	 */
	private static String BOS_CTLOG_FORMPLUGIN = "bos-ctlog-formplugin";

	/**
	 * Maps each combo value (log type primary key, underscore, status value) to that status's
	 * level; it is filled in beforeQuery and read in setCellStyleRules, and entries are only ever
	 * added.
	 */
	private Map<String,String> colorMap = new HashMap<String,String>(16);
	// 初始化参数
	@Override
	public void initDefaultQueryParam(ReportQueryParam queryParam) {
		super.initDefaultQueryParam(queryParam);

		List<FilterItemInfo> list = queryParam.getFilter().getFilterItems();
		// 默认初始化时间
		Calendar calendar = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		// The start is the current moment moved back one calendar day, so the default range ends
		// now and begins at the same time yesterday.
		yesterday.add(Calendar.DATE, -1);

		FilterItemInfo queryStartTime = new FilterItemInfo();
		queryStartTime.setPropName("queryStartTime");
		queryStartTime.setValue(yesterday.getTime());
		FilterItemInfo queryEndTime = new FilterItemInfo();
		queryEndTime.setPropName("queryEndTime");
		queryEndTime.setValue(calendar.getTime());
		FilterItemInfo queryNumArg = new FilterItemInfo();
		queryNumArg.setPropName("querynumarg");
		// Default number of rows to query.
		queryNumArg.setValue("2000");

		list.add(queryStartTime);
		list.add(queryEndTime);
		list.add(queryNumArg);
	}

	@Override
	public boolean verifyQuery(ReportQueryParam queryParam) {

		// The parent's result is not used; only the checks below decide the return value.
		super.verifyQuery(queryParam);

		List<FilterItemInfo> list = queryParam.getFilter().getFilterItems();
		String billno = "";
		String billid = "";
		DynamicObject bill = null;
		DynamicObjectCollection collection = null;
		Date queryStartTime = null;
		Date queryEndTime = null;
		// Collects filter values by property name; names not listed are skipped, and a repeated
		// name keeps its last value.
		for(FilterItemInfo info:list) {
			String propName = info.getPropName();
			switch (propName) {
			case "bill":
				bill = (DynamicObject) info.getValue();
				break;
			case "billnoarg":
				billno = (String) info.getValue();
				break;
			case "billidarg":
				billid = (String) info.getValue();
				break;
			case "logtypearg":
				collection = (DynamicObjectCollection) info.getValue();
				break;
			case "queryStartTime":
				queryStartTime = (Date) info.getValue();
				break;
			case "queryEndTime":
				queryEndTime = (Date) info.getValue();
				break;
			default:
				break;
			}
		}
		// The checks run in this order and stop at the first missing value, so the user sees one
		// tip at a time; returning false stops the query.
		if(bill == null){
			String errMsg = ResManager.loadKDString("请按要求填写“业务单据”。", "CtLogQueryListPlugin_1", BOS_CTLOG_FORMPLUGIN);
			this.getView().showTipNotification(errMsg);
			return false;
		}
		if(collection == null){
			String errMsg = ResManager.loadKDString("请按要求填写“日志类型”。", "CtLogQueryListPlugin_2", BOS_CTLOG_FORMPLUGIN);
			this.getView().showTipNotification(errMsg);
			return false;
		}
		if(queryStartTime == null) {
			String errMsg = ResManager.loadKDString("请按要求填写“日期范围.开始”。", "CtLogQueryListPlugin_3", BOS_CTLOG_FORMPLUGIN);
			this.getView().showTipNotification(errMsg);
			return false;
		}
		if(queryEndTime == null) {
			String errMsg = ResManager.loadKDString("请按要求填写“日期范围.结束”。", "CtLogQueryListPlugin_4", BOS_CTLOG_FORMPLUGIN);
			this.getView().showTipNotification(errMsg);
			return false;
		}
		// Bill number and bill id are alternatives: billno "A" with a blank billid passes, while
		// both blank or whitespace-only fails.
		if(StringUtils.isBlank(billno) && StringUtils.isBlank(billid)) {
			String errMsg = ResManager.loadKDString("单据编号或者单据内码必须选填一项。", "CtLogQueryListPlugin_0", BOS_CTLOG_FORMPLUGIN);
			this.getView().showTipNotification(errMsg);
			return false;
		}

		return true;

	}

    @Override
    public void beforeQuery(ReportQueryParam queryParam) {

        List<ValueMapItem> statusItems = new ArrayList<>(16);
        // Reads the selected log types from the model rather than from queryParam; each element
        // wraps the chosen base data under fbasedataid.
        MulBasedataDynamicObjectCollection logTypes = 
        	(MulBasedataDynamicObjectCollection)this.getView().getModel().getValue("logtypearg");
        
        for(DynamicObject logTypeRow:logTypes) {
        	
        	DynamicObject basedata = (DynamicObject) logTypeRow.get("fbasedataid");
        
        	// Every row of the log type's status entry becomes one combo item and one colorMap
        	// entry.
        	DynamicObjectCollection collection = basedata.getDynamicObjectCollection("logstatusentryentity");
        	for(DynamicObject status:collection) {
         		ValueMapItem statusItem = new ValueMapItem();
            	// Status values are prefixed with the type's primary key so equal values from
            	// different types stay distinct, e.g. pk 100 and status value 1 give 100_1.
            	String value = basedata.getPkValue() + "_" + status.getString("statusvalue");
        		statusItem.setValue(value);
				OrmLocaleValue statusdesc = 
						(OrmLocaleValue)status.getLocaleString("statusdesc");
        		// The item name takes the locale value of the status description.
        		statusItem.setName(new LocaleString(statusdesc.getLocaleValue()));
            	statusItems.add(statusItem);
				colorMap.put(value, status.getString("statuslevel"));
        	}        	
        }
              
    	ReportList reportList = (ReportList) this.getControl("reportlistap");
    	ComboReportColumn combo = new ComboReportColumn();

        String logStatus = ResManager.loadKDString("日志状态", "CtLogQueryListPlugin_5", BOS_CTLOG_FORMPLUGIN);
        combo.setCaption(new LocaleString(logStatus));
    	combo.setWidth(new LocaleString("50"));
        combo.setFieldKey("logstatus");
    	combo.setFieldType("combofield");
        ComboProp comboProp = new ComboProp();
        comboProp.setComboItems(statusItems);
        combo.setFieldProperty(comboProp);
        combo.setComboItems(statusItems);

        // 设置状态列为枚举类型
    	// 第七列后面插入一列 状态列
        reportList.getColumns().add(7, combo);
        
        // The column is added before the parent's beforeQuery runs.
        super.beforeQuery(queryParam);
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        ReportList reportlistap = (ReportList) this.getView().getControl("reportlistap");
        // 将插件作为监听者注册到表格控件上
        reportlistap.addHyperClickListener(this::hyperLinkClick);
    }

    /**
     * 超链接点击触发事件，打开日志详情表单。
     *
     * @param hyperLinkClickEvent 超链接点击事件对象
     */
    @Override
    public void hyperLinkClick(HyperLinkClickEvent hyperLinkClickEvent) {
        // 判断点击的字段
        if ("id".equals(hyperLinkClickEvent.getFieldName())) {
            // The id column holds the log record's primary key, used as the pk of the detail form
            // being opened.
            Long pkId = hyperLinkClickEvent.getRowData().getLong("id");
            String formId = "";
            // 获取当前行存放的日志详情表单标识
            String logDetailFormId = hyperLinkClickEvent.getRowData().getString("logDetailFormId");
			// A form id stored on the row wins; only when it is blank does the code fall back to
			// the form registered on the row's log type and use that form's number.
			if(StringUtils.isBlank(logDetailFormId)){
				// 获取当前行的日志类型字段
				DynamicObject logType = hyperLinkClickEvent.getRowData().getDynamicObject("logtype");
				// 通过日志类型获取到注册时定义的表单字段
				DynamicObject formObject = logType.getDynamicObject("logform");
				formId = formObject.getString("number");
			}else{
				formId = logDetailFormId;
			}

            // 设置单据显示参数
            BillShowParameter showParameter = new BillShowParameter();
            showParameter.setFormId(formId);
            showParameter.setPkId(pkId);
            showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            // Opened in view status in a new main tab, so the detail form shows the log read-only.
            showParameter.setStatus(OperationStatus.VIEW);

            this.getView().showForm(showParameter);
        }
    }

	/**
	 * Adds one rule per colorMap entry that colours the logstatus cell when its value equals the
	 * entry's key, e.g. key 100_1 at the orange level gives the condition logstatus = '100_1' in
	 * the orange colour; with an empty map no rule is added.
	 */
	public void setCellStyleRules(List<CellStyleRule> cellStyleRules){
		Iterator<Map.Entry<String, String>> iterator = colorMap.entrySet().iterator();

		while (iterator.hasNext()) {
			CellStyleRule cellStyleRule = new CellStyleRule();

			Map.Entry<String, String> entry = iterator.next();
			cellStyleRule.setFieldKey("logstatus");
			cellStyleRule.setForeColor(this.getColor(entry.getValue()));
			cellStyleRule.setDegree(100);
			cellStyleRule.setCondition("logstatus = '"+entry.getKey()+"'");

			cellStyleRules.add(cellStyleRule);
		}
	}

	/**
	 * Maps a StatusLevel value to a hex font colour; a level matching none of the four yields an
	 * empty string.
	 */
	private String getColor(String value){

		if(StatusLevel.orange.getValue().equals(value)){
			return "#FFB61A";
		}else if(StatusLevel.green.getValue().equals(value)){
			return "#00AA48";
		}else if(StatusLevel.red.getValue().equals(value)){
			return "#FF4242";
		}else if(StatusLevel.blue.getValue().equals(value)){
			return "#2971EB";
		}

		return "";
	}

}
