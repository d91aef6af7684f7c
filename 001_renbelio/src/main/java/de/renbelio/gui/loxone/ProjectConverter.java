/*
 * Reads a Loxone project file as a list of text lines and builds an in-memory model of Loxone
 * extensions and their aktors. It also models RenbeLio modules described in specially marked
 * VirtualUdpIn, VirtualOut and Comm485 blocks, then rewrites the lines to move Loxone outputs onto
 * RenbeLio outputs. loadProject must run first: it clears the model, loads the mapping tables from
 * the template directory and parses the file. The conversion methods then reread that file, reset
 * the usedBy/mappedTo links, rewrite titles and references, cut out converted extension blocks and
 * write a new file. All parsing is plain text work through getAttribute and getTag, which tracks
 * nesting by counting "<C " openings and "</C>" closings.
 */
package de.renbelio.gui.loxone;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.Templates;
import de.renbelio.com.Templates.FeatureEntry;
import de.renbelio.com.Templates.ModuleType;
import de.renbelio.proxy.controller.params.EFirmwareId;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * Holds the state of one loaded project; every conversion method works on the file name stored by
 * the most recent loadProject call.
 */
public class ProjectConverter {

	private final Logger logger = RenbeLioUtils.getLogger(getClass());
	
	/**
	 * Filled from the LoxLIVE block; the first entry added for that block is the miniserver
	 * itself, marked with miniserver = true.
	 */
	public List<LoxoneExtension> loxoneExtensions = new ArrayList<LoxoneExtension>();
	/**
	 * RenbeLio modules built from aktor titles inside marked blocks, created on first sight of a
	 * module id and shared by all later lines with that id.
	 */
	public List<RenbeLioExtension> renbeLioExtensions = new ArrayList<RenbeLioExtension>();
	/**
	 * Both map an object's U attribute to its Title, read from the PlaceCaption and
	 * CategoryCaption blocks and used by addElements to name an aktor's place and category.
	 */
	public Map<String, String> places = new HashMap<String, String>(), categories = new HashMap<String, String>();
	/**
	 * One entry per "Module:" section of LoxoneRenbeLioMapping.txt; getMappingForModule takes the
	 * first section whose search matches, so file order decides overlaps.
	 */
	public List<LoxoneRenbeLioMapping> loxoneRenbeLioMappings = new ArrayList<LoxoneRenbeLioMapping>();
	/**
	 * Key=value pairs from LoxoneModuleMapping.txt; "Order" holds a comma list of extension types,
	 * other keys map an extension type to a comma list of RenbeLio module names. It is not cleared
	 * between loads, so put simply replaces keys that appear again.
	 */
	public Map<String, String> mappingPriorities = new HashMap<String, String>();
	/**
	 * Element types that are passed over without logging while parsing, refilled on each load by
	 * addFilterTypes.
	 */
	List<String> filterTypes = new ArrayList<String>();

	/**
	 * Keyed by the Loxone-side module name from FckmMapping.def; not cleared between loads, so a
	 * repeated name replaces its earlier entry.
	 */
	HashMap<String, FirmwareIdFckm> fckmMapping = new HashMap<String, FirmwareIdFckm>();

	/**
	 * Only prints the user home directory; it does not load or convert anything.
	 */
	public static void main(String[] args) throws Exception {
		System.out
				.println(System.getProperty("user.home"));
	}

	/**
	 * Sets the shared Templates root, so every template file this class opens is looked up below
	 * LoxoneTemplates/.
	 */
	public ProjectConverter() {
		Templates.templateRootDir = "LoxoneTemplates/";
	}

	/**
	 * Remembered by loadProject so that autoConvert, mapRelayTo32Io and mapLoxoneToRenbelio can
	 * reread the source file.
	 */
	String actFileName = null;
	List<String> actFile = null;

	/**
	 * The order matters: filter types and mapping tables must exist before the file is parsed, and
	 * places and categories must be read before extensions because addElements resolves names from
	 * them. Throws if any template file or the project file cannot be read.
	 */
	public void loadProject(String fileName) throws Exception {
		logger.finer("loading " + fileName);
		actFileName = fileName;
		renbeLioExtensions.clear();
		loxoneExtensions.clear();
		places.clear();
		categories.clear();
		filterTypes.clear();
		addFilterTypes();
		loadFckmMapping();
		loadLoxoneRenbeLioMapping();

		List<String> lines = loadFile(fileName);
		loadPlacesAndCategories(lines);
		loadLoxoneExtensions(lines);
		checkAktors();
	}

	/**
	 * Each line must hold "loxoneName,firmwareName,fckm"; fewer tokens make StringTokenizer throw.
	 * The firmware name is matched to EFirmwareId ignoring case, falling back to SER_UNKNOWN, and
	 * fckm is read as hex, so "1A" becomes 26.
	 */
	private void loadFckmMapping() throws HomeserverException {
		List<String> lines = RenbeLioUtils.loadFile(Templates.templateRootDir + "FckmMapping.def");
		for (String line : lines) {
			StringTokenizer st = new StringTokenizer(line, ",");
			String loxoneName = st.nextToken();
			String firmwareName = st.nextToken();
			EFirmwareId firmwareId = EFirmwareId.SER_UNKNOWN;
			for (EFirmwareId id : EFirmwareId.values()) {
				if (id.name().equalsIgnoreCase(firmwareName)) {
					firmwareId = id;
					break;
				}
			}
			int fckm = Integer.parseInt(st.nextToken(), 16);
			fckmMapping.put(loxoneName, new FirmwareIdFckm(firmwareId, fckm));
		}
	}

	/**
	 * Clears every link in both directions so each conversion starts from an unmapped model;
	 * without it a second run would find all RenbeLio modules and aktors still taken.
	 */
	private void resetMapping() {
		for (RenbeLioExtension renbeLioExt : renbeLioExtensions) {
			renbeLioExt.usedBy = null;
			for (RenbeLioAktor renbeLioAktor : renbeLioExt.aktors) {
				renbeLioAktor.usedBy = null;
			}
		}
		for (LoxoneExtension loxExt : loxoneExtensions) {
			loxExt.mappedTo = null;
			for (LoxoneAktor loxAktor : loxExt.aktors) {
				loxAktor.mappedTo = null;
			}

		}
	}

	/**
	 * Handles extensions whose name contains "HB_" followed by exactly three underscore-separated
	 * tokens; for "Keller HB_12:34_32IO_x" the serial is "1234" and the target module "32IO". Only
	 * 32IO is routed to a converter. The result is sorted by extension name, an "Error: " prefix
	 * is stripped from failures, and successes are cut from the lines. The output goes next to the
	 * source with "_RenbeLio" before the extension, so the file name must contain a dot.
	 */
	public Map<String, String> autoConvert() throws Exception {
		logger.finer("autoConvert");
		resetMapping();
		List<String> lines = loadFile(actFileName);
		Map<String, String> result = new TreeMap<String, String>();
		List<LoxoneExtension> removeExtensions = new ArrayList<LoxoneExtension>();
		for (LoxoneExtension loxExt : loxoneExtensions) {

			int idxSub = loxExt.name.indexOf("HB_");
			if (idxSub != -1) {
				String resolution = loxExt.name.substring(idxSub + 3);
				StringTokenizer st = new StringTokenizer(resolution, "_");
				// Names with any other token count are left out of the result map entirely.
				if (st.countTokens() == 3) {
					String convertResult = "Error: Kein gültiges Mapping gefunden";
					// Colons are removed so the value can be compared with a Comm485 Serial
					// attribute by plain text.
					String serial = st.nextToken().replace(":", "");
					String targetModule = st.nextToken();
					st.nextToken();
					// A target name missing from FckmMapping.def gives the unknown-target message;
					// a known name other than 32IO keeps the default message.
					FirmwareIdFckm firmwareFckm = fckmMapping.get(targetModule);
					if (firmwareFckm == null) {
						convertResult = "Error: Unbekanntes Zielmodul "
								+ targetModule;
					} else {
						if (targetModule.equals("32IO")) {
							convertResult = mapTo32IO(loxExt, serial,
									firmwareFckm, lines);
						}

					}
					if (convertResult.startsWith("Error: ")) {
						convertResult = convertResult.substring(7);
					} else {
						// convert ok
						removeExtensions.add(loxExt);
					}
					// Failures are reported with the prefix removed, so the caller sees only the
					// message text.
					result.put(loxExt.name, convertResult);
				}
			}
		}
		// remove converted Loxone Extensions
		for (LoxoneExtension removeExt : removeExtensions) {
			removeLoxoneExtension(removeExt, lines);
		}
		String newFileName = actFileName;
		int pos = actFileName.lastIndexOf(".");
		// For "/p/house.Loxone" this yields "/p/house_RenbeLio.Loxone"; the source file itself is
		// not overwritten.
		newFileName = newFileName.substring(0, pos) + "_RenbeLio"
				+ newFileName.substring(pos);
		writeFile(newFileName, lines);
		return result;
	}

	/**
	 * An id containing a dot is rejected before any lookup. Otherwise the first Comm485 line with
	 * this serial supplies a U id, from which a child id and a following id are derived, and the
	 * template features for the firmware id and fckm must be non-empty.
	 */
	private String mapTo32IO(LoxoneExtension loxExt, String id,
			FirmwareIdFckm firmwareFckm, List<String> lines) {
		if (id.contains(".")) {
			// TODO: udp Sensoren etc. für externe 32IO Module
			return "Error: UDP noch nicht implementiert";
		}

		Rs485Entry rs485 = searchRs485(id, lines);
		if (rs485 != null) {
			String rs485ChildId = generateChildrenIdForBridge(rs485.id);
			String rs485UdpId = generateMyNextId(rs485ChildId);
			List<FeatureEntry> features = Templates.getInstance().getFeatures(
					firmwareFckm.firmwareId, firmwareFckm.fckm);
			if (features == null || features.isEmpty()) {
				return "Error: Keine features gefunden für " + firmwareFckm;
			}
			System.nanoTime();
		}

		return "Error: Zielmodul " + id + " nicht gefunden";
	}

	/**
	 * Expects four "-"-separated parts. Only the last two characters of the first part are
	 * compared with "02": if they equal "02" the index moves to "03", otherwise it stays "02". For
	 * "1234abcd-1111-2222-ffff" this returns "1234ab02-0323-33e2-ffff"; the two middle parts of
	 * the input are dropped and replaced by fixed text.
	 */
	private String generateChildrenIdForBridge(String rs485Id) {
		StringTokenizer st = new StringTokenizer(rs485Id, "-");
		String first = st.nextToken();
		st.nextToken();
		st.nextToken();
		String last = st.nextToken();
		// check possible children ids for bridge with serial last two digits
		String lastTwo = first.substring(first.length() - 2);
		int no = 2;
		String childrenIndex = "02";
		for (int i = 0; i < 9999; i++) {
			// check if lastTwo ends with childrenIndex
			if (lastTwo.endsWith(childrenIndex)) {
				no++;
				// Pads one-digit numbers to two characters so the index always replaces exactly
				// two characters.
				childrenIndex = "" + no;
				if (childrenIndex.length() == 1) {
					childrenIndex = "0" + no;
				}
			} else {
				break;
			}
		}
		// replace the last two digits with childrenIndex
		first = first.substring(0, first.length() - 2) + childrenIndex;
		// create childId
		return first + "-0323-33e2-" + last;
	}

	/**
	 * Adds 5 to the third part read as hex, so "x-0323-33e2-y" becomes "x-0323-33e7-y";
	 * toHexString writes lowercase without leading zeros, so "000a" becomes "f".
	 */
	private String generateMyNextId(String newRs485ChildId) {
		StringTokenizer st = new StringTokenizer(newRs485ChildId, "-");
		String first = st.nextToken();
		String second = st.nextToken();
		String third = st.nextToken();
		String last = st.nextToken();
		int id = Integer.parseInt(third, 16);
		id += 5;
		return first + "-" + second + "-" + Integer.toHexString(id) + "-" + last;
	}

	/**
	 * Returns the first Comm485 line whose Serial attribute equals the id exactly, with its line
	 * index and U attribute, or null if none matches.
	 */
	private Rs485Entry searchRs485(String id, List<String> lines) {
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.contains("<C Type=\"Comm485\"")) {
				if (line.contains("Serial=\"" + id + "\"")) {
					// found
					return new Rs485Entry(i, line, getAttribute("U", line));
				}
			}
		}
		return null;
	}

	/**
	 * Each "Relais Extension" claims the first unused "32-fach IO Modul". Its RELAY and SHUTTER
	 * aktors take that module's free DIGITAL_OUT aktors in list order, and each pair gets its
	 * title, place and category rewritten and all Refs redirected. Aktors left over when outputs
	 * run out stay unmapped, yet the extension is still removed. Extensions with no free module
	 * report "?" and stay in the file.
	 */
	public Map<String, String> mapRelayTo32Io() throws Exception {
		resetMapping();
		logger.finer("mapRelayTo32Io");
		List<String> lines = loadFile(actFileName);
		Map<String, String> result = new TreeMap<String, String>();
		List<LoxoneExtension> removeExtensions = new ArrayList<LoxoneExtension>();
		for (LoxoneExtension loxExt : loxoneExtensions) {
			if ("Relais Extension".equals(loxExt.extensionType)) {
				// find free 32IO Extension
				String destination = "?";
				for (RenbeLioExtension renbeLioExt : renbeLioExtensions) {
					if ("32-fach IO Modul".equals(renbeLioExt.name)
							&& renbeLioExt.usedBy == null) {
						// Marking the module used here keeps later relay extensions from claiming
						// the same module.
						renbeLioExt.usedBy = loxExt.name;
						loxExt.mappedTo = renbeLioExt.name;
						destination = renbeLioExt.name + " " + renbeLioExt.id;

						// convert ok
						removeExtensions.add(loxExt);

						// iterate through loxone relays
						for (LoxoneAktor loxAktor : loxExt.aktors) {
							if (loxAktor.aktorType == EAktorType.SHUTTER
									|| loxAktor.aktorType == EAktorType.RELAY) {
								// search free digital out of 32IO
								for (RenbeLioAktor renbeLioAktor : renbeLioExt.aktors) {
									if (renbeLioAktor.aktorType == EAktorType.DIGITAL_OUT
											&& renbeLioAktor.usedBy == null) {
										loxAktor.mappedTo = renbeLioAktor.name;
										// Stores only the Loxone aktor name, unlike
										// mapLoxoneExtension, which also stores the extension
										// name.
										renbeLioAktor.usedBy = loxAktor.name;
										replaceTitlePlaceAndCategory(
												renbeLioAktor, loxAktor, lines);
										replaceOutputRefs(renbeLioAktor,
												loxAktor, lines);
										break;
									}
								}
							}
						}

						break;
					}
				}
				result.put(loxExt.name, destination);
			}
		}
		// remove converted extensions
		for (LoxoneExtension removeExt : removeExtensions) {
			removeLoxoneExtension(removeExt, lines);
		}

		String newFileName = actFileName;
		int pos = actFileName.lastIndexOf(".");
		newFileName = newFileName.substring(0, pos) + "_RenbeLio"
				+ newFileName.substring(pos);
		writeFile(newFileName, lines);
		return result;
	}

	/**
	 * Takes the first line with U equal to the extension id as the start of its block and deletes
	 * the whole getTag block; throws if no line carries that id.
	 */
	private void removeLoxoneExtension(LoxoneExtension removeExt,
			List<String> lines) throws Exception {
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (hasMember(line, "U", removeExt.id)) {
				// remove complete block of extension from lines
				List<String> block = getTag(i, lines);
				for (int idx = 0; idx < block.size(); idx++) {
					// Each removal shifts the following lines up by one, so the same index is
					// deleted block.size() times.
					lines.remove(i); // always index i
				}

				return;
			}
		}
		throw new Exception("Extension " + removeExt.name
				+ " konnte nicht entfernt werden");
	}

	/**
	 * Scans the whole file, so every connection that pointed at the Loxone output by Ref now
	 * points at the RenbeLio aktor id.
	 */
	private void replaceOutputRefs(RenbeLioAktor renbeLioAktor,
			LoxoneAktor loxAktor, List<String> lines) throws Exception {
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (hasMember(line, "Ref", loxAktor.id)) {
				line = replaceMember(line, "Ref", renbeLioAktor.id);
				lines.set(i, line);
			}
		}
	}

	/**
	 * Plain text test for name="id" anywhere in the line, with no XML parsing.
	 */
	private boolean hasMember(String line, String name, String id) {
		return line.contains(name + "=\"" + id + "\"");
	}

	/**
	 * Scanning from the top, the first line with U equal to the RenbeLio aktor id gets the Title
	 * "loxName - renbeLioName", e.g. "Lamp - Mod 7 - Out 1". The next line from there on that
	 * contains IoData gets Cr and Pr set to the Loxone aktor's category and place ids. Throws if
	 * the U line has no Title or no IoData line follows it.
	 */
	private void replaceTitlePlaceAndCategory(RenbeLioAktor renbeLioAktor,
			LoxoneAktor loxAktor, List<String> lines) throws Exception {
		boolean foundReplaceTitle = false;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (!foundReplaceTitle && line.contains("U=\"" + renbeLioAktor.id + "\"")) {
				int pos = line.indexOf("Title=\"");
				if (pos == -1) {
					throw new Exception("Titel nicht gefunden");
				}
				String newTitle = loxAktor.name + " - " + renbeLioAktor.name;
				line = replaceMember(line, "Title", newTitle);
				lines.set(i, line);
				foundReplaceTitle = true;
			}
			// Checked on the same line that just received the title, so an IoData on that line is
			// also accepted.
			if (foundReplaceTitle && line.contains("IoData")) {
				line = replaceMember(line, "Cr", loxAktor.categoryId);
				line = replaceMember(line, "Pr", loxAktor.placeId);
				lines.set(i, line);
				return;
			}
		}
		throw new Exception("Ersetzung von " + loxAktor.name + " zu "
				+ renbeLioAktor.name + " fehlgeschlagen");
	}

	/**
	 * Replaces the text between the quotes of the first member=" in the line: with member Title
	 * and value "New", `<C Title="Old" U="1">` becomes `<C Title="New" U="1">`. The value is
	 * inserted as given, without escaping. Throws if the member is absent.
	 */
	private String replaceMember(String line, String member, String replValue)
			throws Exception {
		int indexOfMember = line.indexOf(member + "=\"");
		if (indexOfMember == -1) {
			throw new Exception(member + " konnte nicht ersetzt werden: " + line
					+ " -> " + replValue);
		}
		// Searching from one past the member start finds the opening quote of this attribute,
		// because the member name itself holds no quote.
		int pos1 = line.indexOf("\"", indexOfMember + 1);
		int pos2 = line.indexOf("\"", pos1 + 1);
		line = line.substring(0, pos1 + 1) + replValue + line.substring(pos2);
		return line;
	}

	/**
	 * Builds links in memory only and writes nothing. The "Order" entry must exist. It goes over
	 * the extension types in that order twice: the first pass considers only RenbeLio modules with
	 * no mapping yet in the requested direction, the second pass lets extensions share modules.
	 * Outputs, inputs and sensors are mapped separately, and a direction is skipped once the
	 * extension has any mapping in it.
	 */
	public void mapExtensions() {
		resetMapping();
		String priorities = mappingPriorities.get("Order");
		StringTokenizer st = new StringTokenizer(priorities, ",");
		while (st.hasMoreElements()) {
			String type = st.nextToken();
			for (LoxoneExtension loxExt : loxoneExtensions) {
				if (loxExt.extensionType.equalsIgnoreCase(type)) {
					if (loxExt.name.equals("Stellantrieb Tree")) {
						long a = System.nanoTime();
						a++;
					}
					if (!loxExt.hasAnyOutputMappings()) {
						mapLoxoneExtension(loxExt, EAktorType.GENERIC_OUTPUT,
								true);
					}
					if (!loxExt.hasAnyInputMappings()) {
						mapLoxoneExtension(loxExt, EAktorType.GENERIC_INPUT,
								true);
					}
					if (!loxExt.hasAnySensorMappings()) {
						mapLoxoneExtension(loxExt,
								EAktorType.GENERIC_Sensor, true);
					}
				}
			}
		}

		st = new StringTokenizer(priorities, ",");
		while (st.hasMoreElements()) {
			String type = st.nextToken();
			for (LoxoneExtension loxExt : loxoneExtensions) {
				if (loxExt.extensionType.equalsIgnoreCase(type)) {
					if (loxExt.name.equals("Stellantrieb Tree")) {
						long a = System.nanoTime();
						a++;
					}
					if (!loxExt.hasAnyOutputMappings()) {
						mapLoxoneExtension(loxExt, EAktorType.GENERIC_OUTPUT,
								false);
					}
					if (!loxExt.hasAnyInputMappings()) {
						mapLoxoneExtension(loxExt, EAktorType.GENERIC_INPUT,
								false);
					}
					if (!loxExt.hasAnySensorMappings()) {
						mapLoxoneExtension(loxExt,
								EAktorType.GENERIC_Sensor, false);
					}
				}
			}
		}
	}

	/**
	 * Tries the RenbeLio module names listed for this extension type, in order, and does nothing
	 * if the type has no entry. Each configured, still-unmapped Loxone aktor of the requested
	 * direction takes the first free RenbeLio aktor of the same direction. Aktors left over move
	 * on to the next matching module. The extension records only the first module it used, and
	 * each module records only its first user.
	 */
	private void mapLoxoneExtension(LoxoneExtension loxExt,
			EAktorType mappingType, boolean onlySameType) {
		logger.finer("mapping " + loxExt + ", mappingType = " + mappingType);

		if (loxExt.name.equals("Relay6")) {
			long a = System.nanoTime();
			a++;
		}

		String mapTo = this.mappingPriorities.get(loxExt.extensionType);
		if (mapTo == null) {
			logger.finer("No mapping destination found");
			return;
		}
		StringTokenizer st = new StringTokenizer(mapTo, ",");
		while (st.hasMoreTokens()) {
			String renbeLioName = st.nextToken();
			for (RenbeLioExtension renbeLioExt : renbeLioExtensions) {
				if (!renbeLioExt.name.equalsIgnoreCase(renbeLioName)) {
					continue;
				}
				// With onlySameType true, a module that already has a mapping in the requested
				// direction is skipped; with false, every module with the right name is tried.
				if (!(mappingType.isOutput() && !renbeLioExt.hasAnyOutputMapping()
						|| mappingType.isInput()
						&& !renbeLioExt.hasAnyInputMapping() || !onlySameType)) {
					continue;
				}
				// iterate  loxone aktors
				for (LoxoneAktor loxAktor : loxExt.aktors) {
					if (!loxAktor.configured) {
						continue;
					}
					if (loxAktor.mappedTo != null) {
						continue;
					}
					if (!(mappingType.isOutput() && loxAktor.aktorType.isOutput() || mappingType.isInput() && loxAktor.aktorType.isInput())) {
						// not the searched type
						continue;
					}
					for (RenbeLioAktor renbeLioAktor : renbeLioExt.aktors) {
						if (renbeLioAktor.usedBy != null) {
							continue;
						}
						if (!(mappingType.isOutput() && renbeLioAktor.aktorType.isOutput() || mappingType.isInput() && renbeLioAktor.aktorType.isInput())) {
							continue;
						}
						if (loxExt.mappedTo == null) {
							loxExt.mappedTo = renbeLioExt.name + " "
									+ renbeLioExt.id;
						}
						if (renbeLioExt.usedBy == null) {
							renbeLioExt.usedBy = loxExt.name;
						}
						loxAktor.mappedTo = renbeLioAktor.name;
						renbeLioAktor.usedBy = loxExt.name + " "
								+ loxAktor.name;
						break;
					}
				}
			}
		}

	}

	/**
	 * A "Module:" line opens a section whose module search is parsed from the rest of the line.
	 * Following lines that contain ";" become aktor search entries of that section, and lines
	 * without ";" are ignored. Each line of LoxoneModuleMapping.txt must hold a key and a value
	 * separated by "=".
	 */
	private void loadLoxoneRenbeLioMapping() throws HomeserverException, FileNotFoundException, IOException {
		loxoneRenbeLioMappings.clear();
		List<LoxoneRenbeLioMappingEntry> list = new ArrayList<LoxoneRenbeLioMappingEntry>();
		List<String> lines = RenbeLioUtils.loadFile(Templates.templateRootDir + "LoxoneRenbeLioMapping.txt");
		for (String line : lines) {
			if (line.startsWith("Module:")) {
				// new Section
				list = new ArrayList<LoxoneRenbeLioMappingEntry>();
				line = line.replace("Module:", "").trim();
				loxoneRenbeLioMappings.add(new LoxoneRenbeLioMapping(
						getMappingEntry(line), list));
			} else {
				// add to list
				if (line.contains(";")) {
					LoxoneRenbeLioMappingEntry entry = getMappingEntry(line);
					list.add(entry);
				}
			}
		}
		// mapping priorities
		lines = RenbeLioUtils.loadFile(Templates.templateRootDir +"LoxoneModuleMapping.txt");
		for (String line : lines) {
			StringTokenizer st = new StringTokenizer(line, "=");
			// StringTokenizer keeps only the first two tokens, so a value containing "=" is cut at
			// that sign.
			mappingPriorities.put(st.nextToken().trim(), st.nextToken().trim());
		}
	}

	/**
	 * Parses "k1=v1,k2=v2;result": for "Type=Relay,Pos=1;RELAY" the search map is {Type=Relay,
	 * Pos=1} and the result "RELAY". Text after a second ";" is dropped, and keys or values cannot
	 * contain "," or "=".
	 */
	private LoxoneRenbeLioMappingEntry getMappingEntry(String line) {
		StringTokenizer st = new StringTokenizer(line, ";");
		String search = st.nextToken();
		String result = st.nextToken();
		Map<String, String> search2 = new HashMap<String, String>();
		StringTokenizer st2 = new StringTokenizer(search, ",");
		while (st2.hasMoreElements()) {
			String attr = st2.nextToken();
			StringTokenizer st3 = new StringTokenizer(attr, "=");
			search2.put(st3.nextToken(), st3.nextToken());
		}

		return new LoxoneRenbeLioMappingEntry(search2, result);
	}

	@SuppressWarnings("unused")
	private void debugExtensions() {
		String space = "    ";
		for (LoxoneExtension loxExt : loxoneExtensions) {
			System.out.println(loxExt.extensionType + ": " + loxExt.name
					+ " -> " + loxExt.mappedTo);
			for (LoxoneAktor loxAktor : loxExt.aktors) {
				if (!loxAktor.configured) {
					continue;
				}
				System.out.println(space + loxAktor.aktorType + ": "
						+ loxAktor.name + " (" + loxAktor.placeString + ", "
						+ loxAktor.categoryString + ") -> " + loxAktor.mappedTo);
			}
			System.out.println();
		}
		System.out.println("----------------------------------------");
		System.out.println();
		for (RenbeLioExtension renbeLioExt : renbeLioExtensions) {
			System.out.println(renbeLioExt.renbeLioModuleType + ": " + renbeLioExt.name
					+ " -> " + renbeLioExt.usedBy);
			for (RenbeLioAktor renbeLioAktor : renbeLioExt.aktors) {
				System.out.println(space + renbeLioAktor.aktorType + ": " + renbeLioAktor.name + " (" + renbeLioAktor.id + ") -> " + renbeLioAktor.usedBy);
			}
			System.out.println();
		}
	}
	
	/**
	 * Tallies Loxone aktors per aktor type, leaving out those with neither a place nor a category
	 * name.
	 */
	private void checkAktors() {
		Map<EAktorType, Integer> aktorTypes = new HashMap<EAktorType, Integer>();
		for (LoxoneExtension loxExt : loxoneExtensions) {
			for (LoxoneAktor loxAktor : loxExt.aktors) {
				if (loxAktor.placeString.isEmpty() && loxAktor.categoryString.isEmpty()) {
					continue;
				}
				Integer aktorCount = aktorTypes.get(loxAktor.aktorType);
				if (aktorCount == null) {
					aktorCount = 1;
				} else {
					aktorCount = aktorCount + 1;
				}
				aktorTypes.put(loxAktor.aktorType, aktorCount);
			}
		}
	}

	/**
	 * Finds each line whose Type is LoxLIVE, registers the miniserver as an extension and walks
	 * its block line by line. getTag returns a block including its first line, so adding size()-1
	 * plus the loop increment lands on the line after the block.
	 */
	private void loadLoxoneExtensions(List<String> lines) {
		// find LoxLive Module
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);

			if (line.contains("<C Type=")
					&& getAttribute("Type", line).equals("LoxLIVE")) {
				LoxoneRenbeLioMapping mapping = getMappingForModule(line);
				if (mapping == null) {
					logger.severe("Kein mapping for LoxLIVE gefunden!");
					// A missing LoxLIVE mapping stops parsing completely, leaving only the
					// extensions added so far.
					return;
				}
				LoxoneExtension loxLive = new LoxoneExtension(mapping,
						getAttribute("Title", line), getAttribute("U", line));
				loxLive.miniserver = true;
				loxoneExtensions.add(loxLive);
				List<String> loxLiveElements = getTag(i, lines);
				LoxoneExtension loxExt = loxLive;
				for (int iLiveElement = 1; iLiveElement < loxLiveElements.size(); iLiveElement++) {
					String liveLine = loxLiveElements.get(iLiveElement);

					// add the inputs and outputs of the miniserver itself
					if (loxExt != null && loxExt.miniserver) {
						if (liveLine.contains("<C Type=\"InputCaption\"")) {
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							int no = addElements(subElements, loxExt);
							iLiveElement += no;
							continue;
						}
						if (liveLine.contains("<C Type=\"AnalogInputCaption\"")) {
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							int no = addElements(subElements, loxExt);
							iLiveElement += no;
							continue;
						}
						if (liveLine.contains("<C Type=\"OutputCaption\"")) {
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							int no = addElements(subElements, loxExt);
							iLiveElement += no;
							continue;
						}
					}

					if (liveLine.contains("<C ")) {
						// found another loxone extension
						String extTypeString = getAttribute("Type", liveLine);
						if (i + iLiveElement > 3900) {
							long a = System.nanoTime();
							a++;
						}
						
						
						if (extTypeString.equals("Link")) {
							long a = System.nanoTime();
							a++;
						}

						// getAttribute returns "" only for a missing attribute, so only a "<C "
						// line without a Type is passed over here, and only that single line.
						if (extTypeString.isEmpty()) {
							continue;
						}
						// Only blocks carrying these markers are read as RenbeLio modules; other
						// VirtualUdpIn, VirtualOut and Comm485 blocks are skipped whole.
						if (liveLine.contains("<C Type=\"VirtualUdpIn\"")) {
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							if (liveLine.contains("Port=\"15557\"")) {
								addRenbeLioElements(getTag(iLiveElement,
										loxLiveElements));
							}
							iLiveElement += subElements.size() - 1;
							continue;
						}

						if (liveLine.contains("<C Type=\"VirtualOut\"")) {
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							if (liveLine.contains("/15557\"")) {
								addRenbeLioElements(getTag(iLiveElement,
										loxLiveElements));
							}
							iLiveElement += subElements.size() - 1;
							continue;
						}
						if (liveLine.contains("<C Type=\"Comm485\"")) {
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							if (liveLine.contains("EndChar=\"510\"")) {
								addRenbeLioElements(getTag(iLiveElement,
										loxLiveElements));
							}
							iLiveElement += subElements.size() - 1;
							continue;
						}
						
						LoxoneRenbeLioMapping mapping2 = getMappingForModule(liveLine);
						if (mapping2 != null) {
							// A module search result of "FILTER" drops the whole extension block.
							if (mapping2.moduleSearch.result.equals("FILTER")) {
								List<String> subElements = getTag(iLiveElement,
										loxLiveElements);
								iLiveElement += subElements.size() - 1;
								continue;
							}
							// The new extension becomes current, so later caption blocks in this
							// LoxLIVE block no longer attach to the miniserver.
							loxExt = new LoxoneExtension(mapping2,
									getAttribute("Title", liveLine),
									getAttribute("U", liveLine));
							loxoneExtensions.add(loxExt);
							// add elements from Tag
							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							int no = addElements(subElements, loxExt);
							iLiveElement += no;
							continue;
						}
						// Types in filterTypes are not skipped as a block, so their child lines
						// are still examined one by one. The logged line number is the zero-based
						// index in the file.
						if (!filterTypes.contains(extTypeString)) {
							// log unknown elements and skip them
							logger.info("Zeile " + (i + iLiveElement)
									+ ": Extension " + extTypeString + " / "
									+ getAttribute("Title", liveLine));

							List<String> subElements = getTag(iLiveElement,
									loxLiveElements);
							iLiveElement += subElements.size() - 1;
						}
					}
				}
			}
		}
	}

	/**
	 * Reads child lines from index 1. Titles must look like "<module name> <module id> -
	 * <feature>": "32-fach IO Modul 12 - Ausgang 3" gives module "32-fach IO Modul", id "12" and
	 * feature "Ausgang 3". An unknown feature or aktor type ends the JVM through System.exit(0).
	 * An unknown element type throws IllegalStateException. Online, SensorCaption and ActorCaption
	 * are passed over.
	 */
	private void addRenbeLioElements(List<String> elements) {
		for (int i = 1; i < elements.size(); i++) {
			String line = elements.get(i);
			if (!line.contains("<C ")) {
				continue;
			}
			String type = getAttribute("Type", line);
			if (type.isEmpty()) {
				continue;
			}
			if (type.equals("VirtualUdpInCmd") || type.equals("VirtualOutCmd")
					|| type.equals("Lox485sensor") || type.equals("Lox485actor")) {
				// VirtualUdpInCmd Type = Aktoren
				// VirtualOutCmd Type = Sensoren
				// Lox485sensor = RS485 Sensor
				// Lox485actor = RS485 Aktor
				long a = System.nanoTime();
				a++;
				String title = getAttribute("Title", line);
				String id = getAttribute("U", line);
				EAktorType aktorType = EAktorType.UNKNOWN;
				String placeId = "";
				String placeName = "";
				String categoryId = "";
				if (title.contains(" - ")) {
					int posDiv2 = title.lastIndexOf(" - ");
					if (posDiv2 == -1) {
						continue;
					}
					String renbeLioTitle = title.substring(0, posDiv2);
					String aktor = title.substring(posDiv2 + 3);
					// The module id is the last space-separated word before " - ", so module names
					// may contain spaces but ids may not.
					posDiv2 = renbeLioTitle.lastIndexOf(" ");
					if (posDiv2 == -1) {
						continue;
					}
					String moduleName = renbeLioTitle.substring(0, posDiv2).trim();
					String renbeLioModuleId = renbeLioTitle.substring(posDiv2).trim();
					String featureName = aktor.trim();
					if (featureName.equalsIgnoreCase("Rote Modul LED")) {
						// ignore
						continue;
					}
					// find RenbeLio extension by id
					RenbeLioExtension renbeLioExt = null;
					// Modules are matched by id alone; the name is used only when a module is
					// first created from the templates.
					for (RenbeLioExtension loopRenbeLioExt : this.renbeLioExtensions) {
						if (loopRenbeLioExt.id.equals(renbeLioModuleId)) {
							renbeLioExt = loopRenbeLioExt;
							break;
						}
					}
					if (renbeLioExt == null) {
						long b = System.nanoTime();
						b++;
						Templates t = Templates.getInstance();
						ModuleType moduleType = t.getModuleTypeByName(moduleName);
						if (moduleType == null) {
							System.out.println("ModuleType nicht gefunden für " + moduleName + " - " + line);
							throw new IllegalStateException("ModuleType nicht gefunden für " + moduleName + " - " + line);
						}
						// The new module gets the template features for its type's firmware id and
						// fcke; each aktor's feature must be found among them below.
						List<FeatureEntry> features = t.getFeatures(moduleType.getFirmwareId(), moduleType.getFcke());
						renbeLioExt = new RenbeLioExtension(moduleName, renbeLioModuleId, moduleType, features);
						this.renbeLioExtensions.add(renbeLioExt);
					}
					RenbeLioAktor renbeLioAktor = null;
					FeatureEntry fe=null;
					for (FeatureEntry featureEntry : renbeLioExt.renbeLioFeatures) {
						if (featureEntry.name.equals(featureName)) {
							fe = featureEntry;
							break;
						}
					}
					if (fe == null) {
						System.out.println("Unbekanntes renbeLioFeature " + line);
						System.exit(0);
					}
					try {
						aktorType = EAktorType.forName(fe.loxoneAktorType);
					} catch (Exception ex) {
						System.out.println("nicht zugewiesener loxoneAktorTyp " + fe + " - " + line);
						System.exit(0);
					}
					if (aktorType == EAktorType.UNKNOWN) {
						System.out.println("unbekannter Aktortype " + aktorType +  " - " + line);
						System.exit(0);
					}
					// The aktor name is the full title, so a later rewrite produces "loxName -
					// full title".
					renbeLioAktor = new RenbeLioAktor(title, id, aktorType);
					renbeLioExt.aktors.add(renbeLioAktor);
				} else {					
					logger.severe("unbekannter virtualUdpInAktor " + line);
				}
				continue;
			}
			if ( type.equalsIgnoreCase("Online")
					|| type.equalsIgnoreCase("SensorCaption")
					|| type.equalsIgnoreCase("ActorCaption")) {
				continue;
			}
			System.out.println("Unbekannter Haus-Bus Type " + type);
			throw new IllegalStateException("Unbekannter Haus-Bus Type " + type);
		}
		
	}

	/**
	 * Returns the first mapping section, in file order, whose module search matches the line, or
	 * null.
	 */
	private LoxoneRenbeLioMapping getMappingForModule(String line) {
		for (LoxoneRenbeLioMapping mapping : this.loxoneRenbeLioMappings) {
			if (lineMatchesSearch(line, mapping.moduleSearch)) {
				return mapping;
			}
		}
		return null;
	}

	/**
	 * Every search attribute must equal the line's value exactly. A missing attribute reads as ""
	 * and a blank one as "NO_TITLE", and an empty search map matches any line.
	 */
	private boolean lineMatchesSearch(String line, LoxoneRenbeLioMappingEntry mapping) {
		Set<Entry<String, String>> set = mapping.search.entrySet();
		Iterator<Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			String value = getAttribute(entry.getKey(), line);
			if (!value.equals(entry.getValue())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * These types are passed over in loadLoxoneExtensions without logging, and addElements drops
	 * children of these types when no aktor search matched them.
	 */
	private void addFilterTypes() {
		filterTypes.add("InputCaption");
		filterTypes.add("AnalogInputCaption");
		filterTypes.add("OutputCaption");
		filterTypes.add("OvertempShutdown");
		filterTypes.add("Online");
		filterTypes.add("TaskCaption");
		filterTypes.add("VirtualInCaption");
		filterTypes.add("VirtualOutCaption");
		filterTypes.add("LoggerOutCaption");
		filterTypes.add("VirtualIn");
		filterTypes.add("LoxCaption");
		filterTypes.add("WeatherCaption");
		filterTypes.add("LanInt");
		filterTypes.add("ModbusServer");
		filterTypes.add("ModbusDev");
		filterTypes.add("SensorCaption");
		filterTypes.add("ModbusASensor");
		filterTypes.add("ActorCaption");
		filterTypes.add("Plugin");
		filterTypes.add("GenDev");
		filterTypes.add("GenActor");
		filterTypes.add("GenAsensor");
		filterTypes.add("GenSensor");
		filterTypes.add("GenAactor");
		filterTypes.add("Logger");
		filterTypes.add("Notification");
		filterTypes.add("Mailer");
		filterTypes.add("LoxTree");
		filterTypes.add("LoxLIVE");
		filterTypes.add("SysTemp");
		filterTypes.add("LoxAIR");
		filterTypes.add("NetworkDevice");
		filterTypes.add("VoltageIn");
		filterTypes.add("ApiActor");
	}
	
	/**
	 * Collects Category and Place children by their U attribute; if an id appears twice, the later
	 * title replaces the earlier one.
	 */
	private void loadPlacesAndCategories(List<String> lines) {
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.contains("<C Type=\"CategoryCaption\"")) {
				List<String> cats = getTag(i, lines);
				for (int i2 = 0; i2 < cats.size(); i2++) {
					line = cats.get(i2);
					if (line.contains("<C Type=\"Category\"")) {
						String catId = getAttribute("U", line);
						String title = getAttribute("Title", line);
						this.categories.put(catId, title);
					}
				}
			} else if (line.contains("<C Type=\"PlaceCaption\"")) {
				List<String> pls = getTag(i, lines);
				for (int i2 = 0; i2 < pls.size(); i2++) {
					line = pls.get(i2);
					if (line.contains("<C Type=\"Place\"")) {
						String placeId = getAttribute("U", line);
						String title = getAttribute("Title", line);
						this.places.put(placeId, title);
					}
				}
			}
		}
		
	}

	/**
	 * The first line of elements is the extension's own line, so children start at index 1, and
	 * every "<C " line, nested ones included, becomes a candidate aktor. The first aktor search
	 * that matches picks the type; "FILTER" drops the child. Unknown types not in filterTypes are
	 * printed but still added as UNKNOWN. Returns size()-1 so the caller can step over the block.
	 */
	private int addElements(List<String> elements, LoxoneExtension loxExt) {
		// add mapping for loxRef Line
		for (int i = 1; i < elements.size(); i++) {
			String line = elements.get(i);
			if (!line.contains("<C ")) {
				continue;
			}
			String title = getAttribute("Title", line);
			String id = getAttribute("U", line);
			String refType = getAttribute("Type", line);
			String categoryId = "";
			String categoryName = "";
			String placeId = "";
			String placeName = "";
			EAktorType aktorType = EAktorType.UNKNOWN;
			
			// Only the first IoData line inside this child's own tag supplies Cr and Pr. A
			// self-closing child yields a one-line tag, so its ids stay "" and its names come from
			// looking up "".
			List<String> ioData = getTag(i, elements);
			for (int j=0; j<ioData.size(); j++) {
				String ioDataLine = ioData.get(j);
				if (!ioDataLine.contains("<IoData ")) {
					continue;
				}
				categoryId = getAttribute("Cr", ioDataLine);
				// Map lookups give null when the id is not among the loaded categories or places.
				categoryName = this.categories.get(categoryId);
				placeId = getAttribute("Pr", ioDataLine);
				placeName = this.places.get(placeId);
				// found place and category ends loop
				break;
			}
			String aktorShow = "";
			boolean filtered = false;
			for (LoxoneRenbeLioMappingEntry search : loxExt.mapping.aktorSearch) {
				if (lineMatchesSearch(line, search)) {
					aktorShow = search.result;
					if (search.result.equals("FILTER")) {
						filtered = true;
					} else {
						aktorType = EAktorType.forName(search.result);
						// A relay whose category name is "Beschattung" is treated as a shutter,
						// which makes it eligible for relay conversion as a SHUTTER.
						if (aktorType == EAktorType.RELAY) {
							if ("Beschattung".equals(categoryName)) {
								aktorType = EAktorType.SHUTTER;
							}
						}
					}
					break;
				}
			}
			
			if (filtered || aktorType == EAktorType.UNKNOWN && filterTypes.contains(refType)) {
				// ignore filtered aktors
				continue;
			}

			if (aktorType == EAktorType.UNKNOWN) {
				System.out.println("unbekannter Aktor " + aktorShow);
				System.out.println(line);
			}
			
			// add aktor
			LoxoneAktor loxAktor = new LoxoneAktor(title, id, aktorType, placeId, placeName, categoryId, categoryName);
			loxExt.aktors.add(loxAktor);
		}
		return elements.size() - 1;
	}
	
	/**
	 * The leading space keeps a longer attribute name ending in attr from matching, e.g. " U="
	 * does not match inside "DU=". Returns "" when the attribute or its closing quote is missing.
	 * A blank or empty value of any attribute becomes "NO_TITLE", e.g. Title=" ".
	 */
	private String getAttribute(String attr, String line) {
		int searchPos = line.indexOf(" " + attr + "=\"");
		if (searchPos == -1) {
			return "";
		}
		int start = line.indexOf("\"", searchPos + 1);
		if (start == -1) {
			return "";
		}
		int end = line.indexOf("\"", start + 1);
		if (end == -1) {
			return "";
		}
		String result = line.substring(start + 1, end);
		if (result.trim().isEmpty()) {
			result = "NO_TITLE";
		}
		return result;
	}
	

	/**
	 * Collects lines from index until the nesting level returns to 0. A "<C " line opens a level,
	 * and it also closes it when the first ">" on the line is the one in "/>". So `<C Type="A"/>`
	 * is a one-line block, while `<C Type="A">` runs to its matching "</C>". A start line that is
	 * not an opening line is returned alone, and an unclosed block runs to the end of the list.
	 */
	private List<String> getTag(int index, List<String> lines) {
		List<String> result = new ArrayList<String>();
		int level = 0;
		for (int i = index; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.contains("<C ")) {
				level++; // at least one level
				int pos = line.indexOf("/>");
				if (pos != -1) {
					int pos2 = line.indexOf(">");
					if (pos2 == -1 || pos < pos2) {
						// remove additional level
						level--;
					}
				}
			} else if (line.contains("</C>")) {
				level--;
			}
			result.add(line);
			if (level == 0) {
				// end of tag
				break;
			}
		}
		return result;
	}

	/**
	 * Reads the whole file as UTF-8 into a mutable list; any read failure is wrapped in a
	 * HomeserverException naming the file.
	 */
	private List<String> loadFile(String fileName) throws HomeserverException {
		List<String> result = new ArrayList<String>();
		try (FileInputStream fis = new FileInputStream(fileName)) {
			try (BufferedReader br = new BufferedReader(new InputStreamReader(
					fis, "UTF-8"))) {
				for (String line = null; (line = br.readLine()) != null;) {
					result.add(line);
				}
			} catch (IOException e) {
				throw new HomeserverException("could not load" + fileName, e, logger);
			}
		} catch (IOException e) {
			throw new HomeserverException("could not load" + fileName, e, logger);
		}
		return result;
	}

	/**
	 * With no open options, Files.write creates the file or truncates an existing one, ending each
	 * line with the platform line separator.
	 */
	private void writeFile(String fileName, List<String> lines) throws HomeserverException, IOException {
		Files.write(Paths.get(fileName), lines, StandardCharsets.UTF_8);
	}

	/**
	 * For each extension whose name contains "HB_", the rest of the name is taken as a RenbeLio
	 * id, e.g. "Keller HB_12" gives "12". The first unused module with that id is claimed. For
	 * "32-fach IO Modul" and "16-fach Relais", relay and shutter aktors take free DIGITAL_OUT or
	 * RELAY aktors in order, are rewritten, and the extension block is removed. Other module names
	 * report an unsupported mapping and stay. The result is written to targetFileName.
	 */
	public Map<String, String> mapLoxoneToRenbelio(String targetFileName) throws Exception {
		logger.finer("mapLoxoneToRenbelio " + targetFileName);
		resetMapping();
		List<String> lines = loadFile(actFileName);
		Map<String, String> result = new TreeMap<String, String>();
		List<LoxoneExtension> removeExtensions = new ArrayList<LoxoneExtension>();
		for (LoxoneExtension loxExt : loxoneExtensions) {

			int idxSub = loxExt.name.indexOf("HB_");
			if (idxSub != -1) {
				String renbeLioId = loxExt.name.substring(idxSub + 3);
				logger.fine("Extension " + loxExt.name + " mit RenbeLio ID " + renbeLioId + " gefunden");
				String convertResult = "Error: Kein gültiges Mapping gefunden";
				for (RenbeLioExtension renbeLioExt : this.renbeLioExtensions) {
					// Requiring usedBy == null lets only one extension claim a module, so a second
					// extension with the same id keeps the default message.
					if (renbeLioId.equals(renbeLioExt.id) && renbeLioExt.usedBy == null) {
						logger.fine("Renbelio Modul mit passender ID gefunden: " + renbeLioExt);
						if ("32-fach IO Modul".equals(renbeLioExt.name) || "16-fach Relais".equals(renbeLioExt.name)) {
							logger.fine("Renbelio Modul Typ ok");
							renbeLioExt.usedBy = loxExt.name;
							loxExt.mappedTo = renbeLioExt.name;
	
							// iterate through loxone relays
							for (LoxoneAktor loxAktor : loxExt.aktors) {
								if (loxAktor.aktorType == EAktorType.SHUTTER || loxAktor.aktorType == EAktorType.RELAY) {
									logger.fine("Loxone Aktor: " + loxAktor.aktorType);
									// search free digital out of RenbeLio Modul
									for (RenbeLioAktor renbeLioAktor : renbeLioExt.aktors) {
										if (renbeLioAktor.aktorType == EAktorType.DIGITAL_OUT || renbeLioAktor.aktorType == EAktorType.RELAY) {
											if (renbeLioAktor.usedBy == null) {
												logger.fine("Mappe auf RenbeLio Aktor: " + renbeLioAktor);
												loxAktor.mappedTo = renbeLioAktor.name;
												renbeLioAktor.usedBy = loxAktor.name;
												replaceTitlePlaceAndCategory(renbeLioAktor, loxAktor, lines);
												replaceOutputRefs(renbeLioAktor, loxAktor, lines);
												break;
											}
										}
									}
								}
							}
							// Reported as converted even if some aktors found no free output.
							convertResult = renbeLioExt.name + " " + renbeLioExt.id;
							removeExtensions.add(loxExt);
						} else {
							convertResult = "Bisher nicht unterstütztes Mapping";
						}
						break;
					}
				}
				// Unlike autoConvert, the default message keeps its "Error: " prefix here.
				result.put(loxExt.name, convertResult);
			}
		}
		// remove converted Loxone Extensions
		for (LoxoneExtension removeExt : removeExtensions) {
			removeLoxoneExtension(removeExt, lines);
		}
		writeFile(targetFileName, lines);
		return result;
	}
}
