// Stand-in for the host's data set: rows of data entities that the host iterates.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class DataSet implements Iterable<DynamicObject> {

	private final List<DynamicObject> rows;

	public DataSet(List<DynamicObject> rows) {
		this.rows = rows;
	}

	// This set's rows, then the other's.
	public DataSet union(DataSet other) {
		List<DynamicObject> all = new ArrayList<>(rows);
		all.addAll(other.rows);
		return new DataSet(all);
	}

	@Override
	public Iterator<DynamicObject> iterator() {
		return rows.iterator();
	}
}
