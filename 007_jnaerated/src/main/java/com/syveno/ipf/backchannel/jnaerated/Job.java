/*
 * Maps a native job record of twenty fields for JNA: number, handle and status ints, three inline
 * byte buffers each preceded by a code int and a size int, a DateTimeRec, and a client job id
 * buffer with its own size int. JNA places the fields in memory in exactly the sequence
 * getFieldOrder gives, so the Java field names and that list must agree. Unlike most of these
 * records, it has no constructor that takes field values. Instances are filled by native code,
 * either through ByReference or by wrapping a pointer.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class Job extends Structure {
	public static class ByReference extends Job implements Structure.ByReference {
		
	};
	public static class ByValue extends Job implements Structure.ByValue {
		
	};
	public int no;
	public int getNo() { return no; }
	public void setNo(int no) { this.no = no; }
	public int handle;
	public int getHandle() { return handle; }
	public void setHandle(int handle) { this.handle = handle; }
	public int nameCode;
	public int getNameCode() { return nameCode; }
	public void setNameCode(int nameCode) { this.nameCode = nameCode; }
	public int nameSize;
	public int getNameSize() { return nameSize; }
	public void setNameSize(int nameSize) { this.nameSize = nameSize; }
	/**
	 * Inline 32-byte buffer. The four ints before it put its start at byte offset 16. Replacing it
	 * through the setter with an array of another length changes the native size and shifts every
	 * later field.
	 */
	public byte name[] = new byte[32];
	public byte[] getName() { return name; }
	public void setName(byte[] name) { this.name = name; }
	public int detailNameCode;
	public int getDetailNameCode() { return detailNameCode; }
	public void setDetailNameCode(int detailNameCode) { this.detailNameCode = detailNameCode; }
	public int detailNameSize;
	public int getDetailNameSize() { return detailNameSize; }
	public void setDetailNameSize(int detailNameSize) { this.detailNameSize = detailNameSize; }
	/**
	 * 128 bytes inline, starting at offset 56: the name buffer ends at 48, and detailNameCode and
	 * detailNameSize take the next 8 bytes.
	 */
	public byte detailName[] = new byte[128];
	public byte[] getDetailName() { return detailName; }
	public void setDetailName(byte[] detailName) { this.detailName = detailName; }
	public int ownerCode;
	public int getOwnerCode() { return ownerCode; }
	public void setOwnerCode(int ownerCode) { this.ownerCode = ownerCode; }
	public int ownerSize;
	public int getOwnerSize() { return ownerSize; }
	public void setOwnerSize(int ownerSize) { this.ownerSize = ownerSize; }
	/**
	 * 256 bytes inline at offset 192, the largest buffer, so status follows at offset 448.
	 */
	public byte owner[] = new byte[256];
	public byte[] getOwner() { return owner; }
	public void setOwner(byte[] owner) { this.owner = owner; }
	public int status;
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public int reason;
	public int getReason() { return reason; }
	public void setReason(int reason) { this.reason = reason; }
	public int completionState;
	public int getCompletionState() { return completionState; }
	public void setCompletionState(int completionState) { this.completionState = completionState; }
	public int completeImpressionCount;
	public int getCompleteImpressionCount() { return completeImpressionCount; }
	public void setCompleteImpressionCount(int completeImpressionCount) { this.completeImpressionCount = completeImpressionCount; }
	public int impressionCount;
	public int getImpressionCount() { return impressionCount; }
	public void setImpressionCount(int impressionCount) { this.impressionCount = impressionCount; }
	public int dataSize;
	public int getDataSize() { return dataSize; }
	public void setDataSize(int dataSize) { this.dataSize = dataSize; }
	public DateTimeRec dateTimeRec;
	public DateTimeRec getDateTimeRec() { return dateTimeRec; }
	public void setDateTimeRec(DateTimeRec dateTimeRec) { this.dateTimeRec = dateTimeRec; }
	public int ClientJobIdSize;
	public int getClientJobIdSize() { return ClientJobIdSize; }
	public void setClientJobIdSize(int ClientJobIdSize) { this.ClientJobIdSize = ClientJobIdSize; }
	public byte ClientJobId[] = new byte[64];
	public byte[] getClientJobId() { return ClientJobId; }
	public void setClientJobId(byte[] ClientJobId) { this.ClientJobId = ClientJobId; }
	public Job() {
		super();
	}
	/**
	 * The names must match the declared fields exactly. JNA computes offsets from this order, not
	 * from declaration order, so adding a field means editing both places.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("no", "handle", "nameCode", "nameSize", "name", "detailNameCode", "detailNameSize", "detailName", "ownerCode", "ownerSize", "owner", "status", "reason", "completionState", "completeImpressionCount", "impressionCount", "dataSize", "dateTimeRec", "ClientJobIdSize", "ClientJobId");
	}
	/**
	 * Wraps memory that native code has already filled. Call read() to copy that memory into these
	 * fields.
	 */
	public Job(final Pointer peer) {
		super(peer);
	}
}
