// Stand-in for the host's form view and what it showed; report lists come from the view file <form id>.properties.
package kd.bos.form;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.report.ReportColumn;
import kd.bos.form.control.Control;
import kd.bos.report.ReportList;

public class FormView {

	private final FormShowParameter formShowParameter = new FormShowParameter();
	private final DataModel model = new DataModel();
	private final Map<String, Control> controls = new HashMap<>();
	private FormShowParameter shownForm;
	private String errorNotification;
	private String tipNotification;

	public FormView(String formId) {
		formShowParameter.setFormId(formId);
		Properties viewFile = new Properties();
		try (InputStream in = FormView.class.getResourceAsStream("/" + formId + ".properties")) {
			if (in != null) {
				viewFile.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String key : viewFile.stringPropertyNames()) {
			ReportList reportList = new ReportList(key);
			for (String column : viewFile.getProperty(key).split(",")) {
				reportList.getColumns().add(new ReportColumn(column.trim()));
			}
			controls.put(key, reportList);
		}
	}

	public FormShowParameter getFormShowParameter() {
		return formShowParameter;
	}

	public DataModel getModel() {
		return model;
	}

	public Control getControl(String key) {
		return controls.computeIfAbsent(key, Control::new);
	}

	/**
	 * Only keeps the parameter for getShownForm to return, where the host's view opens the form.
	 */
	public void showForm(FormShowParameter parameter) {
		shownForm = parameter;
	}

	public FormShowParameter getShownForm() {
		return shownForm;
	}

	/**
	 * Like showTipNotification, only keeps the message for reading back, where the host's view
	 * shows it to the user.
	 */
	public void showErrorNotification(String message) {
		errorNotification = message;
	}

	public String getErrorNotification() {
		return errorNotification;
	}

	public void showTipNotification(String message) {
		tipNotification = message;
	}

	public String getTipNotification() {
		return tipNotification;
	}
}
