// Stand-in for the host's report filter: its items.
package kd.bos.entity.report;

import java.util.ArrayList;
import java.util.List;

public class FilterInfo {

	private final List<FilterItemInfo> filterItems = new ArrayList<>();

	public List<FilterItemInfo> getFilterItems() {
		return filterItems;
	}
}
