// Stand-in for the host's event before an operation runs; cancelling stops the operation.
package kd.bos.form.events;

public class BeforeDoOperationEventArgs {

	private final Object source;
	private boolean cancel;

	public BeforeDoOperationEventArgs(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
}
