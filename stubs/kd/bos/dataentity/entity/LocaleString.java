// Stand-in for the host's multi-language text: one text here.
package kd.bos.dataentity.entity;

public class LocaleString {

	private final String text;

	public LocaleString(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
