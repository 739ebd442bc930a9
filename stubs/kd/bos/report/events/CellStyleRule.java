// Stand-in for the host's report cell style rule.
package kd.bos.report.events;

public class CellStyleRule {

	private String fieldKey;
	private String foreColor;
	private String condition;

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getForeColor() {
		return foreColor;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	// Nothing here ranks rules.
	public void setDegree(int degree) {
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
