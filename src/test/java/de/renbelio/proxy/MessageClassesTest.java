/*
 * Checks that message data classes decode the bytes built by their proxy's own sending methods.
 * Each Row pairs a send action with the data class it should decode to, an accessor and an
 * expected value. capture runs every send while BusHandler's socket is swapped through reflection
 * for one that keeps the frames. The test then checks each frame's length word, asks ProxyFactory
 * for a class name by receiver class id and function id, builds that class from the payload and
 * compares the accessor's result. Frames and rows are paired by index, so each send must yield
 * exactly one captured frame.
 */
package de.renbelio.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.renbelio.com.BusHandler;
import de.renbelio.com.Offset;
import de.renbelio.com.RenbeLioUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * the added message (data) classes decode from the bytes that their proxy's own
 * sending method builds, picked as BusHandler picks them for a received frame: ProxyFactory by class and function id, then
 * the byte[] constructor. No network: BusHandler's socket is swapped for one that keeps the frames and sends nothing.
 */
class MessageClassesTest {

	/**
	 * Lets proxy calls that throw checked exceptions be written as lambdas; capture takes one too,
	 * so a whole batch of sends can run inside one socket swap.
	 */
	interface Send {
		void run() throws Exception;
	}

	/**
	 * read takes Object so rows of different data classes fit in one list; the row factories wrap
	 * the typed accessor and its cast.
	 */
	record Row(Send send, Class<?> type, Function<Object, Object> read, Object expected) {
	}

	static <T> Row row(Send send, Class<T> type, Function<T, Object> read, Object expected) {
		// The cast runs only when read is applied, which the test does after the decoded class
		// name has matched type, so a mismatch fails on the name assertion rather than with a
		// ClassCastException.
		return new Row(send, type, o -> read.apply(type.cast(o)), expected);
	}

	/** a message without payload */
	static Row row(Send send, Class<?> type) {
		// With read giving null and expected null, the final assertEquals always holds, so these
		// rows only test that ProxyFactory names the class and that its byte[] constructor and
		// toString run.
		return new Row(send, type, o -> null, null);
	}

	/** instance 1 of this class on a device that does not exist */
	static int id(int classId) {
		// 7777 is the device id that the capturing socket in capture filters on; frames to any
		// other device are passed on to the real socket.
		return RenbeLioUtils.getObjectId(7777, classId, 1);
	}

	@Test
	void eachNewMessageClassDecodesFromTheBytesItsProxySends() throws Exception {
		// The order of this list is the order of the captured frames. Enum-valued fields are
		// compared by name(), and several fields are packed into one List so a single assertEquals
		// checks them all. 0x89ABCDEF is negative as a Java int, so that row covers a 32-bit tag
		// id with its top bit set.
		List<Row> rows = List.of(
				row(() -> new DaliLine(id(160)).Configuration(1, 2, 3, 4), de.renbelio.proxy.daliLine.data.Configuration.class,
						c -> List.of(c.getAddress0(), c.getAddress1(), c.getAddress2(), c.getAddress3()), List.of(1, 2, 3, 4)),
				row(() -> new DaliLine(id(160)).Status(7), de.renbelio.proxy.daliLine.data.Status.class, s -> s.getStatus(), 7),
				row(() -> new DaliLine(id(160)).evError(de.renbelio.proxy.daliLine.params.EErrorCode.ANY_ERROR),
						de.renbelio.proxy.daliLine.data.EvError.class, e -> e.getErrorCode().name(), "ANY_ERROR"),
				row(() -> new PT1000(id(49)).evLow(), de.renbelio.proxy.pT1000.data.EvLow.class),
				row(() -> new PT1000(id(49)).evInRange(), de.renbelio.proxy.pT1000.data.EvInRange.class),
				row(() -> new PT1000(id(49)).evHigh(), de.renbelio.proxy.pT1000.data.EvHigh.class),
				row(() -> new Taupunkt(id(42)).evLow(), de.renbelio.proxy.taupunkt.data.EvLow.class),
				row(() -> new Taupunkt(id(42)).evInRange(), de.renbelio.proxy.taupunkt.data.EvInRange.class),
				row(() -> new Taupunkt(id(42)).evAbove(), de.renbelio.proxy.taupunkt.data.EvAbove.class),
				row(() -> new AnalogEingang(id(36)).Configuration(100, 900, 1, 5, 60, 10, -3, 7), de.renbelio.proxy.analogEingang.data.Configuration.class,
						c -> List.of(c.getLowerThreshold(), c.getUpperThreshold(), c.getReportTimeBase(), c.getMinReportTime(), c.getMaxReportTime(),
								c.getHysteresis(), c.getCalibration(), c.getDeltaSensorID()), List.of(100, 900, 1, 5, 60, 10, -3, 7)),
				row(() -> new AnalogEingang(id(36)).Status(1234), de.renbelio.proxy.analogEingang.data.Status.class, s -> s.getValue(), 1234),
				row(() -> new AnalogEingang(id(36)).evLow(), de.renbelio.proxy.analogEingang.data.EvLow.class),
				row(() -> new AnalogEingang(id(36)).evInRange(), de.renbelio.proxy.analogEingang.data.EvInRange.class),
				row(() -> new AnalogEingang(id(36)).evHigh(), de.renbelio.proxy.analogEingang.data.EvHigh.class),
				row(() -> new AnalogEingang(id(36)).evStatus(777, de.renbelio.proxy.analogEingang.params.ELastEvent.HIGH),
						de.renbelio.proxy.analogEingang.data.EvStatus.class, e -> List.of(e.getValue(), e.getLastEvent().name()), List.of(777, "HIGH")),
				row(() -> new Controller(id(0)).evNight(), de.renbelio.proxy.controller.data.EvNight.class),
				row(() -> new Controller(id(0)).evResetWifi(), de.renbelio.proxy.controller.data.EvResetWifi.class),
				row(() -> new LogicalButton(id(20)).Configuration(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16),
						de.renbelio.proxy.logicalButton.data.Configuration.class, c -> List.of(c.getButton1(), c.getButton8(), c.getLed1(), c.getLed8()),
						List.of(1, 8, 9, 16)),
				row(() -> new PIDController(id(44)).Configuration(100, 20, 3, 2150, id(32), id(19), 600, 5,
						new de.renbelio.proxy.pIDController.params.MOptions(0x81)), de.renbelio.proxy.pIDController.data.Configuration.class,
						c -> List.of(c.getP(), c.getI(), c.getD(), c.getTargetValue(), c.getSensorObjectId(), c.getActorObjectId(), c.getTimeout(),
								c.getHysteresis(), c.getOptions().getValue()), List.of(100, 20, 3, 2150, id(32), id(19), 600, 5, 0x81)),
				row(() -> new PIDController(id(44)).evError(de.renbelio.proxy.pIDController.params.EErrorCode.CONFIGURATION_OUT_OF_MEMORY),
						de.renbelio.proxy.pIDController.data.EvError.class, e -> e.getErrorCode().name(), "CONFIGURATION_OUT_OF_MEMORY"),
				row(() -> new PIDController(id(44)).evOn(), de.renbelio.proxy.pIDController.data.EvOn.class),
				row(() -> new PIDController(id(44)).evOff(), de.renbelio.proxy.pIDController.data.EvOff.class),
				row(() -> new SystemTime(id(3)).Time(3, 24, 12, 2024, 18, 30, 15), de.renbelio.proxy.systemTime.data.Time.class,
						t -> List.of(t.getWeekDay().name(), t.getDate().name(), t.getMonth().name(), t.getYear(), t.getHours(), t.getMinutes(), t.getSeconds()),
						List.of("Wednesday", "DATE_24", "December", 2024, 18, 30, 15)),
				row(() -> new RFIDReader(id(43)).evConnected(), de.renbelio.proxy.rFIDReader.data.EvConnected.class),
				row(() -> new RFIDReader(id(43)).evData(0x89ABCDEF), de.renbelio.proxy.rFIDReader.data.EvData.class, e -> e.getPhysicalTagId(), 0x89ABCDEF),
				row(() -> new RFIDReader(id(43)).evError(de.renbelio.proxy.rFIDReader.params.EErrorCode.CONFIGURATION_OUT_OF_MEMORY),
						de.renbelio.proxy.rFIDReader.data.EvError.class, e -> e.getErrorCode().name(), "CONFIGURATION_OUT_OF_MEMORY"),
				row(() -> new RFIDReader(id(43)).State(de.renbelio.proxy.rFIDReader.params.EState.SER_UNKNOWN),
						de.renbelio.proxy.rFIDReader.data.State.class, s -> s.getState().name(), "SER_UNKNOWN"));

		// All sends run inside a single capture, so the socket is swapped once and restored once.
		List<byte[]> frames = capture(() -> {
			for (Row r : rows) {
				r.send.run();
			}
		});
		// Each send must produce exactly one frame to device 7777, otherwise the index pairing
		// below would compare a row with another row's frame.
		assertEquals(rows.size(), frames.size());
		for (int i = 0; i < rows.size(); i++) {
			byte[] frame = frames.get(i);
			Row row = rows.get(i);
			// EF EF, reserved word, sender, receiver, length word, function id, payload; the device sends it as the feature
			int receiver = RenbeLioUtils.bytesToDWord(frame, new Offset(8));
			// The length word counts the function id plus the payload, that is every byte after
			// offset 13: a frame with a 4-byte payload is 19 bytes long and carries 5.
			assertEquals(frame.length - 14, RenbeLioUtils.bytesToWord(frame, new Offset(12)), row.type.getName() + ": length word");
			// The & 0xFF turns the signed byte into 0..255, so function ids of 0x80 and above are
			// looked up as positive numbers.
			String name = ProxyFactory.getBusClassNameFor(RenbeLioUtils.getClassId(receiver), frame[14] & 0xFF);
			assertEquals(row.type.getName(), name);
			// The constructor receives only the payload, from offset 15 to the end; a message
			// without payload gets an empty array.
			Object data = Class.forName(name).getConstructor(byte[].class).newInstance((Object) Arrays.copyOfRange(frame, 15, frame.length));
			// toString must run without throwing and give a non-null string; name is only the
			// failure message.
			assertNotNull(data.toString(), name); // BusHandler logs every decoded frame with it
			assertEquals(row.expected, row.read.apply(data), name);
		}
	}

	/** the frames that reach BusHandler.sendData meanwhile: its socket is swapped for one that keeps them and sends nothing */
	private static List<byte[]> capture(Send send) throws Exception {
		List<byte[]> frames = new ArrayList<>();
		BusHandler handler = BusHandler.instance();
		// The private field is replaced through reflection; setAccessible is needed before both
		// get and set.
		Field socket = BusHandler.class.getDeclaredField("socket");
		socket.setAccessible(true);
		// Kept both to forward other traffic and to restore afterwards; it may be null, which the
		// forwarding and receive paths both check.
		DatagramSocket real = (DatagramSocket) socket.get(handler);
		// Read before the swap, so the send-only setting below reflects the handler's state on
		// entry.
		boolean connected = handler.isUdpConnected();
		// The cast selects the DatagramSocket(SocketAddress) constructor; a null address gives an
		// unbound socket that only carries the overridden send and receive.
		try (DatagramSocket keeper = new DatagramSocket((SocketAddress) null) {
			@Override
			public void send(DatagramPacket p) throws IOException {
				// Reads the receiver at offset 8 relative to the packet's own offset and keeps the
				// frame only when that receiver's device id is 7777.
				if (RenbeLioUtils.getDeviceId(RenbeLioUtils.bytesToDWord(p.getData(), new Offset(p.getOffset() + 8))) == 7777) {
					// Copies just the packet's range, since its buffer may be longer than the data
					// or reused once send returns.
					frames.add(Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength()));
				} else if (real != null) {
					real.send(p); // another thread's command to a real device
				}
			}

			@Override
			public void receive(DatagramPacket p) throws IOException {
				// With no real socket there is nothing to listen on, so receive fails with an
				// IOException instead of blocking.
				if (real == null) {
					throw new IOException("no socket");
				}
				real.receive(p); // BusHandler's receiver keeps listening
			}
		}) {
			// Swapped before any send, so no captured frame reaches the network.
			socket.set(handler, keeper);
			// Send-only is switched on only when the handler had no UDP connection on entry; the
			// finally block switches it off in every case.
			handler.setSendOnly(!connected);
			send.run();
		}
		finally {
			// Runs even when a send throws, so later code sees the original socket again.
			socket.set(handler, real);
			handler.setSendOnly(false);
		}
		return frames;
	}
}
