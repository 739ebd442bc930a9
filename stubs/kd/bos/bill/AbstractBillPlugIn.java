// Stand-in for the host's base bill plug-in: its events do nothing.
package kd.bos.bill;

import java.util.EventObject;

import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;

public class AbstractBillPlugIn extends AbstractFormPlugin {

	public void afterCreateNewData(EventObject e) {
	}

	public void beforeDoOperation(BeforeDoOperationEventArgs args) {
	}

	public void propertyChanged(PropertyChangedArgs e) {
	}
}
