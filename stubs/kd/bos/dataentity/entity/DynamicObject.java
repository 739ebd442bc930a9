// Stand-in for the host's data entity: values by property name.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public void set(String name, Object value) {
		values.put(name, value);
	}

	public Object get(String name) {
		return values.get(name);
	}

	public String getString(String name) {
		return (String) values.get(name);
	}

	public long getLong(String name) {
		return ((Number) values.get(name)).longValue();
	}

	public DynamicObject getDynamicObject(String name) {
		return (DynamicObject) values.get(name);
	}

	public DynamicObjectCollection getDynamicObjectCollection(String name) {
		return (DynamicObjectCollection) values.get(name);
	}

	public LocaleString getLocaleString(String name) {
		return (LocaleString) values.get(name);
	}

	/**
	 * Reads the value stored under id, where the host's entity reads its primary key property,
	 * whatever its name.
	 */
	public Object getPkValue() {
		return values.get("id");
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
