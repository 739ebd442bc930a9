// Stand-in for the host's report column: the field it shows.
package kd.bos.entity.report;

public abstract class AbstractReportColumn {

	private String fieldKey;

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}
}
