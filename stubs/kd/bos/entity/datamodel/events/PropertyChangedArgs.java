// Stand-in for the host's field change event; nothing here raises it.
package kd.bos.entity.datamodel.events;

public class PropertyChangedArgs {

	private final Property property = new Property();

	public Property getProperty() {
		return property;
	}

	public Object[] getChangeSet() {
		return new Object[0];
	}

	public static class Property {

		public String getName() {
			return null;
		}
	}
}
