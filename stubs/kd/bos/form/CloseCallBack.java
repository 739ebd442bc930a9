// Stand-in for the host's close callback: its action id, which the closed event hands back to the plug-in.
package kd.bos.form;

public class CloseCallBack {

	private final String actionId;

	public CloseCallBack(Object plugin, String actionId) {
		this.actionId = actionId;
	}

	public String getActionId() {
		return actionId;
	}
}
