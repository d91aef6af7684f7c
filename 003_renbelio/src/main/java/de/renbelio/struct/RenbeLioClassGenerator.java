/*
 * Runs entirely from its constructor. Each table is parsed with readTable and serialized with
 * writeTable. generateProxy then turns the class, function and parameter rows into one source
 * string per class. generateProxy only builds text: it matches functions to a class by
 * featureClassesId and parameters to a function by id, so ids must agree across the CSV tables.
 * All paths are relative to the working directory.
 */
package de.renbelio.struct;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.function.Function;

import de.renbelio.datatypes.EFirmwareDataType;

/**
 * Generiert die Beschreibung des Busprotokolls neu: liest die fuenf Tabellen structures/*.csv (eine Zeile je
 * Datensatz, Spalten kommagetrennt in der Reihenfolge der StringTokenizer-Konstruktoren, Zeilen mit # werden
 * uebersprungen), schreibt structures/*.bin (gelesen von gui.loxone.GenericFunctions) und erzeugt die
 * Proxy-Klasse jeder FeatureClass nach generated/de/renbelio/proxy/ (ausserhalb der gebauten Quellen).
 */
public class RenbeLioClassGenerator {

	public static final String STRUCTURES = "structures/";
	public static final String GENERATED = "generated/de/renbelio/proxy/";

	/**
	 * Classes, functions and params are kept because generateProxy needs them; bit masks and enums
	 * are passed straight from reading to writing. A malformed row throws out of the constructor,
	 * leaving only the .bin files written before it.
	 */
	public RenbeLioClassGenerator() throws Exception {
		List<FeatureClass> classes = readTable("featureClasses", FeatureClass::new);
		List<FeatureFunction> functions = readTable("featureFunctions", FeatureFunction::new);
		List<FeatureFunctionParam> params = readTable("featureFunctionParams", FeatureFunctionParam::new);
		writeTable("featureClasses", classes);
		writeTable("featureFunctionBitMasks", readTable("featureFunctionBitMasks", FeatureFunctionBitMask::new));
		writeTable("featureFunctionEnums", readTable("featureFunctionEnums", FeatureFunctionEnum::new));
		writeTable("featureFunctionParams", params);
		writeTable("featureFunctions", functions);

		// createDirectories does nothing if the directory exists; Files.writeString creates or
		// truncates each target, so earlier generated proxies are overwritten.
		Files.createDirectories(Paths.get(GENERATED));
		for (FeatureClass fc : classes) {
			Path file = Paths.get(GENERATED + fc.getName() + ".java");
			Files.writeString(file, generateProxy(fc, functions, params));
			System.out.println("generated " + file);
		}
	}

	/** liest structures/&lt;table&gt;.csv */
	public static <T extends AStructure> List<T> readTable(String table, Function<StringTokenizer, T> row)
			throws Exception {
		List<T> result = new ArrayList<>();
		// Skips blank lines and lines whose first character is #; a # after leading spaces is not
		// a comment, because startsWith checks position 0.
		for (String line : Files.readAllLines(Paths.get(STRUCTURES + table + ".csv"), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				// Each line gets its own tokenizer on commas, which the row constructor consumes
				// column by column.
				result.add(row.apply(new StringTokenizer(line, ",")));
			}
		}
		return result;
	}

	private static void writeTable(String table, List<? extends AStructure> rows) throws Exception {
		// The rows are copied into an ArrayList and written as a single object, so a reader gets
		// the whole table back with one readObject; try-with-resources closes the file even when
		// writing fails.
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(STRUCTURES + table + ".bin"))) {
			oos.writeObject(new ArrayList<>(rows));
		}
		System.out.println("wrote " + STRUCTURES + table + ".bin (" + rows.size() + ")");
	}

	/** Quelltext der Proxy-Klasse: CLASS_ID, Konstruktoren und eine Methode je FUNCTION/ACTION */
	public static String generateProxy(FeatureClass fc, List<FeatureFunction> functions,
			List<FeatureFunctionParam> params) {
		String name = fc.getName();
		// Package for the data and params imports: the class name with its first letter lowered,
		// for example RFIDReader gives de.renbelio.proxy.rFIDReader, while the generated class
		// itself is declared in de.renbelio.proxy.
		String pkg = "de.renbelio.proxy." + Character.toLowerCase(name.charAt(0)) + name.substring(1);
		// TreeSet keeps the import lines sorted and drops duplicates when several parameters need
		// the same type.
		TreeSet<String> imports = new TreeSet<>(List.of("de.renbelio.com.ABusFeature",
				"de.renbelio.com.RenbeLioUtils"));
		StringBuilder methods = new StringBuilder();

		for (FeatureFunction f : functions) {
			// Only ACTION and FUNCTION rows of this class get a method; RESULT rows are used only
			// as return types below.
			if (f.getFeatureClassesId() != fc.getId()
					|| !(f.getType().equals("ACTION") || f.getType().equals("FUNCTION"))) {
				continue;
			}
			imports.add("de.renbelio.com.BusException");
			imports.add("de.renbelio.com.RenbeLioCommand");
			String result = null;
			// A FUNCTION named getX returns the RESULT row named X of the same class, for example
			// getState pairs with State; with no match the method is void, and if several rows
			// match, the last one wins.
			for (FeatureFunction r : functions) {
				if (f.getType().equals("FUNCTION") && f.getName().startsWith("get")
						&& r.getFeatureClassesId() == fc.getId() && r.getType().equals("RESULT")
						&& r.getName().equals(f.getName().substring(3))) {
					result = r.getName();
					imports.add(pkg + ".data." + result);
				}
			}
			List<String> types = new ArrayList<>(), decl = new ArrayList<>();
			StringBuilder log = new StringBuilder("\"" + f.getName());
			StringBuilder adds = new StringBuilder();
			for (FeatureFunctionParam p : params) {
				if (p.getFeatureFunctionId() != f.getId()) {
					continue;
				}
				String n = p.getName();
				// The Java type name is the parameter name with trailing digits removed and its
				// first letter raised, so eventMask1 of type BITMASK becomes MEventMask and an
				// ENUM parameter errorCode becomes EErrorCode.
				String typeName = n.replaceAll("\\d+$", "");
				typeName = Character.toUpperCase(typeName.charAt(0)) + typeName.substring(1);
				// valueOf throws IllegalArgumentException when the type column names no constant,
				// which stops generation.
				EFirmwareDataType dt = EFirmwareDataType.valueOf(p.getType());
				String type = switch (dt) {
					case STRING -> "String";
					case BLOB -> "byte[]";
					case ENUM -> "E" + typeName;
					case BITMASK -> "M" + typeName;
					case WEEKTIME -> "WeekTime";
					case WORDLIST -> "Map<Integer, Integer>";
					default -> "int";
				};
				String add = switch (dt) {
					case BYTE -> "addByte(" + n + ")";
					case SBYTE -> "addSByte(" + n + ")";
					case WORD -> "addWord(" + n + ")";
					case DWORD -> "addDWord(" + n + ")";
					case STRING -> "addString(" + n + ")";
					case BLOB -> "addBlob(" + n + ")";
					// Enums and masks are sent as one byte of their getValue, and a week time as a
					// word of its getValue.
					case ENUM, BITMASK -> "addByte(" + n + ".getValue())";
					case WEEKTIME -> "addWord(" + n + ".getValue())";
					case WORDLIST -> "addMap(" + n + ")";
				};
				// Only these types need extra imports; String, byte[] and int need none.
				if (dt == EFirmwareDataType.ENUM || dt == EFirmwareDataType.BITMASK) {
					imports.add(pkg + ".params." + type);
				} else if (dt == EFirmwareDataType.WEEKTIME) {
					imports.add("de.renbelio.com.WeekTime");
				} else if (dt == EFirmwareDataType.WORDLIST) {
					imports.add("java.util.Map");
				}
				types.add(type);
				decl.add(type + " " + n);
				log.append(" " + n + " = \" + " + n + " + \"");
				adds.append("\t\thc." + add + ";\n");
			}
			// Closes the log string literal: with parameters the dangling + " is cut, giving for
			// example "setState state = " + state; without parameters the bare name gets its
			// closing quote, as in "getState".
			String logText = log.toString().endsWith(" + \"") ? log.substring(0, log.length() - 4) : log + "\"";

			methods.append("\t/**\n\t * " + f.getName() + "(" + String.join(", ", types) + ") methodId = "
					+ f.getFunctionId() + "\n\t */\n");
			methods.append("\tpublic " + (result == null ? "void" : result) + " " + f.getName() + "("
					+ String.join(", ", decl) + ") throws BusException {\n");
			methods.append("\t\tlogger.finest(" + logText + ");\n");
			// The function id is written as two hex digits, for example 3 gives 0x03 and 129 gives
			// 0x81.
			methods.append("\t\tRenbeLioCommand hc = new RenbeLioCommand(objectId, "
					+ String.format("0x%02X", f.getFunctionId()) + ", \"" + f.getName() + "\");\n");
			methods.append(adds);
			// The generated method sets the host address only when RenbeLioUtils.getDeviceId finds
			// a non-zero device id in objectId.
			methods.append("\t\tif (RenbeLioUtils.getDeviceId(objectId) != 0) {\n"
					+ "\t\t\thc.setHostAddress(hostAddress);\n\t\t}\n");
			if (result == null) {
				methods.append("\t\thc.send();\n\t\tlogger.finest(\"returns\");\n\t}\n\n");
			} else {
				// Methods with a result call sendAndReceive with the result class and 1500, then
				// pass the response to addToLastReceived before returning it.
				methods.append("\t\t" + result + " response = hc.sendAndReceive(" + result + ".class, 1500);\n"
						+ "\t\taddToLastReceived(response);\n\t\tlogger.finest(\"returns \" + response);\n"
						+ "\t\treturn response;\n\t}\n\n");
			}
		}

		StringBuilder src = new StringBuilder("package de.renbelio.proxy;\n\n");
		for (String i : imports) {
			src.append("import " + i + ";\n");
		}
		src.append("\npublic class " + name + " extends ABusFeature {\n\n");
		src.append("\tpublic static final int CLASS_ID = " + fc.getId() + ";\n\n");
		src.append("\tpublic " + name + "(int objectId) {\n\t\tsuper(objectId);\n\t}\n\n");
		src.append("\tpublic " + name + "(int deviceId, int instance) {\n"
				+ "\t\tsuper(RenbeLioUtils.getObjectId(deviceId, CLASS_ID, instance));\n\t}\n\n");
		src.append(methods);
		// stripTrailing removes the blank line after the last method, so the class's closing brace
		// follows directly.
		return src.toString().stripTrailing() + "\n}\n";
	}
}
