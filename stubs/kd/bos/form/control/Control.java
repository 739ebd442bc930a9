// Stand-in for the host's form control: a click calls its click listeners with the control as source.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.function.Consumer;

public class Control {

	private final String key;
	private final List<Consumer<EventObject>> clickListeners = new ArrayList<>();

	public Control(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void addClickListener(Consumer<EventObject> listener) {
		clickListeners.add(listener);
	}

	// Plays the user's click.
	public void click() {
		for (Consumer<EventObject> listener : clickListeners) {
			listener.accept(new EventObject(this));
		}
	}
}
