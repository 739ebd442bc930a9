// Stand-in for the host's link click listener.
package kd.bos.form.events;

public interface HyperLinkClickListener {

	void hyperLinkClick(HyperLinkClickEvent e);
}
