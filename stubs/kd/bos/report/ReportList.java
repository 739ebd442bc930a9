// Stand-in for the host's report list control: its columns, and link clicks on its rows.
package kd.bos.report;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.AbstractReportColumn;
import kd.bos.form.control.Control;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.form.events.HyperLinkClickListener;

public class ReportList extends Control {

	private final List<AbstractReportColumn> columns = new ArrayList<>();
	private final List<HyperLinkClickListener> hyperClickListeners = new ArrayList<>();

	public ReportList(String key) {
		super(key);
	}

	public List<AbstractReportColumn> getColumns() {
		return columns;
	}

	public void addHyperClickListener(HyperLinkClickListener listener) {
		hyperClickListeners.add(listener);
	}

	// Plays the user's click on the link of a row's field.
	public void clickLink(String fieldName, DynamicObject rowData) {
		for (HyperLinkClickListener listener : hyperClickListeners) {
			listener.hyperLinkClick(new HyperLinkClickEvent(fieldName, rowData));
		}
	}
}
