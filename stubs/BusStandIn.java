/*
 * BusStandIn - a STAND-IN for the renbelio bus modules. It is not the real firmware and not part of
 * the product: bus modules can't be had here, so this plain program plays them over the project's
 * UDP protocol (../../shared/spec/protocol.md, design in §4 there) for the programs and tests that
 * run inside the network namespace renbelio-pc. Never use it on a real bus.
 *
 * Start it only inside the namespace renbelio-bus (stubs/netns-up.sh does it):
 *   ip netns exec renbelio-bus java stubs/BusStandIn.java [--port 9] [--ip 10.77.0.2] [--bcast 10.77.0.255]
 *                                 [--ascii-port 15557] [--ctl 7000] [--devices 1541,2043,...] [--wifi-ip 10.77.0.3]
 *                                 [--rs485 /tmp/renbelio-rs485]
 *   java stubs/BusStandIn.java --selftest        (no network: checks frames and lengths)
 * It refuses to start on an address outside 10.77.0.0/24.
 *
 * It keeps the state of each simulated device (a controller, class 0 instance 1, booter instance 2,
 * plus features), answers requests from that state and sends the events its state changes cause.
 * Byte layouts follow the project's code (RenbeLioCommand, RenbeLioUtils, BusHandler, proxy/*.java
 * and the byte[] constructors of their data classes); the code is the authority.
 *
 * Ports: UDP <port> (bus frames, replies to the sender, events broadcast), UDP <ip>:15557 (text
 * commands as BusHandler.sendAscii sends them), UDP 127.0.0.1:<ctl> and stdin (control lines:
 * offline|online|reboot <dev>, press|release|click|dclick <dev> <inst>, hold <dev> <inst> <ms>,
 * humidity <dev> <inst> <45.37>, value <dev> <sensor inst> <v>, tag <dev> <rfid inst> <tagId>, dump, help;
 * from any namespace: stubs/standin-ctl.sh <line>).
 * HTTP <wifi-ip, default 10.77.0.3>:80 POST /updateFirmware: the WiFi firmware upload (FirmwareUpdater with
 * -DuseWifi=true) to the devices with a WiFi feature, whose CurrentIp is that address (netns-up.sh adds it on lo).
 * 'offline' stops answering (the device goes offline at the next patrol ping), 'online' answers again
 * silently, 'reboot' restarts with EvStarted. Every frame in and out is logged as hex + name.
 *
 * Features: Schalter, Led, Dimmer, Taster, Feuchtesensor, Ethernet, Gateway; on 2146 also Rollladen, RGBDimmer,
 * LogicalButton, Temperatursensor, Helligkeitssensor, AnalogEingang, PowerMeter, WiFi, RFIDReader; on 2086
 * DigitalPort, whose pins give its Taster/Schalter/Led (and RFIDReader, DHT sensors) at each start, and enableFeature
 * (RFID, WIFI) for the configurator's Extras.
 * RS485 (--rs485 <file>: the stand-in's end of a pseudo-terminal pair that netns-up.sh makes with socat, the project's end
 * is /dev/ttyUSB7): frames as BusHandler.prepareForRs485 makes them (FD, checksum, the bytes from offset 2, FE; FC/FD/FE
 * stuffed as FC, b & 0x7F), checksum checked; a request's replies go back on the channel it came from, events stay on UDP.
 * Not simulated: rule execution, periodic sensor reports, EvGatewayLoad, other classes.
 */

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BusStandIn {

	// ============================== codec ==============================

	/** sender of every RenbeLioCommand: HomeServer.HOMESERVER_OBJECT_ID = (9998,0,1) */
	static final int HOMESERVER_OBJECT_ID = 0x270E0001;

	static int objectId(int device, int classId, int instance) { return (device << 16) | (classId << 8) | instance; }
	static int deviceOf(int objectId) { return (objectId >>> 16) & 0xFFFF; }
	static int classOf(int objectId) { return (objectId >>> 8) & 0xFF; }
	static int instanceOf(int objectId) { return objectId & 0xFF; }
	static String fmt(int objectId) { return deviceOf(objectId) + "/" + classOf(objectId) + "/" + instanceOf(objectId); }

	/** EF EF, reserved word 00 00, sender u32, receiver u32, length u16 (= 1 + payload), code, payload */
	static byte[] frame(int sender, int receiver, int code, byte[] payload) {
		return new Out().u8(0xEF).u8(0xEF).u16(0).u32(sender).u32(receiver).u16(1 + payload.length).u8(code).blob(payload).bytes();
	}

	/** little-endian writer like RenbeLioCommand.add* */
	static final class Out {
		private final ByteArrayOutputStream b = new ByteArrayOutputStream();

		Out u8(int v) {
			b.write(v & 0xFF);
			return this;
		}

		Out u16(int v) { return u8(v).u8(v >> 8); }
		Out u32(int v) { return u16(v).u16(v >> 16); }

		/** each char cast to a byte, then 00 (addString) */
		Out str(String s) {
			for (char c : s.toCharArray()) { u8(c); }
			return u8(0);
		}

		Out blob(byte[] d) {
			b.write(d, 0, d.length);
			return this;
		}

		byte[] bytes() { return b.toByteArray(); }
	}

	/** little-endian reader like RenbeLioUtils.bytesTo*; short data reads as 0 */
	static final class In {
		final byte[] d;
		int p;

		In(byte[] d) { this.d = d; }

		int u8() {
			if (p >= d.length) {
				p++;
				return 0;
			}
			return d[p++] & 0xFF;
		}

		int s8() { return (byte) u8(); }
		int u16() { return u8() | u8() << 8; }
		int u32() { return u16() | u16() << 16; }

		/** to 00 or end (bytesToString) */
		String str() {
			StringBuilder sb = new StringBuilder();
			for (int c; p < d.length && (c = u8()) != 0;) { sb.append((char) c); }
			return sb.toString();
		}

		byte[] rest() {
			byte[] r = p < d.length ? Arrays.copyOfRange(d, p, d.length) : new byte[0];
			p = d.length;
			return r;
		}
	}

	static String hex(byte[] d) {
		StringBuilder sb = new StringBuilder();
		for (byte x : d) { sb.append(String.format("%02X ", x & 0xFF)); }
		return sb.toString().trim();
	}

	// names for the log, per class: code name (ProxyFactory's table for the simulated classes)
	static final String[] NAMES = {
			"0 Controller 00 generateRandomDeviceId 01 reset 02 getModuleId 03 getRemoteObjects 04 getUnusedMemory 05 getConfiguration"
					+ " 06 setConfiguration 07 readMemory 08 writeMemory 09 writeRules 0A readRules 0B setRuleState 0C getRuleState"
					+ " 0D triggerRuleElement 0E setUnitGroupState 0F setSunTimes 10 setSystemVariable 11 getSystemVariable"
					+ " 12 getUnitGroupStatus 13 enableFeature 14 resetOneWireManager 15 setWatchDogTime 7C setDebugOptions 7D setTime"
					+ " 7E getTime 7F ping 80 ModuleId 81 RemoteObjects 82 UnusedMemory 83 Configuration 84 MemoryData 85 MemoryStatus"
					+ " 86 RulesData 87 RuleState 88 TriggeredRule 89 SystemVariable 8A UnitGroupStatus C5 TimeDifference C6 Time C7 Pong"
					+ " C8 EvTime C9 EvNewDeviceId CA EvStarted CB EvGroupOn CC EvGroupUndefined CD EvGroupOff CE EvDay CF EvNight"
					+ " D0 EvResetWifi D1 EvZeroCrossData D2 EvSystemVariableChanged FA EvConsole FF EvError",
			"16 Taster 00 getConfiguration 01 setConfiguration 02 enableEvents 03 getStatus 04 getEnabled 05 triggerStatusEvent"
					+ " 80 Configuration 81 Status 82 Enabled C8 EvCovered C9 EvClicked CA EvDoubleClick CB EvHoldStart CC EvHoldEnd"
					+ " CD EvFree CE EvEnabled FF EvError",
			"17 Dimmer 00 getConfiguration 01 setConfiguration 02 setBrightness 03 start 04 stop 05 getStatus 80 Configuration"
					+ " 81 Status C8 EvOff C9 EvOn CA EvStart FF EvError",
			"19 Schalter 00 getConfiguration 01 setConfiguration 02 off 03 on 04 toggle 05 getStatus 06 toggleByDuty 80 Configuration"
					+ " 81 Status C8 EvOff C9 EvOn CA EvToggle CB EvCmdDelay CC EvDisabled CD EvToggleByDuty FF EvError",
			"15 DigitalPort 00 getConfiguration 01 setConfiguration 80 Configuration FF EvError",
			"21 Led 00 getConfiguration 01 setConfiguration 02 off 03 on 04 blink 05 getStatus 06 setMinBrightness 07 getMinBrightness"
					+ " 80 Configuration 81 Status 82 MinBrightness C8 EvOff C9 EvOn CA EvBlink CB EvCmdDelay FF EvError",
			"34 Feuchtesensor 00 getConfiguration 01 setConfiguration 02 getStatus 80 Configuration 81 Status C8 EvDry"
					+ " C9 EvConfortable CA EvWet CB EvStatus FF EvError",
			"18 Rollladen 00 getConfiguration 01 setConfiguration 02 moveToPosition 03 start 04 stop 05 getStatus 06 setPosition"
					+ " 80 Configuration 81 Status C8 EvClosed C9 EvStart CA EvOpen FB EvNewMainState FC EvNewSubState FF EvError",
			"20 LogicalButton 00 getConfiguration 01 setConfiguration 02 off 03 on 04 blink 05 getStatus 06 setMinBrightness"
					+ " 07 getMinBrightness 0B setButtonConfiguration 0C setLedConfiguration 80 Configuration 81 Status C8 EvOff C9 EvOn"
					+ " CA EvBlink FF EvError",
			"22 RGBDimmer 00 getConfiguration 01 setConfiguration 02 setColor 05 getStatus 80 Configuration 81 Status C8 EvOff C9 EvOn",
			"32 Temperatursensor 00 getConfiguration 01 setConfiguration 02 getStatus 80 Configuration 81 Status C8 EvCold C9 EvWarm"
					+ " CA EvHot CB EvStatus FF EvError",
			"36 AnalogEingang 00 getConfiguration 01 setConfiguration 02 getStatus 80 Configuration 81 Status C8 EvLow C9 EvInRange"
					+ " CA EvHigh CB EvStatus",
			"39 Helligkeitssensor 00 getConfiguration 01 setConfiguration 02 getStatus 80 Configuration 81 Status C8 EvDark C9 EvLight"
					+ " CA EvBright CB EvStatus FF EvError",
			"41 PowerMeter 00 getConfiguration 01 setConfiguration 02 getStatus 80 Configuration 81 Status C8 EvLowPower"
					+ " C9 EvMediumPower CA EvHighPower CB EvStatus FF EvError",
			"43 RFIDReader 00 getConfiguration 01 setConfiguration 02 getState 03 getLastData 04 setTagMapping 05 getTagMapping"
					+ " 80 Configuration 81 State 82 LastData C8 EvConnected C9 EvData FF EvError",
			"164 WiFi 00 getConfiguration 01 setConfiguration 02 wakeUpDevice 03 getCurrentIp 80 Configuration 81 CurrentIp FF EvError",
			"162 Ethernet 00 getConfiguration 01 setConfiguration 02 wakeUpDevice 03 getCurrentIp 80 Configuration 81 CurrentIp FF EvError",
			"176 Gateway 00 getConfiguration 01 setConfiguration 02 setPreferLoxone 03 getMinIdleTime 04 setMinIdleTime"
					+ " 05 getConnectedDevices 80 Configuration 81 MinIdleTime 82 ConnectedDevices C8 EvGatewayLoad FF EvError" };

	static final Map<Integer, String> CLASS_NAMES = new HashMap<>();
	static final Map<Integer, String> CODE_NAMES = new HashMap<>();

	static {
		for (String line : NAMES) {
			String[] t = line.split(" ");
			int classId = Integer.parseInt(t[0]);
			CLASS_NAMES.put(classId, t[1]);
			for (int i = 2; i + 1 < t.length; i += 2) { CODE_NAMES.put(classId << 8 | Integer.parseInt(t[i], 16), t[i + 1]); }
		}
	}

	/** like BusHandler.busDataReceived: a command is named by the receiver's class, a result/event by the sender's */
	static String frameName(int sender, int receiver, int code) {
		int classId = classOf(code < 0x80 ? receiver : sender);
		String c = CLASS_NAMES.getOrDefault(classId, "class" + classId);
		return c + "." + CODE_NAMES.getOrDefault(classId << 8 | code, String.format("0x%02X", code));
	}

	// ============================== the stand-in ==============================

	static final int REASON_POWER_ON = 0x01, REASON_SOFTWARE = 0x20;
	static final int MAX_IMAGE = 1 << 20, RULE_MEMORY = 2048;

	/** all state is touched only by this one thread: frames, timers and control lines are queued here */
	final ScheduledExecutorService bus = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "bus"));
	final List<Device> devices = new ArrayList<>();
	int port = 9;
	InetAddress ownIp, broadcast;
	DatagramSocket socket;
	/** set by --selftest: frames go here instead of the socket */
	List<byte[]> sink;

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

	static synchronized void log(String msg) {
		System.out.println(LocalTime.now().format(TIME) + " " + msg);
		System.out.flush();
	}

	void tx(int sender, int receiver, int code, byte[] payload, InetSocketAddress to, long delayMs) {
		if (delayMs > 0) {
			bus.schedule(() -> tx(sender, receiver, code, payload, to, 0), delayMs, TimeUnit.MILLISECONDS);
			return;
		}
		byte[] f = frame(sender, receiver, code, payload);
		log("TX " + where(to) + " " + fmt(sender) + " -> " + fmt(receiver) + " "
				+ frameName(sender, receiver, code) + " | " + hex(to == RS485 ? rs485Frame(f) : f));
		if (sink != null) {
			sink.add(f);
			return;
		}
		try {
			if (to == RS485) {
				rs485.write(rs485Frame(f));
			} else {
				socket.send(new DatagramPacket(f, f.length, to));
			}
		} catch (Exception e) {
			log("send failed: " + e);
		}
	}

	InetSocketAddress broadcastTarget() { return new InetSocketAddress(broadcast, port); }

	// ---- RS485 on a pseudo-terminal (--rs485 <file>, the stand-in's end; the project's end is e.g. /dev/ttyUSB7) ----

	/** the channel of the requests that came over RS485: their replies go back there (events stay on UDP) */
	static final InetSocketAddress RS485 = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
	java.io.RandomAccessFile rs485;

	static String where(InetSocketAddress a) { return a == RS485 ? "RS485" : a.getAddress().getHostAddress() + ":" + a.getPort(); }

	/** BusHandler.prepareForRs485: FD, checksum (1 XOR the bytes), the frame without EF EF, FE; FC/FD/FE inside as FC, b & 0x7F */
	static byte[] rs485Frame(byte[] f) {
		byte[] body = Arrays.copyOfRange(f, 1, f.length);
		body[0] = 1;
		for (int i = 1; i < body.length; i++) { body[0] ^= body[i]; }
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0xFD);
		for (byte b : body) {
			if ((b & 0xFF) >= 0xFC && (b & 0xFF) <= 0xFE) { o.write(0xFC); o.write(b & 0x7F); } else { o.write(b); }
		}
		o.write(0xFE);
		return o.toByteArray();
	}

	/** the bytes between FD and FE, as BusHandler.Rs485ReceiveWorker reads them: unstuffed, checksum checked; null if it is wrong */
	static byte[] fromRs485(byte[] stuffed) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0xEF);
		o.write(0xEF);
		int sum = 1, checksum = -1;
		for (int i = 0; i < stuffed.length; i++) {
			int b = stuffed[i] & 0xFF;
			if (b == 0xFC && i + 1 < stuffed.length && (stuffed[i + 1] & 0x80) == 0) { b = stuffed[++i] | 0x80; }
			if (checksum == -1) { checksum = b; } else { o.write(b); sum ^= b; }
		}
		return checksum == sum ? o.toByteArray() : null;
	}

	void readRs485() {
		byte[] buf = new byte[2000];
		ByteArrayOutputStream f = null;
		while (true) {
			try {
				int n = rs485.read(buf);
				if (n < 0) { Thread.sleep(200); } // the other end is gone for now
				for (int i = 0; i < n; i++) {
					int b = buf[i] & 0xFF;
					if (b == 0xFD) {
						f = new ByteArrayOutputStream();
					} else if (b == 0xFE && f != null) {
						byte[] in = f.toByteArray(), data = fromRs485(in);
						f = null;
						if (data == null) {
							log("RX RS485 dropped (checksum does not match): FD " + hex(in) + " FE");
						} else {
							bus.execute(() -> onFrame(data, RS485));
						}
					} else if (f != null) {
						f.write(b);
					}
				}
			} catch (Exception e) {
				log("rs485 receive: " + e);
				try { Thread.sleep(1000); } catch (InterruptedException x) { return; }
			}
		}
	}

	void startRs485(String path) {
		try {
			if (!new java.io.File(path).exists()) { throw new java.io.FileNotFoundException(path); } // "rw" would make a plain file
			rs485 = new java.io.RandomAccessFile(path, "rw");
			thread("rs485-rx", this::readRs485);
			log("RS485 frames on " + path + " (the stand-in's end of a pseudo-terminal pair)");
		} catch (Exception e) {
			log("RS485 off: " + e);
		}
	}

	Device device(int id) {
		for (Device d : devices) {
			if (d.id == id) { return d; }
		}
		return null;
	}

	/** a request's origin: reply goes to the packet's source, receiver = requesting objectId */
	record Req(InetSocketAddress from, int requester, long delay) {
	}

	void onFrame(byte[] b, InetSocketAddress from) {
		if (b.length < 15 || (b[0] & 0xFF) != 0xEF || (b[1] & 0xFF) != 0xEF) {
			log("RX " + where(from) + " dropped (short or no EF EF header): " + hex(b));
			return;
		}
		In h = new In(b);
		h.p = 4;
		int sender = h.u32(), receiver = h.u32(), length = h.u16();
		if (b.length < 14 + length) { length = b.length - 14; }
		if (length < 1) {
			log("RX " + where(from) + " dropped (length 0): " + hex(b));
			return;
		}
		int code = b[14] & 0xFF;
		byte[] payload = Arrays.copyOfRange(b, 15, 14 + length);
		if (code >= 0x80) { // results and events are not answered; our own broadcast events come back and are not logged again
			if (!from.getAddress().equals(ownIp)) {
				log("RX " + where(from) + " " + fmt(sender) + " -> " + fmt(receiver) + " "
						+ frameName(sender, receiver, code) + " | " + hex(Arrays.copyOf(b, 14 + length)) + " (not answered)");
			}
			return;
		}
		log("RX " + where(from) + " " + fmt(sender) + " -> " + fmt(receiver) + " "
				+ frameName(sender, receiver, code) + " | " + hex(Arrays.copyOf(b, 14 + length)));
		int rDev = deviceOf(receiver);
		int n = 0;
		for (Device d : new ArrayList<>(devices)) {
			if (rDev == 0 || rDev == d.id) {
				// broadcast answers are spread a little, as real modules do not answer in the same millisecond
				d.dispatch(classOf(receiver), instanceOf(receiver), code, payload, new Req(from, sender, rDev == 0 ? 3L * n++ : 0));
			}
		}
	}

	// ============================== device ==============================

	enum Mode { FIRMWARE, BOOTER, DOWN }

	final class Device {
		int id;
		boolean online = true;
		Mode mode = Mode.FIRMWARE;
		int bootGen;
		boolean booterHold;
		// ModuleId
		String name = "STANDIN";
		int size = 32768, major = 1, minor = 5, firmwareId = 3; // SD6 (firmwareId < 10, see BusHandler.firmwareUpdateResponseAddress)
		// Configuration: the 13 settable bytes (startupDelay, logicalButtonMask, deviceId u16, reportMemoryStatusTime, slotType0..7)
		byte[] config = new byte[13];
		int timeCorrection, dataBlockSize = 128, fcke = 0x10;
		int watchDogTime = 0, debugOptions, sunrise, sunset;
		int weekTimeBase; // minutes since Monday 00:00 at weekTimeSetAt
		long weekTimeSetAt;
		final Map<Integer, Integer> sysVars = new TreeMap<>(); // type << 8 | index
		final Map<Integer, Integer> ruleStates = new TreeMap<>();
		final Map<Integer, Integer> unitGroups = new TreeMap<>();
		final Map<Integer, Boolean> enabledFeatures = new TreeMap<>(); // enableFeature: EFeatureId -> enabled
		byte[] rules = new byte[0];
		byte[] image;
		int writtenTop;
		final List<Feature> features = new ArrayList<>();

		Device(int id, Feature... fs) {
			this.id = id;
			config[2] = (byte) id;
			config[3] = (byte) (id >> 8);
			LocalDateTime now = LocalDateTime.now();
			weekTimeBase = (now.getDayOfWeek().getValue() - 1) * 1440 + now.getHour() * 60 + now.getMinute();
			weekTimeSetAt = System.currentTimeMillis();
			image = new byte[size];
			Arrays.fill(image, (byte) 0xFF);
			byte[] mod = "$MOD$STANDIN".getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(mod, 0, image, 0x100, mod.length);
			image[0x100 + 20] = (byte) major;
			image[0x100 + 21] = (byte) minor;
			for (Feature f : fs) {
				f.dev = this;
				features.add(f);
			}
		}

		int controllerId(boolean booter) { return objectId(id, 0, booter ? 2 : 1); }

		void reply(int me, Req r, int code, Out o) {
			if (online) { tx(me, r.requester(), code, o.bytes(), r.from(), r.delay()); }
		}

		void event(int sender, int code, byte[] payload) {
			if (online && mode == Mode.FIRMWARE) { tx(sender, 0, code, payload, broadcastTarget(), 0); }
		}

		@SuppressWarnings("unchecked")
		<T extends Feature> T feature(Class<T> type, int instance) {
			for (Feature f : features) {
				if (type.isInstance(f) && f.instance == instance) { return (T) f; }
			}
			return null;
		}

		void dispatch(int classId, int instance, int code, byte[] payload, Req r) {
			if (!online || mode == Mode.DOWN) { return; }
			In in = new In(payload);
			if (classId == 0) {
				if (instance == 2) {
					if (mode == Mode.BOOTER) {
						booterHold = true; // someone talks to the booter: stay in it until its reset
						controller(code, in, r, true);
					}
				} else if (instance == 0 || instance == 1 && mode == Mode.FIRMWARE) {
					controller(code, in, r, mode == Mode.BOOTER);
				}
				return;
			}
			if (mode != Mode.FIRMWARE) { return; }
			for (Feature f : features) {
				if (f.classId == classId && (instance == 0 || f.instance == instance)) {
					f.handle(code, new In(payload), r);
				}
			}
		}

		void controller(int code, In in, Req r, boolean booter) {
			int me = controllerId(booter);
			switch (code) {
			case 0x01: reset(REASON_SOFTWARE, booter); return; // reset
			case 0x02: // getModuleId(index [, groupMask]): RUNNING and INSTALLED are the same here
				reply(me, r, 0x80, new Out().str(booter ? "BOOTER" : name).u32(size).u8(major).u8(minor).u8(firmwareId));
				return;
			case 0x05: // getConfiguration -> 19 bytes
				reply(me, r, 0x83, new Out().blob(config).u8(timeCorrection).u16(0).u16(dataBlockSize).u8(fcke));
				return;
			case 0x07: { // readMemory(address u32, length u16) -> MemoryData(address, blob)
				int address = in.u32(), length = Math.min(in.u16(), 1024);
				byte[] d = new byte[length];
				for (int i = 0; i < length; i++) {
					long a = (address & 0xFFFFFFFFL) + i;
					d[i] = a < image.length ? image[(int) a] : (byte) 0xFF;
				}
				reply(me, r, 0x84, new Out().u32(address).blob(d));
				return;
			}
			case 0x08: { // writeMemory(address, blob) -> MemoryStatus(status, address); flash is written by the booter only
				int address = in.u32();
				byte[] d = in.rest();
				int status;
				if (!booter) {
					status = 0x01; // LOCKED
				} else if (d.length > dataBlockSize || address < 0 || address + d.length > MAX_IMAGE) {
					status = 0xFF; // INVALID
				} else {
					if (address + d.length > image.length) {
						byte[] bigger = Arrays.copyOf(image, address + d.length);
						Arrays.fill(bigger, image.length, bigger.length, (byte) 0xFF);
						image = bigger;
					}
					System.arraycopy(d, 0, image, address, d.length);
					writtenTop = Math.max(writtenTop, address + d.length);
					status = 0x00; // OK
				}
				reply(me, r, 0x85, new Out().u8(status).u32(address));
				return;
			}
			case 0x7F: reply(me, r, 0xC7, new Out().u16(watchDogTime)); return; // ping -> Pong(watchDogTime)
			default:
				break;
			}
			if (booter) {
				log(id + ": booter ignores " + frameName(0, me, code));
				return;
			}
			switch (code) {
			case 0x03: { // getRemoteObjects -> WORDLIST of (instance, classId)
				Out o = new Out();
				for (Feature f : features) { o.u8(f.instance).u8(f.classId); }
				reply(me, r, 0x81, o);
				break;
			}
			case 0x04: // getUnusedMemory -> freeStack, freeHeap
				reply(me, r, 0x82, new Out().u16(512).u16(Math.max(0, RULE_MEMORY - rules.length)));
				break;
			case 0x06: { // setConfiguration: first 13 bytes; a new deviceId is used from the next start
				byte[] d = in.rest();
				System.arraycopy(d, 0, config, 0, Math.min(13, d.length));
				break;
			}
			case 0x09: { // writeRules(offset u16, blob) -> MemoryStatus(OK, offset) (004 RuleWriter waits for it)
				int offset = in.u16();
				byte[] d = in.rest();
				boolean fits = offset + d.length <= RULE_MEMORY;
				if (fits) { // a write at offset 0 starts a new rule set
					byte[] n = offset == 0 ? new byte[d.length] : Arrays.copyOf(rules, Math.max(offset + d.length, rules.length));
					System.arraycopy(d, 0, n, offset, d.length);
					rules = n;
				}
				reply(me, r, 0x85, new Out().u8(fits ? 0x00 : 0xFF).u32(offset)); // OK / INVALID
				break;
			}
			case 0x0A: { // readRules(offset, length) -> RulesData(offset u16, blob)
				int offset = in.u16(), length = Math.min(in.u16(), 1024);
				byte[] d = new byte[length];
				for (int i = 0; i < length; i++) { d[i] = offset + i < rules.length ? rules[offset + i] : (byte) 0xFF; }
				reply(me, r, 0x86, new Out().u16(offset).blob(d));
				break;
			}
			case 0x0B: { // setRuleState(index, state)
				int index = in.u8();
				ruleStates.put(index, in.u8());
				break;
			}
			case 0x0C: { // getRuleState(index) -> RuleState(index, state)
				int index = in.u8();
				reply(me, r, 0x87, new Out().u8(index).u8(ruleStates.getOrDefault(index, 0)));
				break;
			}
			case 0x0E: { // setUnitGroupState(index, member, state, triggerBits)
				int index = in.u8(), member = in.u8(), state = in.u8();
				int status = unitGroups.getOrDefault(index, 0);
				status = state != 0 ? status | 1 << (member & 15) : status & ~(1 << (member & 15));
				unitGroups.put(index, status);
				break;
			}
			case 0x12: { // getUnitGroupStatus(index) -> UnitGroupStatus(index u8, status u16)
				int index = in.u8();
				reply(me, r, 0x8A, new Out().u8(index).u16(unitGroups.getOrDefault(index, 0)));
				break;
			}
			case 0x0F: sunrise = in.u16(); sunset = in.u16(); break; // setSunTimes(sunrise WeekTime, sunset WeekTime)
			case 0x10: { // setSystemVariable(type, index, value u16) (+ EvSystemVariableChanged on change)
				int type = in.u8(), index = in.u8();
				int value = in.u16() & (type == 0 ? 0x1 : type == 1 ? 0xFF : 0xFFFF);
				Integer old = sysVars.put(type << 8 | index, value);
				if (old == null || old != value) { event(me, 0xD2, new Out().u8(type).u8(index).u16(value).bytes()); }
				break;
			}
			case 0x11: { // getSystemVariable(type, index) -> SystemVariable(type, index, value u16)
				int type = in.u8(), index = in.u8();
				reply(me, r, 0x89, new Out().u8(type).u8(index).u16(sysVars.getOrDefault(type << 8 | index, 0)));
				break;
			}
			case 0x13: { // enableFeature(EFeatureId u8: RFID 0, WIFI 3, key str): any key enables, "" disables; used from the next start
				int feature = in.u8();
				enabledFeatures.put(feature, !in.str().isEmpty());
				log(id + ": enableFeature " + feature + " -> " + enabledFeatures.get(feature) + " (from the next start)");
				break;
			}
			case 0x14: log(id + ": resetOneWireManager " + in.u8() + ": 1-wire addresses forgotten (no 1-wire sensors here)"); break;
			case 0x15: watchDogTime = in.u16(); break; // setWatchDogTime(u16)
			case 0x7C: debugOptions = in.u8(); break; // setDebugOptions(u8)
			case 0x7D: { // setTime(WeekTime: minute bits 0-7, hour bits 8-12, day bits 13-15)
				int w = in.u16();
				weekTimeBase = ((w >> 13) & 7) % 7 * 1440 + ((w >> 8) & 0x1F) * 60 + (w & 0xFF);
				weekTimeSetAt = System.currentTimeMillis();
				break;
			}
			case 0x7E: reply(me, r, 0xC6, new Out().u16(weekTime())); break; // getTime -> Time(WeekTime)
			default: // 0x00 generateRandomDeviceId, 0x0D triggerRuleElement ...
				log(id + ": not simulated: " + frameName(0, me, code));
			}
		}

		int weekTime() {
			int m = (int) ((weekTimeBase + (System.currentTimeMillis() - weekTimeSetAt) / 60000) % (7 * 1440));
			return (m % 60) | ((m / 60) % 24) << 8 | (m / 1440) << 13;
		}

		/** firmware reset: down, booter window 1.5 s (kept while someone talks to the booter), then firmware */
		void reset(int reason, boolean fromBooter) {
			final int gen = ++bootGen;
			mode = Mode.DOWN;
			features.forEach(Feature::powerUp);
			log(id + ": reset" + (fromBooter ? " from booter" : ""));
			if (fromBooter) {
				if (writtenTop > 0) {
					image = Arrays.copyOf(image, writtenTop);
					size = writtenTop;
					writtenTop = 0;
					for (int i = 0, len = Math.min(image.length, 2000); i < len - 22; i++) { // as FirmwareUpdater.readLocalVersions: the last $MOD$ wins
						if (new String(image, i, 5, StandardCharsets.ISO_8859_1).equals("$MOD$")) {
							major = image[i + 20] & 0xFF;
							minor = image[i + 21] & 0xFF;
							i += 20;
						}
					}
					log(id + ": new firmware " + major + "." + minor + ", " + size + " bytes");
				}
				bus.schedule(() -> {
					if (gen == bootGen) { start(reason); }
				}, 300, TimeUnit.MILLISECONDS);
				return;
			}
			bus.schedule(() -> {
				if (gen != bootGen) { return; }
				mode = Mode.BOOTER;
				booterHold = false;
				log(id + ": booter running");
				bus.schedule(() -> {
					if (gen == bootGen && mode == Mode.BOOTER && !booterHold) { start(reason); }
				}, 1500, TimeUnit.MILLISECONDS);
			}, 150, TimeUnit.MILLISECONDS);
		}

		void start(int reason) {
			bootGen++;
			int newId = (config[2] & 0xFF) | (config[3] & 0xFF) << 8;
			if (newId != 0 && newId != id) {
				log(id + ": now device id " + newId);
				id = newId;
			}
			mode = Mode.FIRMWARE;
			sysVars.clear();
			ruleStates.clear();
			unitGroups.clear();
			applyConfiguration();
			features.forEach(Feature::powerUp);
			log(id + ": firmware " + major + "." + minor + " started");
			event(controllerId(false), 0xCA, new Out().u8(reason).bytes());
		}

		/**
		 * what a start takes from the configuration: the features of the DigitalPort pins (instance = port + pin + 1; TASTER
		 * Taster, SCHALTER Schalter, LED Led, DHT_SENSOR Temperatursensor + Feuchtesensor), on a device with ports the RFIDReader 1
		 * while RFID is enabled and pins RFID_D0 and RFID_D1 are set, the WiFi 1 after enableFeature(WIFI)
		 */
		void applyConfiguration() {
			boolean ports = false, d0 = false, d1 = false;
			for (Feature f : new ArrayList<>(features)) {
				if (f instanceof DigitalPort) {
					ports = true;
					for (int i = 0; i < 8; i++) {
						int mode = ((DigitalPort) f).pins[i] & 0xFF, inst = f.instance + i + 1;
						want(16, inst, mode == DigitalPort.TASTER);
						want(19, inst, mode == DigitalPort.SCHALTER);
						want(21, inst, mode == DigitalPort.LED);
						want(32, inst, mode == DigitalPort.DHT_SENSOR);
						want(34, inst, mode == DigitalPort.DHT_SENSOR);
						d0 |= mode == DigitalPort.RFID_D0;
						d1 |= mode == DigitalPort.RFID_D1;
					}
				}
			}
			if (ports) { want(43, 1, enabledFeatures.getOrDefault(0, false) && d0 && d1); }
			if (enabledFeatures.containsKey(3)) { want(164, 1, enabledFeatures.get(3)); }
		}

		/** adds or removes the feature classId/instance; one that stays keeps its state */
		void want(int classId, int instance, boolean present) {
			Feature has = features.stream().filter(f -> f.classId == classId && f.instance == instance).findFirst().orElse(null);
			if (!present && has != null) {
				has.cancel();
				features.remove(has);
			} else if (present && has == null) {
				Feature f = classId == 16 ? new Taster(instance) : classId == 19 ? new Schalter(instance) : classId == 21 ? new Led(instance)
						: classId == 32 ? new Sensor(32, instance, 1800, 2600, 5, 2150) : classId == 34 ? new Feuchtesensor(instance)
						: classId == 43 ? new RfidReader(instance) : new WiFi(instance);
				f.dev = this;
				features.add(f);
			}
		}

		String dump() {
			StringBuilder sb = new StringBuilder();
			sb.append("device ").append(id).append(online ? " online " : " OFFLINE ").append(mode).append(", ").append(name).append(' ')
					.append(major).append('.').append(String.format("%02d", minor)).append(" fw ").append(firmwareId).append(", size ")
					.append(size).append(", config ").append(hex(config)).append(", blockSize ").append(dataBlockSize).append(", FCKE ")
					.append(fcke).append(", watchDog ").append(watchDogTime).append(", time ").append(Integer.toHexString(weekTime()))
					.append(", sysVars ").append(sysVars).append(", rules ").append(rules.length).append(" bytes, ruleStates ")
					.append(ruleStates).append(enabledFeatures.isEmpty() ? "" : ", enabled " + enabledFeatures).append('\n');
			for (Feature f : features) {
				sb.append("  ").append(fmt(f.objectId())).append(' ').append(f.getClass().getSimpleName()).append(": ").append(f.dump())
						.append('\n');
			}
			return sb.toString();
		}
	}

	// ============================== features ==============================

	abstract class Feature {
		final int classId, instance;
		Device dev;
		ScheduledFuture<?> timer;

		Feature(int classId, int instance) {
			this.classId = classId;
			this.instance = instance;
		}

		int objectId() { return BusStandIn.objectId(dev.id, classId, instance); }
		void reply(Req r, int code, Out o) { dev.reply(objectId(), r, code, o); }
		void event(int code, Out o) { dev.event(objectId(), code, o.bytes()); }

		/** timer of this feature: a new command replaces a pending one */
		void later(long ms, Runnable r) {
			cancel();
			timer = bus.schedule(() -> {
				timer = null;
				r.run();
			}, ms, TimeUnit.MILLISECONDS);
		}

		void cancel() {
			if (timer != null) {
				timer.cancel(false);
				timer = null;
			}
		}

		/** runtime state back to power-on values; configuration stays (EEPROM) */
		void powerUp() { cancel(); }
		void notSimulated(int code) { log(dev.id + ": not simulated: " + frameName(0, objectId(), code)); }

		abstract void handle(int code, In in, Req r);

		abstract String dump();
	}

	/** Schalter (19): relay output */
	final class Schalter extends Feature {
		static final int OFF = 0, ON = 1, OFF_DELAY = 2, ON_DELAY = 3, TOGGLE = 4;
		int maxOnTime, offDelayTime, timeBase = 1000, options, disableBitIndex;
		int state, duration, offTime, onTime;

		Schalter(int instance) { super(19, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(maxOnTime).u8(offDelayTime).u16(timeBase).u8(options).u8(disableBitIndex)); break;
			case 0x01: maxOnTime = in.u8(); offDelayTime = in.u8(); timeBase = in.u16(); options = in.u8(); disableBitIndex = in.u8(); break;
			case 0x02: off(in.u16()); break;
			case 0x03: on(in.u16(), in.u16()); break; // duration, onDelay (arguments are read left to right)
			case 0x04: toggle(in.u8(), in.u8(), in.u8()); break; // offTime, onTime, quantity
			case 0x05: reply(r, 0x81, new Out().u8(state).u16(duration).u8(offTime).u8(onTime)); break;
			case 0x06: toggleByDuty(in.u8(), in.u8()); break; // duty, quantity
			default:
				notSimulated(code);
			}
		}

		/** assumption: timeBase = milliseconds per time unit */
		long units(int n) { return (long) n * Math.max(1, timeBase); }

		void off(int offDelay) {
			if (offDelay > 0) {
				state = OFF_DELAY;
				event(0xCB, new Out().u16(offDelay));
				later(units(offDelay), () -> off(0));
				return;
			}
			cancel();
			boolean changed = state != OFF;
			state = OFF;
			duration = offTime = onTime = 0;
			if (changed) { event(0xC8, new Out()); }
		}

		void on(int d, int onDelay) {
			if (onDelay > 0) {
				state = ON_DELAY;
				event(0xCB, new Out().u16(onDelay));
				later(units(onDelay), () -> on(d, 0));
				return;
			}
			cancel();
			boolean changed = state != ON || duration != d;
			state = ON;
			duration = d;
			offTime = onTime = 0;
			if (changed) { event(0xC9, new Out().u16(d)); }
			if (d > 0) { later(units(d), () -> off(0)); }
		}

		void toggle(int offT, int onT, int quantity) {
			if (offT + onT == 0) { // no blink times (the configurator's keys send toggle(0,0,1)): the state flips once (assumption)
				if (state == ON) {
					off(0);
				} else {
					on(0, 0);
				}
				return;
			}
			cancel();
			state = TOGGLE;
			offTime = offT;
			onTime = onT;
			event(0xCA, new Out().u8(offT).u8(onT).u8(quantity));
			if (quantity > 0) { later(units(quantity * (offT + onT)), () -> off(0)); }
		}

		void toggleByDuty(int duty, int quantity) {
			if (duty == 0) {
				off(0);
				return;
			}
			cancel();
			state = TOGGLE;
			event(0xCD, new Out().u8(duty).u16(quantity));
		}

		@Override
		void powerUp() {
			super.powerUp();
			state = OFF;
			duration = offTime = onTime = 0;
		}

		@Override
		String dump() {
			return "state " + state + ", duration " + duration + ", config " + maxOnTime + "/" + offDelayTime + "/" + timeBase + "/" + options + "/"
					+ disableBitIndex;
		}
	}

	/** DigitalPort (15): the modes of its 8 pins (digitalPort.params.EPin), read at the next start (Device.applyConfiguration) */
	final class DigitalPort extends Feature {
		static final int TASTER = 0x10, SCHALTER = 0x13, LED = 0x15, DHT_SENSOR = 0x22, RFID_D0 = 0x2B, RFID_D1 = 0x82, UNUSED = 0xFF;
		byte[] pins = new byte[8];

		DigitalPort(int instance, int... modes) {
			super(15, instance);
			for (int i = 0; i < 8; i++) { pins[i] = (byte) (i < modes.length ? modes[i] : UNUSED); }
		}

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().blob(pins)); break;
			case 0x01: pins = Arrays.copyOf(in.rest(), 8); break;
			default:
				notSimulated(code);
			}
		}

		@Override
		String dump() { return "pins " + hex(pins); }
	}

	/** Led (21) */
	final class Led extends Feature {
		int dimmOffset, minBrightness, timeBase = 1000, options;
		int brightness, duration;

		Led(int instance) { super(21, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(dimmOffset).u8(minBrightness).u16(timeBase).u8(options)); break;
			case 0x01: dimmOffset = in.u8(); minBrightness = in.u8(); timeBase = in.u16(); options = in.u8(); break;
			case 0x02: off(in.u16()); break;
			case 0x03: on(in.u8(), in.u16(), in.u16()); break; // brightness, duration, onDelay
			case 0x04: {
				int b = in.u8(), offT = in.u8(), onT = in.u8(), quantity = in.u8();
				cancel();
				brightness = b;
				duration = 0;
				event(0xCA, new Out());
				if (quantity > 0) { later((long) quantity * (offT + onT) * Math.max(1, timeBase), () -> off(0)); }
				break;
			}
			case 0x05: reply(r, 0x81, new Out().u8(brightness).u16(duration)); break;
			case 0x06: minBrightness = in.u8(); break;
			case 0x07: reply(r, 0x82, new Out().u8(minBrightness)); break;
			default:
				notSimulated(code);
			}
		}

		void on(int b, int d, int onDelay) {
			if (onDelay > 0) {
				event(0xCB, new Out().u16(onDelay));
				later((long) onDelay * Math.max(1, timeBase), () -> on(b, d, 0));
				return;
			}
			if (b == 0) {
				off(0);
				return;
			}
			cancel();
			boolean changed = brightness != b || duration != d;
			brightness = b;
			duration = d;
			if (changed) { event(0xC9, new Out().u8(b).u16(d)); }
			if (d > 0) { later((long) d * Math.max(1, timeBase), () -> off(0)); }
		}

		void off(int offDelay) {
			if (offDelay > 0) {
				event(0xCB, new Out().u16(offDelay));
				later((long) offDelay * Math.max(1, timeBase), () -> off(0));
				return;
			}
			cancel();
			boolean changed = brightness != 0;
			brightness = duration = 0;
			if (changed) { event(0xC8, new Out()); }
		}

		@Override
		void powerUp() {
			super.powerUp();
			brightness = duration = 0;
		}

		@Override
		String dump() {
			return "brightness " + brightness + ", duration " + duration + ", minBrightness " + minBrightness + ", timeBase " + timeBase;
		}
	}

	/** Dimmer (17) */
	final class Dimmer extends Feature {
		int dimMode, fadingTime, dimmingTime, rangeStart = 0, rangeEnd = 100;
		int brightness, duration, direction;

		Dimmer(int instance) { super(17, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(dimMode).u8(fadingTime).u8(dimmingTime).u8(rangeStart).u8(rangeEnd)); break;
			case 0x01: dimMode = in.u8(); fadingTime = in.u8(); dimmingTime = in.u8(); rangeStart = in.u8(); rangeEnd = in.u8(); break;
			case 0x02: setBrightness(in.u8(), in.u16()); break; // brightness, duration
			case 0x03: // start(direction: TOGGLE 0, TO_LIGHT 1, TO_DARK 255)
				direction = in.u8();
				event(0xCA, new Out().u8(direction));
				break;
			case 0x04: // stop: the simulated dimming has reached its end
				setBrightness(direction == 1 ? 100 : direction == 255 ? 0 : brightness > 0 ? 0 : 100, 0);
				break;
			case 0x05: reply(r, 0x81, new Out().u8(brightness).u16(duration)); break;
			default:
				notSimulated(code);
			}
		}

		void setBrightness(int b, int d) {
			boolean changed = brightness != b || duration != d;
			brightness = b;
			duration = b == 0 ? 0 : d;
			if (changed) { event(b == 0 ? 0xC8 : 0xC9, b == 0 ? new Out() : new Out().u8(b).u16(d)); }
		}

		@Override
		void powerUp() {
			super.powerUp();
			brightness = duration = direction = 0;
		}

		@Override
		String dump() { return "brightness " + brightness + ", duration " + duration + ", mode " + dimMode; }
	}

	/** Taster (16): event bits as logicalButton.params.MEventMask (Covered 0, Clicked 1, StartHold 2, EndHold 3, DoubleClicked 4, Free 5) */
	final class Taster extends Feature {
		int holdTimeout = 100, waitForDoubleClickTimeout = 50, eventMask = 0x21, optionMask = 0, debounceTime = 40;
		int enabled = 1;
		boolean pressed, holding;
		long lastClick;

		Taster(int instance) { super(16, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(holdTimeout).u8(waitForDoubleClickTimeout).u8(eventMask).u8(optionMask).u8(debounceTime)); break;
			case 0x01:
				holdTimeout = in.u8(); waitForDoubleClickTimeout = in.u8(); eventMask = in.u8(); optionMask = in.u8(); debounceTime = in.u8();
				break;
			case 0x02: { // enableEvents(enable, disabledDuration in s: assumption)
				enabled = in.u8() != 0 ? 1 : 0;
				int disabledDuration = in.u8();
				event(0xCE, new Out().u8(enabled));
				if (enabled == 0 && disabledDuration > 0) {
					bus.schedule(() -> {
						if (enabled == 0) {
							enabled = 1;
							event(0xCE, new Out().u8(1));
						}
					}, disabledDuration * 1000L, TimeUnit.MILLISECONDS);
				}
				break;
			}
			case 0x03: reply(r, 0x81, new Out().u8(pressed ? 1 : 0)); break; // getStatus -> state (stand-in convention: 0 free, 1 covered)
			case 0x04: reply(r, 0x82, new Out().u8(enabled)); break;
			case 0x05: event(pressed ? 0xC8 : 0xCD, new Out().u8(pressed ? 1 : 0)); break; // triggerStatusEvent
			default:
				notSimulated(code);
			}
		}

		void ev(int bit, int code) {
			if (enabled != 0 && (eventMask >> bit & 1) != 0) { event(code, new Out().u8(pressed ? 1 : 0)); }
		}

		/** assumption: holdTimeout and waitForDoubleClickTimeout count 10 ms */
		void press() {
			if (pressed) { return; }
			pressed = true;
			holding = false;
			ev(0, 0xC8);
			later(holdTimeout * 10L, () -> {
				holding = true;
				ev(2, 0xCB);
			});
		}

		void release() {
			if (!pressed) { return; }
			cancel();
			pressed = false;
			long now = System.currentTimeMillis();
			if (holding) {
				ev(3, 0xCC);
			} else if ((eventMask >> 4 & 1) != 0 && now - lastClick <= waitForDoubleClickTimeout * 10L) {
				ev(4, 0xCA);
				lastClick = 0;
			} else {
				ev(1, 0xC9);
				lastClick = now;
			}
			holding = false;
			ev(5, 0xCD);
		}

		@Override
		void powerUp() {
			super.powerUp();
			pressed = holding = false;
			enabled = 1;
		}

		@Override
		String dump() {
			return (pressed ? "covered" : "free") + (holding ? " holding" : "") + ", enabled " + enabled + ", config " + holdTimeout + "/"
					+ waitForDoubleClickTimeout + "/0x" + Integer.toHexString(eventMask) + "/" + optionMask + "/" + debounceTime;
		}
	}

	/** Feuchtesensor (34): WET/CONFORTABLE/DRY from thresholds and hysteresis (protocol.md §3.6) */
	final class Feuchtesensor extends Feature {
		static final int DRY = 200, CONFORTABLE = 201, WET = 202;
		int lowerThreshold = 40, lowerFraction = 0, upperThreshold = 60, upperFraction = 0;
		int reportTimeBase = 1, minReportTime = 5, maxReportTime = 60, hysteresis = 5, calibration = 0, deltaSensorID = 0;
		/** relative humidity in hundredths of a percent */
		int humidity = 4537;
		int lastEvent = CONFORTABLE;

		Feuchtesensor(int instance) {
			super(34, instance);
			lastEvent = rule();
		}

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00:
				reply(r, 0x80, new Out().u8(lowerThreshold).u8(lowerFraction).u8(upperThreshold).u8(upperFraction).u8(reportTimeBase)
						.u8(minReportTime).u8(maxReportTime).u8(hysteresis).u8(calibration).u8(deltaSensorID));
				break;
			case 0x01:
				lowerThreshold = in.u8(); lowerFraction = in.u8(); upperThreshold = in.u8(); upperFraction = in.u8(); reportTimeBase = in.u8();
				minReportTime = in.u8(); maxReportTime = in.u8(); hysteresis = in.u8(); calibration = in.s8(); deltaSensorID = in.u8();
				evaluate();
				break;
			case 0x02:
				evaluate();
				reply(r, 0x81, status());
				break;
			default:
				notSimulated(code);
			}
		}

		Out status() { return new Out().u8(humidity / 100).u8(humidity % 100).u8(lastEvent); }

		/** integers in hundredths: h, L, U; H = hysteresis in tenths */
		int rule() {
			int h = humidity, low = lowerThreshold * 100 + lowerFraction, up = upperThreshold * 100 + upperFraction, hyst = hysteresis * 10;
			if (h > up || (lastEvent == WET && h >= up - hyst)) { return WET; }
			if (h < low - hyst || (lastEvent == DRY && h <= low)) { return DRY; }
			return CONFORTABLE;
		}

		/** @return true if lastEvent changed (then EvDry/EvConfortable/EvWet and EvStatus are sent) */
		boolean evaluate() {
			int next = rule();
			if (next == lastEvent) { return false; }
			lastEvent = next;
			event(next == WET ? 0xCA : next == DRY ? 0xC8 : 0xC9, new Out());
			event(0xCB, status());
			return true;
		}

		void setHumidity(int hundredths) {
			boolean changed = hundredths != humidity;
			humidity = hundredths;
			if (!evaluate() && changed) { event(0xCB, status()); }
		}

		@Override
		String dump() {
			return String.format("%d.%02d %%, lastEvent %s, thresholds %d.%02d/%d.%02d, hysteresis %d, report %d/%d/%d, cal %d", humidity / 100,
					humidity % 100, lastEvent == WET ? "WET" : lastEvent == DRY ? "DRY" : "CONFORTABLE", lowerThreshold, lowerFraction,
					upperThreshold, upperFraction, hysteresis, reportTimeBase, minReportTime, maxReportTime, calibration);
		}
	}

	/** Ethernet (162): configuration kept, current IP = own address */
	final class Ethernet extends Feature {
		int[] ip = new int[4], serverIp = new int[4];
		int options = 0, serverPort = 0; // options 0: DHCP (bit 2) off, fixed address

		Ethernet(int instance) { super(162, instance); }

		void initAddresses() {
			byte[] own = ownIp.getAddress();
			for (int i = 0; i < 4; i++) {
				ip[i] = own[i] & 0xFF;
				serverIp[i] = i < 3 ? own[i] & 0xFF : 1; // the project's side, 10.77.0.1: "Server Bruecke"
			}
		}

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00:
				reply(r, 0x80, new Out().u8(ip[0]).u8(ip[1]).u8(ip[2]).u8(ip[3]).u8(options).u16(serverPort).u8(serverIp[0]).u8(serverIp[1])
						.u8(serverIp[2]).u8(serverIp[3]));
				break;
			case 0x01:
				for (int i = 0; i < 4; i++) { ip[i] = in.u8(); }
				options = in.u8(); serverPort = in.u16();
				for (int i = 0; i < 4; i++) { serverIp[i] = in.u8(); }
				break;
			case 0x02: log(dev.id + ": wakeUpDevice " + hex(in.rest()) + " (no wake-on-LAN here)"); break;
			case 0x03: reply(r, 0x81, new Out().blob(ownIp.getAddress())); break; // CurrentIp = own address
			default:
				notSimulated(code);
			}
		}

		@Override
		String dump() {
			return "ip " + Arrays.toString(ip) + ", options " + options + ", server " + Arrays.toString(serverIp) + ":" + serverPort + ", current "
					+ ownIp.getHostAddress();
		}
	}

	/** Gateway (176): options (Enabled bit0, PreferLoxone bit1, EnableConsole bit2, Master bit3), minIdleTime */
	final class Gateway extends Feature {
		int options = 0x01, minIdleTime = 5;

		Gateway(int instance) { super(176, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(options)); break;
			case 0x01: options = in.u8(); break;
			case 0x02: options = in.u8() != 0 ? options | 0x02 : options & ~0x02; break;
			case 0x03: reply(r, 0x81, new Out().u8(minIdleTime)); break;
			case 0x04: minIdleTime = in.u8(); break;
			case 0x05: { // ConnectedDevices: WORDLIST of the other simulated devices
				Out o = new Out();
				for (Device d : devices) {
					if (d != dev && d.online) { o.u16(d.id); }
				}
				reply(r, 0x82, o);
				break;
			}
			default:
				notSimulated(code);
			}
		}

		@Override
		String dump() { return "options 0x" + Integer.toHexString(options) + ", minIdleTime " + minIdleTime; }
	}

	/** Rollladen (18): position 0 = open .. 100 = closed; closeTime/openTime (100 ms) = the whole way */
	final class Rollladen extends Feature {
		static final int TOGGLE = 0, TO_CLOSE = 1, TO_OPEN = 2;
		int closeTime = 20, openTime = 20, options;
		int position, direction = TO_OPEN, from;
		long startedAt;
		boolean moving;

		Rollladen(int instance) { super(18, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(closeTime).u8(openTime).u8(options)); break;
			case 0x01: closeTime = in.u8(); openTime = in.u8(); options = in.u8(); break;
			case 0x02: moveTo(in.u8()); break;
			case 0x03: { // start(direction): TOGGLE stops a running blind, else drives the other way than last time
				int dir = in.u8();
				if (dir == TOGGLE && moving) {
					stop();
				} else {
					moveTo((dir == TOGGLE ? direction == TO_CLOSE ? TO_OPEN : TO_CLOSE : dir) == TO_CLOSE ? 100 : 0);
				}
				break;
			}
			case 0x04: stop(); break;
			case 0x05: reply(r, 0x81, new Out().u8(now())); break;
			case 0x06: // setPosition: the blind is told where it is (no movement)
				cancel();
				moving = false;
				position = Math.min(100, in.u8());
				break;
			default:
				notSimulated(code);
			}
		}

		/** ms per percent = time (100 ms units) for 100 % */
		int msPerPercent() { return Math.max(1, direction == TO_CLOSE ? closeTime : openTime); }

		int now() {
			if (!moving) { return position; }
			int done = (int) ((System.currentTimeMillis() - startedAt) / msPerPercent());
			return direction == TO_CLOSE ? Math.min(position, from + done) : Math.max(position, from - done);
		}

		void moveTo(int p) {
			p = Math.min(100, p);
			int cur = now();
			cancel();
			moving = false;
			if (p == cur) {
				position = cur;
				report();
				return;
			}
			direction = p > cur ? TO_CLOSE : TO_OPEN;
			from = cur;
			position = p; // target while moving
			startedAt = System.currentTimeMillis();
			moving = true;
			event(0xC9, new Out().u8(direction));
			later((long) Math.abs(p - cur) * msPerPercent(), () -> {
				moving = false;
				report();
			});
		}

		void stop() {
			if (!moving) { return; }
			position = now();
			cancel();
			moving = false;
			report();
		}

		void report() { event(position == 0 ? 0xCA : 0xC8, position == 0 ? new Out() : new Out().u8(position)); }

		@Override
		void powerUp() {
			if (moving) { position = now(); }
			super.powerUp();
			moving = false;
		}

		@Override
		String dump() {
			return "position " + now() + (moving ? " moving " + (direction == TO_CLOSE ? "to close" : "to open") : "") + ", config " + closeTime
					+ "/" + openTime + "/" + options;
		}
	}

	/** RGBDimmer (22) */
	final class RgbDimmer extends Feature {
		int fadingTime, red, green, blue, duration;

		RgbDimmer(int instance) { super(22, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u8(fadingTime)); break;
			case 0x01: fadingTime = in.u8(); break;
			case 0x02: { // setColor(red, green, blue, duration u16)
				int rd = in.u8(), gn = in.u8(), bl = in.u8(), d = in.u16();
				boolean changed = rd != red || gn != green || bl != blue || d != duration;
				red = rd; green = gn; blue = bl; duration = d;
				if (changed) { event(rd + gn + bl == 0 ? 0xC8 : 0xC9, rd + gn + bl == 0 ? new Out() : status()); }
				break;
			}
			case 0x05: reply(r, 0x81, status()); break;
			default:
				notSimulated(code);
			}
		}

		Out status() { return new Out().u8(red).u8(green).u8(blue).u16(duration); }

		@Override
		void powerUp() {
			super.powerUp();
			red = green = blue = duration = 0;
		}

		@Override
		String dump() { return "rgb " + red + "/" + green + "/" + blue + ", duration " + duration + ", fadingTime " + fadingTime; }
	}

	/** LogicalButton (20): status OFF 0, ON 1, BLINK 2; configuration button1..8, led1..8 (instances of the members) */
	final class LogicalButton extends Feature {
		byte[] config = new byte[16];
		int status, brightness, dimmOffset, minBrightness, timeBase = 1000, ledOptions;
		byte[] buttonConfig = new byte[4];

		LogicalButton(int instance, int button1, int led1) {
			super(20, instance);
			config[0] = (byte) button1;
			config[8] = (byte) led1;
		}

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().blob(config)); break;
			case 0x01: config = Arrays.copyOf(in.rest(), 16); break;
			case 0x02: { // off(offDelay u16)
				int delay = in.u16();
				later((long) delay * timeBase, () -> set(0, 0));
				break;
			}
			case 0x03: { // on(brightness, duration u16, onDelay u16)
				int b = in.u8(), d = in.u16(), delay = in.u16();
				later((long) delay * timeBase, () -> {
					set(1, b);
					if (d > 0) { later((long) d * timeBase, () -> set(0, 0)); }
				});
				break;
			}
			case 0x04: { // blink(brightness, offTime, onTime, quantity)
				int b = in.u8(), offT = in.u8(), onT = in.u8(), quantity = in.u8();
				cancel();
				set(2, b);
				if (quantity > 0) { later((long) quantity * (offT + onT) * timeBase, () -> set(0, 0)); }
				break;
			}
			case 0x05: reply(r, 0x81, new Out().u8(status)); break;
			case 0x06: minBrightness = in.u8(); break;
			case 0x07: log(dev.id + ": getMinBrightness has no result class (ProxyFactory), minBrightness " + minBrightness); break;
			case 0x0B: buttonConfig = Arrays.copyOf(in.rest(), 4); break; // holdTimeout, waitForDoubleClickTimeout, eventMask, optionMask
			case 0x0C: dimmOffset = in.u8(); minBrightness = in.u8(); timeBase = in.u16(); ledOptions = in.u8(); break;
			default:
				notSimulated(code);
			}
		}

		void set(int s, int b) {
			if (s == 1 && b == 0) { s = 0; }
			boolean changed = s != status || b != brightness;
			status = s;
			brightness = s == 0 ? 0 : b;
			if (changed) { event(0xC8 + s, s == 1 ? new Out().u8(b) : new Out()); } // EvOff, EvOn(brightness), EvBlink
		}

		@Override
		void powerUp() {
			super.powerUp();
			status = brightness = 0;
		}

		@Override
		String dump() { return "status " + status + ", brightness " + brightness + ", config " + hex(config) + ", timeBase " + timeBase; }
	}

	/**
	 * Threshold sensors. Temperatursensor (32), PowerMeter (41): thresholds s8 + s8 fraction, value in hundredths, status s8 + s8;
	 * Helligkeitssensor (39), AnalogEingang (36): thresholds and value u16. lastEvent 200 low, 201 in range, 202 high, with the
	 * rule of the Feuchtesensor (protocol.md §3.6); hysteresis in tenths (hundredths-sensors) or units (u16 sensors): assumption.
	 * AnalogEingang's Status is the value only, its EvStatus value + lastEvent.
	 */
	final class Sensor extends Feature {
		static final int LOW = 200, MID = 201, HIGH = 202;
		final boolean fractions;
		int lower, upper, reportTimeBase = 1, minReportTime = 5, maxReportTime = 60, hysteresis, calibration, deltaSensorID;
		int value, lastEvent = MID;

		Sensor(int classId, int instance, int lower, int upper, int hysteresis, int value) {
			super(classId, instance);
			fractions = classId == 32 || classId == 41;
			this.lower = lower;
			this.upper = upper;
			this.hysteresis = hysteresis;
			this.value = value;
			lastEvent = rule();
		}

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: {
				Out o = fractions ? new Out().u8(lower / 100).u8(lower % 100).u8(upper / 100).u8(upper % 100) : new Out().u16(lower).u16(upper);
				reply(r, 0x80, o.u8(reportTimeBase).u8(minReportTime).u8(maxReportTime).u8(hysteresis).u8(calibration).u8(deltaSensorID));
				break;
			}
			case 0x01:
				if (fractions) {
					lower = in.s8() * 100;
					lower += in.s8();
					upper = in.s8() * 100;
					upper += in.s8();
				} else {
					lower = in.u16();
					upper = in.u16();
				}
				reportTimeBase = in.u8(); minReportTime = in.u8(); maxReportTime = in.u8(); hysteresis = in.u8(); calibration = in.s8();
				deltaSensorID = in.u8();
				evaluate();
				break;
			case 0x02:
				evaluate();
				reply(r, 0x81, status(classId != 36));
				break;
			default:
				notSimulated(code);
			}
		}

		Out status(boolean withEvent) {
			Out o = fractions ? new Out().u8(value / 100).u8(value % 100) : new Out().u16(value);
			return withEvent ? o.u8(lastEvent) : o;
		}

		int rule() {
			int h = fractions ? hysteresis * 10 : hysteresis;
			if (value > upper || (lastEvent == HIGH && value >= upper - h)) { return HIGH; }
			if (value < lower - h || (lastEvent == LOW && value <= lower)) { return LOW; }
			return MID;
		}

		/** EvLow/EvInRange/EvHigh (+ EvStatus) when lastEvent changes */
		boolean evaluate() {
			int next = rule();
			if (next == lastEvent) { return false; }
			lastEvent = next;
			event(0xC8 + next - LOW, new Out());
			event(0xCB, status(true));
			return true;
		}

		void setValue(int v) {
			boolean changed = v != value;
			value = v;
			if (!evaluate() && changed) { event(0xCB, status(true)); }
		}

		@Override
		String dump() {
			return "value " + value + (fractions ? "/100" : "") + ", lastEvent " + lastEvent + ", thresholds " + lower + "/" + upper + ", hysteresis "
					+ hysteresis;
		}
	}

	/** WiFi (164): configuration kept, current IP = the WiFi upload address (wifiIp), else the own address */
	final class WiFi extends Feature {
		String ssid = "standin", password = "";
		int serverPort;
		byte[] serverIp;

		WiFi(int instance) { super(164, instance); }

		@Override
		void handle(int code, In in, Req r) {
			if (serverIp == null) { // the project's side, 10.77.0.1
				serverIp = ownIp.getAddress();
				serverIp[3] = 1;
			}
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().str(ssid).str(password).u16(serverPort).blob(serverIp)); break;
			case 0x01:
				ssid = in.str(); password = in.str(); serverPort = in.u16();
				serverIp = new byte[] { (byte) in.u8(), (byte) in.u8(), (byte) in.u8(), (byte) in.u8() };
				break;
			case 0x02: log(dev.id + ": wakeUpDevice " + hex(in.rest()) + " (no wake-on-LAN here)"); break;
			case 0x03: reply(r, 0x81, new Out().blob((wifiIp != null ? wifiIp : ownIp).getAddress())); break; // where startWifiHttp listens
			default:
				notSimulated(code);
			}
		}

		@Override
		String dump() { return "ssid " + ssid + ", server " + (serverIp == null ? "10.77.0.1" : hex(serverIp)) + ":" + serverPort; }
	}

	// ============================== WiFi firmware upload (FirmwareUpdater with -DuseWifi=true) ==============================

	/** the WiFi address of the simulated devices (WiFi CurrentIp); null: no upload server, CurrentIp = the bus address */
	InetAddress wifiIp;

	/** POST http://<wifiIp>/updateFirmware, multipart file field 'file' (as FirmwareUpdater.updateFirmwareWifi sends it) */
	void startWifiHttp(String ip) {
		try {
			com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(InetAddress.getByName(ip), 80), 0);
			http.createContext("/updateFirmware", ex -> {
				byte[] image = filePart(ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type"), "file");
				String answer = image == null ? null : onBus(() -> wifiUpdate(image));
				byte[] a = (answer == null ? "no file part 'file'" : answer).getBytes(StandardCharsets.US_ASCII);
				log("HTTP " + ex.getRemoteAddress().getAddress().getHostAddress() + " POST /updateFirmware -> " + new String(a, StandardCharsets.US_ASCII));
				ex.sendResponseHeaders(answer == null ? 400 : 200, a.length);
				ex.getResponseBody().write(a);
				ex.close();
			});
			http.start();
			wifiIp = InetAddress.getByName(ip);
			log("WiFi firmware upload on http://" + ip + "/updateFirmware");
		} catch (Exception e) {
			log("WiFi firmware upload off (" + e + "), WiFi CurrentIp = " + ownIp.getHostAddress());
		}
	}

	/** every running device with a WiFi feature takes the image and restarts with its version, as after the booter */
	String wifiUpdate(byte[] file) {
		StringBuilder sb = new StringBuilder();
		for (Device d : devices) {
			if (d.online && d.mode == Mode.FIRMWARE && d.features.stream().anyMatch(f -> f instanceof WiFi)) {
				d.image = file.clone();
				d.writtenTop = file.length;
				d.reset(REASON_SOFTWARE, true);
				sb.append("OK ").append(d.id).append(' ');
			}
		}
		return sb.toString().trim();
	}

	/** the content of the multipart/form-data part with this field name */
	static byte[] filePart(byte[] body, String contentType, String field) {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) { return null; }
		String text = new String(body, StandardCharsets.ISO_8859_1), delimiter = "\r\n--" + contentType.substring(b + 9).replace("\"", "").trim();
		for (int start = text.indexOf(delimiter.substring(2)); start >= 0; start = text.indexOf(delimiter, start + 2)) {
			int headerEnd = text.indexOf("\r\n\r\n", start), next = text.indexOf(delimiter, start + 2);
			if (headerEnd < 0 || next < 0 || headerEnd > next) { return null; }
			if (text.substring(start, headerEnd).contains("name=\"" + field + "\"")) { return Arrays.copyOfRange(body, headerEnd + 4, next); }
		}
		return null;
	}

	/** RFIDReader (43): state byte (stand-in convention 1 = reader connected), last tag, tag mappings; control line 'tag' */
	final class RfidReader extends Feature {
		int readerId = 1, state = 1, lastTag, lastLogical;
		final Map<Integer, Integer> mapping = new HashMap<>();

		RfidReader(int instance) { super(43, instance); }

		@Override
		void handle(int code, In in, Req r) {
			switch (code) {
			case 0x00: reply(r, 0x80, new Out().u16(readerId)); break;
			case 0x01: readerId = in.u16(); break;
			case 0x02: reply(r, 0x81, new Out().u8(state)); break;
			case 0x03: reply(r, 0x82, new Out().u32(lastTag).u16(lastLogical)); break;
			case 0x04: { // setTagMapping(index, physicalTagId u32, logicalTagId u16); TagMapping (0x83) has no ProxyFactory entry
				in.u8();
				int tag = in.u32();
				mapping.put(tag, in.u16());
				break;
			}
			default:
				notSimulated(code);
			}
		}

		void tag(int physical) {
			lastTag = physical;
			lastLogical = mapping.getOrDefault(physical, 0);
			event(0xC9, new Out().u32(physical)); // EvData; EvMappedData (0xCA) has no ProxyFactory entry
		}

		@Override
		String dump() { return "readerId " + readerId + ", state " + state + ", last tag " + Integer.toUnsignedString(lastTag) + "/" + lastLogical; }
	}

	// ============================== the simulated devices (design.md §3) ==============================

	void createDevices(List<Integer> only) {
		List<Device> all = new ArrayList<>();
		all.add(new Device(1541, new Feuchtesensor(88))); // HumidityTest: objectId 100999768
		all.add(new Device(12345, new Gateway(4))); // ASimpleHowTo
		all.add(new Device(2227, new Ethernet(1), new Gateway(4))); // ConfigureIoBroker
		int t = DigitalPort.TASTER, s = DigitalPort.SCHALTER, u = DigitalPort.UNUSED;
		// inputs 1-8 on port 0x10 (Taster 1, 7, 8), outputs 1-8 on 0x30 (Schalter 1, 2) and 9-16 on 0x60; Schalter 0xD2 for Hotfix 2233
		Device io = new Device(2086, new DigitalPort(0x10, t, u, u, u, u, u, t, t), new DigitalPort(0x30, s, s), new DigitalPort(0x60),
				new Schalter(0xD2));
		io.fcke = 0x20; // "StandIn 32-fach IO Modul": the configurator's port jobs (Extras) check for "32" in the module name
		all.add(io); // FirmwareUpdate; the configurator's Extras
		all.add(new Device(2192, new Ethernet(1), new Gateway(4))); // PreferLoxoneConfigurator
		all.add(new Device(2146, new Taster(0x11), new Schalter(0x21), new Led(0x31), new Dimmer(0x41), new Rollladen(0x51),
				new RgbDimmer(0x61), new LogicalButton(1, 0x11, 0x31), new Sensor(32, 0x91, 1800, 2600, 5, 2150),
				new Sensor(39, 0x92, 100, 1000, 10, 400), new Sensor(36, 0x93, 20, 80, 10, 50), new Sensor(41, 0x94, 1000, 5000, 5, 2500),
				new WiFi(1), new RfidReader(1))); // TemplateGenerator; the features that the proxies tests use
		all.add(new Device(2043, new Ethernet(1), new Gateway(4))); // Playground: bridge for the text commands
		all.add(new Device(2294, new Led(49), new Led(50), new Led(51), new Led(52), new Led(53), new Led(54))); // Playground: SYS, LED 49..54
		all.add(new Device(3510, new Schalter(0x21), new Taster(0x11))); // rules.Rule: first relay, first input
		for (Device d : all) {
			if (only.isEmpty() || only.contains(d.id)) {
				devices.add(d);
				for (Feature f : d.features) {
					if (f instanceof Ethernet) { ((Ethernet) f).initAddresses(); }
				}
				d.applyConfiguration();
			}
		}
	}

	// ============================== text commands (BusHandler.sendAscii, MiniserverExport) ==============================

	void onAscii(String text) {
		for (String cmd : text.split("[\\x00-\\x20\\x7F-\\xFF]+")) {
			if (!cmd.isEmpty()) { log("ASCII RX " + cmd + " -> " + applyAscii(cmd)); }
		}
	}

	/** dev.FEAT.inst.CMD[.a[.b]]: SYS.1.RESET, LED.i.ON.b.d, LED.i.OFF, OUT.i.ON[.d], OUT.i.OFF, OUT.i.ON_DUTY.v, DIM.i.ON.v.d, DIM.i.OFF */
	String applyAscii(String cmd) {
		String[] p = cmd.split("\\.");
		if (p.length < 4) { return "ignored (expected dev.FEAT.inst.CMD)"; }
		try {
			Device d = device(Integer.parseInt(p[0]));
			if (d == null) { return "ignored (no such device)"; }
			if (!d.online || d.mode != Mode.FIRMWARE) { return "ignored (device not running)"; }
			int inst = Integer.parseInt(p[2]);
			String op = p[3].toUpperCase();
			int a = p.length > 4 ? Integer.parseInt(p[4]) : 0;
			int b = p.length > 5 ? Integer.parseInt(p[5]) : 0;
			switch (p[1].toUpperCase()) {
			case "SYS":
				if (op.equals("RESET")) {
					d.reset(REASON_SOFTWARE, false);
					return "reset";
				}
				break;
			case "LED": {
				Led led = d.feature(Led.class, inst);
				if (led == null) { return "ignored (no Led " + inst + ")"; }
				if (op.equals("ON")) {
					led.on(a, b, 0);
					return "Led on " + a;
				}
				if (op.equals("OFF")) {
					led.off(0);
					return "Led off";
				}
				break;
			}
			case "OUT": {
				Schalter s = d.feature(Schalter.class, inst);
				if (s == null) { return "ignored (no Schalter " + inst + ")"; }
				if (op.equals("ON")) {
					s.on(a, 0);
					return "Schalter on";
				}
				if (op.equals("OFF")) {
					s.off(0);
					return "Schalter off";
				}
				if (op.equals("ON_DUTY")) {
					s.toggleByDuty(a, b);
					return "Schalter duty " + a;
				}
				break;
			}
			case "DIM": {
				Dimmer dim = d.feature(Dimmer.class, inst);
				if (dim == null) { return "ignored (no Dimmer " + inst + ")"; }
				if (op.equals("ON")) {
					dim.setBrightness(a, b);
					return "Dimmer " + a;
				}
				if (op.equals("OFF")) {
					dim.setBrightness(0, 0);
					return "Dimmer off";
				}
				break;
			}
			default:
				return "not simulated (" + p[1] + ")";
			}
			return "not simulated (" + p[1] + "." + op + ")";
		} catch (NumberFormatException e) {
			return "ignored (" + e.getMessage() + ")";
		}
	}

	// ============================== control lines ==============================

	static final String HELP = "offline|online|reboot <dev> | press|release|click|dclick <dev> <inst> | hold <dev> <inst> <ms>"
			+ " | humidity <dev> <inst> <45.37> | value <dev> <sensor inst> <21.5> | tag <dev> <rfid inst> <tagId> | dump | help";

	String control(String line) {
		String[] p = line.trim().split("\\s+");
		if (p[0].isEmpty()) { return ""; }
		try {
			if (p[0].equals("dump")) {
				StringBuilder sb = new StringBuilder();
				devices.forEach(d -> sb.append(d.dump()));
				return sb.toString().trim();
			}
			if (p[0].equals("help") || p.length < 2) { return HELP; }
			Device d = device(Integer.parseInt(p[1]));
			if (d == null) { return "no device " + p[1]; }
			switch (p[0]) {
			case "offline":
				d.online = false;
				return "ok " + d.id + " offline (answers nothing)";
			case "online":
				d.online = true;
				return "ok " + d.id + " online";
			case "reboot":
				d.reset(REASON_POWER_ON, false);
				return "ok " + d.id + " rebooting";
			case "humidity": {
				Feuchtesensor f = d.feature(Feuchtesensor.class, Integer.parseInt(p[2]));
				if (f == null) { return "no Feuchtesensor " + p[2]; }
				f.setHumidity(new BigDecimal(p[3]).movePointRight(2).intValue());
				return "ok " + f.dump();
			}
			case "value": { // any sensor by instance: Temperatursensor/PowerMeter 21.5, Helligkeitssensor/AnalogEingang 400, Feuchtesensor 45.37
				int inst = Integer.parseInt(p[2]);
				BigDecimal v = new BigDecimal(p[3]);
				Sensor sensor = d.feature(Sensor.class, inst);
				if (sensor != null) {
					sensor.setValue(sensor.fractions ? v.movePointRight(2).intValue() : v.intValue());
					return "ok " + sensor.dump();
				}
				return d.feature(Feuchtesensor.class, inst) != null ? control("humidity " + p[1] + " " + p[2] + " " + p[3]) : "no sensor " + p[2];
			}
			case "tag": {
				RfidReader f = d.feature(RfidReader.class, Integer.parseInt(p[2]));
				if (f == null) { return "no RFIDReader " + p[2]; }
				f.tag(Integer.parseUnsignedInt(p[3]));
				return "ok " + f.dump();
			}
			default:
				break;
			}
			Taster t = p.length > 2 ? d.feature(Taster.class, Integer.parseInt(p[2])) : null;
			if (t == null) { return "no Taster (" + HELP + ")"; }
			switch (p[0]) {
			case "press": t.press(); break;
			case "release": t.release(); break;
			case "click":
				t.press();
				bus.schedule(t::release, 100, TimeUnit.MILLISECONDS);
				break;
			case "dclick":
				t.press();
				bus.schedule(t::release, 80, TimeUnit.MILLISECONDS);
				bus.schedule(t::press, 160, TimeUnit.MILLISECONDS);
				bus.schedule(t::release, 240, TimeUnit.MILLISECONDS);
				break;
			case "hold":
				t.press();
				bus.schedule(t::release, Long.parseLong(p[3]), TimeUnit.MILLISECONDS);
				break;
			default:
				return "unknown: " + HELP;
			}
			return "ok " + p[0] + " " + fmt(t.objectId());
		} catch (RuntimeException e) {
			return "error " + e + " (" + HELP + ")";
		}
	}

	<T> T onBus(Callable<T> c) {
		try {
			return bus.submit(c).get();
		} catch (Exception e) {
			return null;
		}
	}

	// ============================== start ==============================

	static void thread(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.start();
	}

	void run(int asciiPort, int ctlPort) throws Exception {
		socket = new DatagramSocket(new InetSocketAddress(port));
		socket.setBroadcast(true);
		DatagramSocket ascii = asciiPort > 0 ? new DatagramSocket(new InetSocketAddress(ownIp, asciiPort)) : null;
		DatagramSocket ctl = ctlPort > 0 ? new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), ctlPort)) : null;

		thread("bus-rx", () -> {
			byte[] buf = new byte[10000];
			while (true) {
				try {
					DatagramPacket pk = new DatagramPacket(buf, buf.length);
					socket.receive(pk);
					byte[] data = Arrays.copyOf(pk.getData(), pk.getLength());
					InetSocketAddress from = (InetSocketAddress) pk.getSocketAddress();
					bus.execute(() -> onFrame(data, from));
				} catch (Exception e) {
					log("bus receive: " + e);
				}
			}
		});
		if (ascii != null) {
			thread("ascii-rx", () -> {
				byte[] buf = new byte[2000];
				while (true) {
					try {
						DatagramPacket pk = new DatagramPacket(buf, buf.length);
						ascii.receive(pk);
						String text = new String(pk.getData(), 0, pk.getLength(), StandardCharsets.ISO_8859_1);
						bus.execute(() -> onAscii(text));
					} catch (Exception e) {
						log("ascii receive: " + e);
					}
				}
			});
		}
		if (ctl != null) {
			thread("ctl-rx", () -> {
				byte[] buf = new byte[2000];
				while (true) {
					try {
						DatagramPacket pk = new DatagramPacket(buf, buf.length);
						ctl.receive(pk);
						String line = new String(pk.getData(), 0, pk.getLength(), StandardCharsets.UTF_8).trim();
						log("CTL " + line);
						String answer = onBus(() -> control(line)) + "\n";
						byte[] a = answer.getBytes(StandardCharsets.UTF_8);
						ctl.send(new DatagramPacket(a, Math.min(a.length, 60000), pk.getSocketAddress()));
					} catch (Exception e) {
						log("control receive: " + e);
					}
				}
			});
		}
		thread("stdin", () -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = r.readLine()) != null) {
					String l = line;
					log("CTL " + l);
					System.out.println(onBus(() -> control(l)));
				}
			} catch (Exception e) {
				// no stdin: control port only
			}
		});

		log("BusStandIn (stand-in for the renbelio bus modules, not the real thing) on " + ownIp.getHostAddress() + ":" + port + ", broadcast "
				+ broadcast.getHostAddress() + ", text commands " + (ascii != null ? ownIp.getHostAddress() + ":" + asciiPort : "off")
				+ ", control " + (ctl != null ? "127.0.0.1:" + ctlPort : "off") + " and stdin");
		for (Device d : devices) { log("simulating " + d.dump().trim().replace("\n", "\n    ")); }
		// announce: EvStarted(PowerOn) from every controller, a little apart
		for (int i = 0; i < devices.size(); i++) {
			Device d = devices.get(i);
			bus.schedule(() -> d.event(d.controllerId(false), 0xCA, new Out().u8(REASON_POWER_ON).bytes()), 200 + 20L * i,
					TimeUnit.MILLISECONDS);
		}
		bus.schedule(() -> log("READY"), 200 + 20L * devices.size(), TimeUnit.MILLISECONDS);
	}

	/** the first non-loopback IPv4 address that is up (inside renbelio-bus: rbd0, 10.77.0.2) */
	static InterfaceAddress findAddress(String wanted) throws Exception {
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (!ni.isUp() || ni.isLoopback()) { continue; }
			for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
				if (ia.getAddress() instanceof Inet4Address && (wanted == null || ia.getAddress().getHostAddress().equals(wanted))) {
					return ia;
				}
			}
		}
		return null;
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> opt = new HashMap<>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--selftest")) {
				opt.put("--selftest", "");
			} else if (args[i].startsWith("--") && i + 1 < args.length) {
				opt.put(args[i], args[++i]);
			} else {
				System.err.println("unknown argument " + args[i]);
				System.exit(2);
			}
		}
		List<Integer> only = new ArrayList<>();
		if (opt.containsKey("--devices")) {
			for (String s : opt.get("--devices").split(",")) { only.add(Integer.parseInt(s.trim())); }
		}
		BusStandIn s = new BusStandIn();
		s.port = Integer.parseInt(opt.getOrDefault("--port", "9"));
		if (opt.containsKey("--selftest")) { System.exit(s.selfTest() ? 0 : 1); }
		InterfaceAddress ia = findAddress(opt.get("--ip"));
		for (int i = 0; i < 20 && ia == null; i++) { // a veth that was just set up may need a moment
			Thread.sleep(250);
			ia = findAddress(opt.get("--ip"));
		}
		if (ia == null) {
			System.err.println("no IPv4 interface" + (opt.containsKey("--ip") ? " with " + opt.get("--ip") : "") + " (start me in renbelio-bus)");
			System.exit(2);
		}
		s.ownIp = ia.getAddress();
		// never on a real network: the stand-in only runs on the veth of renbelio-bus
		if (!s.ownIp.getHostAddress().startsWith("10.77.0.")) {
			System.err.println("refusing to run on " + s.ownIp.getHostAddress() + ": start me inside renbelio-bus (stubs/netns-up.sh)");
			System.exit(2);
		}
		s.broadcast = opt.containsKey("--bcast") ? InetAddress.getByName(opt.get("--bcast")) : ia.getBroadcast();
		if (s.broadcast == null || !s.broadcast.getHostAddress().startsWith("10.77.0.")) {
			System.err.println("no broadcast address in 10.77.0.0/24 (add the address with 'brd +')");
			System.exit(2);
		}
		s.createDevices(only);
		s.startWifiHttp(opt.getOrDefault("--wifi-ip", "10.77.0.3")); // netns-up.sh puts this address on lo of renbelio-bus
		if (opt.containsKey("--rs485")) { s.startRs485(opt.get("--rs485")); } // netns-up.sh makes the pseudo-terminal pair (socat)
		s.run(Integer.parseInt(opt.getOrDefault("--ascii-port", "15557")), Integer.parseInt(opt.getOrDefault("--ctl", "7000")));
	}

	// ============================== self-test (no network) ==============================

	int failures;

	void check(boolean ok, String what) {
		System.out.println((ok ? "ok   " : "FAIL ") + what);
		if (!ok) { failures++; }
	}

	/** request frame as the project builds it: sender HomeServer */
	List<byte[]> ask(int receiver, int code, Out payload) {
		return onBus(() -> {
			sink.clear();
			onFrame(frame(HOMESERVER_OBJECT_ID, receiver, code, payload.bytes()), new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
			return new ArrayList<>(sink);
		});
	}

	/** the first reply with this code; its payload */
	static byte[] payloadOf(List<byte[]> frames, int code) {
		for (byte[] f : frames) {
			if ((f[14] & 0xFF) == code) { return Arrays.copyOfRange(f, 15, f.length); }
		}
		return null;
	}

	boolean selfTest() throws Exception {
		ownIp = InetAddress.getByName("10.77.0.2");
		broadcast = InetAddress.getByName("10.77.0.255");
		sink = new ArrayList<>();
		createDevices(new ArrayList<>());
		// vectors from protocol.md §2.3/§3.2
		check(hex(frame(HOMESERVER_OBJECT_ID, 0, 0x7F, new byte[0])).equals("EF EF 00 00 01 00 0E 27 00 00 00 00 01 00 7F"), "ping broadcast frame");
		check(hex(frame(HOMESERVER_OBJECT_ID, 0, 0x02, new byte[] { 0 })).equals("EF EF 00 00 01 00 0E 27 00 00 00 00 02 00 02 00"),
				"getModuleId broadcast frame");
		check(objectId(1541, 34, 88) == 100999768, "objectId(1541,34,88) = 100999768");
		byte[] f85 = frame(0x0C490002, 0, 0x85, new byte[] { 0, 0, 0x38, 0, 0 }), rs = rs485Frame(f85); // the frame of BusHandler.main
		check(hex(rs).equals("FD FC 7D 00 00 02 00 49 0C 00 00 00 00 06 00 85 00 00 38 00 00 FE"), "RS485 frame, checksum FD stuffed as FC 7D");
		check(Arrays.equals(fromRs485(Arrays.copyOfRange(rs, 1, rs.length - 1)), f85), "RS485 frame read back, checksum checked");
		ask(0, 0x02, new Out().u8(0));
		Thread.sleep(100); // broadcast answers are spread over a few ms
		List<byte[]> r = onBus(() -> new ArrayList<>(sink));
		check(r.size() == devices.size(), "getModuleId broadcast: one ModuleId per device (" + r.size() + ")");
		check(hex(r.get(0)).equals("EF EF 00 00 01 00 05 06 01 00 0E 27 10 00 80 53 54 41 4E 44 49 4E 00 00 80 00 00 01 05 03"),
				"ModuleId of 1541 as in protocol.md §3.2");
		Device d = device(2146);
		int ctrl = objectId(2146, 0, 1);
		byte[] p = payloadOf(ask(ctrl, 0x03, new Out()), 0x81);
		check(p != null && hex(p).equals("11 10 21 13 31 15 41 11 51 12 61 16 01 14 91 20 92 27 93 24 94 29 01 A4 01 2B"),
				"RemoteObjects of 2146 = (instance, classId) pairs");
		// lengths of every response (the project's readers do not complain about short data)
		int[][] lengths = { { 0, 0x05, 0x83, 19 }, { 0, 0x04, 0x82, 4 }, { 0, 0x7F, 0xC7, 2 }, { 0, 0x7E, 0xC6, 2 }, { 19, 0x00, 0x80, 6 },
				{ 19, 0x05, 0x81, 5 }, { 21, 0x00, 0x80, 5 }, { 21, 0x05, 0x81, 3 }, { 21, 0x07, 0x82, 1 }, { 17, 0x00, 0x80, 5 },
				{ 17, 0x05, 0x81, 3 }, { 16, 0x00, 0x80, 5 }, { 16, 0x03, 0x81, 1 }, { 16, 0x04, 0x82, 1 }, { 18, 0x00, 0x80, 3 },
				{ 18, 0x05, 0x81, 1 }, { 22, 0x00, 0x80, 1 }, { 22, 0x05, 0x81, 5 }, { 20, 0x00, 0x80, 16 }, { 20, 0x05, 0x81, 1 },
				{ 32, 0x00, 0x80, 10 }, { 32, 0x02, 0x81, 3 }, { 39, 0x00, 0x80, 10 }, { 39, 0x02, 0x81, 3 }, { 36, 0x00, 0x80, 10 },
				{ 36, 0x02, 0x81, 2 }, { 41, 0x00, 0x80, 10 }, { 41, 0x02, 0x81, 3 }, { 164, 0x00, 0x80, 15 }, { 164, 0x03, 0x81, 4 },
				{ 43, 0x00, 0x80, 2 }, { 43, 0x02, 0x81, 1 }, { 43, 0x03, 0x82, 6 } };
		int[] inst = new int[256];
		Arrays.fill(inst, 1);
		inst[19] = 0x21;
		inst[21] = 0x31;
		inst[17] = 0x41;
		inst[16] = 0x11;
		inst[18] = 0x51;
		inst[22] = 0x61;
		for (int i = 0; i < 4; i++) { inst[new int[] { 32, 39, 36, 41 }[i]] = 0x91 + i; }
		for (int[] l : lengths) {
			byte[] x = payloadOf(ask(objectId(2146, l[0], inst[l[0]]), l[1], new Out()), l[2]);
			check(x != null && x.length == l[3], frameName(objectId(2146, l[0], 0), 0, l[2]) + " has " + l[3] + " bytes");
		}
		int eth = objectId(2043, 162, 1), gw = objectId(2043, 176, 4);
		p = payloadOf(ask(eth, 0x00, new Out()), 0x80);
		check(p != null && hex(p).equals("0A 4D 00 02 00 00 00 0A 4D 00 01"), "Ethernet Configuration: own IP, DHCP off, server 10.77.0.1");
		p = payloadOf(ask(eth, 0x03, new Out()), 0x81);
		check(p != null && hex(p).equals("0A 4D 00 02"), "Ethernet CurrentIp = own address");
		ask(gw, 0x02, new Out().u8(1));
		p = payloadOf(ask(gw, 0x00, new Out()), 0x80);
		check(p != null && p.length == 1 && p[0] == 0x03, "Gateway setPreferLoxone sets bit 1");
		p = payloadOf(ask(gw, 0x03, new Out()), 0x81);
		check(p != null && p.length == 1, "Gateway MinIdleTime has 1 byte");
		// features on 2146: configurations kept, threshold events, blind movement
		int temp = objectId(2146, 32, 0x91);
		ask(temp, 0x01, new Out().u8(-5).u8(-50).u8(25).u8(0).u8(1).u8(5).u8(60).u8(5).u8(0).u8(0));
		p = payloadOf(ask(temp, 0x00, new Out()), 0x80);
		check(p != null && hex(p).startsWith("FB CE 19 00"), "Temperatursensor configuration -5.50/25.00 kept");
		r = onBus(() -> {
			sink.clear();
			control("value 2146 145 30.25");
			return new ArrayList<>(sink);
		});
		check(r.size() == 2 && payloadOf(r, 0xCA) != null && hex(payloadOf(r, 0xCB)).equals("1E 19 CA"), "value 30.25 -> EvHot + EvStatus(30, 25, HOT)");
		int wifi = objectId(2146, 164, 1);
		ask(wifi, 0x01, new Out().str("net").str("pw").u16(8080).u8(10).u8(77).u8(0).u8(1));
		p = payloadOf(ask(wifi, 0x00, new Out()), 0x80);
		check(p != null && hex(p).equals("6E 65 74 00 70 77 00 90 1F 0A 4D 00 01"), "WiFi configuration kept");
		int blind = objectId(2146, 18, 0x51);
		ask(blind, 0x01, new Out().u8(2).u8(2).u8(0)); // 0.2 s for the whole way
		r = ask(blind, 0x02, new Out().u8(50));
		Thread.sleep(250);
		List<byte[]> moved = onBus(() -> new ArrayList<>(sink));
		check(moved.size() == 2 && hex(payloadOf(moved, 0xC9)).equals("01") && hex(payloadOf(moved, 0xC8)).equals("32"),
				"Rollladen moveToPosition(50) -> EvStart(TO_CLOSE), EvClosed(50)");
		// controller state
		int c = objectId(1541, 0, 1);
		ask(c, 0x10, new Out().u8(2).u8(3).u16(1234));
		p = payloadOf(ask(c, 0x11, new Out().u8(2).u8(3)), 0x89);
		check(p != null && hex(p).equals("02 03 D2 04"), "setSystemVariable(WORD,3,1234) then getSystemVariable");
		p = payloadOf(ask(c, 0x09, new Out().u16(0).blob(new byte[] { 1, 2, 3 })), 0x85);
		check(p != null && hex(p).equals("00 00 00 00 00"), "writeRules -> MemoryStatus OK, offset 0");
		p = payloadOf(ask(c, 0x0A, new Out().u16(0).u16(3)), 0x86);
		check(p != null && hex(p).equals("00 00 01 02 03"), "readRules -> RulesData");
		p = payloadOf(ask(c, 0x04, new Out()), 0x82);
		check(p != null && (p[2] & 0xFF | (p[3] & 0xFF) << 8) == RULE_MEMORY - 3, "UnusedMemory freeHeap = 2048 - rules");
		ask(c, 0x0B, new Out().u8(0).u8(7));
		p = payloadOf(ask(c, 0x0C, new Out().u8(0)), 0x87);
		check(p != null && hex(p).equals("00 07"), "setRuleState/getRuleState");
		ask(c, 0x7D, new Out().u16(2 << 13 | 14 << 8 | 30));
		p = payloadOf(ask(c, 0x7E, new Out()), 0xC6);
		check(p != null && (p[1] >> 5 & 7) == 2 && (p[1] & 0x1F) == 14 && (p[0] & 0xFF) >= 30, "setTime/getTime (WeekTime)");
		// HumidityTest's sequence on (1541,34,88): WET, WET, CONFORTABLE, CONFORTABLE, DRY from the rule
		int hs = 100999768;
		p = payloadOf(ask(hs, 0x02, new Out()), 0x81);
		check(p != null && hex(p).equals("2D 25 C9"), "Feuchtesensor Status 45.37 CONFORTABLE");
		int[][] steps = { { 0, 0, 44, 0 }, { 0, 0, 45, 87 }, { 0, 0, 45, 88 }, { 45, 87, 55, 0 }, { 45, 88, 55, 0 } };
		String[] expected = { "CA", "CA", "C9", "C9", "C8" };
		for (int i = 0; i < steps.length; i++) {
			int[] st = steps[i];
			ask(hs, 0x01, new Out().u8(st[0]).u8(st[1]).u8(st[2]).u8(st[3]).u8(1).u8(5).u8(60).u8(5).u8(0).u8(0));
			p = payloadOf(ask(hs, 0x02, new Out()), 0x81);
			check(p != null && p.length == 3 && String.format("%02X", p[2] & 0xFF).equals(expected[i]),
					"HumidityTest step " + (i + 1) + " -> " + expected[i]);
		}
		p = payloadOf(ask(hs, 0x00, new Out()), 0x80);
		check(p != null && p.length == 10, "Feuchtesensor Configuration has 10 bytes");
		// text commands
		onBus(() -> {
			sink.clear();
			onAscii("2294.LED.49.ON.100.0");
			return null;
		});
		check(sink.size() == 1 && hex(sink.get(0)).endsWith("C9 64 00 00") && (sink.get(0)[4] & 0xFF) == 49, "LED.49.ON.100.0 -> EvOn(100,0) from Led 49");
		// firmware update through the booter
		Device fw = device(2086);
		ask(objectId(2086, 0, 1), 0x01, new Out());
		Thread.sleep(300);
		p = payloadOf(ask(objectId(2086, 0, 2), 0x7F, new Out()), 0xC7);
		check(p != null && onBus(() -> fw.mode) == Mode.BOOTER, "reset -> booter answers ping from (2086,0,2)");
		byte[] image = new byte[300];
		System.arraycopy("$MOD$".getBytes(StandardCharsets.US_ASCII), 0, image, 0x10, 5);
		image[0x10 + 20] = 1;
		image[0x10 + 21] = 6;
		for (int a = 0; a < image.length; a += 128) {
			byte[] block = Arrays.copyOfRange(image, a, Math.min(image.length, a + 128));
			p = payloadOf(ask(objectId(2086, 0, 2), 0x08, new Out().u32(a).blob(block)), 0x85);
			check(p != null && p[0] == 0 && (p[1] & 0xFF | (p[2] & 0xFF) << 8) == a, "booter writeMemory " + a);
		}
		r = ask(objectId(2086, 0, 2), 0x01, new Out());
		Thread.sleep(500);
		List<byte[]> started = onBus(() -> new ArrayList<>(sink));
		check(started.size() == 1 && hex(started.get(0)).endsWith("01 00 26 08 00 00 00 00 02 00 CA 20"), "booter reset -> EvStarted(Software) from (2086,0,1)");
		p = payloadOf(ask(objectId(2086, 0, 1), 0x02, new Out().u8(0)), 0x80);
		check(p != null && (p[p.length - 3] & 0xFF) == 1 && (p[p.length - 2] & 0xFF) == 6, "ModuleId after update = 1.06");
		p = payloadOf(ask(objectId(2086, 0, 1), 0x07, new Out().u32(128).u16(128)), 0x84);
		check(p != null && Arrays.equals(Arrays.copyOfRange(p, 4, p.length), Arrays.copyOfRange(image, 128, 256)), "readMemory echoes the image");
		// the configurator's Extras: a key toggles a Schalter once; DigitalPort pins and enableFeature take effect at the next start
		check(payloadOf(ask(objectId(2146, 19, 0x21), 0x04, new Out().u8(0).u8(0).u8(1)), 0xC9) != null, "Schalter toggle(0,0,1) -> EvOn");
		ask(objectId(2086, 15, 0x10), 0x01, new Out().u8(0x10).u8(0xFF).u8(0xFF).u8(0xFF).u8(0xFF).u8(0xFF).u8(0x2B).u8(0x82));
		ask(objectId(2086, 0, 1), 0x13, new Out().u8(0).str("0123456789012345678901234567890123456789"));
		ask(objectId(2086, 0, 1), 0x01, new Out());
		Thread.sleep(1900);
		p = payloadOf(ask(objectId(2086, 0, 1), 0x03, new Out()), 0x81);
		check(p != null && hex(p).contains("01 2B") && !hex(p).contains("17 10"), "RFID_D0/D1 + enableFeature(RFID) + reset -> RFIDReader 1, no Taster 0x17");
		// device id change through setConfiguration + reset
		p = payloadOf(ask(objectId(3510, 0, 1), 0x05, new Out()), 0x83);
		byte[] conf = Arrays.copyOf(p, 13);
		conf[2] = (byte) 0xB7;
		conf[3] = 0x0D; // 3511
		ask(objectId(3510, 0, 1), 0x06, new Out().blob(conf));
		ask(objectId(3510, 0, 1), 0x01, new Out());
		Thread.sleep(1900);
		check(onBus(() -> device(3511) != null && device(3511).mode == Mode.FIRMWARE), "reset applies the new device id 3511");
		bus.shutdownNow();
		System.out.println(failures == 0 ? "SELFTEST OK" : "SELFTEST FAILED: " + failures);
		return failures == 0;
	}
}
