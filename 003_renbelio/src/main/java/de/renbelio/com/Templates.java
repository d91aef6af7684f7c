/*
 * Loads template definitions from templateRootDir once per process, on the first getInstance call.
 * deviceTypes.def maps firmware id plus fcke to a module name, each .tpl file named with firmware
 * and hex fcke lists feature entries, and classMapping.def renames classes. Lookups match
 * ModuleType keys by fcke and firmware, and treat any two firmware ids whose names start with "HB"
 * as the same. An exception while loading is logged and leaves the maps filled only up to that
 * point.
 */
package de.renbelio.com;

import de.renbelio.proxy.controller.data.Configuration;
import de.renbelio.proxy.controller.data.ModuleId;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Templates {

	/**
	 * Read only by the constructor, so it must be set before the first getInstance; file names are
	 * appended directly, so it needs its trailing slash.
	 */
	public static String templateRootDir = "templates/";
	public static boolean filterNonExisting = false;

	private final Logger logger = RenbeLioUtils.getLogger(this.getClass());

	private static Templates instance = null;
	/**
	 * LinkedHashMap keeps deviceTypes.def order, so first-match lookups and getAllModuleTypes
	 * follow the file order.
	 */
	private final Map<ModuleType, String> moduleTypes = new LinkedHashMap<>();
	/**
	 * HashMap iteration order is unspecified, so if several keys suit one query, getFeatures may
	 * return any of their lists.
	 */
	private final Map<ModuleType, List<FeatureEntry>> featureNames = new HashMap<>();

	/**
	 * Static, filled by the constructor, and consulted by getMappedClassName.
	 */
	private static Map<String, String> classMappings = new HashMap<>();

	/**
	 * initialize templates through <br>
	 * deviceTypes.def - list of all device types <br>
	 * 'firmwareId'_'fcke'_*.tpl - templates for the specified firmwareId and fcke combination <br>
	 * classMapping.def - class name mappings
	 */
	private Templates() {
		try {
			// Each line is "FIRMWARE,0xFCKE,name". The prefix "0x" is removed and the rest is
			// parsed as hex, e.g. "0x1A" gives 26. The firmware token must match an EFirmwareId
			// name exactly, or valueOf throws and loading stops.
			List<String> content = RenbeLioUtils.loadFile(templateRootDir + "deviceTypes.def");
			for (String line : content) {
				StringTokenizer st = new StringTokenizer(line, ",");
				EFirmwareId firmwareId = EFirmwareId.valueOf(st.nextToken());
				int fcke = Integer.parseInt(st.nextToken().replace("0x", ""), 16);
				String moduleName = st.nextToken();
				moduleTypes.put(new ModuleType(firmwareId, fcke), moduleName);
			}

			File dir = new File(templateRootDir);
			// Falls back to a sibling JavaLib directory when templateRootDir does not exist
			// relative to the working directory.
			if (!dir.exists()) {
				dir = new File("../JavaLib/" + templateRootDir);
			}
			for (String fileName : dir.list()) {
				if (fileName.endsWith(".tpl")) {
					// The name is split on "_": the first token is the firmware name and the
					// second is fcke in hex without a prefix, e.g. "1A" gives 26; the rest of the
					// name is ignored. A later file with the same pair replaces the earlier list.
					StringTokenizer st = new StringTokenizer(fileName, "_");
					EFirmwareId firmwareId = EFirmwareId.valueOf(st.nextToken());
					int fcke = Integer.parseInt(st.nextToken(), 16);
					List<FeatureEntry> list = new ArrayList<>();
					featureNames.put(new ModuleType(firmwareId, fcke), list);
					content = RenbeLioUtils.loadFile(templateRootDir + fileName);
					logger.finer(fileName + " = " + content);
					for (String line : content) {
						// Blank lines are skipped; any other line must parse as a FeatureEntry, or
						// the exception ends loading.
						if (line.trim().isEmpty()) {
							continue;
						}
						list.add(new FeatureEntry(line));
					}
				}
			}
			content = RenbeLioUtils.loadFile(templateRootDir + "classMapping.def");
			// A null result from loadFile leaves classMappings empty.
			if (content != null) {
				for (String line : content) {
					StringTokenizer st = new StringTokenizer(line, ",");
					String className = st.nextToken();
					String mappedName = st.nextToken();
					classMappings.put(className, mappedName);
				}
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "could not initialize templates", e);
		}
	}

	public static Templates getInstance() {
		if (instance == null) {
			instance = new Templates();
		}
		return instance;
	}

	/**
	 * Returns a copy, so callers may change it without touching the cache; null when no template
	 * suits the pair.
	 */
	public List<FeatureEntry> getFeatures(EFirmwareId firmwareId, int fcke) {
		for (Map.Entry<ModuleType, List<FeatureEntry>> entry : featureNames.entrySet()) {
			if (entry.getKey().suits(firmwareId, fcke)) {
				return new ArrayList<>(entry.getValue());
			}
		}
		return null;
	}

	/**
	 * Builds templateId_fcke_moduleName.tpl with fcke from to2DigitsHex; an unmatched module name
	 * concatenates as "null". A BusException is rethrown unchanged, and any other exception is
	 * wrapped in one with an empty message.
	 */
	public String getFilenameForDevice(ModuleId moduleId, Configuration configuration) throws BusException {
		try {
			String moduleName = getModuleName(moduleId.getFirmwareId(), configuration.getFCKE());
			return moduleId.getFirmwareId().getTemplateId() + "_" + RenbeLioUtils.to2DigitsHex(configuration.getFCKE()) + "_" + moduleName + ".tpl";
		} catch (Exception ex) {
			if (ex instanceof BusException) {
				throw (BusException) ex;
			}
			throw new BusException("", ex, logger);
		}
	}

	public Map<ModuleType, String> getAllModuleTypes() {
		return new LinkedHashMap<>(moduleTypes);
	}

	/**
	 * Returns the first entry in file order that suits, or null.
	 */
	public String getModuleName(EFirmwareId firmwareId, int fcke) {
		for (Map.Entry<ModuleType, String> entry : moduleTypes.entrySet()) {
			if (entry.getKey().suits(firmwareId, fcke)) {
				return entry.getValue();
			}
		}
		return null;
	}

	public ModuleType getModuleTypeByName(String moduleName) {
		// map renamed module types to their current names
		if (moduleName.equals("8-fach Rollos")) {
			moduleName = "16-fach Relais";
		}
		if (moduleName.equals("2-fach Rollos")) {
			moduleName = "4-fach Relais";
		}

		// Names compare exactly and case-sensitively; the first match in file order wins, null if
		// none.
		for (Map.Entry<ModuleType, String> entry : moduleTypes.entrySet()) {
			if (entry.getValue().equals(moduleName)) {
				return entry.getKey();
			}
		}
		return null;
	}

	public String getModuleName(IBusDevice device) {
		// Anything that is not a BusDevice, including null, yields the literal "NULL".
		if (!(device instanceof BusDevice)) {
			return "NULL";
		}
		BusDevice busDevice = (BusDevice) device;
		ModuleId moduleId = busDevice.getModuleIdFromCacheOrCall();
		return getModuleName(moduleId.getFirmwareId(), device.getConfigurationFromCacheOrCall().getFCKE());
	}

	public String getFeatureNameFromTemplate(BusDevice busDevice, int classId, int instanceId) {
		return getFeatureNameFromTemplate(busDevice.getModuleIdFromCacheOrCall().getFirmwareId(), busDevice.getFcke(), classId, instanceId);
	}

	public String getFeatureNameFromTemplate(EFirmwareId firmwareId, int fcke, int classId, int instanceId) {
		// An fcke of -1 skips the lookup and returns null, as does a missing template or an
		// unmatched class and instance pair.
		if (fcke != -1) {
			List<FeatureEntry> features = getFeatures(firmwareId, fcke);
			if (features != null) {
				for (FeatureEntry feature : features) {
					if (feature.suits(classId, instanceId)) {
						return feature.name;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same search as getFeatureNameFromTemplate, but returns the whole entry, with its fields
	 * compared directly.
	 */
	public FeatureEntry getFeatureEntry(BusDevice busDevice, int classId, int instanceId) {
		int fcke = busDevice.getFcke();
		if (fcke != -1) {
			List<FeatureEntry> features = getFeatures(busDevice.getModuleIdFromCacheOrCall().getFirmwareId(), fcke);
			if (features != null) {
				for (FeatureEntry feature : features) {
					if ((feature.classId == classId) && (feature.instanceId == instanceId)) {
						return feature;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Unmapped names come back unchanged.
	 */
	public String getMappedClassName(String className) {
		if (classMappings.containsKey(className)) {
			return classMappings.get(className);
		}
		return className;
	}


	// inner classes
	public class FeatureEntry {
		public final int classId, instanceId;
		public final String name;
		public final String loxoneAktorType;

		public FeatureEntry(String string) {
			try {
				StringTokenizer st = new StringTokenizer(string, ",");
				classId = Integer.parseInt(st.nextToken());
				instanceId = Integer.parseInt(st.nextToken());
				name = st.nextToken();
				if (st.hasMoreElements()) {
					loxoneAktorType = st.nextToken();
				} else {
					loxoneAktorType = "";
				}
			} catch (RuntimeException ex) {
				throw ex;
			}
		}

		boolean suits(int classId, int instanceId) {
			if ((classId == this.classId) && (instanceId == this.instanceId)) {
				return true;
			}
			return false;
		}

		public int getClassId() {
			return classId;
		}

		public int getInstanceId() {
			return instanceId;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("FeatureEntry [classId=");
			builder.append(classId);
			builder.append(", instanceId=");
			builder.append(instanceId);
			builder.append(", name=");
			builder.append(name);
			builder.append(", loxoneAktorType=");
			builder.append(loxoneAktorType);
			builder.append("]");
			return builder.toString();
		}
	};

	/**
	 * Key for the moduleTypes and featureNames maps. equals and hashCode also compare the
	 * enclosing Templates, so a key matches only keys made by the same instance; suits is looser
	 * than equals.
	 */
	public class ModuleType {
		private final EFirmwareId firmwareId;
		private final int fcke;

		ModuleType(EFirmwareId firmwareId, int fcke) {
			this.firmwareId = firmwareId;
			this.fcke = fcke;
		}

		public boolean suits(EFirmwareId firmwareId, int fcke) {
			if (fcke == this.fcke) {
				if (firmwareId == this.firmwareId) {
					return true;
				}
				// HB family rule: with equal fcke, a requested firmware named "HB..." matches any
				// stored firmware named "HB...", so the first such key in iteration order wins.
				if (firmwareId.name().startsWith("HB") && this.firmwareId.name().startsWith("HB")) {
					return true;
				}
			}
			return false;
		}

		public EFirmwareId getFirmwareId() {
			return firmwareId;
		}

		public int getFcke() {
			return fcke;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Hashes the enclosing instance too, matching what equals compares.
			result = prime * result + getEnclosingInstance().hashCode();
			result = prime * result + Objects.hash(fcke, firmwareId);
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			ModuleType other = (ModuleType) obj;
			if (!getEnclosingInstance().equals(other.getEnclosingInstance())) {
				return false;
			}
			return (fcke == other.fcke) && (firmwareId == other.firmwareId);
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("ModuleType [firmwareId=");
			builder.append(firmwareId);
			builder.append(", fcke=");
			builder.append(fcke);
			builder.append("]");
			return builder.toString();
		}

		private Templates getEnclosingInstance() {
			return Templates.this;
		}
	}
}
