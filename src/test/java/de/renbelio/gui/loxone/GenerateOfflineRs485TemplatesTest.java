/*
 * Runs GenerateOfflineRs485Templates as a separate java process in a temporary working folder and
 * checks the XML files it writes there. The test first builds a small LoxoneTemplates folder with
 * device types, two template files and a class mapping. It then starts the program with the
 * current JVM and class path and waits for it to finish. The output is checked by file names and
 * by line contents. Output file names carry the type id in decimal (0x65 gives 101, 0x66 gives
 * 102), with spaces removed and ü written as ue.
 */
package de.renbelio.gui.loxone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** the program GenerateOfflineRs485Templates, run in its own JVM with a temporary working folder; no bus */
class GenerateOfflineRs485TemplatesTest {

	@Test
	void eachEsp32ModuleTypeGetsACommTemplateWithItsFeatures(@TempDir Path dir) throws Exception {
		Path templates = Files.createDirectory(dir.resolve("LoxoneTemplates"));
		// Three ESP32 types and one HBC type; 0x67 has no template file, and the expected file
		// list shows that neither it nor the HBC type yields an output.
		Files.write(templates.resolve("deviceTypes.def"), List.of("ESP32,0x65,32-fach IO Modul", "ESP32,0x66,Tür Modul",
				"ESP32,0x67,LAN Brückenmodul", "HBC,0x10,6-fach Taster"));
		// The Ethernet line has no fourth field, and the expected output has no command for it, so
		// only three of these four lines become CommCmd entries.
		Files.write(templates.resolve("ESP32_65_IO.tpl"), List.of("19,17,Ausgang 1,DIGITAL_OUT", "16,33,Eingang 1,TASTER",
				"162,1,Ethernet", "32,1,Temperatur,TEMPERATURE"));
		// The empty line must be skipped: the Tuer output has five lines in all, the XML
		// declaration, the Comm element, two commands and the closing tag.
		Files.write(templates.resolve("ESP32_66_Tuer.tpl"), List.of("17,65,Dimmer 1", "", "21,49,LED 1"));
		Files.write(templates.resolve("classMapping.def"), List.of("Taster,Taster"));

		// file.encoding fixes the child JVM's default charset, so the names with ü are read and
		// written as UTF-8 whatever the platform default is.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), GenerateOfflineRs485Templates.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
		// waitFor with a timeout does not stop the process; if it is still running, exitValue
		// throws and the test fails. The captured output serves as the failure message.
		p.waitFor(60, TimeUnit.SECONDS);
		assertEquals(0, p.exitValue(), Files.readString(dir.resolve("out.txt")));

		try (Stream<Path> files = Files.list(dir)) {
			assertEquals(List.of("rs485template_ESP32_101_32-fachIOModul.xml", "rs485template_ESP32_102_TuerModul.xml"),
					files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".xml")).sorted().toList());
		}
		// Common tail of the two sensor command lines, which differ only in title, command and
		// unit.
		String sensor = "\" Analog=\"true\" Text=\"false\" Sensor=\"true\" SourceValHigh=\"100\" DestValHigh=\"100\"/>";
		assertEquals(List.of("<?xml version=\"1.0\" encoding=\"utf-8\"?>",
				"<Comm Title=\"%TITLE%\" Comment=\"\" Baudrate=\"57600\" Databits=\"8\" Parity=\"1\" EndChar=\"510\">",
				"<CommCmd Title=\"32-fach IO Modul %ID% - Ausgang 1\" Comment=\"\" CmdOn=\"\\xFD%ID%.OUT.17.ON.0\\xFE\" CmdOff=\"\\xFD%ID%.OUT.17.OFF\\xFE\""
						+ " Unit=\"\" Analog=\"false\" Text=\"false\" Sensor=\"false\" SourceValHigh=\"100\" DestValHigh=\"100\"/>",
				"<CommCmd Title=\"32-fach IO Modul %ID% - Eingang 1\" Comment=\"\" CmdOn=\"\\xFD%ID%.BTN.33.STATUS.\\v\\xFE\" CmdOff=\"\""
						+ " Unit=\"&lt;v.x&gt;" + sensor,
				"<CommCmd Title=\"32-fach IO Modul %ID% - Temperatur\" Comment=\"\" CmdOn=\"\\xFD%ID%.TMP.1.STATUS.\\v\\xFE\" CmdOff=\"\""
						+ " Unit=\"&lt;v.2&gt;" + sensor,
				"</Comm>"), Files.readAllLines(dir.resolve("rs485template_ESP32_101_32-fachIOModul.xml")));
		List<String> tuer = Files.readAllLines(dir.resolve("rs485template_ESP32_102_TuerModul.xml"));
		assertEquals(5, tuer.size());
		assertEquals("<CommCmd Title=\"Tür Modul %ID% - Dimmer 1\" Comment=\"\" CmdOn=\"\\xFD%ID%.DIM.65.ON.&lt;v&gt;.0\\xFE\""
				+ " CmdOff=\"\\xFD%ID%.DIM.65.OFF.0.0\\xFE\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\""
				+ " SourceValHigh=\"100\" DestValHigh=\"100\"/>", tuer.get(2));
		// Unlike the dimmer, the LED's command has SourceValHigh 1, and its off command carries no
		// trailing value.
		assertEquals("<CommCmd Title=\"Tür Modul %ID% - LED 1\" Comment=\"\" CmdOn=\"\\xFD%ID%.LED.49.ON.&lt;v&gt;.0\\xFE\""
				+ " CmdOff=\"\\xFD%ID%.LED.49.OFF\\xFE\" Unit=\"\" Analog=\"true\" Text=\"false\" Sensor=\"false\""
				+ " SourceValHigh=\"1\" DestValHigh=\"100\"/>", tuer.get(3));
	}
}
