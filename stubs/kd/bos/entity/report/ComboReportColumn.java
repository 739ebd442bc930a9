// Stand-in for the host's combo report column; only its items are kept, as nothing here draws the column.
package kd.bos.entity.report;

import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.ValueMapItem;
import kd.bos.entity.property.ComboProp;

public class ComboReportColumn extends AbstractReportColumn {

	private List<ValueMapItem> comboItems;

	public void setCaption(LocaleString caption) {
	}

	public void setWidth(LocaleString width) {
	}

	public void setFieldType(String fieldType) {
	}

	public void setFieldProperty(ComboProp fieldProperty) {
	}

	public List<ValueMapItem> getComboItems() {
		return comboItems;
	}

	public void setComboItems(List<ValueMapItem> comboItems) {
		this.comboItems = comboItems;
	}
}
