/*
 * Holds one action of a rule: the receiver's object id, a function id and a parameter array.
 * Rule.addRuleData emits these after the rule's signals. All three fields are transient and
 * persisted by hand, and readObject reads them in the order writeObject writes them.
 */
package de.renbelio.rules;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class RuleAction implements Serializable {

    private static final long serialVersionUID = -2070307513381053257L;

    public transient int receiver = 0x00000000;
    public transient int functionId = 0x00;
    /**
     * Five zeros by default; addRuleData emits however many entries the array holds, so its length
     * sets this action's size in the buffer.
     */
    public transient int[] params = { 0x00, 0x00, 0x00, 0x00, 0x00 };

    public RuleAction() {
    }

    private void readObject(ObjectInputStream aInputStream) throws ClassNotFoundException, IOException {
        aInputStream.defaultReadObject();
        receiver = aInputStream.readInt();
        functionId = aInputStream.readInt();
        params = (int[]) aInputStream.readObject();
    }

    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
        aOutputStream.writeInt(receiver);
        aOutputStream.writeInt(functionId);
        aOutputStream.writeObject(params);
    }

}
