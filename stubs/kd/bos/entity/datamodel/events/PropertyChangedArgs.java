// Stand-in for the host's field change event: the changed field and its changes.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {

	private final Property property;
	private final Object[] changeSet;

	public PropertyChangedArgs(String name, Object... changeSet) {
		this.property = new Property(name);
		this.changeSet = changeSet;
	}

	public Property getProperty() {
		return property;
	}

	public Object[] getChangeSet() {
		return changeSet;
	}

	public static class Property {

		private final String name;

		Property(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
