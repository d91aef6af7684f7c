/*
 * Holds one trigger condition of a rule: the sender's object id, an event id and a parameter
 * array, which Rule.addRuleData emits in that order for each signal. The fields are transient and
 * persisted by hand through matching writeObject/readObject methods.
 */
package de.renbelio.rules;

import de.renbelio.datatypes.EDay;
import de.renbelio.datatypes.EHour;
import de.renbelio.datatypes.EMinute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RuleSignal implements Serializable {

    private static final long serialVersionUID = 4596842953471221899L;

    public transient int sender = 0x00000000;
    public transient int eventId = 0x00;
    /**
     * All five parameters default to 0xff; setWeekTimeParam overwrites only the first two.
     */
    public transient int[] params = { 0xff, 0xff, 0xff, 0xff, 0xff };

    public RuleSignal() {
    }

    public RuleSignal(final int aSender, final int anEventId) {
        sender = aSender;
        eventId = anEventId;
    }

    /**
     * Because + binds tighter than <<, the value is ((day << 5) + hour) << 8 plus minute. For
     * example, day 1, hour 8 and minute 30 give ((32 + 8) << 8) + 30 = 10270, so params[0] becomes
     * 30 and params[1] becomes 40.
     */
    public void setWeekTimeParam(final EDay aDay, final EHour aHour, final EMinute aMinute) {
        final int weekTimeTriggerParam = ((aDay.getValue() << 5) + aHour.getValue() << 8) + aMinute.getValue();
        params[0] = weekTimeTriggerParam & 0xFF;
        params[1] = (weekTimeTriggerParam >> 8) & 0xFF;
    }

    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        aInputStream.defaultReadObject();
        sender = aInputStream.readInt();
        eventId = aInputStream.readInt();
        params = (int[]) aInputStream.readObject();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
        aOutputStream.writeInt(sender);
        aOutputStream.writeInt(eventId);
        aOutputStream.writeObject(params);
    }

}
