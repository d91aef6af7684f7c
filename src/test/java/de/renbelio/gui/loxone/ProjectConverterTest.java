/*
 * Drives ProjectConverter on small project files written to a temporary folder, with the Templates
 * singleton read from LoxoneTemplates/ in the working directory. The first test loads a project
 * whose RS485 extension already holds two actors of module 7000. It checks that the relay
 * extension titled HB_7000 hands its actors' titles, IoData and references over to those RS485
 * actors and is removed. The extension titled HB_9999 has no module with that id, so it stays and
 * is reported as an error. The second test checks that loadProject already refuses an RS485 actor
 * whose module name Templates does not know.
 */
package de.renbelio.gui.loxone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.renbelio.com.Templates;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** the Konverter tab's job (ProjectConverterTab.convert) with LoxoneTemplates/ at the repo root; no bus, no window */
class ProjectConverterTest {

	@Test
	void theRelaysOfAnHbExtensionMoveToTheRs485ModuleWithThatId(@TempDir Path dir) throws Exception {
		Path project = dir.resolve("Haus.LOXONE");
		// Layout: the RS485 extension with two actors of module 7000, two relay extensions, and a
		// Switch whose Co elements refer to all three relay actors by their U attribute.
		Files.write(project, List.of("<?xml version=\"1.0\" encoding=\"utf-8\"?>",
				"<C Type=\"LoxLIVE\" V=\"1\" U=\"m-1\" Title=\"Miniserver\">",
				"<C Type=\"Comm485\" U=\"rs-1\" Title=\"RS485 Extension\" EndChar=\"510\">",
				"<C Type=\"Lox485actor\" U=\"hb-1\" Title=\"32-fach IO Modul 7000 - Ausgang 1\">", "<IoData Cr=\"\" Pr=\"\"/>", "</C>",
				"<C Type=\"Lox485actor\" U=\"hb-2\" Title=\"32-fach IO Modul 7000 - Ausgang 2\">", "<IoData Cr=\"\" Pr=\"\"/>", "</C>",
				"</C>",
				"<C Type=\"RelayExtension\" U=\"ext-1\" Title=\"Relais HB_7000\">",
				"<C Type=\"Actor\" U=\"lox-1\" Title=\"Licht Flur\">", "<IoData Cr=\"cat-1\" Pr=\"pl-1\"/>", "</C>",
				"<C Type=\"Actor\" U=\"lox-2\" Title=\"Licht Bad\">", "<IoData Cr=\"cat-2\" Pr=\"pl-2\"/>", "</C>",
				"</C>",
				"<C Type=\"RelayExtension\" U=\"ext-2\" Title=\"Relais HB_9999\">",
				"<C Type=\"Actor\" U=\"lox-3\" Title=\"Licht Keller\">", "<IoData Cr=\"\" Pr=\"\"/>", "</C>",
				"</C>",
				"<C Type=\"Switch\" U=\"sw-1\" Title=\"Schalter\">",
				"<Co K=\"Q\" Ref=\"lox-1\"/>", "<Co K=\"Q\" Ref=\"lox-2\"/>", "<Co K=\"Q\" Ref=\"lox-3\"/>",
				"</C>",
				"</C>"));
		// the output name as ProjectConverterTab.convert makes it
		Path output = dir.resolve("Haus_RenbeLio.LOXONE");

		ProjectConverter converter = new ProjectConverter();
		// the converter refuses a module name that Templates (a singleton) does not know
		assertNotNull(Templates.getInstance().getModuleTypeByName("32-fach IO Modul"), "Templates not made from LoxoneTemplates/");
		// Loading fails if Templates lacks the module name, as the assertion above guards against.
		converter.loadProject(project.toString());
		Map<String, String> result = converter.mapLoxoneToRenbelio(output.toString());

		// The result maps each relay extension title to the module it was matched with, or to the
		// error text when no module with that id exists.
		assertEquals(Map.of("Relais HB_7000", "32-fach IO Modul 7000", "Relais HB_9999", "Error: Kein gültiges Mapping gefunden"),
				result);
		String converted = Files.readString(output);
		// Licht Flur ends up on Ausgang 1 and Licht Bad on Ausgang 2; each RS485 actor keeps its
		// own U but takes over the relay actor's title prefix and IoData.
		assertTrue(converted.contains("U=\"hb-1\" Title=\"Licht Flur - 32-fach IO Modul 7000 - Ausgang 1\">\n<IoData Cr=\"cat-1\" Pr=\"pl-1\"/>"),
				converted);
		assertTrue(converted.contains("U=\"hb-2\" Title=\"Licht Bad - 32-fach IO Modul 7000 - Ausgang 2\">\n<IoData Cr=\"cat-2\" Pr=\"pl-2\"/>"),
				converted);
		// References elsewhere in the project are rewritten to the RS485 actors' ids; lox-3
		// belongs to the unmapped extension and keeps its reference.
		assertTrue(converted.contains("<Co K=\"Q\" Ref=\"hb-1\"/>\n<Co K=\"Q\" Ref=\"hb-2\"/>\n<Co K=\"Q\" Ref=\"lox-3\"/>"), converted);
		// the converted extension is gone, the one without a Haus-Bus module stays
		assertFalse(converted.contains("ext-1") || converted.contains("lox-1"), converted);
		assertTrue(converted.contains("Title=\"Relais HB_9999\">\n<C Type=\"Actor\" U=\"lox-3\""), converted);
		// The removed extension spans eight lines: its opening and closing C, plus two actors of
		// three lines each, 2 + 6 = 8.
		assertEquals(Files.readAllLines(project).size() - 8, Files.readAllLines(output).size());
	}

	@Test
	void aModuleThatTheTemplatesDoNotKnowIsReportedAndTheProgramGoesOn(@TempDir Path dir) throws Exception {
		Path project = dir.resolve("Haus.LOXONE");
		Files.write(project, List.of("<?xml version=\"1.0\" encoding=\"utf-8\"?>",
				"<C Type=\"LoxLIVE\" V=\"1\" U=\"m-1\" Title=\"Miniserver\">",
				"<C Type=\"Comm485\" U=\"rs-1\" Title=\"RS485 Extension\" EndChar=\"510\">",
				"<C Type=\"Lox485actor\" U=\"hb-1\" Title=\"Unbekanntes Modul 7000 - Ausgang 1\">", "<IoData Cr=\"\" Pr=\"\"/>", "</C>",
				"</C>",
				"</C>"));

		// The exception comes from loadProject, before any mapping is started.
		IllegalStateException refused = assertThrows(IllegalStateException.class, () -> new ProjectConverter().loadProject(project.toString()));
		assertTrue(refused.getMessage().startsWith("ModuleType nicht gefunden für Unbekanntes Modul"), refused.getMessage());
	}
}
