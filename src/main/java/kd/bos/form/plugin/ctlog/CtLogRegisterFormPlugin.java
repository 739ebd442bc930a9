/*
 * Backs the bill form that registers a log type. Clicking the plugin field opens a modal plugin
 * editor seeded with the field's current JSON list, and its close callback writes the edited list
 * back as JSON. Saving is cancelled unless exactly one plugin in that list is enabled. New bills
 * get the current ISV id.
 */
package kd.bos.form.plugin.ctlog;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.operate.Save;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.Control;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.isv.ISVService;
import kd.bos.util.StringUtils;

/**
 * 日志类型注册表单
 */
public class CtLogRegisterFormPlugin extends AbstractBillPlugIn {


	private static String FIELD_STATUSLEVEL = "statuslevel";
	/**
	 * Serves as the field key, the clickable control key and the close callback's action id.
	 */
	private static String FIELD_PLUGIN = "plugin";
	private static String BUTTON_SAVE = "bar_save";
	private static String BOS_CTLOG_FORMPLUGIN = "bos-ctlog-formplugin";


    /**
     * 注册监听器。
     */
	@Override
    public void registerListener(EventObject e){

        super.registerListener(e);

        // Lets the plugin field raise click events, which click handles by opening the plugin
        // editor.
        this.addClickListeners(FIELD_PLUGIN);

    }

	@Override
	public void beforeDoOperation(BeforeDoOperationEventArgs args) {

		super.beforeDoOperation(args);
		//保存的时候去校验启用的插件数量
		if (args.getSource() instanceof Save) {

			List<Map<String, Object>> plugins = this.getPluginsArray();
			// Counts entries whose Enabled flag is true; e.g. three plugins with two enabled give
			// 2, which fails the check, and so does 0.
			long enablePlugin = plugins.stream().filter(pluginMap -> (Boolean) pluginMap.get("Enabled")).count();
			if(enablePlugin != 1){
				//这里要提示报错
				String errMsg =
						ResManager.loadKDString("仅允许且必须启用一个取数插件，请修改配置。", "CtLogRegisterFormPlugin_1", BOS_CTLOG_FORMPLUGIN);
				// Cancelling stops the save from running, and the error tip tells the user why.
				args.setCancel(true);
				this.getView().showErrorNotification(errMsg);


			}

		}

	}

    /**
	 * 按钮点击事件
     */
    @Override
    public void click(EventObject evt) {
    	
    	super.click(evt);
    	
    	Control srcControl = (Control) evt.getSource();
        String key = srcControl.getKey();
        
        if (FIELD_PLUGIN.equals(key)) {
        	// 读取插件列表值
        	List<Map<String, Object>> plugins = this.getPluginsArray();

        	// 当前表单标识，传给插件配置界面
        	String formId = this.getView().getFormShowParameter().getFormId();

        	// 构建选择弹窗
        	FormShowParameter showParam = buildShowParams(formId, plugins, new CloseCallBack(this, FIELD_PLUGIN));

			this.getView().showForm(showParam);
		} else if (BUTTON_SAVE.equals(key)) {
			
		}
    }

	/**
	 * 数据创建时赋值
	 * @param e
	 */
	public void afterCreateNewData(EventObject e){
		// New bills are stamped with the current ISV's id in isvkey.
		String currentIsv = ISVService.getISVInfo().getId();
		this.getModel().setValue("isvkey",currentIsv);
	}

	@Override
	public void propertyChanged(PropertyChangedArgs e) {
		// 获取改变的字段
		e.getProperty().getName();
		// 获取字段改变的数据集合。
		e.getChangeSet();
	}

    @Override
    public void closedCallBack(ClosedCallBackEvent e) {
        super.closedCallBack(e);

        // 获取回调标识
        String actionId = e.getActionId();
        // 获取返回值
        Object returnData = e.getReturnData();
        // Nothing is written when no action id or no return data comes back.
        if (StringUtils.isEmpty(actionId) || null == returnData){
        	return;
        }

        if (FIELD_PLUGIN.contains(actionId)) {
			// The editor returns a map whose value entry holds the full edited list, which
			// replaces the field's JSON.
			Map<String, Object> dataMap = (Map<String, Object>)returnData;
			// 获取选择完插件之后的插件数据
			List<Map<String, Object>> plugins = (List<Map<String, Object>>) dataMap.get("value");
			// 将选择的插件数据存入插件配置项字段
			this.getModel().setValue(actionId, this.getJson(plugins));
		}
		
    }
    
	// 获取字段配置的插件json的数组
	private List<Map<String, Object>> getPluginsArray() {
		Object pluginValue = this.getModel().getValue(FIELD_PLUGIN);
		List<Map<String, Object>> plugins = new ArrayList<>();
		// A null or empty field yields an empty list.
		if (pluginValue != null && StringUtils.isNotEmpty(pluginValue.toString())) {
			// 将字段上配置的json转换为List
			plugins = SerializationUtils.fromJsonStringToList(pluginValue.toString(), Map.class);
		}
		return plugins;
	}
	
	private FormShowParameter buildShowParams(String formId, List<?> plugins, CloseCallBack callback) {
    	FormShowParameter showParam = new FormShowParameter();
    	// Opens the ide_plugins form as a modal, passing the current list, the owning form id and
    	// the ScriptInitial model type as custom parameters.
    	showParam.setFormId("ide_plugins");
        showParam.getOpenStyle().setShowType(ShowType.Modal);
        showParam.setCustomParam("value", plugins);
        showParam.setCustomParam("formId", formId);
		showParam.setCustomParam("modelType", "ScriptInitial");
        showParam.setCloseCallBack(callback);
        return showParam;
	}
	
	private String getJson(List<Map<String, Object>> plugins) {
    	// A null or empty list is stored as an empty string rather than as a JSON array, which
    	// clears the field.
    	return plugins != null && !plugins.isEmpty()? SerializationUtils.toJsonString(plugins) : "";
	}
}
