// Stand-in for the host's combo field property; nothing here reads its items.
package kd.bos.entity.property;

import java.util.List;

import kd.bos.entity.ValueMapItem;

public class ComboProp {

	public void setComboItems(List<ValueMapItem> comboItems) {
	}
}
