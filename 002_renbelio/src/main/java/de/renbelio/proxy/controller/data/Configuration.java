package de.renbelio.proxy.controller.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;
import de.renbelio.proxy.controller.params.ESlotType;
import de.renbelio.proxy.controller.params.MLogicalButtonMask;

import java.io.Serializable;

/**
 * Configuration
 */
public class Configuration implements IBusData, Serializable
{
		/**
		 * Changing this value makes Configuration instances serialized before the change fail to
		 * deserialize.
		 */
		private static final long serialVersionUID = -8577306834733814958L;

		//@formatter:off
		public final static int CLASS_ID = 0;
		/**
		 * Every message class here shares CLASS_ID 0, so FUNCTION_ID alone tells them apart and
		 * must stay unique among them.
		 */
		public final static int FUNCTION_ID = 131;
		
		//@formatter:on

		@DataType(EFirmwareDataType.BYTE)
		private int startupDelay;

		@DataType(EFirmwareDataType.BITMASK)
		private MLogicalButtonMask logicalButtonMask;

		@DataType(EFirmwareDataType.WORD)
		private int deviceId;

		@DataType(EFirmwareDataType.BYTE)
		private int reportMemoryStatusTime;

		/**
		 * The eight slot types are separate fields, not an array. Each is one ENUM, decoded in
		 * slot order 0 to 7.
		 */
		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType0;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType1;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType2;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType3;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType4;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType5;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType6;

		@DataType(EFirmwareDataType.ENUM)
		private ESlotType slotType7;

		@DataType(EFirmwareDataType.BYTE)
		private int timeCorrection;

		/**
		 * reserve is decoded and kept, even though nothing here uses it, so that dataBlockSize and
		 * FCKE are read from their own positions.
		 */
		@DataType(EFirmwareDataType.WORD)
		private int reserve;

		@DataType(EFirmwareDataType.WORD)
		private int dataBlockSize;

		@DataType(EFirmwareDataType.BYTE)
		private int FCKE;

		/**
		 * Constructor.
		 */
		public Configuration(int startupDelay, MLogicalButtonMask logicalButtonMask, int deviceId, int reportMemoryStatusTime, ESlotType slotType0, ESlotType slotType1, ESlotType slotType2, ESlotType slotType3, ESlotType slotType4, ESlotType slotType5, ESlotType slotType6, ESlotType slotType7, int timeCorrection, int reserve, int dataBlockSize, int FCKE)
		{
				// Arguments are stored unchecked. Neither null nor the width implied by each
				// @DataType is enforced here.
				this.startupDelay = startupDelay;
				this.logicalButtonMask = logicalButtonMask;
				this.deviceId = deviceId;
				this.reportMemoryStatusTime = reportMemoryStatusTime;
				this.slotType0 = slotType0;
				this.slotType1 = slotType1;
				this.slotType2 = slotType2;
				this.slotType3 = slotType3;
				this.slotType4 = slotType4;
				this.slotType5 = slotType5;
				this.slotType6 = slotType6;
				this.slotType7 = slotType7;
				this.timeCorrection = timeCorrection;
				this.reserve = reserve;
				this.dataBlockSize = dataBlockSize;
				this.FCKE = FCKE;
		}
	
		/**
		 * Constructor.
		 *
		 * @param dataIn Byte array with incoming data
		 */
		public Configuration(byte[] dataIn)
		{
				// This constructor does not consult the @DataType annotations. The read sequence
				// below must follow the field declaration order by hand, because each read
				// advances the shared offset. Moving, adding or dropping one read shifts every
				// field after it.
				Offset offset = new Offset();
				this.startupDelay = RenbeLioUtils.byteToInt(dataIn, offset);
				// The mask reads its own bytes from the same offset, so its length decides where
				// deviceId starts.
				this.logicalButtonMask = new MLogicalButtonMask(dataIn, offset);
				this.deviceId = RenbeLioUtils.bytesToWord(dataIn, offset);
				this.reportMemoryStatusTime = RenbeLioUtils.byteToInt(dataIn, offset);
				// Slots are read strictly in order 0 to 7. Swapping two lines swaps the decoded
				// slot assignments without any error.
				this.slotType0 = ESlotType.fromData(dataIn, offset);
				this.slotType1 = ESlotType.fromData(dataIn, offset);
				this.slotType2 = ESlotType.fromData(dataIn, offset);
				this.slotType3 = ESlotType.fromData(dataIn, offset);
				this.slotType4 = ESlotType.fromData(dataIn, offset);
				this.slotType5 = ESlotType.fromData(dataIn, offset);
				this.slotType6 = ESlotType.fromData(dataIn, offset);
				this.slotType7 = ESlotType.fromData(dataIn, offset);
				this.timeCorrection = RenbeLioUtils.byteToInt(dataIn, offset);
				this.reserve = RenbeLioUtils.bytesToWord(dataIn, offset);
				this.dataBlockSize = RenbeLioUtils.bytesToWord(dataIn, offset);
				this.FCKE = RenbeLioUtils.byteToInt(dataIn, offset);
		}
	
		@Override
		public String toString()
		{
				// This dereferences logicalButtonMask and all eight slot types. A null in any of
				// them, possible through the value constructor or the setters, throws
				// NullPointerException.
				StringBuilder builder = new StringBuilder();
				builder.append("Configuration: ");
				builder.append("startupDelay = "+this.startupDelay);
				builder.append(", logicalButtonMask = "+this.logicalButtonMask.toString());
				builder.append(", deviceId = "+this.deviceId);
				builder.append(", reportMemoryStatusTime = "+this.reportMemoryStatusTime);
				builder.append(", slotType0 = "+this.slotType0.name());
				builder.append(", slotType1 = "+this.slotType1.name());
				builder.append(", slotType2 = "+this.slotType2.name());
				builder.append(", slotType3 = "+this.slotType3.name());
				builder.append(", slotType4 = "+this.slotType4.name());
				builder.append(", slotType5 = "+this.slotType5.name());
				builder.append(", slotType6 = "+this.slotType6.name());
				builder.append(", slotType7 = "+this.slotType7.name());
				builder.append(", timeCorrection = "+this.timeCorrection);
				builder.append(", reserve = "+this.reserve);
				builder.append(", dataBlockSize = "+this.dataBlockSize);
				builder.append(", FCKE = "+this.FCKE);
				return builder.toString();
		}
	
		/**
		 * Method getStartupDelay.
		 *
		 * @return the startupDelay of type int
		 */
		public int getStartupDelay()
		{
				return this.startupDelay;
		}
		
		/**
		 * Method setStartupDelay.
		 *
		 * @param startupDelay the startupDelay of type int
		 */
		public void setStartupDelay(int startupDelay)
		{
				this.startupDelay = startupDelay;
		}
	
		/**
		 * Method getLogicalButtonMask.
		 *
		 * @return the logicalButtonMask of type MLogicalButtonMask
		 */
		public MLogicalButtonMask getLogicalButtonMask()
		{
				// Returns the held mask object itself, so changes made through it alter this
				// Configuration.
				return this.logicalButtonMask;
		}
		
		/**
		 * Method setLogicalButtonMask.
		 *
		 * @param logicalButtonMask the logicalButtonMask of type MLogicalButtonMask
		 */
		public void setLogicalButtonMask(MLogicalButtonMask logicalButtonMask)
		{
				// Keeps the given reference, so later changes to that mask show up in this
				// Configuration.
				this.logicalButtonMask = logicalButtonMask;
		}
	
		/**
		 * Method getDeviceId.
		 *
		 * @return the deviceId of type int
		 */
		public int getDeviceId()
		{
				return this.deviceId;
		}
		
		/**
		 * Method setDeviceId.
		 *
		 * @param deviceId the deviceId of type int
		 */
		public void setDeviceId(int deviceId)
		{
				this.deviceId = deviceId;
		}
	
		/**
		 * Method getReportMemoryStatusTime.
		 *
		 * @return the reportMemoryStatusTime of type int
		 */
		public int getReportMemoryStatusTime()
		{
				return this.reportMemoryStatusTime;
		}
		
		/**
		 * Method setReportMemoryStatusTime.
		 *
		 * @param reportMemoryStatusTime the reportMemoryStatusTime of type int
		 */
		public void setReportMemoryStatusTime(int reportMemoryStatusTime)
		{
				this.reportMemoryStatusTime = reportMemoryStatusTime;
		}
	
		/**
		 * Method getSlotType0.
		 * @return the slotType0 of type ESlotType
		 */
		public ESlotType getSlotType0()
		{
				return this.slotType0;
		}
		
		/**
		 * Method setSlotType0.
		 * @param slotType0 the slotType0 of type ESlotType
		 */
		public void setSlotType0(ESlotType slotType0)
		{
				this.slotType0 = slotType0;
		}
	
		/**
		 * Method getSlotType1.
		 * @return the slotType1 of type ESlotType
		 */
		public ESlotType getSlotType1()
		{
				return this.slotType1;
		}
		
		/**
		 * Method setSlotType1.
		 * @param slotType1 the slotType1 of type ESlotType
		 */
		public void setSlotType1(ESlotType slotType1)
		{
				this.slotType1 = slotType1;
		}
	
		/**
		 * Method getSlotType2.
		 * @return the slotType2 of type ESlotType
		 */
		public ESlotType getSlotType2()
		{
				return this.slotType2;
		}
		
		/**
		 * Method setSlotType2.
		 * @param slotType2 the slotType2 of type ESlotType
		 */
		public void setSlotType2(ESlotType slotType2)
		{
				this.slotType2 = slotType2;
		}
	
		/**
		 * Method getSlotType3.
		 * @return the slotType3 of type ESlotType
		 */
		public ESlotType getSlotType3()
		{
				return this.slotType3;
		}
		
		/**
		 * Method setSlotType3.
		 * @param slotType3 the slotType3 of type ESlotType
		 */
		public void setSlotType3(ESlotType slotType3)
		{
				this.slotType3 = slotType3;
		}
	
		/**
		 * Method getSlotType4.
		 * @return the slotType4 of type ESlotType
		 */
		public ESlotType getSlotType4()
		{
				return this.slotType4;
		}
		
		/**
		 * Method setSlotType4.
		 * @param slotType4 the slotType4 of type ESlotType
		 */
		public void setSlotType4(ESlotType slotType4)
		{
				this.slotType4 = slotType4;
		}
	
		/**
		 * Method getSlotType5.
		 * @return the slotType5 of type ESlotType
		 */
		public ESlotType getSlotType5()
		{
				return this.slotType5;
		}
		
		/**
		 * Method setSlotType5.
		 * @param slotType5 the slotType5 of type ESlotType
		 */
		public void setSlotType5(ESlotType slotType5)
		{
				this.slotType5 = slotType5;
		}
	
		/**
		 * Method getSlotType6.
		 * @return the slotType6 of type ESlotType
		 */
		public ESlotType getSlotType6()
		{
				return this.slotType6;
		}
		
		/**
		 * Method setSlotType6.
		 * @param slotType6 the slotType6 of type ESlotType
		 */
		public void setSlotType6(ESlotType slotType6)
		{
				this.slotType6 = slotType6;
		}
	
		/**
		 * Method getSlotType7.
		 * @return the slotType7 of type ESlotType
		 */
		public ESlotType getSlotType7()
		{
				return this.slotType7;
		}
		
		/**
		 * Method setSlotType7.
		 * @param slotType7 the slotType7 of type ESlotType
		 */
		public void setSlotType7(ESlotType slotType7)
		{
				this.slotType7 = slotType7;
		}
	
		/**
		 * Method getTimeCorrection.
		 *
		 * @return the timeCorrection of type int
		 */
		public int getTimeCorrection()
		{
				return this.timeCorrection;
		}
		
		/**
		 * Method setTimeCorrection.
		 *
		 * @param timeCorrection the timeCorrection of type int
		 */
		public void setTimeCorrection(int timeCorrection)
		{
				this.timeCorrection = timeCorrection;
		}
	
		/**
		 * Method getReserve.
		 *
		 * @return the reserve of type int
		 */
		public int getReserve()
		{
				return this.reserve;
		}
		
		/**
		 * Method setReserve.
		 *
		 * @param reserve the reserve of type int
		 */
		public void setReserve(int reserve)
		{
				this.reserve = reserve;
		}
	
		/**
		 * Method getDataBlockSize.
		 *
		 * @return the dataBlockSize of type int
		 */
		public int getDataBlockSize()
		{
				return this.dataBlockSize;
		}
		
		/**
		 * Method setDataBlockSize.
		 *
		 * @param dataBlockSize the dataBlockSize of type int
		 */
		public void setDataBlockSize(int dataBlockSize)
		{
				this.dataBlockSize = dataBlockSize;
		}
	
		/**
		 * Method getFCKE.
		 *
		 * @return the FCKE of type int
		 */
		public int getFCKE()
		{
				return this.FCKE;
		}
		
		/**
		 * Method setFCKE.
		 *
		 * @param FCKE the FCKE of type int
		 */
		public void setFCKE(int FCKE)
		{
				this.FCKE = FCKE;
		}
	
	}
