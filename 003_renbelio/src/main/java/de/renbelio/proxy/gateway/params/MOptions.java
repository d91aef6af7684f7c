/*
 * Holds eight boolean options packed as bit indexes 0 to 7 of one int. Each setter rewrites value
 * through RenbeLioUtils.setBit and returns this so calls can be chained, and each getter tests the
 * same index with isBitSet. getEntryNames and setEntry let callers drive the options by name
 * instead of by method, and toString lists all eight in bit order.
 */
package de.renbelio.proxy.gateway.params;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.struct.IMask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOptions implements IBusData, Serializable, IMask
{
   /**
    * The int constructor stores its argument unchanged, and getValue returns the field as it
    * stands.
    */
   private int value;

   /**
    * Bit index 0; since every setter returns this, new MOptions().setEnabled(true).setMaster(true)
    * touches bit indexes 0 and 3 in one expression.
    */
   public MOptions setEnabled(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 0, value);
      return this;
   }
   public boolean isEnabled()
   {
      return RenbeLioUtils.isBitSet(0, value);
   }
   public MOptions setPreferLoxone(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 1, value);
      return this;
   }
   public boolean isPreferLoxone()
   {
      return RenbeLioUtils.isBitSet(1, value);
   }
   public MOptions setEnableConsole(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 2, value);
      return this;
   }
   public boolean isEnableConsole()
   {
      return RenbeLioUtils.isBitSet(2, value);
   }
   public MOptions setMaster(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 3, value);
      return this;
   }
   public boolean isMaster()
   {
      return RenbeLioUtils.isBitSet(3, value);
   }
   /**
    * Bit indexes 4 to 7 are exposed as Reserved4 to Reserved7 and are handled exactly like the
    * named options.
    */
   public MOptions setReserved4(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 4, value);
      return this;
   }
   public boolean isReserved4()
   {
      return RenbeLioUtils.isBitSet(4, value);
   }
   public MOptions setReserved5(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 5, value);
      return this;
   }
   public boolean isReserved5()
   {
      return RenbeLioUtils.isBitSet(5, value);
   }
   public MOptions setReserved6(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 6, value);
      return this;
   }
   public boolean isReserved6()
   {
      return RenbeLioUtils.isBitSet(6, value);
   }
   public MOptions setReserved7(boolean set)
   {
      value = RenbeLioUtils.setBit(set, 7, value);
      return this;
   }
   public boolean isReserved7()
   {
      return RenbeLioUtils.isBitSet(7, value);
   }

   public MOptions(int value)
   {
      this.value = value;
   }

   public MOptions()
   {
      this.value = 0;
   }

   /**
    * Takes the whole options value from a single byteToInt read at the caller's Offset, so the
    * caller decides where in dataIn the options sit.
    */
   public MOptions(byte[] dataIn, Offset theOffset)
   {
      value = RenbeLioUtils.byteToInt(dataIn, theOffset);
   }
   public int getValue()
   {
      return value;
   }


   /**
    * Builds a new list on each call, ordered by bit index 0 to 7; these strings are exactly the
    * names setEntry recognises.
    */
   public static List<String> getEntryNames()
   {
      List<String> entryNames = new ArrayList<String>();

      entryNames.add("Enabled");
      entryNames.add("PreferLoxone");
      entryNames.add("EnableConsole");
      entryNames.add("Master");
      entryNames.add("Reserved4");
      entryNames.add("Reserved5");
      entryNames.add("Reserved6");
      entryNames.add("Reserved7");
      return entryNames;
   }

   /**
    * Compares entryName with each name using case-sensitive equals; an unknown name changes
    * nothing, and a null entryName throws NullPointerException at the first comparison. For
    * example setEntry("Master", true) reaches setMaster and sets bit index 3.
    */
   public void setEntry(String entryName, boolean set)
   {
      if (entryName.equals("Enabled"))
         setEnabled(set);
      if (entryName.equals("PreferLoxone"))
         setPreferLoxone(set);
      if (entryName.equals("EnableConsole"))
         setEnableConsole(set);
      if (entryName.equals("Master"))
         setMaster(set);
      if (entryName.equals("Reserved4"))
         setReserved4(set);
      if (entryName.equals("Reserved5"))
         setReserved5(set);
      if (entryName.equals("Reserved6"))
         setReserved6(set);
      if (entryName.equals("Reserved7"))
         setReserved7(set);
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append("MOptions: ");
      builder.append("Enabled = " + isEnabled() );
      builder.append(", PreferLoxone = " + isPreferLoxone() );
      builder.append(", EnableConsole = " + isEnableConsole() );
      builder.append(", Master = " + isMaster() );
      builder.append(", Reserved4 = " + isReserved4() );
      builder.append(", Reserved5 = " + isReserved5() );
      builder.append(", Reserved6 = " + isReserved6() );
      builder.append(", Reserved7 = " + isReserved7() );
      return builder.toString();
   }
}
