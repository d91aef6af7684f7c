/*
 * Holds one rule: the signals that trigger it, the actions it performs, a trigger state and a next
 * state, and a weekday/hour/minute validity window. addRuleData encodes all of this into the
 * integer buffer that RuleWriter turns into bytes for a device, writing header, window, signals
 * and actions in that order. The window setters store the raw enum values. The custom
 * writeObject/readObject pair persists the transient scalar fields by hand.
 */
package de.renbelio.rules;

import de.renbelio.com.BusDevice;
import de.renbelio.com.BusException;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.HomeserverException;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.ObjectId;
import de.renbelio.datatypes.EDay;
import de.renbelio.datatypes.EFirmwareFunctionType;
import de.renbelio.datatypes.EHour;
import de.renbelio.datatypes.EMinute;
import de.renbelio.datatypes.FunctionType;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.Taster;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Rule implements Serializable {

    private static final long serialVersionUID = -6033654848712565370L;

    /**
     * 0xff is the default for both states; addRuleData writes these values unchanged into the rule
     * header.
     */
    public transient int triggerState = 0xff;

    public transient int nextState = 0xff;

    /**
     * Defaults: day 7 with hour 31 packs into the day/hour byte as (7 << 5) + 31 = 255, and minute
     * 255 also fills its byte, so an untouched window encodes as all 0xFF bytes.
     */
    transient int startDay = 7;
    transient int startHour = 31;
    transient int startMinute = 255;
    transient int endDay = 7;
    transient int endHour = 31;
    transient int endMinute = 255;
    transient boolean intraDay = false;

    /**
     * Not transient, so defaultWriteObject stores these lists; addRuleData writes signals first,
     * then actions.
     */
    public final List<RuleSignal> signals = new ArrayList<>();

    public final List<RuleAction> actions = new ArrayList<>();

    /**
     * Standalone lookup: searches the bus, waits a second, and prints the object ids of the first
     * Schalter and the first Taster feature of device 3510, then ends the JVM.
     */
    public static void main(String[] args) throws BusException, HomeserverException {
        IHomeServer homeServer = HomeServer.getInstance();
        homeServer.searchDevices(true);
        RenbeLioUtils.sleep(1000);
        BusDevice device = homeServer.getDevice(3510);
        Schalter firstRelais = device.getFeatures(Schalter.class, false).get(0);
        Taster firstInput = device.getFeatures(Taster.class, false).get(0);
        System.out.println("firstRelais = " + new ObjectId(firstRelais.getObjectId()));
        System.out.println("firstInput = " + new ObjectId(firstInput.getObjectId()));
        System.exit(0);
    }

    public Rule() {
    }

    /**
     * Definiert den Beginn des Gültigkeitsfensters für Regeln.
     * 
     * @param startWeekDay
     * @param startHour
     * @param startMinute
     */
    void //
            setStartTime(EDay startWeekDay, EHour startHour, EMinute startMinute) {
        // Only the numeric values are kept, so later window encoding depends on getValue and not
        // on the enum constants themselves.
        this.startDay = startWeekDay.getValue();
        this.startHour = startHour.getValue();
        this.startMinute = startMinute.getValue();

    }

    /**
     * Counterpart of setStartTime for the end of the window; the same hour 25/26 remapping in
     * addRuleData applies to these values.
     */
    void //
            setEndTime(EDay endWeekDay, EHour endHour, EMinute endMinute) {
        this.endDay = endWeekDay.getValue();
        this.endHour = endHour.getValue();
        this.endMinute = endMinute.getValue();
    }

    /**
     * Only methods declared directly on theClass are checked; inherited methods are not returned,
     * and methods without a FunctionType annotation are skipped.
     */
    static List<Method> getMethodsForType(final Class<?> theClass, final EFirmwareFunctionType aFunctionType) {
        final List<Method> returnValue = new ArrayList<Method>();
        for (final Method serverMethod : theClass.getDeclaredMethods()) {
            if (serverMethod.isAnnotationPresent(FunctionType.class) && (serverMethod.getAnnotation(FunctionType.class).value() == aFunctionType)) {
                returnValue.add(serverMethod);
            }
        }
        return returnValue;
    }

    /**
     * Appends one encoded rule to aBuffer and returns true. A rule with no signals appends nothing
     * and returns false. The layout is signal count, action count, trigger state, next state,
     * start minute, start day/hour, end minute, end day/hour, then each signal and each action.
     */
    boolean addRuleData(final List<Integer> aBuffer) {
        if (signals.isEmpty()) {
            // keine Regeln ohne Bedingung
            return false;
        }
        aBuffer.add(signals.size());
        aBuffer.add(actions.size());
        aBuffer.add(triggerState);
        aBuffer.add(nextState);

        // Stundenwerte 25 und 26 werden als Minutenwerte 60 bzw. 61 übertragen
        int startHh = startHour;
        int startMm = startMinute;
        if (startHour == 25) {
            startHh = 0;
            startMm = 60;
        } else if (startHour == 26) {
            startHh = 0;
            startMm = 61;
        }
        int endHh = endHour;
        int endMm = endMinute;
        if (endHour == 25) {
            endHh = 0;
            endMm = 60;
        } else if (endHour == 26) {
            endHh = 0;
            endMm = 61;
        }
        // For an intra-day window, bit 0x40 is set on the start minute, e.g. minute 30 becomes 94.
        // An unset start minute of 255 already has that bit, stays 255, and forces the start hour
        // to 0.
        if (intraDay) {
            if (startMm == 255) {
                startHh = 0;
            }
            startMm |= 0x40;
        }
        aBuffer.add(startMm);
        // The day goes into the top three bits and the hour into the low five, e.g. day 2 and hour
        // 13 give 64 + 13 = 77.
        aBuffer.add(startHh + (startDay << 5));
        aBuffer.add(endMm);
        aBuffer.add(endHh + (endDay << 5));

        // Each signal adds the four bytes produced by dWordToBytes for its sender, then its event
        // id, then every entry of its params array.
        for (final RuleSignal signal : signals) {
            addToBuffer(RenbeLioUtils.dWordToBytes(signal.sender), aBuffer);
            aBuffer.add(signal.eventId);
            addToBuffer(signal.params, aBuffer);
        }
        for (final RuleAction action : actions) {
            addToBuffer(RenbeLioUtils.dWordToBytes(action.receiver), aBuffer);
            aBuffer.add(action.functionId);
            addToBuffer(action.params, aBuffer);
        }
        return true;
    }

    /**
     * Masks each byte to 0..255 so that negative Java bytes are stored unsigned, e.g. -1 becomes
     * 255.
     */
    static void addToBuffer(final byte[] addData, final List<Integer> aBuffer) {
        for (byte element : addData) {
            aBuffer.add(element & 0xFF);
        }
    }

    /**
     * Ints are added unchanged; only their low eight bits survive when RuleWriter converts the
     * buffer with byteValue.
     */
    static void addToBuffer(final int[] addData, final List<Integer> aBuffer) {
        for (int element : addData) {
            aBuffer.add(element);
        }
    }

    /**
     * Must read in exactly the order writeObject writes. The lists are restored by
     * defaultReadObject, and the two trailing readObject calls consume the second copies that
     * writeObject writes, so the stream stays aligned.
     */
    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        aInputStream.defaultReadObject();
        triggerState = aInputStream.readInt();
        nextState = aInputStream.readInt();
        startDay = aInputStream.readInt();
        startHour = aInputStream.readInt();
        startMinute = aInputStream.readInt();
        endDay = aInputStream.readInt();
        endHour = aInputStream.readInt();
        endMinute = aInputStream.readInt();
        intraDay = aInputStream.readBoolean();
        aInputStream.readObject();
        aInputStream.readObject();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
        aOutputStream.writeInt(triggerState);
        aOutputStream.writeInt(nextState);
        aOutputStream.writeInt(startDay);
        aOutputStream.writeInt(startHour);
        aOutputStream.writeInt(startMinute);
        aOutputStream.writeInt(endDay);
        aOutputStream.writeInt(endHour);
        aOutputStream.writeInt(endMinute);
        aOutputStream.writeBoolean(intraDay);
        aOutputStream.writeObject(signals);
        aOutputStream.writeObject(actions);
    }

}
