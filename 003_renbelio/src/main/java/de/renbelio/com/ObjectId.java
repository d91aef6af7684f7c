/*
 * Wraps one immutable int object id and exposes its device, class and instance parts, each
 * obtained by passing the whole value to the matching RenbeLioUtils decoder; toString lists all
 * three parts, then the raw value in hex and in decimal.
 */
package de.renbelio.com;

public class ObjectId {
    private final int objectId;

    public ObjectId(final int objectId) {
        this.objectId = objectId;
    }

    public int getValue() {
        return objectId;
    }

    public int getDeviceId() {
        return RenbeLioUtils.getDeviceId(objectId);
    }

    public int getClassId() {
        return RenbeLioUtils.getClassId(objectId);
    }

    public int getInstanceId() {
        return RenbeLioUtils.getInstanceId(objectId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceId = ").append(getDeviceId());
        sb.append(" ClassId = ").append(getClassId());
        sb.append(" InstanceId = ").append(getInstanceId());
        sb.append(" - " + Integer.toHexString(objectId)).append(" (").append(objectId).append(")");
        return sb.toString();
    }

}
