/*
 * Holds one record of 25 optional fields (11 strings, 6 int32 values, 4 int64 values and 4
 * booleans) as a protocol buffer lite message, with a mutable Builder that fills it. Data enters
 * through the Builder's setters, or through parseFrom, which feeds bytes into Builder.mergeFrom
 * and then buildPartial. It leaves through writeTo, which emits every field whose presence bit is
 * set, in order of field number. The message and the Builder each keep one int of presence bits,
 * where field n uses bit n-1, and both expose the same reads through NaviSpeechInfoOrBuilder.
 * String fields are held as either a String or a raw ByteString and are converted lazily, in
 * whichever direction is asked for.
 */
package com.evrovan.map.mobile.navispeech;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;

/**
 * Serves only as a namespace for the interface and the message class; it has no members of its
 * own.
 */
public final class NaviSpeechMeta {
	/**
	 * Read view shared by the message and its Builder, so code can read either one. Each hasX
	 * reports whether the field was set or parsed. Each getX returns the value, or the field's
	 * default of empty string, 0 or false when the field is unset.
	 */
	public interface NaviSpeechInfoOrBuilder extends
			MessageLiteOrBuilder {

		boolean hasId();

		String getId();

		boolean hasName();

		String getName();

		boolean hasVersion();

		String getVersion();

		boolean hasUrl();

		String getUrl();

		boolean hasRingUrl();

		String getRingUrl();

		boolean hasPicUrl();

		String getPicUrl();

		boolean hasDesc();

		String getDesc();

		boolean hasUpdateDesc();

		String getUpdateDesc();

		boolean hasFile();

		String getFile();

		boolean hasSize();

		int getSize();

		boolean hasTotal();

		int getTotal();

		boolean hasProgress();

		int getProgress();

		boolean hasStatus();

		int getStatus();

		boolean hasPauseReason();

		int getPauseReason();

		boolean hasStartType();

		int getStartType();

		boolean hasMd5();

		String getMd5();

		boolean hasIsDeleted();

		boolean getIsDeleted();

		boolean hasIsDefault();

		boolean getIsDefault();

		boolean hasIsInUse();

		boolean getIsInUse();

		boolean hasUserStartDownloadTime();

		long getUserStartDownloadTime();

		boolean hasDownloadCreatedTime();

		long getDownloadCreatedTime();

		boolean hasDownloadedTime();

		long getDownloadedTime();

		boolean hasModifyTime();

		long getModifyTime();

		boolean hasOldFile();

		String getOldFile();
		
		boolean hasIsNew();

		boolean getIsNew();
	}

	/**
	 * Its values do not change after buildPartial hands it out. The only later writes swap a
	 * string field between its String and ByteString forms, or fill the two memo fields.
	 */
	public static final class NaviSpeechInfo extends
			GeneratedMessageLite implements
			NaviSpeechInfoOrBuilder {
		/**
		 * Used by buildPartial, which assigns every field and the presence bits right after
		 * construction.
		 */
		private NaviSpeechInfo(
				Builder builder) {
			super(builder);
		}

		/**
		 * Builds the shared default instance without a Builder. The field declarations here carry
		 * no initial values, so the static block must call initFields on the result.
		 */
		private NaviSpeechInfo(boolean noInit) {
		}

		/**
		 * Shared empty message: every field holds its default and bitField0_ is 0, so every hasX
		 * is false. Builder.mergeFrom skips it by identity, and the Builder's string clear methods
		 * read their defaults from it.
		 */
		private static final NaviSpeechInfo defaultInstance;

		public static NaviSpeechInfo getDefaultInstance() {
			return defaultInstance;
		}

		public NaviSpeechInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Presence bits: field number n uses bit n-1, so id is 0x1 and isNew (field 25) is
		 * 0x01000000. On a message, only buildPartial sets this value.
		 */
		private int bitField0_;

		/**
		 * The field number is what goes on the wire. Changing it makes existing serialized data
		 * land in a different field, or be skipped as unknown.
		 */
		public static final int ID_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString. Parsing stores the raw ByteString and setters
		 * store a String; the two accessors below switch it to whichever form was last asked for.
		 */
		private Object id_;

		public boolean hasId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Decodes on demand and caches the String only when the bytes are valid UTF-8. Invalid
		 * bytes stay as the original ByteString, so writeTo re-emits them unchanged, but each call
		 * decodes them again.
		 */
		public String getId() {
			Object ref = id_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					id_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a String to UTF-8 once and caches the ByteString in its place, so repeated
		 * getSerializedSize and writeTo calls do not encode it again. Only this class calls it.
		 */
		private ByteString getIdBytes() {
			Object ref = id_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				id_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int NAME_FIELD_NUMBER = 2;
		private Object name_;

		public boolean hasName() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getName() {
			Object ref = name_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					name_ = s;
				}
				return s;
			}
		}

		private ByteString getNameBytes() {
			Object ref = name_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				name_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int VERSION_FIELD_NUMBER = 3;
		private Object version_;

		public boolean hasVersion() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String getVersion() {
			Object ref = version_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					version_ = s;
				}
				return s;
			}
		}

		private ByteString getVersionBytes() {
			Object ref = version_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				version_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int URL_FIELD_NUMBER = 4;
		private Object url_;

		public boolean hasUrl() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String getUrl() {
			Object ref = url_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					url_ = s;
				}
				return s;
			}
		}

		private ByteString getUrlBytes() {
			Object ref = url_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				url_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int RINGURL_FIELD_NUMBER = 5;
		private Object ringUrl_;

		public boolean hasRingUrl() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public String getRingUrl() {
			Object ref = ringUrl_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					ringUrl_ = s;
				}
				return s;
			}
		}

		private ByteString getRingUrlBytes() {
			Object ref = ringUrl_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				ringUrl_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PICURL_FIELD_NUMBER = 6;
		private Object picUrl_;

		public boolean hasPicUrl() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public String getPicUrl() {
			Object ref = picUrl_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					picUrl_ = s;
				}
				return s;
			}
		}

		private ByteString getPicUrlBytes() {
			Object ref = picUrl_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				picUrl_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int DESC_FIELD_NUMBER = 7;
		private Object desc_;

		public boolean hasDesc() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public String getDesc() {
			Object ref = desc_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					desc_ = s;
				}
				return s;
			}
		}

		private ByteString getDescBytes() {
			Object ref = desc_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				desc_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int UPDATEDESC_FIELD_NUMBER = 8;
		private Object updateDesc_;

		public boolean hasUpdateDesc() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public String getUpdateDesc() {
			Object ref = updateDesc_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					updateDesc_ = s;
				}
				return s;
			}
		}

		private ByteString getUpdateDescBytes() {
			Object ref = updateDesc_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				updateDesc_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		

		public static final int FILE_FIELD_NUMBER = 9;
		private Object file_;

		public boolean hasFile() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		public String getFile() {
			Object ref = file_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					file_ = s;
				}
				return s;
			}
		}

		private ByteString getFileBytes() {
			Object ref = file_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				file_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Numeric fields have no storage for presence beyond bitField0_. An unset size and a size
		 * set to 0 both return 0, and only hasSize tells them apart.
		 */
		public static final int SIZE_FIELD_NUMBER = 10;
		private int size_;

		public boolean hasSize() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		public int getSize() {
			return size_;
		}

		public static final int TOTAL_FIELD_NUMBER = 11;
		private int total_;

		public boolean hasTotal() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		public int getTotal() {
			return total_;
		}

		/**
		 * Serialized as a plain int32 with no range check; whatever value the Builder held is
		 * written as it is.
		 */
		public static final int PROGRESS_FIELD_NUMBER = 12;
		private int progress_;

		public boolean hasProgress() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		public int getProgress() {
			return progress_;
		}

		public static final int STATUS_FIELD_NUMBER = 13;
		private int status_;

		public boolean hasStatus() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		public int getStatus() {
			return status_;
		}

		public static final int PAUSEREASON_FIELD_NUMBER = 14;
		private int pauseReason_;

		public boolean hasPauseReason() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		public int getPauseReason() {
			return pauseReason_;
		}

		public static final int STARTTYPE_FIELD_NUMBER = 15;
		private int startType_;

		public boolean hasStartType() {
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}

		public int getStartType() {
			return startType_;
		}

		public static final int MD5_FIELD_NUMBER = 16;
		private Object md5_;

		public boolean hasMd5() {
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}

		public String getMd5() {
			Object ref = md5_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					md5_ = s;
				}
				return s;
			}
		}

		private ByteString getMd5Bytes() {
			Object ref = md5_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				md5_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Booleans follow the same rule: getIsDeleted returns false both when the field is unset
		 * and when it was set to false, so callers who need the difference must check
		 * hasIsDeleted.
		 */
		public static final int ISDELETED_FIELD_NUMBER = 17;
		private boolean isDeleted_;

		public boolean hasIsDeleted() {
			return ((bitField0_ & 0x00010000) == 0x00010000);
		}

		public boolean getIsDeleted() {
			return isDeleted_;
		}

		public static final int ISDEFAULT_FIELD_NUMBER = 18;
		private boolean isDefault_;

		public boolean hasIsDefault() {
			return ((bitField0_ & 0x00020000) == 0x00020000);
		}

		public boolean getIsDefault() {
			return isDefault_;
		}

		public static final int ISINUSE_FIELD_NUMBER = 19;
		private boolean isInUse_;

		public boolean hasIsInUse() {
			return ((bitField0_ & 0x00040000) == 0x00040000);
		}

		public boolean getIsInUse() {
			return isInUse_;
		}

		/**
		 * Written as an int64 varint. Small non-negative values are short, while any negative
		 * value takes ten bytes after the tag.
		 */
		public static final int USERSTARTDOWNLOADTIME_FIELD_NUMBER = 20;
		private long userStartDownloadTime_;

		public boolean hasUserStartDownloadTime() {
			return ((bitField0_ & 0x00080000) == 0x00080000);
		}

		public long getUserStartDownloadTime() {
			return userStartDownloadTime_;
		}

		public static final int DOWNLOADCREATEDTIME_FIELD_NUMBER = 21;
		private long downloadCreatedTime_;

		public boolean hasDownloadCreatedTime() {
			return ((bitField0_ & 0x00100000) == 0x00100000);
		}

		public long getDownloadCreatedTime() {
			return downloadCreatedTime_;
		}

		public static final int DOWNLOADEDTIME_FIELD_NUMBER = 22;
		private long downloadedTime_;

		public boolean hasDownloadedTime() {
			return ((bitField0_ & 0x00200000) == 0x00200000);
		}

		public long getDownloadedTime() {
			return downloadedTime_;
		}

		public static final int MODIFYTIME_FIELD_NUMBER = 23;
		private long modifyTime_;

		public boolean hasModifyTime() {
			return ((bitField0_ & 0x00400000) == 0x00400000);
		}

		public long getModifyTime() {
			return modifyTime_;
		}

		/**
		 * A length-delimited string like id; its tag is (24 << 3) | 2 = 194, the case matched in
		 * Builder.mergeFrom.
		 */
		public static final int OLDFILE_FIELD_NUMBER = 24;
		private Object oldFile_;

		public boolean hasOldFile() {
			return ((bitField0_ & 0x00800000) == 0x00800000);
		}

		public String getOldFile() {
			Object ref = oldFile_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (Internal.isValidUtf8(bs)) {
					oldFile_ = s;
				}
				return s;
			}
		}

		private ByteString getOldFileBytes() {
			Object ref = oldFile_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				oldFile_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Field 25 uses the highest presence bit in use here, 0x01000000, which is 1 << 24.
		 */
		public static final int ISNEW_FIELD_NUMBER = 25;
		private boolean isNew_;

		public boolean hasIsNew() {
			return ((bitField0_ & 0x01000000) == 0x01000000);
		}

		public boolean getIsNew() {
			return isNew_;
		}
		
		/**
		 * Gives the default instance its field defaults and leaves bitField0_ at 0, so nothing
		 * reads as present. Messages made by buildPartial do not call it, because buildPartial
		 * copies every field from the Builder.
		 */
		private void initFields() {
			id_ = "";
			name_ = "";
			version_ = "";
			url_ = "";
			ringUrl_ = "";
			picUrl_ = "";
			desc_ = "";
			updateDesc_ = "";
			file_ = "";
			size_ = 0;
			total_ = 0;
			progress_ = 0;
			status_ = 0;
			pauseReason_ = 0;
			startType_ = 0;
			md5_ = "";
			isDeleted_ = false;
			isDefault_ = false;
			isInUse_ = false;
			userStartDownloadTime_ = 0L;
			downloadCreatedTime_ = 0L;
			downloadedTime_ = 0L;
			modifyTime_ = 0L;
			oldFile_ = "";
			isNew_ = false;
		}

		/**
		 * -1 means not yet checked and 1 means initialized. With no required fields, the check
		 * always ends at 1.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * The first call stores 1 and returns true, and later calls return the stored answer. As a
		 * result, build and buildParsed never throw for this message.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes only the fields whose presence bit is set, in ascending field number. A field
		 * explicitly set to its default is still written, while an unset field is left out.
		 */
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			// Fills memoizedSerializedSize. Because it calls the Bytes accessors, it also converts
			// each present String field to a ByteString, which the writes below then reuse.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// writeBytes emits the tag, the length and the raw bytes; for id "ab" that is
				// 0x0A, 0x02, then the two bytes.
				output.writeBytes(1, getIdBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getNameBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getVersionBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getUrlBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(5, getRingUrlBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(6, getPicUrlBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(7, getDescBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeBytes(8, getUpdateDescBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeBytes(9, getFileBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				// int32 values use varint encoding, so a size of 300 is written as tag 80 followed
				// by two value bytes.
				output.writeInt32(10, size_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeInt32(11, total_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeInt32(12, progress_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				output.writeInt32(13, status_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeInt32(14, pauseReason_);
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				output.writeInt32(15, startType_);
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				// From field 16 on, tags are 128 or more and take two bytes; for md5 the tag is
				// (16 << 3) | 2 = 130.
				output.writeBytes(16, getMd5Bytes());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				// writeBool writes 1 or 0 as a one-byte varint after the tag.
				output.writeBool(17, isDeleted_);
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				output.writeBool(18, isDefault_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				output.writeBool(19, isInUse_);
			}
			if (((bitField0_ & 0x00080000) == 0x00080000)) {
				// A value of 1,000,000 needs three varint bytes after its two-byte tag, since it
				// lies between 2^14 and 2^21.
				output.writeInt64(20, userStartDownloadTime_);
			}
			if (((bitField0_ & 0x00100000) == 0x00100000)) {
				output.writeInt64(21, downloadCreatedTime_);
			}						
			if (((bitField0_ & 0x00200000) == 0x00200000)) {
				output.writeInt64(22, downloadedTime_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000)) {
				output.writeInt64(23, modifyTime_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000)) {
				output.writeBytes(24, getOldFileBytes());
			}
			if (((bitField0_ & 0x01000000) == 0x01000000)) {
				output.writeBool(25, isNew_);
			}
		}

		/**
		 * -1 marks a size not yet computed; 0 is a valid cached size for a message with no fields
		 * present.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Adds, for each present field, the tag size plus the encoded value, then caches the
		 * total. The cache is never reset, so the result stays correct only because the message
		 * does not change after it is built.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Example: id "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in total.
				size += CodedOutputStream.computeBytesSize(1, getIdBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(2,
						getNameBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3,
						getVersionBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeBytesSize(4, getUrlBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeBytesSize(5,
						getRingUrlBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeBytesSize(6,
						getPicUrlBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream.computeBytesSize(7, getDescBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream.computeBytesSize(8,
						getUpdateDescBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += CodedOutputStream.computeBytesSize(9, getFileBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				// A negative int32 is sign-extended to ten varint bytes, so a size of -1 adds 1 +
				// 10 = 11.
				size += CodedOutputStream.computeInt32Size(10, size_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += CodedOutputStream.computeInt32Size(11, total_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += CodedOutputStream.computeInt32Size(12, progress_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += CodedOutputStream.computeInt32Size(13, status_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += CodedOutputStream.computeInt32Size(14, pauseReason_);
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				size += CodedOutputStream.computeInt32Size(15, startType_);
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				size += CodedOutputStream.computeBytesSize(16, getMd5Bytes());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				// Field 17 needs a two-byte tag, so each boolean from here on adds 3 bytes,
				// whether it is true or false.
				size += CodedOutputStream.computeBoolSize(17, isDeleted_);
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				size += CodedOutputStream.computeBoolSize(18, isDefault_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				size += CodedOutputStream.computeBoolSize(19, isInUse_);
			}
			if (((bitField0_ & 0x00080000) == 0x00080000)) {
				// For userStartDownloadTime 0 this adds 2 tag bytes and 1 value byte.
				size += CodedOutputStream.computeInt64Size(20,
						userStartDownloadTime_);
			}
			if (((bitField0_ & 0x00100000) == 0x00100000)) {
				size += CodedOutputStream
						.computeInt64Size(21, downloadCreatedTime_);
			}
			if (((bitField0_ & 0x00200000) == 0x00200000)) {
				size += CodedOutputStream
						.computeInt64Size(22, downloadedTime_);
			}
			if (((bitField0_ & 0x00400000) == 0x00400000)) {
				size += CodedOutputStream
						.computeInt64Size(23, modifyTime_);
			}
			if (((bitField0_ & 0x00800000) == 0x00800000)) {
				size += CodedOutputStream
						.computeBytesSize(24, getOldFileBytes());
			}
			if (((bitField0_ & 0x01000000) == 0x01000000)) {
				size += CodedOutputStream.computeBoolSize(25, isNew_);
			}
			
			// Cached even when 0, since 0 is distinct from the -1 sentinel.
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * A fixed value, so Java serialization compatibility does not depend on a UID computed
		 * from the class shape.
		 */
		private static final long serialVersionUID = 0L;

		/**
		 * Returns whatever replacement object the superclass supplies for Java serialization; this
		 * class adds nothing of its own.
		 */
		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Each parseFrom overload follows the same path: a fresh Builder merges the input, then
		 * buildParsed produces the message. Malformed input surfaces as
		 * InvalidProtocolBufferException.
		 */
		public static NaviSpeechInfo parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		/**
		 * The extension registry is passed on to mergeFrom, and from there to parseUnknownField
		 * for tags this message does not know.
		 */
		public static NaviSpeechInfo parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static NaviSpeechInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static NaviSpeechInfo parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		/**
		 * Reads the stream to its end as one message. To read several messages from one stream,
		 * use parseDelimitedFrom, which reads a length prefix first.
		 */
		public static NaviSpeechInfo parseFrom(InputStream input)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static NaviSpeechInfo parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		/**
		 * Expects a varint length before the message. Returns null instead of throwing when
		 * mergeDelimitedFrom reports that no message was read, such as at end of stream.
		 */
		public static NaviSpeechInfo parseDelimitedFrom(InputStream input)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static NaviSpeechInfo parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static NaviSpeechInfo parseFrom(CodedInputStream input)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static NaviSpeechInfo parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Starts a Builder that holds only the prototype's present fields. Absent fields keep the
		 * Builder's defaults, which match the message's defaults.
		 */
		public static Builder newBuilder(
				NaviSpeechInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Leaves this message unchanged. The Builder gets its own copies of the present values,
		 * and edits to it affect only messages built later.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable twin of the message with its own bitField0_ and field storage. Setters set the
		 * presence bit, clear methods unset it and restore the default, and buildPartial takes a
		 * snapshot of the current state as a new message. The Builder stays usable after building.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<NaviSpeechInfo, Builder>
				implements NaviSpeechInfoOrBuilder {
			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * Does nothing; no field needs setup beyond its declared initial value.
			 */
			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Returns every field to its default and drops every presence bit, leaving the Builder
			 * equivalent to a newly created one.
			 */
			public Builder clear() {
				super.clear();
				id_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				name_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				version_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				url_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				ringUrl_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				picUrl_ = "";
				bitField0_ = (bitField0_ & ~0x00000020);
				desc_ = "";
				bitField0_ = (bitField0_ & ~0x00000040);
				updateDesc_ = "";
				bitField0_ = (bitField0_ & ~0x00000080);
				file_ = "";
				bitField0_ = (bitField0_ & ~0x00000100);
				size_ = 0;
				bitField0_ = (bitField0_ & ~0x00000200);
				total_ = 0;
				bitField0_ = (bitField0_ & ~0x00000400);
				progress_ = 0;
				bitField0_ = (bitField0_ & ~0x00000800);
				status_ = 0;
				bitField0_ = (bitField0_ & ~0x00001000);
				pauseReason_ = 0;
				bitField0_ = (bitField0_ & ~0x00002000);
				startType_ = 0;
				bitField0_ = (bitField0_ & ~0x00004000);
				md5_ = "";
				bitField0_ = (bitField0_ & ~0x00008000);
				isDeleted_ = false;
				bitField0_ = (bitField0_ & ~0x00010000);
				isDefault_ = false;
				bitField0_ = (bitField0_ & ~0x00020000);
				isInUse_ = false;
				bitField0_ = (bitField0_ & ~0x00040000);
				userStartDownloadTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00080000);
				downloadCreatedTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00100000);
				downloadedTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00200000);
				modifyTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00400000);
				oldFile_ = "";
				bitField0_ = (bitField0_ & ~0x00800000);
				isNew_ = false;
				bitField0_ = (bitField0_ & ~0x01000000);
				return this;
			}

			/**
			 * Copies through a built snapshot: buildPartial captures the current values and
			 * presence bits, and mergeFrom copies the present fields into a fresh Builder. The
			 * clone and the original then change independently.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public NaviSpeechInfo getDefaultInstanceForType() {
				return getDefaultInstance();
			}

			/**
			 * Throws only when isInitialized is false, which never happens here because the
			 * message has no required fields.
			 */
			public NaviSpeechInfo build() {
				NaviSpeechInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Same as build, but reports failure as InvalidProtocolBufferException, the exception
			 * type that the array and ByteString parseFrom overloads declare.
			 */
			private NaviSpeechInfo buildParsed()
					throws InvalidProtocolBufferException {
				NaviSpeechInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Copies every value unconditionally, but copies only the presence bits that are set.
			 * An unset field's value therefore reaches the message as its default, and its hasX
			 * stays false.
			 */
			public NaviSpeechInfo buildPartial() {
				NaviSpeechInfo result = new NaviSpeechInfo(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.id_ = id_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.name_ = name_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.version_ = version_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.url_ = url_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.ringUrl_ = ringUrl_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.picUrl_ = picUrl_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.desc_ = desc_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.updateDesc_ = updateDesc_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.file_ = file_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.size_ = size_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.total_ = total_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.progress_ = progress_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.status_ = status_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.pauseReason_ = pauseReason_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.startType_ = startType_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.md5_ = md5_;
				if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
					to_bitField0_ |= 0x00010000;
				}
				result.isDeleted_ = isDeleted_;
				if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
					to_bitField0_ |= 0x00020000;
				}
				result.isDefault_ = isDefault_;
				if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
					to_bitField0_ |= 0x00040000;
				}
				result.isInUse_ = isInUse_;
				if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
					to_bitField0_ |= 0x00080000;
				}
				result.userStartDownloadTime_ = userStartDownloadTime_;
				if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
					to_bitField0_ |= 0x00100000;
				}
				result.downloadCreatedTime_ = downloadCreatedTime_;
				if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
					to_bitField0_ |= 0x00200000;
				}
				result.downloadedTime_ = downloadedTime_;
				if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
					to_bitField0_ |= 0x00400000;
				}
				result.modifyTime_ = modifyTime_;
				if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
					to_bitField0_ |= 0x00800000;
				}
				result.oldFile_ = oldFile_;
				if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
					to_bitField0_ |= 0x01000000;
				}
				result.isNew_ = isNew_;
				// The presence bits are assigned last, as one word, after all values are in place.
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Copies only the fields present in other, overwriting this Builder's value for each
			 * one; fields absent in other keep their current value and presence here. Example:
			 * merging a message with only status set to 3 into a Builder with status 1 and name
			 * "x" leaves status 3 and name "x".
			 */
			public Builder mergeFrom(NaviSpeechInfo other) {
				// An identity check only: the shared empty instance has nothing present, so
				// merging it would change nothing. A different empty message goes through every
				// check below and also changes nothing.
				if (other == getDefaultInstance())
					return this;
				if (other.hasId()) {
					// String values pass through the getter, so raw bytes from other are decoded
					// here and stored as a String.
					setId(other.getId());
				}
				if (other.hasName()) {
					setName(other.getName());
				}
				if (other.hasVersion()) {
					setVersion(other.getVersion());
				}
				if (other.hasUrl()) {
					setUrl(other.getUrl());
				}
				if (other.hasRingUrl()) {
					setRingUrl(other.getRingUrl());
				}
				if (other.hasPicUrl()) {
					setPicUrl(other.getPicUrl());
				}
				if (other.hasDesc()) {
					setDesc(other.getDesc());
				}
				if (other.hasUpdateDesc()) {
					setUpdateDesc(other.getUpdateDesc());
				}
				if (other.hasFile()) {
					setFile(other.getFile());
				}
				if (other.hasSize()) {
					setSize(other.getSize());
				}
				if (other.hasTotal()) {
					setTotal(other.getTotal());
				}
				if (other.hasProgress()) {
					setProgress(other.getProgress());
				}
				if (other.hasStatus()) {
					setStatus(other.getStatus());
				}
				if (other.hasPauseReason()) {
					setPauseReason(other.getPauseReason());
				}
				if (other.hasStartType()) {
					setStartType(other.getStartType());
				}
				if (other.hasMd5()) {
					setMd5(other.getMd5());
				}
				if (other.hasIsDeleted()) {
					setIsDeleted(other.getIsDeleted());
				}
				if (other.hasIsDefault()) {
					setIsDefault(other.getIsDefault());
				}
				if (other.hasIsInUse()) {
					setIsInUse(other.getIsInUse());
				}
				if (other.hasUserStartDownloadTime()) {
					setUserStartDownloadTime(other.getUserStartDownloadTime());
				}
				if (other.hasDownloadCreatedTime()) {
					setDownloadCreatedTime(other.getDownloadCreatedTime());
				}
				if (other.hasDownloadedTime()) {
					setDownloadedTime(other.getDownloadedTime());
				}
				if (other.hasModifyTime()) {
					setModifyTime(other.getModifyTime());
				}
				if (other.hasOldFile()) {
					setOldFile(other.getOldFile());
				}
				if (other.hasIsNew()) {
					setIsNew(other.getIsNew());
				}
				return this;
			}

			/**
			 * With no required fields, a Builder is always complete.
			 */
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Reads one tag after another until readTag returns 0 at end of input; each known tag
			 * stores its value and sets its presence bit. A field seen twice keeps the last value,
			 * which lets one serialized message be layered over another.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					default:
						// Tags this message does not know go to the library to be skipped; a false
						// result from parseUnknownField ends the merge.
						if (!parseUnknownField(input, extensionRegistry, tag)) {
							return this;
						}
						break;
					// Each case value is the wire tag, (field number << 3) | wire type: 10 is
					// field 1 with wire type 2, length-delimited.
					case 10: {
						bitField0_ |= 0x00000001;
						// Strings are kept as raw bytes here; UTF-8 decoding waits until a getter
						// is called.
						id_ = input.readBytes();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						name_ = input.readBytes();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						version_ = input.readBytes();
						break;
					}
					case 34: {
						bitField0_ |= 0x00000008;
						url_ = input.readBytes();
						break;
					}
					case 42: {
						bitField0_ |= 0x00000010;
						ringUrl_ = input.readBytes();
						break;
					}
					case 50: {
						bitField0_ |= 0x00000020;
						picUrl_ = input.readBytes();
						break;
					}
					case 58: {
						bitField0_ |= 0x00000040;
						desc_ = input.readBytes();
						break;
					}
					case 66: {
						bitField0_ |= 0x00000080;
						updateDesc_ = input.readBytes();
						break;
					}
					case 74: {
						bitField0_ |= 0x00000100;
						file_ = input.readBytes();
						break;
					}
					// Varint fields use wire type 0, so field 10 has tag 80.
					case 80: {
						bitField0_ |= 0x00000200;
						size_ = input.readInt32();
						break;
					}
					case 88: {
						bitField0_ |= 0x00000400;
						total_ = input.readInt32();
						break;
					}
					case 96: {
						bitField0_ |= 0x00000800;
						progress_ = input.readInt32();
						break;
					}
					case 104: {
						bitField0_ |= 0x00001000;
						status_ = input.readInt32();
						break;
					}
					case 112: {
						bitField0_ |= 0x00002000;
						pauseReason_ = input.readInt32();
						break;
					}					
					case 120: {
						bitField0_ |= 0x00004000;
						startType_ = input.readInt32();
						break;
					}
					// From field 16 on, the tag arrives as a two-byte varint, but readTag returns
					// it as one int, so the case is simply 130.
					case 130: {
						bitField0_ |= 0x00008000;
						md5_ = input.readBytes();
						break;
					}
					case 136: {
						bitField0_ |= 0x00010000;
						// readBool treats any nonzero varint as true.
						isDeleted_ = input.readBool();
						break;
					}
					case 144: {
						bitField0_ |= 0x00020000;
						isDefault_ = input.readBool();
						break;
					}
					case 152: {
						bitField0_ |= 0x00040000;
						isInUse_ = input.readBool();
						break;
					}
					case 160: {
						bitField0_ |= 0x00080000;
						// The int64 fields use the same varint wire type 0; tag 160 is field 20.
						userStartDownloadTime_ = input.readInt64();
						break;
					}
					case 168: {
						bitField0_ |= 0x00100000;
						downloadCreatedTime_ = input.readInt64();
						break;
					}
					case 176: {
						bitField0_ |= 0x00200000;
						downloadedTime_ = input.readInt64();
						break;
					}
					case 184: {
						bitField0_ |= 0x00400000;
						modifyTime_ = input.readInt64();
						break;
					}
					case 194: {
						bitField0_ |= 0x00800000;
						oldFile_ = input.readBytes();
						break;
					}
					// Tag 200 is field 25 as a varint; any tag not listed goes to the default
					// branch above.
					case 200: {
						bitField0_ |= 0x01000000;
						isNew_ = input.readBool();
						break;
					}
					}
				}
			}

			/**
			 * Same bit layout as the message's bitField0_; buildPartial copies it bit by bit.
			 */
			private int bitField0_;

			/**
			 * Starts as the empty String, matching the message default; parsing may replace it
			 * with a ByteString.
			 */
			private Object id_ = "";

			public boolean hasId() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Unlike the message getter, this decodes and caches the String whether or not the
			 * bytes are valid UTF-8, so the raw bytes are replaced by the decoded text.
			 */
			public String getId() {
				Object ref = id_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					id_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Rejects null with NullPointerException before touching the presence bit, so a failed
			 * call leaves the Builder unchanged.
			 */
			public Builder setId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				id_ = value;

				return this;
			}

			/**
			 * Unsets presence and restores the default instance's value, the empty string.
			 */
			public Builder clearId() {
				bitField0_ = (bitField0_ & ~0x00000001);
				id_ = getDefaultInstance().getId();

				return this;
			}

			/**
			 * Package-private counterpart that stores raw bytes with no null check or UTF-8
			 * validation; getId decodes them later.
			 */
			void setId(ByteString value) {
				bitField0_ |= 0x00000001;
				id_ = value;

			}

			private Object name_ = "";

			public boolean hasName() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getName() {
				Object ref = name_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					name_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setName(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				name_ = value;

				return this;
			}

			public Builder clearName() {
				bitField0_ = (bitField0_ & ~0x00000002);
				name_ = getDefaultInstance().getName();

				return this;
			}

			void setName(ByteString value) {
				bitField0_ |= 0x00000002;
				name_ = value;

			}

			private Object version_ = "";

			public boolean hasVersion() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public String getVersion() {
				Object ref = version_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					version_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setVersion(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				version_ = value;

				return this;
			}

			public Builder clearVersion() {
				bitField0_ = (bitField0_ & ~0x00000004);
				version_ = getDefaultInstance().getVersion();

				return this;
			}

			void setVersion(ByteString value) {
				bitField0_ |= 0x00000004;
				version_ = value;

			}

			private Object url_ = "";

			public boolean hasUrl() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getUrl() {
				Object ref = url_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					url_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				url_ = value;

				return this;
			}

			public Builder clearUrl() {
				bitField0_ = (bitField0_ & ~0x00000008);
				url_ = getDefaultInstance().getUrl();

				return this;
			}

			void setUrl(ByteString value) {
				bitField0_ |= 0x00000008;
				url_ = value;

			}

			private Object ringUrl_ = "";

			public boolean hasRingUrl() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public String getRingUrl() {
				Object ref = ringUrl_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					ringUrl_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setRingUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				ringUrl_ = value;

				return this;
			}

			public Builder clearRingUrl() {
				bitField0_ = (bitField0_ & ~0x00000010);
				ringUrl_ = getDefaultInstance().getRingUrl();

				return this;
			}

			void setRingUrl(ByteString value) {
				bitField0_ |= 0x00000010;
				ringUrl_ = value;

			}

			private Object picUrl_ = "";

			public boolean hasPicUrl() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			public String getPicUrl() {
				Object ref = picUrl_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					picUrl_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setPicUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				picUrl_ = value;

				return this;
			}

			public Builder clearPicUrl() {
				bitField0_ = (bitField0_ & ~0x00000020);
				picUrl_ = getDefaultInstance().getPicUrl();

				return this;
			}

			void setPicUrl(ByteString value) {
				bitField0_ |= 0x00000020;
				picUrl_ = value;

			}

			private Object desc_ = "";

			public boolean hasDesc() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			public String getDesc() {
				Object ref = desc_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					desc_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setDesc(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				desc_ = value;

				return this;
			}

			public Builder clearDesc() {
				bitField0_ = (bitField0_ & ~0x00000040);
				desc_ = getDefaultInstance().getDesc();

				return this;
			}

			void setDesc(ByteString value) {
				bitField0_ |= 0x00000040;
				desc_ = value;

			}

			private Object updateDesc_ = "";

			public boolean hasUpdateDesc() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			public String getUpdateDesc() {
				Object ref = updateDesc_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					updateDesc_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setUpdateDesc(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				updateDesc_ = value;

				return this;
			}

			public Builder clearUpdateDesc() {
				bitField0_ = (bitField0_ & ~0x00000080);
				updateDesc_ = getDefaultInstance().getUpdateDesc();

				return this;
			}

			void setUpdateDesc(ByteString value) {
				bitField0_ |= 0x00000080;
				updateDesc_ = value;

			}
			
			private Object file_ = "";

			public boolean hasFile() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			public String getFile() {
				Object ref = file_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					file_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setFile(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				file_ = value;

				return this;
			}

			public Builder clearFile() {
				bitField0_ = (bitField0_ & ~0x00000100);
				file_ = getDefaultInstance().getFile();

				return this;
			}

			void setFile(ByteString value) {
				bitField0_ |= 0x00000100;
				file_ = value;

			}

			/**
			 * Numeric fields start at 0 through Java field initialization; clearSize writes 0
			 * explicitly.
			 */
			private int size_;

			public boolean hasSize() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			public int getSize() {
				return size_;
			}

			/**
			 * Accepts any int, negatives included; no range is checked.
			 */
			public Builder setSize(int value) {
				bitField0_ |= 0x00000200;
				size_ = value;

				return this;
			}

			public Builder clearSize() {
				bitField0_ = (bitField0_ & ~0x00000200);
				size_ = 0;

				return this;
			}

			private int total_;

			public boolean hasTotal() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			public int getTotal() {
				return total_;
			}

			public Builder setTotal(int value) {
				bitField0_ |= 0x00000400;
				total_ = value;

				return this;
			}

			public Builder clearTotal() {
				bitField0_ = (bitField0_ & ~0x00000400);
				total_ = 0;

				return this;
			}

			private int progress_;

			public boolean hasProgress() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			public int getProgress() {
				return progress_;
			}

			public Builder setProgress(int value) {
				bitField0_ |= 0x00000800;
				progress_ = value;

				return this;
			}

			public Builder clearProgress() {
				bitField0_ = (bitField0_ & ~0x00000800);
				progress_ = 0;

				return this;
			}

			private int status_;

			public boolean hasStatus() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			public int getStatus() {
				return status_;
			}

			public Builder setStatus(int value) {
				bitField0_ |= 0x00001000;
				status_ = value;

				return this;
			}

			public Builder clearStatus() {
				bitField0_ = (bitField0_ & ~0x00001000);
				status_ = 0;

				return this;
			}

			private int pauseReason_;

			public boolean hasPauseReason() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			public int getPauseReason() {
				return pauseReason_;
			}

			public Builder setPauseReason(int value) {
				bitField0_ |= 0x00002000;
				pauseReason_ = value;

				return this;
			}

			public Builder clearPauseReason() {
				bitField0_ = (bitField0_ & ~0x00002000);
				pauseReason_ = 0;

				return this;
			}			
			
			private int startType_;

			public boolean hasStartType() {
				return ((bitField0_ & 0x00004000) == 0x00004000);
			}

			public int getStartType() {
				return startType_;
			}

			public Builder setStartType(int value) {
				bitField0_ |= 0x00004000;
				startType_ = value;

				return this;
			}

			public Builder clearStartType() {
				bitField0_ = (bitField0_ & ~0x00004000);
				startType_ = 0;

				return this;
			}
			
			private Object md5_ = "";

			public boolean hasMd5() {
				return ((bitField0_ & 0x00008000) == 0x00008000);
			}

			public String getMd5() {
				Object ref = md5_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					md5_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public Builder setMd5(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				md5_ = value;

				return this;
			}

			public Builder clearMd5() {
				bitField0_ = (bitField0_ & ~0x00008000);
				md5_ = getDefaultInstance().getMd5();

				return this;
			}

			void setMd5(ByteString value) {
				bitField0_ |= 0x00008000;
				md5_ = value;

			}
						
			private boolean isDeleted_;

			public boolean hasIsDeleted() {
				return ((bitField0_ & 0x00010000) == 0x00010000);
			}

			public boolean getIsDeleted() {
				return isDeleted_;
			}

			/**
			 * Setting false still marks the field present, so it is written to the wire; call
			 * clearIsDeleted to leave it out.
			 */
			public Builder setIsDeleted(boolean value) {
				bitField0_ |= 0x00010000;
				isDeleted_ = value;

				return this;
			}

			public Builder clearIsDeleted() {
				bitField0_ = (bitField0_ & ~0x00010000);
				isDeleted_ = false;

				return this;
			}
			
			private boolean isDefault_;

			public boolean hasIsDefault() {
				return ((bitField0_ & 0x00020000) == 0x00020000);
			}

			public boolean getIsDefault() {
				return isDefault_;
			}

			public Builder setIsDefault(boolean value) {
				bitField0_ |= 0x00020000;
				isDefault_ = value;

				return this;
			}

			public Builder clearIsDefault() {
				bitField0_ = (bitField0_ & ~0x00020000);
				isDefault_ = false;

				return this;
			}
			
			private boolean isInUse_;

			public boolean hasIsInUse() {
				return ((bitField0_ & 0x00040000) == 0x00040000);
			}

			public boolean getIsInUse() {
				return isInUse_;
			}

			public Builder setIsInUse(boolean value) {
				bitField0_ |= 0x00040000;
				isInUse_ = value;

				return this;
			}

			public Builder clearIsInUse() {
				bitField0_ = (bitField0_ & ~0x00040000);
				isInUse_ = false;

				return this;
			}
			
			private long userStartDownloadTime_;

			public boolean hasUserStartDownloadTime() {
				return ((bitField0_ & 0x00080000) == 0x00080000);
			}

			public long getUserStartDownloadTime() {
				return userStartDownloadTime_;
			}

			/**
			 * Accepts any long; a negative value serializes as a ten-byte varint.
			 */
			public Builder setUserStartDownloadTime(long value) {
				bitField0_ |= 0x00080000;
				userStartDownloadTime_ = value;

				return this;
			}

			public Builder clearUserStartDownloadTime() {
				bitField0_ = (bitField0_ & ~0x00080000);
				userStartDownloadTime_ = 0L;

				return this;
			}
			
			private long downloadCreatedTime_;

			public boolean hasDownloadCreatedTime() {
				return ((bitField0_ & 0x00100000) == 0x00100000);
			}

			public long getDownloadCreatedTime() {
				return downloadCreatedTime_;
			}

			public Builder setDownloadCreatedTime(long value) {
				bitField0_ |= 0x00100000;
				downloadCreatedTime_ = value;

				return this;
			}

			public Builder clearDownloadCreatedTime() {
				bitField0_ = (bitField0_ & ~0x00100000);
				downloadCreatedTime_ = 0L;

				return this;
			}
			
			
			private long downloadedTime_;

			public boolean hasDownloadedTime() {
				return ((bitField0_ & 0x00200000) == 0x00200000);
			}

			public long getDownloadedTime() {
				return downloadedTime_;
			}

			public Builder setDownloadedTime(long value) {
				bitField0_ |= 0x00200000;
				downloadedTime_ = value;

				return this;
			}

			public Builder clearDownloadedTime() {
				bitField0_ = (bitField0_ & ~0x00200000);
				downloadedTime_ = 0L;

				return this;
			}
			
			
			private long modifyTime_;

			public boolean hasModifyTime() {
				return ((bitField0_ & 0x00400000) == 0x00400000);
			}

			public long getModifyTime() {
				return modifyTime_;
			}

			public Builder setModifyTime(long value) {
				bitField0_ |= 0x00400000;
				modifyTime_ = value;

				return this;
			}

			public Builder clearModifyTime() {
				bitField0_ = (bitField0_ & ~0x00400000);
				modifyTime_ = 0L;

				return this;
			}
			
			
			private Object oldFile_ = "";

			public boolean hasOldFile() {
				return ((bitField0_ & 0x00800000) == 0x00800000);
			}

			public String getOldFile() {
				Object ref = oldFile_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					oldFile_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * An empty string is allowed and counts as present, unlike clearOldFile, which gives
			 * the same value but unsets the bit.
			 */
			public Builder setOldFile(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00800000;
				oldFile_ = value;

				return this;
			}

			public Builder clearOldFile() {
				bitField0_ = (bitField0_ & ~0x00800000);
				oldFile_ = getDefaultInstance().getOldFile();

				return this;
			}

			void setOldFile(ByteString value) {
				bitField0_ |= 0x00800000;
				oldFile_ = value;

			}
			
			private boolean isNew_;

			public boolean hasIsNew() {
				return ((bitField0_ & 0x01000000) == 0x01000000);
			}

			public boolean getIsNew() {
				return isNew_;
			}

			public Builder setIsNew(boolean value) {
				bitField0_ |= 0x01000000;
				isNew_ = value;

				return this;
			}

			public Builder clearIsNew() {
				bitField0_ = (bitField0_ & ~0x01000000);
				isNew_ = false;

				return this;
			}
		}

		static {
			// Runs once when the class is initialized, creating the shared empty message that
			// getDefaultInstance returns.
			defaultInstance = new NaviSpeechInfo(true);
			// Needed because the no-init constructor leaves the string fields null. Without this
			// call, the string getters on the default instance, which the Builder's clear methods
			// call, would throw.
			defaultInstance.initFields();
		}
	}
}
