/*
 * Defines three protocol-buffer lite messages that nest inside one another. SegmenticRouteResult
 * holds a list of SegmenticRoute entries, a status, an error text, a ServiceResult and a list of
 * int32 values, and each SegmenticRoute holds a list of SegmenticFeature entries. Each message is
 * immutable and is produced by its Builder: parsing runs Builder.mergeFrom over the input and then
 * buildParsed, and writing calls getSerializedSize before writeTo. Presence of optional fields is
 * tracked in a bitField0_ int whose bit layout can differ between a message and its builder.
 * String fields are stored as an Object that switches between String and ByteString on demand.
 */
package com.evrovan.segmentic.protoc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.evrovan.map.protos.PoiSearchMessage.ServiceResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the three message types and their read interfaces; it has no state or behaviour of its
 * own.
 */
public final class SegmenticProtoc {

    /**
     * Read-only view shared by SegmenticFeature and its Builder, so code that only reads can
     * accept either; each hasX reports presence and each getX returns the stored value or the
     * default when absent.
     */
    public interface SegmenticFeatureOrBuilder extends MessageLiteOrBuilder {

        // optional string uid = 1;
        boolean hasUid();

        /**
         * Returns "" when uid was never set, for both the message and the builder.
         */
        String getUid();

        // optional int32 distance = 2;
        boolean hasDistance();

        /**
         * Returns 0 when absent, so hasDistance is the only way to tell an explicit 0 from a
         * missing value.
         */
        int getDistance();

        // optional int32 time = 3;
        boolean hasTime();

        int getTime();

        // optional string name = 4;
        boolean hasName();

        String getName();

        // optional string position = 5;
        boolean hasPosition();

        String getPosition();

        // optional string type = 6;
        boolean hasType();

        String getType();

        // optional bool category = 7;
        boolean hasCategory();

        /**
         * Returns false when absent; hasCategory separates an explicit false from a missing value.
         */
        boolean getCategory();

        // optional bool islabel = 8;
        boolean hasIslabel();

        boolean getIslabel();

    }

    /**
     * Immutable message with six scalar or string fields and two bools; instances come from the
     * builder's buildPartial, from the parse methods, or from the shared default instance.
     */
    public static final class SegmenticFeature extends
            GeneratedMessageLite implements
            SegmenticFeatureOrBuilder {
        // Use SegmenticFeature.newBuilder() to construct.
        private SegmenticFeature(Builder builder) {
            // The base constructor runs here; the field values themselves are copied in afterwards
            // by Builder.buildPartial.
            super(builder);

        }

        /**
         * Used only by the static block for the default instance; fields stay null until
         * initFields runs there.
         */
        private SegmenticFeature(boolean noInit) {
        }

        /**
         * Shared empty message; Builder.mergeFrom compares against it by identity to skip merging
         * entirely.
         */
        private static final SegmenticFeature defaultInstance;

        public static SegmenticFeature getDefaultInstance() {
            return defaultInstance;
        }

        public SegmenticFeature getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits, identical to the builder's layout: 0x01 uid, 0x02 distance, 0x04 time,
         * 0x08 name, 0x10 position, 0x20 type, 0x40 category, 0x80 islabel.
         */
        private int bitField0_;
        // optional string uid = 1;
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; parsing stores ByteString, builder setters store
         * String, and the two accessors below swap the stored form in place.
         */
        private Object uid_;

        public boolean hasUid() {
            // A uid set explicitly to "" still reports true here, because only the bit is tested.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes stored bytes as UTF-8 on first call; the decoded String replaces the bytes only
         * when they are valid UTF-8, so invalid input keeps its raw bytes for writeTo.
         */
        public String getUid() {
            Object ref = uid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Without this check, invalid bytes would be replaced by the decoded text and a
                // later write would emit different bytes than were read.
                if (Internal.isValidUtf8(bs)) {
                    uid_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String once and keeps the ByteString, so getSerializedSize and writeTo, which
         * both call this, do the UTF-8 encoding only on the first call.
         */
        private ByteString getUidBytes() {
            Object ref = uid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                uid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional int32 distance = 2;
        public static final int DISTANCE_FIELD_NUMBER = 2;
        /**
         * Defaults to 0 on both the message and the builder.
         */
        private int distance_;

        public boolean hasDistance() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getDistance() {
            return distance_;
        }

        // optional int32 time = 3;
        public static final int TIME_FIELD_NUMBER = 3;
        private int time_;

        public boolean hasTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getTime() {
            return time_;
        }

        // optional string name = 4;
        public static final int NAME_FIELD_NUMBER = 4;
        /**
         * Same String/ByteString storage scheme as uid_.
         */
        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Same lazy decoding rule as getUid: bytes are cached as a String only if they form valid
         * UTF-8.
         */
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

        /**
         * Same one-time encoding as getUidBytes, used by size computation and writing.
         */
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

        // optional string position = 5;
        public static final int POSITION_FIELD_NUMBER = 5;
        /**
         * Same String/ByteString storage scheme as uid_.
         */
        private Object position_;

        public boolean hasPosition() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String getPosition() {
            Object ref = position_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    position_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes once and caches; after a getSerializedSize call the field holds a ByteString.
         */
        private ByteString getPositionBytes() {
            Object ref = position_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                position_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string type = 6;
        public static final int TYPE_FIELD_NUMBER = 6;
        /**
         * Same String/ByteString storage scheme as uid_.
         */
        private Object type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    type_ = s;
                }
                return s;
            }
        }

        private ByteString getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional bool category = 7;
        public static final int CATEGORY_FIELD_NUMBER = 7;
        /**
         * A bool that is present and false is still written, since writing keys off the presence
         * bit and not the value.
         */
        private boolean category_;

        public boolean hasCategory() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public boolean getCategory() {
            return category_;
        }

        // optional bool islabel = 8;
        public static final int ISLABEL_FIELD_NUMBER = 8;
        private boolean islabel_;

        public boolean hasIslabel() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public boolean getIslabel() {
            return islabel_;
        }

        /**
         * Called only for the default instance; sets every field to its default while bitField0_
         * stays 0, so every hasX on that instance returns false.
         */
        private void initFields() {
            uid_ = "";
            distance_ = 0;
            time_ = 0;
            name_ = "";
            position_ = "";
            type_ = "";
            category_ = false;
            islabel_ = false;
        }

        /**
         * Caches isInitialized: -1 means not yet computed, 1 means true; with no required fields
         * it can only become 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Always returns true, so build and buildParsed never throw for this type.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in ascending field-number order; absent fields produce no bytes at
         * all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computing the size first fills memoizedSerializedSize and turns each present string
            // field into its cached ByteString, so the writes below reuse that work.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeBytes emits tag 10 (field 1 << 3 | length-delimited wire type 2), a varint
                // length, then the UTF-8 bytes.
                output.writeBytes(1, getUidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Emits tag 16 and a varint; a negative int32 is sign-extended and takes ten
                // bytes.
                output.writeInt32(2, distance_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, time_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getNameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getPositionBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getTypeBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // Emits tag 56 and a single byte 0 or 1.
                output.writeBool(7, category_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBool(8, islabel_);
            }
        }

        /**
         * -1 means not yet computed; the cache holds because a built message's field values do not
         * change.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums each present field's tag, length and payload; for uid "ab" and distance 300:
         * computeBytesSize(1, "ab") = 1 tag + 1 length + 2 bytes = 4, computeInt32Size(2, 300) = 1
         * tag + 2 varint bytes = 3, so size = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getUidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, distance_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, time_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getNameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBytesSize(5,
                        getPositionBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(6, getTypeBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBoolSize(7, category_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeBoolSize(8, islabel_);
            }
            // Stored so writeTo and enclosing messages' size computations do not walk the fields
            // again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed serialization id for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Java serialization calls writeReplace and serializes whatever the base class's version
         * returns instead of this object.
         */
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Builds a fresh builder, merges the bytes, then buildParsed; malformed bytes raise
         * InvalidProtocolBufferException from the merge.
         */
        public static SegmenticFeature parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        /**
         * The registry is passed through to parseUnknownField for tags this type does not declare.
         */
        public static SegmenticFeature parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static SegmenticFeature parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static SegmenticFeature parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads the stream to its end as one message; use parseDelimitedFrom when a stream carries
         * several messages.
         */
        public static SegmenticFeature parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static SegmenticFeature parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads a varint length prefix and then that many bytes; returns null when
         * mergeDelimitedFrom reports that no message was present.
         */
        public static SegmenticFeature parseDelimitedFrom(
                InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Same as the one-argument form, with the registry passed through to the merge.
         */
        public static SegmenticFeature parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Reads from an already open CodedInputStream until tag 0 or an end-group tag.
         */
        public static SegmenticFeature parseFrom(
                CodedInputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static SegmenticFeature parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Each call returns a new, independent builder with every field absent.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in prototype, because mergeFrom checks each has method.
         */
        public static Builder newBuilder(SegmenticFeature prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a new builder seeded with this message's present fields; changes to it leave
         * this message unchanged.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart that accumulates field values and presence bits; its bit layout
         * matches the message's for this type.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<SegmenticFeature, Builder>
                implements
                SegmenticFeatureOrBuilder {
            private Builder() {
                // The hook it calls is empty, so construction leaves every field at its
                // initializer value.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to its default and clears its bit, so the builder ends up equal to
             * a new one.
             */
            public Builder clear() {
                super.clear();
                uid_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                distance_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                time_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                position_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                category_ = false;
                bitField0_ = (bitField0_ & ~0x00000040);
                islabel_ = false;
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * Snapshots the current state with buildPartial and merges that snapshot into a new
             * builder, so the copy and the original change independently.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SegmenticFeature getDefaultInstanceForType() {
                return SegmenticFeature.getDefaultInstance();
            }

            /**
             * The check cannot fail here because isInitialized always returns true, so this
             * returns the same as buildPartial.
             */
            public SegmenticFeature build() {
                SegmenticFeature result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used by the parse methods; a failed check would surface as
             * InvalidProtocolBufferException rather than the unchecked exception build throws.
             */
            private SegmenticFeature buildParsed()
                    throws InvalidProtocolBufferException {
                SegmenticFeature result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies every field value, present or not, and each presence bit into the same bit of
             * the message.
             */
            public SegmenticFeature buildPartial() {
                SegmenticFeature result = new SegmenticFeature(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied even when absent, because absent fields hold their defaults and the
                // message's getters rely on that; the String or ByteString object is shared, not
                // copied.
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.time_ = time_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.position_ = position_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.category_ = category_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.islabel_ = islabel_;
                // Bits are assembled locally and assigned once, so the message only carries bits
                // for fields this builder marked present.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each field present in other overwrites this builder's value; fields absent in other
             * are left as they are.
             */
            public Builder mergeFrom(SegmenticFeature other) {
                // Identity with the default instance means nothing is present, so the
                // field-by-field checks are skipped.
                if (other == SegmenticFeature.getDefaultInstance())
                    return this;
                if (other.hasUid()) {
                    // other.getUid() decodes raw bytes to a String, so the builder stores text
                    // even if other held bytes.
                    setUid(other.getUid());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasPosition()) {
                    setPosition(other.getPosition());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCategory()) {
                    setCategory(other.getCategory());
                }
                if (other.hasIslabel()) {
                    setIslabel(other.getIslabel());
                }
                return this;
            }

            public final boolean isInitialized() {
                // No required fields exist, so a builder is complete in any state.
                return true;
            }

            /**
             * Reads tags until tag 0 (end of input); each tag is field number << 3 | wire type, so
             * 34 = 4 << 3 | 2 selects name; a field seen twice keeps its last value.
             */
            public Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown field numbers, or a known number with an unexpected wire
                            // type, go to parseUnknownField; a false return means an end-group tag
                            // and finishes this message.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            // Stored as raw bytes; decoding to a String waits until getUid is
                            // called.
                            uid_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // Tag 16 is field 2 as a varint.
                            distance_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            time_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            name_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            position_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            type_ = input.readBytes();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            // Tag 56 is field 7 as a varint read as a bool.
                            category_ = input.readBool();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            islabel_ = input.readBool();
                            break;
                        }
                    }
                }
            }

            /**
             * Builder presence bits, same layout as the message's bitField0_.
             */
            private int bitField0_;

            // optional string uid = 1;
            private Object uid_ = "";

            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message's getter, this caches the decoded String whether or not the bytes
             * were valid UTF-8.
             */
            public String getUid() {
                Object ref = uid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    uid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Rejects null with NullPointerException before touching state, so a failed call
             * leaves the builder unchanged.
             */
            public Builder setUid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                uid_ = value;

                return this;
            }

            /**
             * The default instance's getUid returns "", so the field returns to its default value.
             */
            public Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = getDefaultInstance().getUid();

                return this;
            }

            /**
             * Package-level setter that stores raw bytes with no null check; getUid decodes them
             * on first read.
             */
            void setUid(ByteString value) {
                bitField0_ |= 0x00000001;
                uid_ = value;

            }

            // optional int32 distance = 2;
            private int distance_;

            public boolean hasDistance() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getDistance() {
                return distance_;
            }

            /**
             * Marks the field present even when value is 0, so 0 is then written out.
             */
            public Builder setDistance(int value) {
                bitField0_ |= 0x00000002;
                distance_ = value;

                return this;
            }

            /**
             * Clears the bit and restores 0, so hasDistance turns false and nothing is written.
             */
            public Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000002);
                distance_ = 0;

                return this;
            }

            // optional int32 time = 3;
            private int time_;

            public boolean hasTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getTime() {
                return time_;
            }

            /**
             * Sets bit 0x04 and the value; any int, negative included, is accepted.
             */
            public Builder setTime(int value) {
                bitField0_ |= 0x00000004;
                time_ = value;

                return this;
            }

            public Builder clearTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                time_ = 0;

                return this;
            }

            // optional string name = 4;
            private Object name_ = "";

            public boolean hasName() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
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

            /**
             * Null is rejected; any other String, including "", marks name present.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                name_ = value;

                return this;
            }

            /**
             * Restores "" from the default instance and clears bit 0x08.
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000008);
                name_ = getDefaultInstance().getName();

                return this;
            }

            /**
             * Package-level raw-bytes setter, no null check, decoded lazily by getName.
             */
            void setName(ByteString value) {
                bitField0_ |= 0x00000008;
                name_ = value;

            }

            // optional string position = 5;
            private Object position_ = "";

            public boolean hasPosition() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String getPosition() {
                Object ref = position_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    position_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null is rejected; sets bit 0x10 and stores the String.
             */
            public Builder setPosition(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                position_ = value;

                return this;
            }

            public Builder clearPosition() {
                bitField0_ = (bitField0_ & ~0x00000010);
                position_ = getDefaultInstance().getPosition();

                return this;
            }

            /**
             * Package-level raw-bytes setter for position, no null check.
             */
            void setPosition(ByteString value) {
                bitField0_ |= 0x00000010;
                position_ = value;

            }

            // optional string type = 6;
            private Object type_ = "";

            public boolean hasType() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null is rejected; sets bit 0x20 and stores the String.
             */
            public Builder setType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                type_ = value;

                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000020);
                type_ = getDefaultInstance().getType();

                return this;
            }

            /**
             * Package-level raw-bytes setter for type, no null check.
             */
            void setType(ByteString value) {
                bitField0_ |= 0x00000020;
                type_ = value;

            }

            // optional bool category = 7;
            private boolean category_;

            public boolean hasCategory() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public boolean getCategory() {
                return category_;
            }

            /**
             * Setting false still sets bit 0x40, so the value is serialized as one tagged byte.
             */
            public Builder setCategory(boolean value) {
                bitField0_ |= 0x00000040;
                category_ = value;

                return this;
            }

            public Builder clearCategory() {
                bitField0_ = (bitField0_ & ~0x00000040);
                category_ = false;

                return this;
            }

            // optional bool islabel = 8;
            private boolean islabel_;

            public boolean hasIslabel() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public boolean getIslabel() {
                return islabel_;
            }

            /**
             * Setting false still sets bit 0x80, so the value is serialized.
             */
            public Builder setIslabel(boolean value) {
                bitField0_ |= 0x00000080;
                islabel_ = value;

                return this;
            }

            /**
             * Clears bit 0x80 and restores false, so nothing is written for islabel.
             */
            public Builder clearIslabel() {
                bitField0_ = (bitField0_ & ~0x00000080);
                islabel_ = false;

                return this;
            }
        }

        static {
            // Created through the noInit constructor and then filled by initFields, which leaves
            // bitField0_ at 0 so every hasX is false.
            defaultInstance = new SegmenticFeature(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by SegmenticRoute and its Builder; repeated fields expose a list, a
     * count and an indexed getter.
     */
    public interface SegmenticRouteOrBuilder extends MessageLiteOrBuilder {

        // optional string routeid = 1;
        boolean hasRouteid();

        String getRouteid();

        // repeated string mainroad = 2;
        List<String> getMainroadList();

        /**
         * Returns 0 when no mainroad values were set or parsed.
         */
        int getMainroadCount();

        /**
         * Index must be within 0 to getMainroadCount() - 1, or the list's get throws
         * IndexOutOfBoundsException.
         */
        String getMainroad(int index);

        // optional int32 time = 3;
        boolean hasTime();

        int getTime();

        // optional int32 distance = 4;
        boolean hasDistance();

        int getDistance();

        // optional string label = 5;
        boolean hasLabel();

        String getLabel();

        // repeated .SegmenticFeature custom_feature = 6;
        List<SegmenticFeature> getCustomFeatureList();

        SegmenticFeature getCustomFeature(int index);

        /**
         * Returns 0 when the list is empty; repeated fields have no separate presence test.
         */
        int getCustomFeatureCount();

    }

    /**
     * Immutable message with an id string, a repeated string list, two int32 values, a label and a
     * repeated list of SegmenticFeature messages.
     */
    public static final class SegmenticRoute extends
            GeneratedMessageLite implements
            SegmenticRouteOrBuilder {
        // Use SegmenticRoute.newBuilder() to construct.
        private SegmenticRoute(Builder builder) {
            super(builder);

        }

        /**
         * Used only by the static block; fields stay null until initFields.
         */
        private SegmenticRoute(boolean noInit) {
        }

        /**
         * Shared empty route; mergeFrom skips it by identity.
         */
        private static final SegmenticRoute defaultInstance;

        public static SegmenticRoute getDefaultInstance() {
            return defaultInstance;
        }

        public SegmenticRoute getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Message presence bits: 0x01 routeid, 0x02 time, 0x04 distance, 0x08 label; the two
         * repeated fields have no bit, an empty list means absent.
         */
        private int bitField0_;
        public static final int ROUTEID_FIELD_NUMBER = 1;
        /**
         * Holds a String or ByteString, switched in place by getRouteid and getRouteidBytes.
         */
        private Object routeid_;

        public boolean hasRouteid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes and caches as String only when the bytes are valid UTF-8, keeping invalid bytes
         * for writing.
         */
        public String getRouteid() {
            Object ref = routeid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    routeid_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes once and stores the ByteString for reuse by size computation and writeTo.
         */
        private ByteString getRouteidBytes() {
            Object ref = routeid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                routeid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // repeated string mainroad = 2;
        public static final int MAINROAD_FIELD_NUMBER = 2;
        /**
         * Each element may be held as String or ByteString; getByteString and get convert per
         * element.
         */
        private LazyStringList mainroad_;

        /**
         * Returns the field itself; buildPartial has already wrapped a builder-owned list as
         * unmodifiable before storing it.
         */
        public List<String> getMainroadList() {
            return mainroad_;
        }

        public int getMainroadCount() {
            return mainroad_.size();
        }

        public String getMainroad(int index) {
            return mainroad_.get(index);
        }

        // optional int32 time = 3;
        public static final int TIME_FIELD_NUMBER = 3;
        /**
         * Uses message bit 0x02 although the builder keeps time under 0x04; buildPartial does the
         * remapping.
         */
        private int time_;

        public boolean hasTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getTime() {
            return time_;
        }

        // optional int32 distance = 4;
        public static final int DISTANCE_FIELD_NUMBER = 4;
        private int distance_;

        public boolean hasDistance() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getDistance() {
            return distance_;
        }

        // optional string label = 5;
        public static final int LABEL_FIELD_NUMBER = 5;
        /**
         * Holds a String or ByteString, like routeid_.
         */
        private Object label_;

        public boolean hasLabel() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Lazy UTF-8 decode, cached only for valid bytes.
         */
        public String getLabel() {
            Object ref = label_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    label_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes once and caches the ByteString for size and write.
         */
        private ByteString getLabelBytes() {
            Object ref = label_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                label_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // repeated .SegmenticFeature custom_feature = 6;
        public static final int CUSTOM_FEATURE_FIELD_NUMBER = 6;
        /**
         * Nested feature messages, in the order they were added or parsed.
         */
        private List<SegmenticFeature> customFeature_;

        public List<SegmenticFeature> getCustomFeatureList() {
            return customFeature_;
        }

        /**
         * Same list object as getCustomFeatureList, typed as the read interface.
         */
        public List<? extends SegmenticFeatureOrBuilder> getCustomFeatureOrBuilderList() {
            return customFeature_;
        }

        public int getCustomFeatureCount() {
            return customFeature_.size();
        }

        public SegmenticFeature getCustomFeature(int index) {
            return customFeature_.get(index);
        }

        public SegmenticFeatureOrBuilder getCustomFeatureOrBuilder(
                int index) {
            return customFeature_.get(index);
        }

        /**
         * Sets defaults for the default instance, including shared empty lists for both repeated
         * fields.
         */
        private void initFields() {
            routeid_ = "";
            mainroad_ = LazyStringArrayList.EMPTY;
            time_ = 0;
            distance_ = 0;
            label_ = "";
            customFeature_ = Collections.emptyList();
        }

        /**
         * -1 means not computed; it can only become 1 since no required fields exist.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order; each mainroad element and each feature gets its own
         * tag.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache first, including each nested feature's size that writeMessage
            // needs for its length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getRouteidBytes());
            }
            for (int i = 0; i < mainroad_.size(); i++) {
                // Tag 18 (field 2, wire type 2) per element, followed by the element's length and
                // bytes.
                output.writeBytes(2, mainroad_.getByteString(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(3, time_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(4, distance_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(5, getLabelBytes());
            }
            for (int i = 0; i < customFeature_.size(); i++) {
                // Tag 50, the feature's serialized size as a varint, then the feature's own bytes.
                output.writeMessage(6, customFeature_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Sums present fields plus every repeated element; for routeid "r" and one empty feature:
         * 1 + 1 + 1 = 3 for routeid, and computeMessageSize(6, empty) = 1 tag + 1 zero length = 2,
         * so size = 5.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getRouteidBytes());
            }
            {
                // Payload sizes without tags; mainroad ["ab", "xyz"] gives (1 + 2) + (1 + 3) = 7.
                int dataSize = 0;
                for (int i = 0; i < mainroad_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(mainroad_
                                    .getByteString(i));
                }
                size += dataSize;
                // Tag 18 fits in one varint byte, so each element adds exactly one byte; for the
                // two-element example above 7 + 2 = 9.
                size += 1 * getMainroadList().size();
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(3, time_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(4, distance_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(5,
                        getLabelBytes());
            }
            for (int i = 0; i < customFeature_.size(); i++) {
                // Includes the tag, the length varint and the nested size, which comes from that
                // feature's own memoized getSerializedSize.
                size += CodedOutputStream
                        .computeMessageSize(6, customFeature_.get(i));
            }
            // Cached; the message's fields and lists are not changed after build.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization writes the object returned by the base class's writeReplace instead
         * of this one.
         */
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Fresh builder, merge the bytes, then buildParsed; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static SegmenticRoute parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static SegmenticRoute parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static SegmenticRoute parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static SegmenticRoute parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Consumes the stream to its end as one route message.
         */
        public static SegmenticRoute parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static SegmenticRoute parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads a varint length and then one message of that size; null when mergeDelimitedFrom
         * finds no message.
         */
        public static SegmenticRoute parseDelimitedFrom(
                InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SegmenticRoute parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SegmenticRoute parseFrom(
                CodedInputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static SegmenticRoute parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Returns a new builder with empty lists and no fields present.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Present fields and non-empty lists of prototype are copied through mergeFrom.
         */
        public static Builder newBuilder(SegmenticRoute prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable builder whose bits differ from the message's: 0x01 routeid, 0x02 builder owns a
         * private mainroad list, 0x04 time, 0x08 distance, 0x10 label, 0x20 builder owns a private
         * customFeature list.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<SegmenticRoute, Builder>
                implements
                SegmenticRouteOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both lists to shared empty lists and clears their ownership bits, so the next
             * add makes a fresh private copy.
             */
            public Builder clear() {
                super.clear();
                routeid_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                mainroad_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                time_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                distance_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                label_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                customFeature_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Snapshot through buildPartial, which freezes the lists; the new builder shares them
             * and copies on its first change.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SegmenticRoute getDefaultInstanceForType() {
                return SegmenticRoute.getDefaultInstance();
            }

            /**
             * Never throws here because isInitialized always returns true.
             */
            public SegmenticRoute build() {
                SegmenticRoute result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Parse-path build; a failure would be reported as InvalidProtocolBufferException.
             */
            private SegmenticRoute buildParsed()
                    throws InvalidProtocolBufferException {
                SegmenticRoute result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Remaps builder bits to message bits; builder bits 0x1D (routeid, time, distance,
             * label) become message bits 0x0F.
             */
            public SegmenticRoute buildPartial() {
                SegmenticRoute result = new SegmenticRoute(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.routeid_ = routeid_;
                // Tests the live bitField0_: if the builder owns its list, the list is wrapped
                // read-only and handed to the message, and ownership is dropped so a later builder
                // change copies first instead of altering the built message.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    mainroad_ = new UnmodifiableLazyStringList(
                            mainroad_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.mainroad_ = mainroad_;
                // Builder bit 0x04 for time maps to message bit 0x02.
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.time_ = time_;
                // Builder bit 0x08 for distance maps to message bit 0x04.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.distance_ = distance_;
                // Builder bit 0x10 for label maps to message bit 0x08.
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.label_ = label_;
                // Same freeze-and-release step for the feature list, driven by ownership bit 0x20.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    customFeature_ = Collections
                            .unmodifiableList(customFeature_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.customFeature_ = customFeature_;
                // Only scalar and string presence bits reach the message; list ownership bits
                // never do.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars present in other overwrite this builder's values; lists are appended, this
             * builder's entries first.
             */
            public Builder mergeFrom(SegmenticRoute other) {
                if (other == SegmenticRoute.getDefaultInstance())
                    return this;
                if (other.hasRouteid()) {
                    setRouteid(other.getRouteid());
                }
                // When this list is empty, other's list is adopted without copying and ownership
                // is cleared, so a later change copies it instead of changing other's data.
                if (!other.mainroad_.isEmpty()) {
                    if (mainroad_.isEmpty()) {
                        mainroad_ = other.mainroad_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        // Otherwise this builder takes a private copy if needed and appends all of
                        // other's elements.
                        ensureMainroadIsMutable();
                        mainroad_.addAll(other.mainroad_);
                    }

                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasLabel()) {
                    setLabel(other.getLabel());
                }
                // Same adopt-or-append rule as for mainroad, applied to the feature list.
                if (!other.customFeature_.isEmpty()) {
                    if (customFeature_.isEmpty()) {
                        customFeature_ = other.customFeature_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureCustomFeatureIsMutable();
                        customFeature_.addAll(other.customFeature_);
                    }

                }
                return this;
            }

            /**
             * No required fields, so any state is complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until tag 0; scalar fields keep the last value seen, repeated fields
             * collect every occurrence in input order.
             */
            public Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unexpected tags go to parseUnknownField; a false return, seen at an
                            // end-group tag, ends this message.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            routeid_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            // Tag 18 appends one raw-bytes element after ensuring the builder owns
                            // its list.
                            ensureMainroadIsMutable();
                            mainroad_.add(input.readBytes());
                            break;
                        }
                        case 24: {
                            // Tag 24 is field 3; the builder marks it with its own bit 0x04.
                            bitField0_ |= 0x00000004;
                            time_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            distance_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            label_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            // Tag 50 is one length-delimited feature; a fresh sub-builder reads
                            // just those bytes and the partial result is appended, so each
                            // occurrence becomes a separate list entry.
                            SegmenticFeature.Builder subBuilder = SegmenticFeature
                                    .newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addCustomFeature(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            /**
             * Builder bits, laid out as described on the Builder class.
             */
            private int bitField0_;

            // optional string routeid = 1;
            private Object routeid_ = "";

            public boolean hasRouteid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Decodes raw bytes and always caches the resulting String.
             */
            public String getRouteid() {
                Object ref = routeid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    routeid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null is rejected before any state changes; sets bit 0x01.
             */
            public Builder setRouteid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                routeid_ = value;

                return this;
            }

            /**
             * Restores "" from the default instance and clears bit 0x01.
             */
            public Builder clearRouteid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                routeid_ = getDefaultInstance().getRouteid();

                return this;
            }

            /**
             * Package-level raw-bytes setter for routeid, no null check.
             */
            void setRouteid(ByteString value) {
                bitField0_ |= 0x00000001;
                routeid_ = value;

            }

            // repeated string mainroad = 2;
            private LazyStringList mainroad_ = LazyStringArrayList.EMPTY;

            /**
             * Copies the current list into a new LazyStringArrayList once; bit 0x02 then marks the
             * copy as owned so later calls do nothing until buildPartial, clear or an adopting
             * merge resets it.
             */
            private void ensureMainroadIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    mainroad_ = new LazyStringArrayList(mainroad_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Read-only view over the current list object; a later copy-on-write swaps in a new
             * list, so the view does not show changes made after that swap.
             */
            public List<String> getMainroadList() {
                return Collections.unmodifiableList(mainroad_);
            }

            public int getMainroadCount() {
                return mainroad_.size();
            }

            public String getMainroad(int index) {
                return mainroad_.get(index);
            }

            /**
             * Null is rejected; index must refer to an existing element or the list throws.
             */
            public Builder setMainroad(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMainroadIsMutable();
                mainroad_.set(index, value);

                return this;
            }

            /**
             * Null is rejected; appends after making the list private to this builder.
             */
            public Builder addMainroad(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMainroadIsMutable();
                mainroad_.add(value);

                return this;
            }

            /**
             * Appends every value through the base builder's addAll once the list is owned here.
             */
            public Builder addAllMainroad(Iterable<String> values) {
                ensureMainroadIsMutable();
                super.addAll(values, mainroad_);

                return this;
            }

            /**
             * Points back at the shared empty list and drops ownership instead of clearing in
             * place, so a list already handed to a message is not touched.
             */
            public Builder clearMainroad() {
                mainroad_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            /**
             * Package-level raw-bytes append with no null check; the element is decoded when read.
             */
            void addMainroad(ByteString value) {
                ensureMainroadIsMutable();
                mainroad_.add(value);

            }

            // optional int32 time = 3;
            private int time_;

            public boolean hasTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getTime() {
                return time_;
            }

            /**
             * Uses builder bit 0x04, which buildPartial maps to message bit 0x02.
             */
            public Builder setTime(int value) {
                bitField0_ |= 0x00000004;
                time_ = value;

                return this;
            }

            /**
             * Clears bit 0x04 and restores 0.
             */
            public Builder clearTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                time_ = 0;

                return this;
            }

            // optional int32 distance = 4;
            private int distance_;

            public boolean hasDistance() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getDistance() {
                return distance_;
            }

            /**
             * Uses builder bit 0x08, which maps to message bit 0x04.
             */
            public Builder setDistance(int value) {
                bitField0_ |= 0x00000008;
                distance_ = value;

                return this;
            }

            /**
             * Clears bit 0x08 and restores 0.
             */
            public Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000008);
                distance_ = 0;

                return this;
            }

            // optional string label = 5;
            private Object label_ = "";

            public boolean hasLabel() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String getLabel() {
                Object ref = label_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    label_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null is rejected; uses builder bit 0x10, which maps to message bit 0x08.
             */
            public Builder setLabel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                label_ = value;

                return this;
            }

            /**
             * Restores "" from the default instance and clears bit 0x10.
             */
            public Builder clearLabel() {
                bitField0_ = (bitField0_ & ~0x00000010);
                label_ = getDefaultInstance().getLabel();

                return this;
            }

            /**
             * Package-level raw-bytes setter for label, no null check.
             */
            void setLabel(ByteString value) {
                bitField0_ |= 0x00000010;
                label_ = value;

            }

            // repeated .SegmenticFeature custom_feature = 6;
            private List<SegmenticFeature> customFeature_ = Collections
                    .emptyList();

            /**
             * Copies into a new ArrayList the first time a change is made after creation, clear,
             * adoption or buildPartial; bit 0x20 records ownership.
             */
            private void ensureCustomFeatureIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    customFeature_ = new ArrayList<SegmenticFeature>(customFeature_);
                    bitField0_ |= 0x00000020;
                }
            }

            /**
             * Read-only view over the current list object, replaced on the next copy-on-write.
             */
            public List<SegmenticFeature> getCustomFeatureList() {
                return Collections.unmodifiableList(customFeature_);
            }

            public int getCustomFeatureCount() {
                return customFeature_.size();
            }

            public SegmenticFeature getCustomFeature(int index) {
                return customFeature_.get(index);
            }

            /**
             * Null is rejected; index must refer to an existing element.
             */
            public Builder setCustomFeature(int index,
                    SegmenticFeature value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCustomFeatureIsMutable();
                customFeature_.set(index, value);

                return this;
            }

            /**
             * Snapshots builderForValue with build(), so later edits to that sub-builder do not
             * reach this list.
             */
            public Builder setCustomFeature(int index,
                    SegmenticFeature.Builder builderForValue) {
                ensureCustomFeatureIsMutable();
                customFeature_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Null is rejected; appends after making the list private.
             */
            public Builder addCustomFeature(SegmenticFeature value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCustomFeatureIsMutable();
                customFeature_.add(value);

                return this;
            }

            /**
             * Null is rejected; index may range from 0 to the current count, shifting later
             * entries right.
             */
            public Builder addCustomFeature(int index,
                    SegmenticFeature value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCustomFeatureIsMutable();
                customFeature_.add(index, value);

                return this;
            }

            /**
             * Builds the sub-builder now and appends the resulting message.
             */
            public Builder addCustomFeature(
                    SegmenticFeature.Builder builderForValue) {
                ensureCustomFeatureIsMutable();
                customFeature_.add(builderForValue.build());

                return this;
            }

            /**
             * Builds the sub-builder and inserts it at index, which may range from 0 to the
             * current count.
             */
            public Builder addCustomFeature(int index,
                    SegmenticFeature.Builder builderForValue) {
                ensureCustomFeatureIsMutable();
                customFeature_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Appends all values through the base builder's addAll after taking ownership of the
             * list.
             */
            public Builder addAllCustomFeature(
                    Iterable<? extends SegmenticFeature> values) {
                ensureCustomFeatureIsMutable();
                super.addAll(values, customFeature_);

                return this;
            }

            /**
             * Swaps in the shared empty list and drops ownership rather than clearing in place.
             */
            public Builder clearCustomFeature() {
                customFeature_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);

                return this;
            }

            /**
             * Index must refer to an existing element; later entries shift left.
             */
            public Builder removeCustomFeature(int index) {
                ensureCustomFeatureIsMutable();
                customFeature_.remove(index);

                return this;
            }
        }

        static {
            // Default route built through the noInit constructor; initFields gives it empty lists
            // and no presence bits.
            defaultInstance = new SegmenticRoute(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by SegmenticRouteResult and its Builder.
     */
    public interface SegmenticRouteResultOrBuilder extends
            MessageLiteOrBuilder {

        // repeated .SegmenticRoute route = 1;
        List<SegmenticRoute> getRouteList();

        SegmenticRoute getRoute(int index);

        /**
         * Returns 0 when no routes were added or parsed.
         */
        int getRouteCount();

        // optional int32 status = 2;
        boolean hasStatus();

        int getStatus();

        // optional string error = 3;
        boolean hasError();

        String getError();

        // optional .ServiceResult poi = 4;
        boolean hasPoi();

        /**
         * Returns ServiceResult's default instance, not null, when poi is absent.
         */
        ServiceResult getPoi();

        // repeated int32 vialinks = 5;
        List<Integer> getVialinksList();

        int getVialinksCount();

        /**
         * Index must be within 0 to getVialinksCount() - 1.
         */
        int getVialinks(int index);

    }

    /**
     * Immutable top-level message with a list of routes, a status, an error string, a nested
     * ServiceResult and a list of int32 values.
     */
    public static final class SegmenticRouteResult extends
            GeneratedMessageLite implements
            SegmenticRouteResultOrBuilder {
        // Use SegmenticRouteResult.newBuilder() to construct.
        private SegmenticRouteResult(Builder builder) {
            super(builder);

        }

        /**
         * Used only by the static block; fields stay null until initFields.
         */
        private SegmenticRouteResult(boolean noInit) {
        }

        /**
         * Shared empty result; mergeFrom skips it by identity.
         */
        private static final SegmenticRouteResult defaultInstance;

        public static SegmenticRouteResult getDefaultInstance() {
            return defaultInstance;
        }

        public SegmenticRouteResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Message presence bits: 0x01 status, 0x02 error, 0x04 poi; the two repeated fields carry
         * no bit.
         */
        private int bitField0_;
        // repeated .SegmenticRoute route = 1;
        public static final int ROUTE_FIELD_NUMBER = 1;
        /**
         * Routes in the order they were added or parsed.
         */
        private List<SegmenticRoute> route_;

        public List<SegmenticRoute> getRouteList() {
            return route_;
        }

        /**
         * Same list as getRouteList, typed as the read interface.
         */
        public List<? extends SegmenticRouteOrBuilder> getRouteOrBuilderList() {
            return route_;
        }

        public int getRouteCount() {
            return route_.size();
        }

        public SegmenticRoute getRoute(int index) {
            return route_.get(index);
        }

        public SegmenticRouteOrBuilder getRouteOrBuilder(int index) {
            return route_.get(index);
        }

        // optional int32 status = 2;
        public static final int STATUS_FIELD_NUMBER = 2;
        /**
         * Defaults to 0; hasStatus tells an explicit 0 from an absent one.
         */
        private int status_;

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getStatus() {
            return status_;
        }

        // optional string error = 3;
        public static final int ERROR_FIELD_NUMBER = 3;
        /**
         * Holds a String or ByteString, switched in place by the two accessors below.
         */
        private Object error_;

        public boolean hasError() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Lazy UTF-8 decode, cached as String only for valid bytes.
         */
        public String getError() {
            Object ref = error_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    error_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes once and caches the ByteString for size and write.
         */
        private ByteString getErrorBytes() {
            Object ref = error_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                error_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional .ServiceResult poi = 4;
        public static final int POI_FIELD_NUMBER = 4;
        /**
         * Never null after initFields or buildPartial; absent means ServiceResult's default
         * instance.
         */
        private ServiceResult poi_;

        public boolean hasPoi() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public ServiceResult getPoi() {
            return poi_;
        }

        // repeated int32 vialinks = 5;
        public static final int VIALINKS_FIELD_NUMBER = 5;
        /**
         * Boxed Integer values; elements come only from int arguments or int reads, so none are
         * null.
         */
        private List<Integer> vialinks_;

        public List<Integer> getVialinksList() {
            return vialinks_;
        }

        public int getVialinksCount() {
            return vialinks_.size();
        }

        public int getVialinks(int index) {
            // Auto-unboxes the stored Integer.
            return vialinks_.get(index);
        }

        /**
         * Gives the default instance empty lists, status 0, error "" and ServiceResult's default
         * instance.
         */
        private void initFields() {
            route_ = Collections.emptyList();
            status_ = 0;
            error_ = "";
            poi_ = ServiceResult.getDefaultInstance();
            vialinks_ = Collections.emptyList();
        }

        /**
         * -1 means not computed; it can only become 1.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes routes, status, error, poi, then vialinks; each vialinks value gets its own tag
         * 40 rather than one packed block.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills this size cache first, along with every nested route's and feature's cache
            // used by writeMessage for length prefixes.
            getSerializedSize();
            for (int i = 0; i < route_.size(); i++) {
                // Tag 10, the route's size as a varint, then the route's own bytes.
                output.writeMessage(1, route_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(2, status_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getErrorBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Tag 34, the ServiceResult's serialized size, then its bytes.
                output.writeMessage(4, poi_);
            }
            for (int i = 0; i < vialinks_.size(); i++) {
                output.writeInt32(5, vialinks_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Sums routes, present scalars, poi and vialinks; a result with only status 1 and error
         * "x" is 2 + 3 = 5 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            for (int i = 0; i < route_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1,
                        route_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(2, status_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getErrorBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(4, poi_);
            }
            {
                // Payload sizes only; vialinks [1, 300, -1] give 1 + 2 + 10 = 13, since a negative
                // int32 takes ten varint bytes.
                int dataSize = 0;
                for (int i = 0; i < vialinks_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(vialinks_.get(i));
                }
                size += dataSize;
                // Tag 40 fits in one byte, so each value adds one byte; the example above totals
                // 13 + 3 = 16.
                size += 1 * getVialinksList().size();
            }
            // Cached; a built result is not changed afterwards.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization writes the object returned by the base class's writeReplace in place
         * of this one.
         */
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Fresh builder, merge, then buildParsed; malformed bytes raise
         * InvalidProtocolBufferException.
         */
        public static SegmenticRouteResult parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static SegmenticRouteResult parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        public static SegmenticRouteResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static SegmenticRouteResult parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads the stream to its end as one result message.
         */
        public static SegmenticRouteResult parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static SegmenticRouteResult parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads one length-prefixed result; null when mergeDelimitedFrom finds no message.
         */
        public static SegmenticRouteResult parseDelimitedFrom(
                InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SegmenticRouteResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static SegmenticRouteResult parseFrom(
                CodedInputStream input) throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static SegmenticRouteResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * New builder with no routes, no vialinks and no fields present.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies prototype's present fields and appends its lists through mergeFrom.
         */
        public static Builder newBuilder(SegmenticRouteResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder bits differ from the message's: 0x01 owns a private route list, 0x02 status,
         * 0x04 error, 0x08 poi, 0x10 owns a private vialinks list.
         */
        public static final class Builder
                extends
                GeneratedMessageLite.Builder<SegmenticRouteResult, Builder>
                implements
                SegmenticRouteResultOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field, points both lists at shared empty lists and clears all bits.
             */
            public Builder clear() {
                super.clear();
                route_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                error_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                poi_ = ServiceResult.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000008);
                vialinks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Snapshot via buildPartial, then a merge into a new builder that shares the frozen
             * lists until it changes them.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SegmenticRouteResult getDefaultInstanceForType() {
                return SegmenticRouteResult.getDefaultInstance();
            }

            /**
             * Never throws here because isInitialized always returns true.
             */
            public SegmenticRouteResult build() {
                SegmenticRouteResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Parse-path build; a failure would surface as InvalidProtocolBufferException.
             */
            private SegmenticRouteResult buildParsed()
                    throws InvalidProtocolBufferException {
                SegmenticRouteResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Remaps bits: builder bits 0x0E (status, error, poi) become message bits 0x07.
             */
            public SegmenticRouteResult buildPartial() {
                SegmenticRouteResult result = new SegmenticRouteResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // If the builder owns its route list, the list is wrapped read-only, handed over,
                // and ownership dropped so later builder changes copy first.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    route_ = Collections.unmodifiableList(route_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.route_ = route_;
                // Builder bit 0x02 for status maps to message bit 0x01.
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.status_ = status_;
                // Builder bit 0x04 for error maps to message bit 0x02.
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.error_ = error_;
                // Builder bit 0x08 for poi maps to message bit 0x04; the ServiceResult object is
                // shared, not copied.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.poi_ = poi_;
                // Same freeze-and-release step for vialinks, driven by ownership bit 0x10.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    vialinks_ = Collections.unmodifiableList(vialinks_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.vialinks_ = vialinks_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Lists are appended after this builder's entries, scalars present in other overwrite,
             * and poi is merged rather than replaced.
             */
            public Builder mergeFrom(SegmenticRouteResult other) {
                if (other == SegmenticRouteResult.getDefaultInstance())
                    return this;
                // An empty own list adopts other's list without copying; a non-empty one takes a
                // private copy and appends.
                if (!other.route_.isEmpty()) {
                    if (route_.isEmpty()) {
                        route_ = other.route_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureRouteIsMutable();
                        route_.addAll(other.route_);
                    }

                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasError()) {
                    setError(other.getError());
                }
                if (other.hasPoi()) {
                    // mergePoi combines the two ServiceResult values instead of dropping this
                    // builder's poi.
                    mergePoi(other.getPoi());
                }
                // Same adopt-or-append rule for vialinks.
                if (!other.vialinks_.isEmpty()) {
                    if (vialinks_.isEmpty()) {
                        vialinks_ = other.vialinks_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureVialinksIsMutable();
                        vialinks_.addAll(other.vialinks_);
                    }

                }
                return this;
            }

            /**
             * No required fields, so any state is complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until tag 0; vialinks is accepted both as single values (tag 40) and as a
             * packed block (tag 42).
             */
            public Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unexpected tags go to parseUnknownField; false, seen at an end-group
                            // tag, ends this message.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            // Tag 10 is one length-delimited route; a fresh sub-builder reads it
                            // and the partial result is appended as its own entry.
                            SegmenticRoute.Builder subBuilder = SegmenticRoute
                                    .newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addRoute(subBuilder.buildPartial());
                            break;
                        }
                        case 16: {
                            // Tag 16 is field 2; the builder uses its own bit 0x02.
                            bitField0_ |= 0x00000002;
                            status_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            // Tag 26 is field 3, stored as raw bytes until getError decodes it.
                            error_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            // Tag 34 starts from the current poi when present, so a poi appearing
                            // twice in the input is merged field by field instead of the second
                            // replacing the first.
                            ServiceResult.Builder subBuilder = ServiceResult.newBuilder();
                            if (hasPoi()) {
                                subBuilder.mergeFrom(getPoi());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setPoi(subBuilder.buildPartial());
                            break;
                        }
                        case 40: {
                            // Tag 40 carries a single varint value, appended after taking
                            // ownership of the list.
                            ensureVialinksIsMutable();
                            vialinks_.add(input.readInt32());
                            break;
                        }
                        case 42: {
                            // Tag 42 is a packed block: its length is read, a limit is pushed so
                            // reads stop at the block's end, and values are appended until it is
                            // used up; bytes 03 01 AC 02 give length 3 and values 1 and 300.
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            while (input.getBytesUntilLimit() > 0) {
                                addVialinks(input.readInt32());
                            }
                            // Restores the enclosing limit so reading continues with the next tag
                            // of this message.
                            input.popLimit(limit);
                            break;
                        }
                    }
                }
            }

            /**
             * Builder bits, laid out as described on the Builder class.
             */
            private int bitField0_;

            // repeated .SegmenticRoute route = 1;
            private List<SegmenticRoute> route_ = Collections.emptyList();

            /**
             * Copies into a new ArrayList once; bit 0x01 marks the copy as owned until
             * buildPartial, clear or an adopting merge resets it.
             */
            private void ensureRouteIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    route_ = new ArrayList<SegmenticRoute>(route_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Read-only view of the current list object, replaced on the next copy-on-write.
             */
            public List<SegmenticRoute> getRouteList() {
                return Collections.unmodifiableList(route_);
            }

            public int getRouteCount() {
                return route_.size();
            }

            public SegmenticRoute getRoute(int index) {
                return route_.get(index);
            }

            /**
             * Null is rejected; index must refer to an existing route.
             */
            public Builder setRoute(int index, SegmenticRoute value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRouteIsMutable();
                route_.set(index, value);

                return this;
            }

            /**
             * Snapshots the sub-builder with build() and stores it at index.
             */
            public Builder setRoute(int index,
                    SegmenticRoute.Builder builderForValue) {
                ensureRouteIsMutable();
                route_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Null is rejected; appends after taking ownership of the list.
             */
            public Builder addRoute(SegmenticRoute value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRouteIsMutable();
                route_.add(value);

                return this;
            }

            /**
             * Null is rejected; index may range from 0 to the current count.
             */
            public Builder addRoute(int index, SegmenticRoute value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRouteIsMutable();
                route_.add(index, value);

                return this;
            }

            /**
             * Builds the sub-builder now and appends the result.
             */
            public Builder addRoute(SegmenticRoute.Builder builderForValue) {
                ensureRouteIsMutable();
                route_.add(builderForValue.build());

                return this;
            }

            /**
             * Builds the sub-builder and inserts it at index.
             */
            public Builder addRoute(int index,
                    SegmenticRoute.Builder builderForValue) {
                ensureRouteIsMutable();
                route_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Appends all routes through the base builder's addAll once the list is owned here.
             */
            public Builder addAllRoute(
                    Iterable<? extends SegmenticRoute> values) {
                ensureRouteIsMutable();
                super.addAll(values, route_);

                return this;
            }

            /**
             * Swaps in the shared empty list and drops ownership, leaving any list already given
             * to a message untouched.
             */
            public Builder clearRoute() {
                route_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            /**
             * Index must refer to an existing route; later routes shift left.
             */
            public Builder removeRoute(int index) {
                ensureRouteIsMutable();
                route_.remove(index);

                return this;
            }

            // optional int32 status = 2;
            private int status_;

            public boolean hasStatus() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getStatus() {
                return status_;
            }

            /**
             * Uses builder bit 0x02, which buildPartial maps to message bit 0x01.
             */
            public Builder setStatus(int value) {
                bitField0_ |= 0x00000002;
                status_ = value;

                return this;
            }

            /**
             * Clears bit 0x02 and restores 0.
             */
            public Builder clearStatus() {
                bitField0_ = (bitField0_ & ~0x00000002);
                status_ = 0;

                return this;
            }

            // optional string error = 3;
            private Object error_ = "";

            public boolean hasError() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Decodes raw bytes and always caches the String.
             */
            public String getError() {
                Object ref = error_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    error_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null is rejected; uses builder bit 0x04, which maps to message bit 0x02.
             */
            public Builder setError(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                error_ = value;

                return this;
            }

            /**
             * Restores "" from the default instance and clears bit 0x04.
             */
            public Builder clearError() {
                bitField0_ = (bitField0_ & ~0x00000004);
                error_ = getDefaultInstance().getError();

                return this;
            }

            /**
             * Package-level raw-bytes setter for error, no null check.
             */
            void setError(ByteString value) {
                bitField0_ |= 0x00000004;
                error_ = value;

            }

            // optional .ServiceResult poi = 4;
            private ServiceResult poi_ = ServiceResult.getDefaultInstance();

            /**
             * Builder bit 0x08; maps to message bit 0x04.
             */
            public boolean hasPoi() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public ServiceResult getPoi() {
                return poi_;
            }

            /**
             * Null is rejected; replaces poi outright, discarding any earlier value.
             */
            public Builder setPoi(ServiceResult value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                poi_ = value;

                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Snapshots the sub-builder with build() and marks poi present.
             */
            public Builder setPoi(ServiceResult.Builder builderForValue) {
                poi_ = builderForValue.build();

                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * If poi is present and not the default instance, value is merged onto a copy of the
             * current poi; otherwise value is taken as-is, so merging into an empty builder just
             * stores value.
             */
            public Builder mergePoi(ServiceResult value) {
                if (((bitField0_ & 0x00000008) == 0x00000008) &&
                        poi_ != ServiceResult.getDefaultInstance()) {
                    poi_ = ServiceResult.newBuilder(poi_).mergeFrom(value)
                            .buildPartial();
                } else {
                    poi_ = value;
                }

                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Restores ServiceResult's default instance and clears bit 0x08, so poi is not
             * written.
             */
            public Builder clearPoi() {
                poi_ = ServiceResult.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            // repeated int32 vialinks = 5;
            private List<Integer> vialinks_ = Collections.emptyList();

            /**
             * Copies into a new ArrayList once; bit 0x10 marks ownership until buildPartial, clear
             * or an adopting merge resets it.
             */
            private void ensureVialinksIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    vialinks_ = new ArrayList<Integer>(vialinks_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Read-only view of the current list object, replaced on the next copy-on-write.
             */
            public List<Integer> getVialinksList() {
                return Collections.unmodifiableList(vialinks_);
            }

            public int getVialinksCount() {
                return vialinks_.size();
            }

            public int getVialinks(int index) {
                return vialinks_.get(index);
            }

            /**
             * Index must refer to an existing value; the int is boxed on storage.
             */
            public Builder setVialinks(int index, int value) {
                ensureVialinksIsMutable();
                vialinks_.set(index, value);

                return this;
            }

            /**
             * Appends after taking ownership; used by both the single-value and packed parse
             * paths.
             */
            public Builder addVialinks(int value) {
                ensureVialinksIsMutable();
                vialinks_.add(value);

                return this;
            }

            /**
             * Appends all values through the base builder's addAll once the list is owned here.
             */
            public Builder addAllVialinks(Iterable<? extends Integer> values) {
                ensureVialinksIsMutable();
                super.addAll(values, vialinks_);

                return this;
            }

            /**
             * Swaps in the shared empty list and drops ownership rather than clearing in place.
             */
            public Builder clearVialinks() {
                vialinks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }
        }

        static {
            // Default result built through the noInit constructor; initFields gives it empty
            // lists, the ServiceResult default and no presence bits.
            defaultInstance = new SegmenticRouteResult(true);
            defaultInstance.initFields();
        }
    }

}
