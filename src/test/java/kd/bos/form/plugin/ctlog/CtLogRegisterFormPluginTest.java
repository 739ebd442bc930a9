/*
 * Tests the log type registration plug-in on a new ctlog_type view. A new log type takes its
 * isvkey from the isv.id system property. A click on plugin opens the modal editor, and the list
 * the editor returns is written back as JSON. Saving needs exactly one enabled plug-in. The close
 * and save helpers play the editor's return and a save through the plug-in's events.
 */
package kd.bos.form.plugin.ctlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.EventObject;

import org.junit.jupiter.api.Test;

import kd.bos.entity.operate.Save;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;

class CtLogRegisterFormPluginTest {

	private final CtLogRegisterFormPlugin plugin = new CtLogRegisterFormPlugin();
	private final FormView view = CtLogExample.open(plugin, "ctlog_type");

	@Test
	void newLogTypeGetsCurrentIsv() {
		// The property is set before afterCreateNewData, which copies it into isvkey; it stays set
		// for the rest of the JVM's run.
		System.setProperty("isv.id", "isv_test");
		plugin.afterCreateNewData(new EventObject(view));
		assertEquals("isv_test", view.getModel().getValue("isvkey"));
	}

	@Test
	void pluginClickOpensEditorWhoseListIsWrittenBack() {
		view.getModel().setValue("plugin", "[{\"Enabled\":true}]");
		view.getControl("plugin").click();
		FormShowParameter shown = view.getShownForm();
		assertEquals("ide_plugins", shown.getFormId());
		assertEquals(ShowType.Modal, shown.getOpenStyle().getShowType());
		// The stored JSON text reaches the editor parsed into a list of maps.
		assertEquals(Collections.singletonList(Collections.singletonMap("Enabled", true)), shown.getCustomParams().get("value"));
		assertEquals("ctlog_type", shown.getCustomParams().get("formId"));
		assertEquals("ScriptInitial", shown.getCustomParams().get("modelType"));
		String actionId = shown.getCloseCallBack().getActionId();
		// The closed event hands this action id back, and that is how the plug-in knows the result
		// is for the plugin field.
		assertEquals("plugin", actionId);

		close(actionId, Arrays.asList(Collections.singletonMap("Enabled", true), Collections.singletonMap("Enabled", false)));
		String json = "[{\"Enabled\":true},{\"Enabled\":false}]";
		assertEquals(json, view.getModel().getValue("plugin"));
		// Null return data leaves the field unchanged.
		plugin.closedCallBack(new ClosedCallBackEvent(actionId, null));
		assertEquals(json, view.getModel().getValue("plugin"));
		close(actionId, Collections.emptyList());
		// An empty list clears the field to an empty string rather than [].
		assertEquals("", view.getModel().getValue("plugin"));
	}

	@Test
	void saveNeedsExactlyOneEnabledPlugin() {
		assertTrue(save("[{\"Enabled\":true},{\"Enabled\":false}]"));
		assertNull(view.getErrorNotification());
		// Zero enabled plug-ins and two enabled plug-ins are both refused with the same error.
		for (String plugins : new String[] {"[{\"Enabled\":false}]", "[{\"Enabled\":true},{\"Enabled\":true}]"}) {
			assertFalse(save(plugins), plugins);
			assertEquals("仅允许且必须启用一个取数插件，请修改配置。", view.getErrorNotification());
		}
	}

	private void close(String actionId, Object plugins) {
		plugin.closedCallBack(new ClosedCallBackEvent(actionId, Collections.singletonMap("value", plugins)));
	}

	// Saves with this plug-in list; true when the save goes through.
	private boolean save(String plugins) {
		view.getModel().setValue("plugin", plugins);
		BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new Save());
		plugin.beforeDoOperation(args);
		return !args.isCancel();
	}
}
