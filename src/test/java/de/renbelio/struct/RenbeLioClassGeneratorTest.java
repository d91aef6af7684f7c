/*
 * Checks the generator's outputs against what is already in use. Proxy sources written by the
 * generator for three classes must declare the same (method name, function id) pairs as the
 * existing proxy sources, both extracted with one regex. The .bin lists that GenericFunctions
 * loads must match the .csv tables from readTable entry by entry. Every non-RESULT function must
 * have a public method with its name and parameter count.
 */
package de.renbelio.struct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertIterableEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** structures/*.csv and *.bin against the proxies; starts nothing that talks to the bus */
class RenbeLioClassGeneratorTest {

	/**
	 * Group 1 is the method name before the first parenthesis ending in '{'; group 2 is the second
	 * argument of the first RenbeLioCommand built after it. For example "on(int d) { ... new
	 * RenbeLioCommand(objectId, 0x03" gives on and 0x03.
	 */
	private static final Pattern METHOD = Pattern.compile("^[\\w<>\\[\\], ]*?(\\w+)\\s*\\([^)]*\\)[^{;]*\\{"
			+ "[\\s\\S]*?new RenbeLioCommand\\(\\s*(?:this\\.)?objectId\\s*,\\s*(\\w+)");

	/** "name=functionId" of each method of a proxy source that sends a FUNCTION/ACTION (id below 0x80) */
	private static Set<String> methods(String source) {
		Set<String> result = new TreeSet<>();
		// Splitting at "public " limits each match to one method's text, so the command found
		// belongs to that method; a non-public method stays inside the preceding part.
		for (String part : source.split("\\bpublic\\s+")) {
			Matcher m = METHOD.matcher(part);
			// Integer.decode accepts decimal or 0x literals, so "0x03" and "3" both give the entry
			// on=3.
			if (m.find() && Integer.decode(m.group(2)) < 0x80) {
				result.add(m.group(1) + "=" + Integer.decode(m.group(2)));
			}
		}
		return result;
	}

	@Test
	void generatedProxyDeclaresTheMethodsOfTheExistingProxy() throws Exception {
		List<FeatureFunction> functions = RenbeLioClassGenerator.readTable("featureFunctions", FeatureFunction::new);
		List<FeatureFunctionParam> params = RenbeLioClassGenerator.readTable("featureFunctionParams",
				FeatureFunctionParam::new);
		int compared = 0;
		for (FeatureClass fc : RenbeLioClassGenerator.readTable("featureClasses", FeatureClass::new)) {
			if (List.of("Counter", "Schalter", "Controller").contains(fc.getName())) {
				Set<String> expected = methods(Files.readString(
						Paths.get("003_renbelio/src/main/java/de/renbelio/proxy/" + fc.getName() + ".java")));
				// Guards against the regex matching nothing, which would make the equality below
				// hold trivially.
				assertFalse(expected.isEmpty());
				assertEquals(expected, methods(RenbeLioClassGenerator.generateProxy(fc, functions, params)));
				compared++;
			}
		}
		assertEquals(3, compared);
	}

	@SuppressWarnings("unchecked")
	@Test
	void binFilesReadBackIntoTheListsOfGenericFunctions() throws Exception {
		// its static init reads structures/*.bin (GenericFunctions.loadStructures)
		Class<?> gui = Class.forName("de.renbelio.gui.loxone.GenericFunctions");
		Map<String, Function<StringTokenizer, AStructure>> tables = Map.of("featureClasses", FeatureClass::new,
				"featureFunctions", FeatureFunction::new, "featureFunctionParams", FeatureFunctionParam::new,
				"featureFunctionEnums", FeatureFunctionEnum::new, "featureFunctionBitMasks",
				FeatureFunctionBitMask::new);
		for (Map.Entry<String, Function<StringTokenizer, AStructure>> table : tables.entrySet()) {
			Field field = gui.getDeclaredField(table.getKey());
			field.setAccessible(true);
			assertIterableEquals(
					RenbeLioClassGenerator.readTable(table.getKey(), table.getValue()).stream().map(Object::toString)
							.toList(),
					((List<?>) field.get(null)).stream().map(Object::toString).toList(),
					table.getKey() + ".bin differs from its .csv: run SqlToClassGenerator");
		}

		// as GenericFunctions.initMethods: each FUNCTION/ACTION has a method with that name and parameter count
		Field f1 = gui.getDeclaredField("featureFunctions"), f2 = gui.getDeclaredField("featureFunctionParams"),
				f3 = gui.getDeclaredField("featureClasses");
		f1.setAccessible(true);
		f2.setAccessible(true);
		f3.setAccessible(true);
		List<FeatureFunctionParam> params = (List<FeatureFunctionParam>) f2.get(null);
		for (FeatureClass fc : (List<FeatureClass>) f3.get(null)) {
			// Controller functions are looked up on BusDevice. initialize=false loads each proxy
			// class without running its static initializer.
			Class<?> proxy = Class.forName(fc.getName().equals("Controller") ? "de.renbelio.com.BusDevice"
					: "de.renbelio.proxy." + fc.getName(), false, getClass().getClassLoader());
			for (FeatureFunction f : (List<FeatureFunction>) f1.get(null)) {
				if (f.getFeatureClassesId() == fc.getId() && !f.getType().equals("RESULT")) {
					long count = params.stream().filter(p -> p.getFeatureFunctionId() == f.getId()).count();
					// getMethods includes inherited public methods; any return type passes, only
					// the name and parameter count are checked.
					assertTrue(Arrays.stream(proxy.getMethods())
							.anyMatch(m -> m.getName().equals(f.getName()) && m.getParameterCount() == count),
							fc.getName() + "." + f.getName());
				}
			}
		}
	}
}
