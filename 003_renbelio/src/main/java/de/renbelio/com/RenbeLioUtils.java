package de.renbelio.com;

import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.ethernet.data.Configuration;
import de.renbelio.proxy.ethernet.data.CurrentIp;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

/**
 * Utility class for RenbeLio related helper methods
 * 
 *
 */
public class RenbeLioUtils {
	/**
	 * Static logger, so the static helpers can log without a class instance.
	 */
	static Logger logger=Logger.getLogger("renbelio.RenbeLioUtils");

	/**
	 * sleep for given milliseconds even if an InterruptedException occurs
	 * 
	 * @param millis
	 *            milliseconds to sleep
	 */
	public static void sleep(long millis) {
		//in case somebody interrupts
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			//ignore throwable and continue
		}
	}

	/**
	 * create a String representation of a Throwable including stack trace
	 * 
	 * @param ex
	 *            the Throwable to be converted
	 * @return the String representation of ex
	 */
	public static String throwableToString(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		return writer.toString();
	}

	/**
	 * Create readable string for byte array. Writes a formatted String with
	 * each byte given in hex, followed by a space
	 * 
	 * @param bytes
	 *            the byte array
	 * @return the resulting String
	 */
	public static String formatBytes(byte[] bytes) {
		return formatBytes(bytes, 0, bytes.length);
	}

	/**
	 * Create readable string for byte array. Writes a formatted String with
	 * each byte given in hex, followed by a space
	 * 
	 * @param bytes
	 *            the byte array
	 * @param start
	 *            first byte to be included
	 * @param len
	 *            index up to which (exclusive) bytes are added to the String
	 * @return the resulting String
	 */
	public static String formatBytes(byte[] bytes, int start, int len) {
		return formatBytes(bytes, start, len, true);
	}
	
	/**
	 * Create readable string for byte array. Writes a formatted String with
	 * each byte given as unsigned decimal, followed by a space
	 * 
	 * @param bytes
	 *            the byte array
	 * @return the resulting String
	 */
	public static String formatBytesDecimal(byte[] bytes) {
		return formatBytes(bytes, 0,bytes.length,false);
	}

	/**
	 * Create readable string for byte array. Writes a formatted String with
	 * each byte given in hex or decimal, followed by a space
	 * 
	 * @param bytes
	 *            the byte array
	 * @param start
	 *            first byte to be included
	 * @param len
	 *            index up to which (exclusive) bytes are added to the String
	 * @param asHex
	 *            true for hex output, false for unsigned decimal output
	 * @return the resulting String
	 */
	public static String formatBytes(byte[] bytes, int start, int len,boolean asHex) {
		// A null array gives the text NULL instead of an exception.
		if (bytes == null) {
			return "NULL";
		}
		StringBuilder stringBuilder = new StringBuilder();
		int localOffset = start;
		while (localOffset < len) {
			if (asHex) {
				stringBuilder.append("0x");
				int iByte = bytes[localOffset];
				String hexString = Integer.toHexString(iByte);
				if (hexString.length() > 3) {
					hexString = hexString.substring(hexString.length() - 2);
				}
				stringBuilder.append(hexString);
			} else {
				// Masking gives 0..255, e.g. byte -1 prints 255.
				int iByte = bytes[localOffset] & 0xff;
				stringBuilder.append(iByte);
			}
			stringBuilder.append(" ");
			localOffset++;
		}
		return stringBuilder.toString();
	}

	
	public static InputStream loadRessource(String filename) throws FileNotFoundException, HomeserverException {
		return getStreamInternal(filename);
	}
	
	/**
	 * Lookup order: the file relative to the working directory, then the classpath root, then
	 * ../JavaLib. If all three fail, a HomeserverException is thrown, which also logs itself. The
	 * caller must close the stream.
	 */
	public static InputStream getStreamInternal(String filename) throws FileNotFoundException, HomeserverException {
		InputStream stream = null;
		File file = new File(filename);
		if (file.exists())
			stream = new FileInputStream(file);
		else if (RenbeLioUtils.class.getResourceAsStream("/" + filename) != null)
			stream = RenbeLioUtils.class.getResourceAsStream("/" + filename);
		else {
			//Bei Eclipse befindet sich die Datei im entsprechenen Directory
			file = new File("../JavaLib/" + filename);
			if (file.exists()) {
				stream = new FileInputStream(file);
			} else {
				throw new HomeserverException("Datei " + filename + " nicht gefunden",logger);
			}
		}
		return stream;
	}

	/**
	 * read lines from an InputStream
	 * 
	 * @param filename
	 *            The filename of the InputStream. It is first searched in the
	 *            current dir, then in the classpath, then in ../JavaLib.
	 * @return A list of the lines of the file
	 * @throws HomeserverException
	 */
	public static List<String> loadFile(String filename) throws HomeserverException {
		List<String> lines = new ArrayList<String>();
		try {
			InputStream stream = getStreamInternal(filename);
			// try-with-resources closes the reader and the stream under it. Text is decoded with
			// the default charset.
			try (BufferedReader in = new BufferedReader(new InputStreamReader(stream))) {
				String line;
				while ((line = in.readLine()) != null) {
					lines.add(line);
				}
			} catch (IOException e) {
				throw new HomeserverException("could not load" + filename, e,logger);
			}
		} catch (IOException e) {
			throw new HomeserverException("could not load" + filename, e,logger);
		}
		return lines;
	}

	/**
	 * An existing file is deleted when overwrite is true; otherwise an Exception is thrown. Every
	 * line ends with \n and is written in the default charset.
	 */
	public static void writeFile(String filename, List<String> lines, boolean overwrite) throws Exception {
		File file = new File(filename);
		if (file.exists()) {
			if (overwrite) {
				file.delete();
			} else {
				throw new Exception("Datei " + filename + " schon vorhanden");
			}
		}
		FileWriter writer = new FileWriter(file);
		for (String line : lines) {
			writer.write(line + "\n");
		}
		writer.close();
	}

	public static void writeFile(String filename, String text, boolean overwrite) throws Exception {
		List<String> lines = new ArrayList<String>();
		lines.add(text);
		writeFile(filename, lines, overwrite);
	}

	/**
	 * convert dword (32 bit) to array of four bytes for adding them to a
	 * RenbeLioCommand, last byte first.
	 * 
	 * @param in
	 *            double word to be converted
	 * @return double word as array of four bytes
	 */
	public static byte[] dWordToBytes(int in) {
		// Little-endian, e.g. 0x12345678 gives 78 56 34 12.
		byte[] result = new byte[4];
		result[0] = (byte) (in & 0xff);
		result[1] = (byte) ((in >> 8) & 0xff);
		result[2] = (byte) ((in >> 16) & 0xff);
		result[3] = (byte) ((in >> 24) & 0xff);
		return result;
	}

	/**
	 * Same byte order as dWordToBytes, but appended to the list.
	 */
	public static void addDword(int in, List<Byte> list) {
		list.add((byte) (in & 0xff));
		list.add((byte) ((in >> 8) & 0xff));
		list.add((byte) ((in >> 16) & 0xff));
		list.add((byte) ((in >> 24) & 0xff));
	}

	/**
	 * convert word (16 bit) to array of two bytes for adding them to a
	 * RenbeLioCommand, last byte first.
	 * 
	 * @param in
	 *            word to be converted
	 * @return word as array of two bytes
	 */
	public static byte[] wordToBytes(int in) {
		// Only the low 16 bits are kept, e.g. 0x1234 gives 34 12 and 0x10000 gives 00 00.
		byte[] result = new byte[2];
		result[0] = (byte) (in & 0xff);
		result[1] = (byte) ((in >> 8) & 0xff);
		return result;
	}

	public static void addWord(int in, List<Byte> list) {
		list.add((byte) (in & 0xff));
		list.add((byte) ((in >> 8) & 0xff));
	}

	/**
	 * Set a given bit of a word to a given value
	 * 
	 * @param set
	 *            true = set bit, false = delete bit
	 * @param pos
	 *            position of bit
	 * @param in
	 *            word to which bit is set
	 * @return resulting word
	 */
	public static int setBit(boolean set, int pos, int in) {
		// e.g. setBit(true, 3, 0) gives 8. Java uses only the low five bits of a shift count, so
		// pos works modulo 32.
		if (set) {
			return in | (1 << pos);
		} else {
			return in & ~(1 << pos);
		}
	}

	/**
	 * Is a given bit set?
	 * 
	 * @param pos
	 *            position of bit
	 * @param in
	 *            the word
	 * @return true if the bit is set, false otherwise
	 */
	public static boolean isBitSet(int pos, int in) {
		// e.g. isBitSet(3, 8) is true. pos works modulo 32, as in setBit.
		return ((in >> pos) & 1) > 0;
	}

	/**
	 * recursively delete a directory
	 * 
	 * @param path
	 *            the directory
	 */
	public static void recursiveDeleteDirectory(File path) {
		// Results of delete() are ignored. path.delete() only succeeds if all entries inside were
		// removed first.
		if (path.exists()) {
			File[] files = path.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					recursiveDeleteDirectory(file);
				} else {
					file.delete();
				}
			}
			path.delete();
		}
	}

	/**
	 * generate ObjectId
	 * 
	 * @param device
	 *            BusControllerId
	 * @param classId
	 *            ClassId. Use the CLASSID_... constants
	 * @param instance
	 *            Instance. If a controller has more than one input or output,
	 *            each one mut have an unique instance id starting by 0
	 * @return the ObjectId
	 */
	public static int getObjectId(int device, int classId, int instance) {
		// Device in bits 16 and up, classId in bits 8-15, instance in bits 0-7. e.g. device 2,
		// class 3, instance 1 gives 0x00020301. classId and instance must be 0..255 or they run
		// into the next field.
		return (device << 16) + (classId << 8) + instance;
	}

	/**
	 * convert four bytes to a double word (32 bit). Last byte first.
	 * 
	 * @param data
	 *            the byte array
	 * @param offset
	 *            position in byte array
	 * @return the resulting double word
	 */
	public static int bytesToDWord(byte[] data, Offset offset) {
		try {
			// Reads four bytes low first, e.g. 78 56 34 12 gives 0x12345678. Any exception, such
			// as too few bytes, gives 0.
			return 0 + (data[offset.getValueAndInc()] & 0xff) + (data[offset.getValueAndInc()] & 0xff) * 256 + (data[offset.getValueAndInc()] & 0xff) * 65536+ (data[offset.getValueAndInc()] & 0xff) * 16777216;
		} catch (Exception e) {
			return 0;
		}
	}

	public static byte[] bytesToBlob(byte[] data, Offset offset) {
		try {
			// Copies everything from the offset to the end of data. Errors give an empty array.
			byte[] blob = new byte[data.length - offset.getValue()];
			System.arraycopy(data, offset.getValue(), blob, 0, blob.length);
			return blob;
		} catch (Exception e) {
			return new byte[0];
		}
	}
	
	/**
	 * convert two bytes to a word (16 bit). Last byte first.
	 * 
	 * @param data
	 *            the byte array
	 * @param offset
	 *            position in byte array
	 * @return the resulting word
	 */
	public static int bytesToWord(byte[] data, Offset offset) {
		try {
			// e.g. 34 12 gives 0x1234. Errors give 0.
			return 0 + (data[offset.getValueAndInc()] & 0xff) + (data[offset.getValueAndInc()] & 0xff) * 256;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * convert zero-terminated bytes to a String
	 * 
	 * @param data
	 *            the byte array
	 * @param offset
	 *            position of the first byte in the byte array
	 * @return the coded String
	 */
	public static String bytesToString(byte[] data, Offset offset) {
		try {
			String result = "";
			// The offset is increased once per byte read, the 0 terminator included. Without a
			// terminator, reading stops at the array end. The result is trimmed.
			for (int i = offset.getValue(); i < data.length; i++) {
				offset.inc();
				if (data[i] == 0) {
					break;
				} else {
					result += (char) (data[i]);
				}
			}
			return result.trim();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * convert one byte to an integer
	 * 
	 * @param data
	 *            the byte array
	 * @param offset
	 *            position in the array
	 * @return the resulting integer
	 */
	public static int byteToInt(byte[] data, Offset offset) {
		try {
			// Gives 0..255. Errors also give 0, which cannot be told apart from a real 0 byte.
			int result = data[offset.getValueAndInc()];
			return result & 0xff;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * convert an integer to an array of four bytes, most significant byte
	 * first
	 * 
	 * @param in
	 *            the integer
	 * @return the array of four bytes
	 */
	public static byte[] intToBytes(int in) {

		// Big-endian, the opposite of dWordToBytes: 0x12345678 gives 12 34 56 78.
		return ByteBuffer.allocate(4).putInt(in).array();
	}

	/**
	 * Returns instanceId from objectId
	 * 
	 * @param objectId
	 *            the objectId
	 * @return the instanceId
	 */
	public static int getInstanceId(int objectId) {
		// e.g. 0x00020301 gives 1.
		return objectId & 0xff;
	}

	/**
	 * Returns deviceId from objectId
	 * 
	 * @param objectId
	 *            the objectId
	 * @return the deviceId
	 */
	public static int getDeviceId(int objectId) {
		// The upper 16 bits, the inverse of getObjectId; e.g. 0x00020301 gives 2.
		return ((objectId >> 24) & 0xff) * 256 + ((objectId >> 16) & 0xff);
	}

	/**
	 * Returns classId from objectId
	 * 
	 * @param objectId
	 *            the objectId
	 * @return the classId
	 */
	public static int getClassId(int objectId) {
		// e.g. 0x00020301 gives 3.
		return (objectId >> 8) & 0xff;
	}

	/**
	 * make the first character of a string upper case
	 * 
	 * @param in
	 *            the input string
	 * @return the input string with first character as upper case
	 */
	public static String upperFirstChar(String in) {
		// Throws StringIndexOutOfBoundsException on an empty string, as does lowerFirstChar.
		return in.substring(0, 1).toUpperCase() + in.substring(1);
	}

	/**
	 * make the first character of a string lower case
	 * 
	 * @param in
	 *            the input string
	 * @return the input string with first character as lower case
	 */
	public static String lowerFirstChar(String in) {
		return in.substring(0, 1).toLowerCase() + in.substring(1);
	}

	/**
	 * convert bytes to a list of integers
	 * 
	 * @param data
	 *            the byte array
	 * @param offset
	 *            position in the array
	 * @return the resulting list of integers
	 */
	public static List<Integer> bytesToList(byte[] data, Offset offset) {
		try {
			List<Integer> result = new ArrayList<Integer>();
			for (int i = offset.getValue(); i < data.length; i = i + 2) {
				int value1 = data[i] & 0xff;
				int value2 = data[i + 1] & 0xff;
				result.add(value1);
				result.add(value2);
			}
			return result;
		} catch (Exception e) {
			return new ArrayList<Integer>();
		}
	}

	/**
	 * convert one byte to a signed integer
	 * 
	 * @param data
	 *            the byte array
	 * @param offset
	 *            position in the array
	 * @return the resulting signed integer
	 */
	public static int bytesToSInt(byte[] data, Offset offset) {
		try {
			int result = data[offset.getValueAndInc()] & 0xff;
			if (result > 127) {
				result -= 256;
			}
			return result;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * generate a nicely formatted String for an ObjectId, containing deviceId,
	 * classId and instance
	 * 
	 * @param objectId
	 *            the objectId
	 * @return the resulting String
	 */
	public static String formatObjectId(int objectId) {
		String result = "[DeviceId: " + getDeviceId(objectId);
		result += ", ClassId: " + getClassId(objectId);
		result += ", Instance: " + getInstanceId(objectId) + "]";
		return result;
	}

	/**
	 * get the milliseconds of nano seconds since a clock-dependent startpoint
	 * 
	 * @return the result
	 */
	public static long getClockIndependMillis() {
		// Based on nanoTime, so only differences between two calls are meaningful. Changes to the
		// wall clock do not affect them.
		return System.nanoTime() / 1000000L;
	}

	/**
	 * returns the decimal value from upper and lower part (upper = integer
	 * part, lower = hundredths)
	 * 
	 * @param upper
	 *            the upper part of the data string
	 * @param lower
	 *            the lower part of the data string
	 * @return the decimal value
	 */
	public static BigDecimal upperLowerToBd(int upper, int lower) {
		// e.g. upper 21, lower 5 gives 21.05. Dividing an integer by 100 is always exact.
		BigDecimal result = new BigDecimal(lower);
		result = result.divide(new BigDecimal(100));
		result = result.add(new BigDecimal(upper));
		return result;
	}

	/**
	 * convert a decimal value to two parts
	 * 
	 * @param in
	 *            the input value
	 * @return the two parts (upper part = value casted to int, lower part =
	 *         fraction after comma, multiplied by 100)
	 */
	public static int[] bdToUpperLower(BigDecimal in) {
		int[] result = new int[2];
		// e.g. 21.057 gives [21, 5] because digits past hundredths are cut off. For negatives both
		// parts carry the sign: -1.5 gives [-1, -50].
		result[0] = in.intValue();
		result[1] = (in.multiply(new BigDecimal(100))).subtract(new BigDecimal(result[0] * 100)).intValue();
		return result;
	}

	/**
	 * Run a Runnable in a new thread after a desired delay. This method throws
	 * no checked exceptions, so you do not need a try-catch-block to invoke this
	 * 
	 * @param toRun
	 *            the Runnable to be executed
	 * @param delayInMs
	 *            the delay to be waited first
	 * @param name
	 *            name used for the thread
	 */
	public static void invokeLater(final Runnable toRun, final int delayInMs, String name) {
		// Each call starts its own BusNamedThread, named after the calling thread. An interrupt
		// ends the delay early and toRun runs at once.
		new BusNamedThread("invokeLater "+name+" for thread "+Thread.currentThread().getName(),new Runnable() {

			@Override
			public void run() {
				RenbeLioUtils.sleep(delayInMs);
				toRun.run();
			}
			
		}).start();
	}

	/**
	 * convert a decimal number to a 2-digits hexadecimal number (i.e.255 to
	 * "ff", 10 to "0a")
	 * 
	 * @param dez
	 *            the decimal number
	 * @return the resulting 2-digits hex number
	 */
	public static String to2DigitsHex(int dez) {
		// Values above 255 give more than two digits, and negatives give eight digits.
		String result = Integer.toHexString(dez);
		if (result.length() == 1) {
			result = "0" + result;
		}
		return result;
	}

	/**
	 * extract the upper byte of an word and make readable in hex
	 * 
	 * @param upper
	 *            not used
	 * @param colorTable
	 *            the word
	 * @return the resulting hex value
	 */
	public static String getUpperByteAsHex(boolean upper, int colorTable) {
		return Integer.toHexString((colorTable >> 8) & 0xff);
	}

	/**
	 * extract the lower byte of an word and make readable in hex
	 * 
	 * @param upper
	 *            not used
	 * @param colorTable
	 *            the word
	 * @return the resulting hex value
	 */
	public static String getLowerByteAsHex(boolean upper, int colorTable) {
		return Integer.toHexString(colorTable & 0xff);
	}

	public static Logger getLogger(Class<?> clazz) {
		// Loggers are keyed by simple class name, so classes with the same simple name share one
		// logger.
		return Logger.getLogger("renbelio."+clazz.getSimpleName());
	}
	
	public static Logger getStaticLogger() {
		return Logger.getLogger("renbelio.static");
	}
	
	public static String getThreadIdentifier() {
		return "THREAD IDENTIFIER: "+Thread.currentThread().getId()+"#"+Thread.currentThread().getName();
	}
	
	public static String readUrl(String urlIn) throws IOException {
		logger.finer("readUrl "+urlIn);
		URL url=new URL(urlIn);
		HttpURLConnection connection=(HttpURLConnection) url.openConnection();
		connection.setRequestMethod("GET");
		// This call sends the request. getInputStream then throws an IOException for error status
		// codes. Lines are joined without separators.
		connection.getResponseCode();
		BufferedReader br=new BufferedReader(new InputStreamReader((connection.getInputStream())));
		StringBuffer sb=new StringBuffer();
		String output;
		while ((output=br.readLine())!=null) {
			sb.append(output);
		}
		br.close();
		connection.disconnect();
		String result = sb.toString();
		logger.finest("returns "+result);
		return result;
	}
	
	public static void downloadFile(String url,String targetFile) throws IOException {
		// FileOutputStream creates or truncates the target. Long.MAX_VALUE means copying until the
		// source ends.
		ReadableByteChannel rbc=Channels.newChannel(new URL(url).openStream());
		try (FileOutputStream fos=new FileOutputStream(targetFile)) {
			fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
		}
	}

	public static void copyFile(String source,String dest) throws IOException {
		// An existing destination is replaced.
		Files.copy(Paths.get(source), Paths.get(dest),StandardCopyOption.REPLACE_EXISTING);
	}
	
	public static void copyDirectory(String source,String dest) throws IOException {
		// Files.walk visits a directory before its entries, so target directories exist before
		// their files are copied. source must have no trailing separator, because its length is
		// used to cut the prefix. A failed copy is printed and the walk continues.
		Stream<Path> walk=Files.walk(Paths.get(source));
		walk.forEach(d -> {
			Path target=Paths.get(dest, d.toString().substring(source.length()));
			try {
				Files.copy(d,target,StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
	}
	
	public static boolean isPotentiallyConnectedToEthernet(Configuration configuration,Ethernet ethernetController) {
		// No known current IP means false. Without DHCP any known IP counts. With DHCP, the one
		// fixed address checked below counts as not connected.
		CurrentIp currentIp=ethernetController.getFromLastReceivedOrCall(CurrentIp.class, "getCurrentIp", new Class<?>[] {}, new Object[] {});
		if (currentIp==null) return false;
		if (!configuration.getOptions().isDHCP()) {
			return true;
		} else {
			return !(currentIp.getIP0()==192 && currentIp.getIP1()==168 && currentIp.getIP2()==178 && currentIp.getIP3()==254);
		}
	}
	
	public static int getIpAsInt(String ip,int idx) {
		StringTokenizer st=new StringTokenizer(ip,".");
		if (st.countTokens()!=4) return 0;
		for (int pos=0;pos<idx;pos++) st.nextToken();
		try {
			return Integer.parseInt(st.nextToken());
		} catch (NumberFormatException e) {
			logger.log(Level.SEVERE,"",e);
			return 0;
		}
	}
	
	public static int[] getPortAndPinForInstance(int instance) {
		int[] result=new int[2];
		String hexString=Integer.toHexString(instance);
		//assuming that instance is 8 bit
		int port=Integer.parseInt(hexString.substring(0, 1));
		int pin=Integer.parseInt(hexString.substring(1, 2))-1;
		result[0]=port;
		result[1]=pin;
		return result;
	}
	
	public static boolean deleteDirectory(File directoryToBeDeleted) {
	    // listFiles returns null for a plain file, so files can be passed too. The return value
	    // reports only the deletion of the top path.
	    File[] allContents = directoryToBeDeleted.listFiles();
	    if (allContents != null) {
	        for (File file : allContents) {
	            deleteDirectory(file);
	        }
	    }
	    return directoryToBeDeleted.delete();
	}

	public static void copyToClip(String text)
	{
		// Needs a non-headless AWT environment. Empty text leaves the clipboard as it is.
		// Otherwise the text is set, read back and printed to stdout.
		Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		if(text.length()>0)
		{
			StringSelection stringSelection = new StringSelection(text);
			systemClipboard.setContents(stringSelection, stringSelection);
			
			Transferable currentClip = systemClipboard.getContents(null);
			if (currentClip.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			    try {
					String clipboardString = (String)currentClip.getTransferData(DataFlavor.stringFlavor);
				    System.out.println(clipboardString);
				} catch (UnsupportedFlavorException | IOException e) {
					logger.log(Level.SEVERE,"",e);
				} 
			}
		}
	}

}
