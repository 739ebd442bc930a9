// Stand-in for the host's base form plug-in: the host hands it its view; its events do nothing.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.form.FormView;
import kd.bos.form.control.Control;
import kd.bos.form.events.ClosedCallBackEvent;

public class AbstractFormPlugin {

	private FormView view;

	public FormView getView() {
		return view;
	}

	public void setView(FormView view) {
		this.view = view;
	}

	public DataModel getModel() {
		return view.getModel();
	}

	public Control getControl(String key) {
		return view.getControl(key);
	}

	// Registers this plug-in's click on the view's controls of these keys.
	public void addClickListeners(String... keys) {
		for (String key : keys) {
			view.getControl(key).addClickListener(this::click);
		}
	}

	public void registerListener(EventObject e) {
	}

	public void click(EventObject evt) {
	}

	public void closedCallBack(ClosedCallBackEvent e) {
	}
}
