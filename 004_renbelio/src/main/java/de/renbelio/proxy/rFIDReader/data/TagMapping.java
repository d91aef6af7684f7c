/*
 * Data object under CLASS_ID 43 and FUNCTION_ID 131 with the same three fields and the same decode
 * order as the SetTagMapping command: a BYTE index, a DWORD physical tag id and a WORD logical tag
 * id. It is built from three ints or decoded from bytes, and exposes plain getters and setters.
 */
package de.renbelio.proxy.rFIDReader.data;

import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.IBusData;
import de.renbelio.com.Offset;
import de.renbelio.datatypes.DataType;
import de.renbelio.datatypes.EFirmwareDataType;

import java.io.Serializable;

public class TagMapping implements IBusData, Serializable {

	private static final long serialVersionUID = 2107392565312044489L;
	public static final int CLASS_ID = 43;
	public static final int FUNCTION_ID = 131;

	@DataType( EFirmwareDataType.BYTE )
	private int idx;

	@DataType( EFirmwareDataType.DWORD )
	int physicalTagId;

	@DataType( EFirmwareDataType.WORD )
	private int logicalTagId;

	public TagMapping( 
				int idx				,
				int physicalTagId				,
				int logicalTagId				 ) {

		this.idx = idx;
		this.physicalTagId = physicalTagId;
		this.logicalTagId = logicalTagId;

	}

	/**
	 * One Offset is threaded through the three reads, so they must stay in declaration order; keep
	 * this order in step with the SetTagMapping decoder if the field layout changes.
	 */
	public TagMapping( byte[] dataIn ) {
		Offset offset = new Offset();

		this.idx = RenbeLioUtils.byteToInt(dataIn, offset);
		this.physicalTagId = RenbeLioUtils.bytesToDWord(dataIn, offset);
		this.logicalTagId = RenbeLioUtils.bytesToWord(dataIn, offset);

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "TagMapping: " );
		builder.append( "idx = " +  this.idx );
		builder.append( ", physicalTagId = " +  this.physicalTagId );
		builder.append( ", logicalTagId = " +  this.logicalTagId );

		return builder.toString();
	}

	public int getIdx() {
		return this.idx;
	}

	public void setIdx( int idx ) {
		this.idx = idx;
	}

	public int getPhysicalTagId() {
		return this.physicalTagId;
	}

	public void setPhysicalTagId( int physicalTagId ) {
		this.physicalTagId = physicalTagId;
	}

	public int getLogicalTagId() {
		return this.logicalTagId;
	}

	public void setLogicalTagId( int logicalTagId ) {
		this.logicalTagId = logicalTagId;
	}

}
