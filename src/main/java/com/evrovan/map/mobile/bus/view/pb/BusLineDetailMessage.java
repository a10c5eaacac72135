/*
 * Defines the protocol buffers lite message types for a bus line detail reply, nested inside one
 * holder class. ServiceResult is the outer message: a ret string, a msg string and a Response.
 * Response carries a Type, a RequestInfo, repeated Recommend entries and one BusLine. BusLine in
 * turn holds repeated Point and BusStop messages, and BusStop holds one Point. Bytes come in
 * through each type's static parseFrom methods, which run a fresh Builder's tag loop and finish
 * with buildParsed; bytes go out through writeTo, which first memoizes getSerializedSize. Each
 * message and builder records which optional fields are present in a private bitField0_, and a
 * builder's bit layout can differ from its message's because builders also spend bits on marking
 * repeated lists as owned and mutable.
 */
package com.evrovan.map.mobile.bus.view.pb;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for every message type below; its only constructor is private, so it is used solely
 * through its nested static classes and interfaces.
 */
public final class BusLineDetailMessage {
    private BusLineDetailMessage() {
    }

    /**
     * Leaves the registry unchanged; no type in this holder declares extensions, so
     * registry-taking parse overloads pass the registry on only to parseUnknownField.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Outer reply message with three optional fields: ret (1, text, defaulting to "0"), msg (2,
     * text) and response (3, a nested Response). Instances do not change after buildPartial fills
     * them; to alter one, call toBuilder, change the builder and build again.
     */
    public static final class ServiceResult extends
            GeneratedMessageLite
            implements ServiceResultOrBuilder {
        // Use ServiceResult.newBuilder() to construct.
        private ServiceResult(Builder builder) {
            // Takes no field values from the builder; Builder.buildPartial assigns every field and
            // the presence bits directly once this constructor returns.
            super(builder);
        }

        /**
         * Used only by the static block at the end of this class to make the default instance; the
         * fields stay null until initFields runs right after.
         */
        private ServiceResult(boolean noInit) {
        }

        /**
         * Shared empty instance made once in the static block; its getters return the initFields
         * values, and the merge methods compare other messages to it by reference.
         */
        private static final ServiceResult defaultInstance;

        public static ServiceResult getDefaultInstance() {
            return defaultInstance;
        }

        public ServiceResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits of the message: 0x1 ret, 0x2 msg, 0x4 response. A getter still returns the
         * default value when its bit is clear, so hasX is the only way to tell an absent field
         * from one set to its default.
         */
        private int bitField0_;
        public static final int RET_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; parsing stores raw bytes, and getRet and
         * getRetBytes switch the stored form to whichever one was last asked for.
         */
        private Object ret_;

        public boolean hasRet() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
         * invalid bytes stay as the original ByteString, so writeTo re-emits them unchanged while
         * each getRet call decodes them again.
         */
        public String getRet() {
            Object ref = ret_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    ret_ = s;
                }
                return s;
            }
        }

        /**
         * Serialization-side counterpart of getRet: encodes a cached String to UTF-8 once and
         * replaces the field with the ByteString, so later size and write passes reuse the bytes.
         */
        private ByteString getRetBytes() {
            Object ref = ret_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                ret_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private Object msg_;

        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same lazy decode as getRet, applied to field 2.
         */
        public String getMsg() {
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (Internal.isValidUtf8(bs)) {
                    msg_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes and caches msg as bytes for getSerializedSize and writeTo.
         */
        private ByteString getMsgBytes() {
            Object ref = msg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                msg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int RESPONSE_FIELD_NUMBER = 3;
        private Response response_;

        public boolean hasResponse() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Never null: when bit 0x4 is clear this is the shared Response default set by initFields.
         */
        public Response getResponse() {
            return response_;
        }

        /**
         * Sets the values getters report for absent fields; called only on the default instance,
         * since buildPartial overwrites every field of built instances.
         */
        private void initFields() {
            // ret defaults to the string "0", not to empty, so getRet on a reply without field 1
            // returns "0" while hasRet returns false.
            ret_ = "0";
            msg_ = "";
            response_ = Response.getDefaultInstance();
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, and the first call stores 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No field of ServiceResult is required, so the check ends in true; the cached byte only
         * short-cuts later calls.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field in field-number order; an absent field produces no bytes at
         * all, even when its default is non-empty like ret's "0".
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and memoizes the size first; that pass also turns String fields into cached
            // ByteStrings through getRetBytes and getMsgBytes, so the writes below reuse those
            // bytes. The returned number is not needed here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getRetBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // writeMessage emits tag 26, the nested length taken from
                // response_.getSerializedSize, and then the nested fields.
                output.writeMessage(3, response_);
            }
        }

        /**
         * -1 marks a size not yet computed. Caching holds because a built message's values do not
         * change after buildPartial; only the String or ByteString form of a text field switches,
         * and both encode to the same bytes.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums tag, length and payload per present field. Example: ret "0" and msg "ok" give
         * computeBytesSize(1, "0") = 1 tag + 1 length + 1 = 3 and computeBytesSize(2, "ok") = 1 +
         * 1 + 2 = 4, so 7 bytes when response is absent.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getRetBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getMsgBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, response_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed Java serialization version; the object actually written is the one writeReplace
         * returns.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Java serialization of this message goes through the replacement object the superclass's
         * writeReplace supplies.
         */
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload fills a fresh builder with mergeFrom and finishes with
         * buildParsed, so a failed initialization check surfaces as
         * InvalidProtocolBufferException; malformed bytes throw from mergeFrom itself.
         */
        public static ServiceResult parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        /**
         * The registry is passed through to mergeFrom; with no extensions declared here it only
         * reaches parseUnknownField.
         */
        public static ServiceResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Same path as the ByteString overload, reading from an in-memory array.
         */
        public static ServiceResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static ServiceResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Treats everything up to the end of the stream as one message; to read several messages
         * from one stream, write and read them with length prefixes through parseDelimitedFrom.
         */
        public static ServiceResult parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static ServiceResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so length-prefixed
         * messages can follow one another on a stream. Returns null when mergeDelimitedFrom
         * reports false, which it does when the stream is already at its end.
         */
        public static ServiceResult parseDelimitedFrom(InputStream input)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Registry-taking form of parseDelimitedFrom with the same null result at the end of the
         * stream.
         */
        public static ServiceResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Reads until readTag returns 0 at the end of input or of a pushed limit, or until an
         * end-group tag stops the loop in mergeFrom.
         */
        public static ServiceResult parseFrom(CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static ServiceResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        /**
         * A new builder starts with the same values as the default instance through the field
         * initializers in Builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only fields that are present in prototype; passing the default instance returns
         * the empty builder unchanged.
         */
        public static Builder newBuilder(ServiceResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Starting point for modifying a built message: the returned builder is separate, and
         * building it leaves this instance untouched.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of ServiceResult; its bitField0_ uses the same layout as the
         * message, 0x1 ret, 0x2 msg, 0x4 response. buildPartial hands field references to the
         * result, which keeps working because each field here is a String, a ByteString or a built
         * message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ServiceResult, Builder>
                implements ServiceResultOrBuilder {
            // Construct using ServiceResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Has nothing to prepare, since no field of this builder holds a nested builder.
             */
            private void maybeForceBuilderInitialization() {
            }

            /**
             * The only way to construct a Builder, as the constructor is private; newBuilder calls
             * it.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to the default instance's value and clears its presence bit; ret
             * goes back to "0", matching initFields.
             */
            public Builder clear() {
                super.clear();
                ret_ = "0";
                bitField0_ = (bitField0_ & ~0x00000001);
                msg_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                response_ = Response.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * Copies the current state by building a partial message and merging it into a fresh
             * builder; only fields whose presence bits are set carry over to the copy.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ServiceResult getDefaultInstanceForType() {
                return ServiceResult.getDefaultInstance();
            }

            /**
             * Public build entry: throws the library's UninitializedMessageException if the result
             * reports required fields missing.
             */
            public ServiceResult build() {
                ServiceResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used by the parse methods: same check as build, but the exception is turned into
             * InvalidProtocolBufferException so parse callers deal with one checked exception
             * type.
             */
            private ServiceResult buildParsed()
                    throws InvalidProtocolBufferException {
                ServiceResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies every field reference into a new message and rebuilds the presence bits in
             * to_bitField0_. Here the builder and message layouts match, so a builder with bits
             * 0x1 | 0x4 yields a message with 0x5. Values are copied even for absent fields, so
             * the message's getters return the builder's current values.
             */
            public ServiceResult buildPartial() {
                ServiceResult result = new ServiceResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.ret_ = ret_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.msg_ = msg_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.response_ = response_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ServiceResult other) {
                // Reference test against the shared default: merging it changes nothing, so the
                // method returns at once.
                if (other == ServiceResult.getDefaultInstance()) return this;
                // Only present fields overwrite; an absent field in other never clears anything in
                // this builder.
                if (other.hasRet()) {
                    setRet(other.getRet());
                }
                if (other.hasMsg()) {
                    setMsg(other.getMsg());
                }
                if (other.hasResponse()) {
                    // response is merged field by field rather than replaced, so fields already
                    // set in this builder's Response survive unless other's Response sets them
                    // too.
                    mergeResponse(other.getResponse());
                }
                return this;
            }

            /**
             * Reads tags until the input ends; a tag is (field number << 3) | wire type. Example:
             * field 1 with wire type 2 (length-delimited) gives 1 << 3 | 2 = 10, field 2 gives 18
             * and field 3 gives 26.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means readTag reached the end of the input or of a pushed limit,
                        // so the message is complete.
                        case 0:
                            return this;
                        default: {
                            // Fields with unknown numbers are skipped; parseUnknownField returns
                            // false only for an end-group tag, which ends this message's parse.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        // Raw bytes are stored without UTF-8 validation; the message getter checks
                        // validity later, when the text is first read.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            ret_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            msg_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            // A repeated occurrence of field 3 merges into the Response already
                            // read, so two Response fragments on the wire combine into one.
                            Response.Builder subBuilder = Response.newBuilder();
                            if (hasResponse()) {
                                subBuilder.mergeFrom(getResponse());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            // buildPartial keeps the nested result without its own initialization
                            // check; only the top-level buildParsed checks.
                            setResponse(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            /**
             * Builder presence bits: 0x1 ret, 0x2 msg, 0x4 response, the same layout as the
             * message.
             */
            private int bitField0_;

            /**
             * Starts at "0" like the default instance, so a fresh builder's getRet matches
             * getDefaultInstance().getRet().
             */
            private Object ret_ = "0";

            public boolean hasRet() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, converts any stored ByteString to String without a
             * validity check and always caches the String.
             */
            public String getRet() {
                Object ref = ret_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    ret_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null is rejected before the presence bit is set, so a failed call leaves the builder
             * unchanged.
             */
            public Builder setRet(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                ret_ = value;

                return this;
            }

            /**
             * Restores the default instance's value, "0", rather than an empty string.
             */
            public Builder clearRet() {
                bitField0_ = (bitField0_ & ~0x00000001);
                ret_ = getDefaultInstance().getRet();

                return this;
            }

            /**
             * Package-private raw-bytes setter: stores the ByteString without a UTF-8 check and
             * marks ret present.
             */
            void setRet(ByteString value) {
                bitField0_ |= 0x00000001;
                ret_ = value;

            }

            private Object msg_ = "";

            public boolean hasMsg() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Converts stored bytes to String and caches it, like getRet.
             */
            public String getMsg() {
                Object ref = msg_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    msg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Null check comes first, so a rejected value leaves msg and bit 0x2 as they were.
             */
            public Builder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                msg_ = value;

                return this;
            }

            /**
             * Resets msg to the default instance's empty string and clears bit 0x2.
             */
            public Builder clearMsg() {
                bitField0_ = (bitField0_ & ~0x00000002);
                msg_ = getDefaultInstance().getMsg();

                return this;
            }

            /**
             * Stores raw bytes for msg without validation and marks it present.
             */
            void setMsg(ByteString value) {
                bitField0_ |= 0x00000002;
                msg_ = value;

            }

            /**
             * Starts as the shared default so getResponse never returns null.
             */
            private Response response_ = Response.getDefaultInstance();

            public boolean hasResponse() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public Response getResponse() {
                return response_;
            }

            /**
             * Replaces the whole nested message; mergeResponse combines field by field instead.
             */
            public Builder setResponse(Response value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                response_ = value;

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Calls build on the nested builder at this moment; later changes to builderForValue
             * do not reach this field.
             */
            public Builder setResponse(Response.Builder builderForValue) {
                response_ = builderForValue.build();

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Merges only when a non-default response is already present; otherwise stores value
             * directly, which skips a copy when the current value is empty. Example: after
             * setResponse(a), mergeResponse(b) yields a with b's present fields laid over it, and
             * b's recommend list appended to a's.
             */
            public Builder mergeResponse(Response value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        response_ != Response.getDefaultInstance()) {
                    response_ = Response.newBuilder(response_).mergeFrom(value).buildPartial();

                } else {
                    response_ = value;

                }
                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Puts back the shared default and clears bit 0x4, so hasResponse returns false again.
             */
            public Builder clearResponse() {
                response_ = Response.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * No field is required, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * One recommendation entry with four optional fields: uid (1), name (2), linetype (3, a
         * BusLine.LineType enum) and textmatchval (4). Response holds a repeated list of these.
         */
        public static final class Recommend extends
                GeneratedMessageLite
                implements RecommendOrBuilder {
            // Use Recommend.newBuilder() to construct.
            private Recommend(Builder builder) {
                super(builder);
            }

            private Recommend(boolean noInit) {
            }

            /**
             * Shared empty Recommend made in the static block of this class.
             */
            private static final Recommend defaultInstance;

            public static Recommend getDefaultInstance() {
                return defaultInstance;
            }

            public Recommend getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Presence bits: 0x1 uid, 0x2 name, 0x4 linetype, 0x8 textmatchval, with the same
             * layout in the builder.
             */
            private int bitField0_;
            public static final int UID_FIELD_NUMBER = 1;
            /**
             * String or ByteString, switched lazily by getUid and getUidBytes.
             */
            private Object uid_;

            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Same lazy decode as ServiceResult.getRet: the String is cached only when the stored
             * bytes are valid UTF-8.
             */
            public String getUid() {
                Object ref = uid_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        uid_ = s;
                    }
                    return s;
                }
            }

            /**
             * Encodes and caches bytes for the size and write passes.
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

            public static final int NAME_FIELD_NUMBER = 2;
            private Object name_;

            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Decodes name on demand; invalid UTF-8 keeps the original bytes stored.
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
             * Encodes name once and keeps the bytes for serialization.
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

            public static final int LINETYPE_FIELD_NUMBER = 3;
            private BusLine.LineType linetype_;

            public boolean hasLinetype() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Returns BUS, the constant numbered 0, when linetype is absent.
             */
            public BusLine.LineType getLinetype() {
                return linetype_;
            }

            public static final int TEXTMATCHVAL_FIELD_NUMBER = 4;
            private Object textmatchval_;

            public boolean hasTextmatchval() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Decoded on demand like the other text fields of this message.
             */
            public String getTextmatchval() {
                Object ref = textmatchval_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        textmatchval_ = s;
                    }
                    return s;
                }
            }

            /**
             * Caches encoded bytes for textmatchval.
             */
            private ByteString getTextmatchvalBytes() {
                Object ref = textmatchval_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    textmatchval_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * linetype defaults to BUS and the three strings to empty.
             */
            private void initFields() {
                uid_ = "";
                name_ = "";
                linetype_ = BusLine.LineType.BUS;
                textmatchval_ = "";
            }

            /**
             * Cache for isInitialized, -1 until the first call.
             */
            private byte memoizedIsInitialized = -1;

            /**
             * No field is required, so the check ends in true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes uid, name, linetype as its enum number and then textmatchval, each only when
             * its presence bit is set.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // Memoizes the size and turns String fields into cached bytes before writing.
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeBytes(1, getUidBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeBytes(2, getNameBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    // The enum travels as its number from getNumber: BUS as 0, SUBWAY as 1.
                    output.writeEnum(3, linetype_.getNumber());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeBytes(4, getTextmatchvalBytes());
                }
            }

            /**
             * -1 until getSerializedSize runs; stays valid since a built Recommend does not change
             * its values.
             */
            private int memoizedSerializedSize = -1;

            /**
             * Example: linetype SUBWAY alone costs computeEnumSize(3, 1) = 1 tag byte + 1 value
             * byte = 2; BUS costs the same 2 bytes, since presence, not value, decides whether the
             * field is written.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeBytesSize(1, getUidBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                            .computeBytesSize(2, getNameBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream
                            .computeEnumSize(3, linetype_.getNumber());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream
                            .computeBytesSize(4, getTextmatchvalBytes());
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            /**
             * Java serialization goes through the superclass's replacement object.
             */
            @Override
            protected Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parse overloads follow the same path as ServiceResult's: fresh builder, mergeFrom,
             * then buildParsed.
             */
            public static Recommend parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static Recommend parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static Recommend parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static Recommend parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static Recommend parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static Recommend parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null at the end of the stream, otherwise one length-prefixed Recommend.
             */
            public static Recommend parseDelimitedFrom(InputStream input)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static Recommend parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static Recommend parseFrom(CodedInputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static Recommend parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * A new builder holds the same values as the default instance.
             */
            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Copies the present fields of prototype into a fresh builder.
             */
            public static Builder newBuilder(Recommend prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for Recommend; its bit layout matches the message one to one, so
             * buildPartial copies presence bits unchanged.
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            Recommend, Builder>
                    implements RecommendOrBuilder {
                // Construct using Recommend.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Clears all four fields back to the initFields defaults and drops their presence
                 * bits.
                 */
                public Builder clear() {
                    super.clear();
                    uid_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    name_ = "";
                    bitField0_ = (bitField0_ & ~0x00000002);
                    linetype_ = BusLine.LineType.BUS;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    textmatchval_ = "";
                    bitField0_ = (bitField0_ & ~0x00000008);
                    return this;
                }

                /**
                 * Copies present fields only, through a partial build and a merge into a fresh
                 * builder.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public Recommend getDefaultInstanceForType() {
                    return Recommend.getDefaultInstance();
                }

                public Recommend build() {
                    Recommend result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Parse-side build: an initialization failure becomes
                 * InvalidProtocolBufferException.
                 */
                private Recommend buildParsed()
                        throws InvalidProtocolBufferException {
                    Recommend result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                /**
                 * Each bit is copied only when set; with matching layouts, a builder with bits 0x1
                 * | 0x4 yields a message with 0x5.
                 */
                public Recommend buildPartial() {
                    Recommend result = new Recommend(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.uid_ = uid_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.name_ = name_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.linetype_ = linetype_;
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.textmatchval_ = textmatchval_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Present fields of other replace this builder's values; absent ones leave them
                 * alone.
                 */
                public Builder mergeFrom(Recommend other) {
                    if (other == Recommend.getDefaultInstance()) return this;
                    if (other.hasUid()) {
                        setUid(other.getUid());
                    }
                    if (other.hasName()) {
                        setName(other.getName());
                    }
                    if (other.hasLinetype()) {
                        setLinetype(other.getLinetype());
                    }
                    if (other.hasTextmatchval()) {
                        setTextmatchval(other.getTextmatchval());
                    }
                    return this;
                }

                /**
                 * Tags: 10 uid, 18 name, 24 linetype (3 << 3 | 0, a varint) and 34 textmatchval.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                uid_ = input.readBytes();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                name_ = input.readBytes();
                                break;
                            }
                            // Reads the enum's wire number first, then maps it through valueOf.
                            case 24: {
                                int rawValue = input.readEnum();
                                BusLine.LineType value = BusLine.LineType.valueOf(rawValue);
                                // An unknown number maps to null; the value is then dropped, and
                                // linetype keeps its earlier value and presence bit, so a number
                                // other than 0 or 1 never reaches getLinetype.
                                if (value != null) {
                                    bitField0_ |= 0x00000004;
                                    linetype_ = value;
                                }
                                break;
                            }
                            case 34: {
                                bitField0_ |= 0x00000008;
                                textmatchval_ = input.readBytes();
                                break;
                            }
                        }
                    }
                }

                /**
                 * Presence bits for this builder, same meanings as the message's.
                 */
                private int bitField0_;

                private Object uid_ = "";

                public boolean hasUid() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                /**
                 * Converts stored bytes to String without a validity check and caches the String.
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
                 * Rejects null before touching the presence bit.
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
                 * Resets uid to the default instance's empty string and clears bit 0x1.
                 */
                public Builder clearUid() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    uid_ = getDefaultInstance().getUid();

                    return this;
                }

                /**
                 * Stores raw bytes for uid and marks it present.
                 */
                void setUid(ByteString value) {
                    bitField0_ |= 0x00000001;
                    uid_ = value;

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

                /**
                 * Rejects null; otherwise stores the value and sets bit 0x2.
                 */
                public Builder setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    name_ = value;

                    return this;
                }

                /**
                 * Resets name to the default's empty string.
                 */
                public Builder clearName() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    name_ = getDefaultInstance().getName();

                    return this;
                }

                void setName(ByteString value) {
                    bitField0_ |= 0x00000002;
                    name_ = value;

                }

                /**
                 * Starts at BUS like the default instance.
                 */
                private BusLine.LineType linetype_ = BusLine.LineType.BUS;

                public boolean hasLinetype() {
                    return ((bitField0_ & 0x00000004) == 0x00000004);
                }

                public BusLine.LineType getLinetype() {
                    return linetype_;
                }

                /**
                 * Rejects null, so the field only ever holds one of the enum constants.
                 */
                public Builder setLinetype(BusLine.LineType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    linetype_ = value;

                    return this;
                }

                /**
                 * Resets to BUS directly, the same value getDefaultInstance().getLinetype()
                 * returns.
                 */
                public Builder clearLinetype() {
                    bitField0_ = (bitField0_ & ~0x00000004);
                    linetype_ = BusLine.LineType.BUS;

                    return this;
                }

                private Object textmatchval_ = "";

                public boolean hasTextmatchval() {
                    return ((bitField0_ & 0x00000008) == 0x00000008);
                }

                public String getTextmatchval() {
                    Object ref = textmatchval_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        textmatchval_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Null check first, then bit 0x8 and the value.
                 */
                public Builder setTextmatchval(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    textmatchval_ = value;

                    return this;
                }

                /**
                 * Restores the default's empty string and clears bit 0x8.
                 */
                public Builder clearTextmatchval() {
                    bitField0_ = (bitField0_ & ~0x00000008);
                    textmatchval_ = getDefaultInstance().getTextmatchval();

                    return this;
                }

                void setTextmatchval(ByteString value) {
                    bitField0_ |= 0x00000008;
                    textmatchval_ = value;

                }

                /**
                 * No field is required, so a Recommend builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }
            }

            static {
                // Runs once when Recommend is first used: the noInit constructor leaves fields
                // null and initFields fills them, so getDefaultInstance returns a usable empty
                // message before any builder exists.
                defaultInstance = new Recommend(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Read-only view shared by Recommend and its Builder, so code can take either one.
         */
        public interface RecommendOrBuilder
                extends MessageLiteOrBuilder {

            boolean hasUid();

            String getUid();

            boolean hasName();

            String getName();

            boolean hasLinetype();

            BusLine.LineType getLinetype();

            boolean hasTextmatchval();

            String getTextmatchval();
        }

        /**
         * Two optional doubles, lon (1) and lat (2); BusStop holds one as its point and BusLine
         * holds a repeated list of them.
         */
        public static final class Point extends
                GeneratedMessageLite
                implements PointOrBuilder {
            // Use Point.newBuilder() to construct.
            private Point(Builder builder) {
                super(builder);
            }

            private Point(boolean noInit) {
            }

            /**
             * Shared empty Point from the static block, with both coordinates 0.0 and absent.
             */
            private static final Point defaultInstance;

            public static Point getDefaultInstance() {
                return defaultInstance;
            }

            public Point getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Presence bits: 0x1 lon, 0x2 lat. Both default to 0.0, so hasLon and hasLat are the
             * only way to tell a real 0.0 from an absent value.
             */
            private int bitField0_;
            public static final int LON_FIELD_NUMBER = 1;
            private double lon_;

            public boolean hasLon() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public double getLon() {
                return lon_;
            }

            public static final int LAT_FIELD_NUMBER = 2;
            private double lat_;

            public boolean hasLat() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public double getLat() {
                return lat_;
            }

            /**
             * Both coordinates default to 0.0.
             */
            private void initFields() {
                lon_ = 0D;
                lat_ = 0D;
            }

            private byte memoizedIsInitialized = -1;

            /**
             * No field is required, so the check ends in true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Doubles use the fixed 64-bit wire type: 8 payload bytes whatever the value.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeDouble(1, lon_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeDouble(2, lat_);
                }
            }

            private int memoizedSerializedSize = -1;

            /**
             * Example: both coordinates set gives computeDoubleSize(1, lon) + computeDoubleSize(2,
             * lat) = (1 + 8) + (1 + 8) = 18 bytes; one coordinate gives 9; none gives 0.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeDoubleSize(1, lon_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                            .computeDoubleSize(2, lat_);
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            @Override
            protected Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parse overloads: fresh builder, mergeFrom, buildParsed.
             */
            public static Point parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static Point parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static Point parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static Point parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static Point parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static Point parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null at the end of the stream, otherwise one length-prefixed Point.
             */
            public static Point parseDelimitedFrom(InputStream input)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static Point parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static Point parseFrom(CodedInputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static Point parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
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
             * Copies only the coordinates present in prototype.
             */
            public static Builder newBuilder(Point prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for Point; same two-bit layout as the message.
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            Point, Builder>
                    implements PointOrBuilder {
                // Construct using Point.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Resets both coordinates to 0.0 and clears both presence bits.
                 */
                public Builder clear() {
                    super.clear();
                    lon_ = 0D;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    lat_ = 0D;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public Point getDefaultInstanceForType() {
                    return Point.getDefaultInstance();
                }

                public Point build() {
                    Point result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                private Point buildParsed()
                        throws InvalidProtocolBufferException {
                    Point result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                /**
                 * Copies both values and the bits that are set; layouts match, so bits pass
                 * through unchanged.
                 */
                public Point buildPartial() {
                    Point result = new Point(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.lon_ = lon_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.lat_ = lat_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Copies a coordinate only when other has it, so merging a lat-only Point keeps
                 * this builder's lon.
                 */
                public Builder mergeFrom(Point other) {
                    if (other == Point.getDefaultInstance()) return this;
                    if (other.hasLon()) {
                        setLon(other.getLon());
                    }
                    if (other.hasLat()) {
                        setLat(other.getLat());
                    }
                    return this;
                }

                /**
                 * Tags 9 and 17 are fields 1 and 2 with wire type 1 (fixed 64-bit): 1 << 3 | 1 = 9
                 * and 2 << 3 | 1 = 17. A coordinate sent with any other wire type has a different
                 * tag and is skipped as unknown.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 9: {
                                bitField0_ |= 0x00000001;
                                lon_ = input.readDouble();
                                break;
                            }
                            case 17: {
                                bitField0_ |= 0x00000002;
                                lat_ = input.readDouble();
                                break;
                            }
                        }
                    }
                }

                private int bitField0_;

                /**
                 * 0.0 until set; the presence bit, not the value, records whether lon was given.
                 */
                private double lon_;

                public boolean hasLon() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                public double getLon() {
                    return lon_;
                }

                /**
                 * No range check: any double, NaN included, is stored as given.
                 */
                public Builder setLon(double value) {
                    bitField0_ |= 0x00000001;
                    lon_ = value;

                    return this;
                }

                /**
                 * Clears presence and restores 0.0, as in the default instance.
                 */
                public Builder clearLon() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    lon_ = 0D;

                    return this;
                }

                private double lat_;

                public boolean hasLat() {
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                public double getLat() {
                    return lat_;
                }

                /**
                 * Stores any double and sets bit 0x2.
                 */
                public Builder setLat(double value) {
                    bitField0_ |= 0x00000002;
                    lat_ = value;

                    return this;
                }

                /**
                 * Clears presence and restores 0.0.
                 */
                public Builder clearLat() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    lat_ = 0D;

                    return this;
                }

                /**
                 * No field is required, so the builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }
            }

            static {
                // Creates the shared empty Point once, when the class is first used.
                defaultInstance = new Point(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Read-only view shared by Point and its Builder.
         */
        public interface PointOrBuilder
                extends MessageLiteOrBuilder {

            boolean hasLon();

            double getLon();

            boolean hasLat();

            double getLat();
        }

        /**
         * One stop with uid (1), name (2), a Point (3), repeated swlineTransfer strings (4),
         * repeated int32 swlineColor values (5) and groupuid (6). Repeated fields carry no
         * presence bit; an empty list stands for absent.
         */
        public static final class BusStop extends
                GeneratedMessageLite
                implements BusStopOrBuilder {
            // Use BusStop.newBuilder() to construct.
            private BusStop(Builder builder) {
                super(builder);
            }

            private BusStop(boolean noInit) {
            }

            /**
             * Shared empty BusStop from the static block.
             */
            private static final BusStop defaultInstance;

            public static BusStop getDefaultInstance() {
                return defaultInstance;
            }

            public BusStop getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Message presence bits: 0x1 uid, 0x2 name, 0x4 point, 0x8 groupuid. The builder uses
             * a different layout; Builder.buildPartial translates it.
             */
            private int bitField0_;
            public static final int UID_FIELD_NUMBER = 1;
            private Object uid_;

            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Lazy UTF-8 decode, cached only when the bytes are valid.
             */
            public String getUid() {
                Object ref = uid_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        uid_ = s;
                    }
                    return s;
                }
            }

            /**
             * Encodes uid once for size and write passes.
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

            public static final int NAME_FIELD_NUMBER = 2;
            private Object name_;

            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Lazy decode of name, cached only when valid.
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
             * Encodes name once and keeps the bytes.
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

            public static final int POINT_FIELD_NUMBER = 3;
            private Point point_;

            public boolean hasPoint() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Never null: the shared Point default stands in when point is absent.
             */
            public Point getPoint() {
                return point_;
            }

            public static final int SWLINE_TRANSFER_FIELD_NUMBER = 4;
            /**
             * Holds either the list the builder passed on at buildPartial or the shared empty list
             * from initFields.
             */
            private LazyStringList swlineTransfer_;

            /**
             * Returns the stored list itself, not a new wrapper.
             */
            public List<String>
            getSwlineTransferList() {
                return swlineTransfer_;
            }

            public int getSwlineTransferCount() {
                return swlineTransfer_.size();
            }

            /**
             * An index out of range throws from the list, as with any List.get.
             */
            public String getSwlineTransfer(int index) {
                return swlineTransfer_.get(index);
            }

            public static final int SWLINE_COLOR_FIELD_NUMBER = 5;
            /**
             * Boxed int32 values; the getters unbox, so getSwlineColor returns a primitive int.
             */
            private List<Integer> swlineColor_;

            public List<Integer> getSwlineColorList() {
                return swlineColor_;
            }

            public int getSwlineColorCount() {
                return swlineColor_.size();
            }

            /**
             * Unboxes the element; an index out of range throws from the list.
             */
            public int getSwlineColor(int index) {
                return swlineColor_.get(index);
            }

            public static final int GROUPUID_FIELD_NUMBER = 6;
            private Object groupuid_;

            public boolean hasGroupuid() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Lazy decode of groupuid, cached only when valid.
             */
            public String getGroupuid() {
                Object ref = groupuid_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        groupuid_ = s;
                    }
                    return s;
                }
            }

            /**
             * Encodes groupuid once for serialization.
             */
            private ByteString getGroupuidBytes() {
                Object ref = groupuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    groupuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Lists start as shared empty lists, so a stop without transfers or colors allocates
             * nothing for them.
             */
            private void initFields() {
                uid_ = "";
                name_ = "";
                point_ = Point.getDefaultInstance();
                swlineTransfer_ = LazyStringArrayList.EMPTY;
                swlineColor_ = Collections.emptyList();
                groupuid_ = "";
            }

            private byte memoizedIsInitialized = -1;

            /**
             * No field is required, so the check ends in true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes in field-number order: uid, name, point, every swlineTransfer entry and every
             * swlineColor value as separate tagged fields, then groupuid.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeBytes(1, getUidBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeBytes(2, getNameBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeMessage(3, point_);
                }
                // Each entry goes out under tag 34 on its own; getByteString returns the entry's
                // stored or encoded bytes.
                for (int i = 0; i < swlineTransfer_.size(); i++) {
                    output.writeBytes(4, swlineTransfer_.getByteString(i));
                }
                // Colors are written unpacked, one tag per value, while mergeFrom also accepts the
                // packed form.
                for (int i = 0; i < swlineColor_.size(); i++) {
                    output.writeInt32(5, swlineColor_.get(i));
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeBytes(6, getGroupuidBytes());
                }
            }

            private int memoizedSerializedSize = -1;

            /**
             * Adds the singular fields, the two repeated lists and groupuid, then caches the
             * total.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeBytesSize(1, getUidBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                            .computeBytesSize(2, getNameBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream
                            .computeMessageSize(3, point_);
                }
                {
                    // Sums payload sizes of all entries, without their tags.
                    int dataSize = 0;
                    for (int i = 0; i < swlineTransfer_.size(); i++) {
                        dataSize += CodedOutputStream
                                .computeBytesSizeNoTag(swlineTransfer_.getByteString(i));
                    }
                    size += dataSize;
                    // Adds one tag byte per entry, since tag 34 (4 << 3 | 2) fits in one varint
                    // byte. Example: entries "A" and "BC" cost (1 + 1) + (1 + 2) = 5 bytes plus 2
                    // tag bytes, so 7.
                    size += 1 * getSwlineTransferList().size();
                }
                {
                    int dataSize = 0;
                    // computeInt32SizeNoTag gives 10 bytes for a negative value, as negative int32
                    // values are sign-extended to 64 bits on the wire.
                    for (int i = 0; i < swlineColor_.size(); i++) {
                        dataSize += CodedOutputStream
                                .computeInt32SizeNoTag(swlineColor_.get(i));
                    }
                    size += dataSize;
                    // One tag byte per value, since tag 40 (5 << 3 | 0) is below 128. Example:
                    // colors 1, 200 and -1 cost 1 + 2 + 10 = 13 bytes plus 3 tag bytes, so 16.
                    size += 1 * getSwlineColorList().size();
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream
                            .computeBytesSize(6, getGroupuidBytes());
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            @Override
            protected Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parse overloads: fresh builder, mergeFrom, buildParsed.
             */
            public static BusStop parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static BusStop parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static BusStop parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static BusStop parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static BusStop parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static BusStop parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null at the end of the stream, otherwise one length-prefixed BusStop.
             */
            public static BusStop parseDelimitedFrom(InputStream input)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static BusStop parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static BusStop parseFrom(CodedInputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static BusStop parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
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
             * Copies present singular fields and appends prototype's lists into a fresh builder.
             */
            public static Builder newBuilder(BusStop prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for BusStop. Its bitField0_ holds 0x1 uid, 0x2 name, 0x4 point, 0x8
             * swlineTransfer list owned and mutable, 0x10 swlineColor list owned and mutable, and
             * 0x20 groupuid; buildPartial maps 0x20 to the message's 0x8.
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            BusStop, Builder>
                    implements BusStopOrBuilder {
                // Construct using BusStop.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Also clears both list-ownership bits, so the next add copies the shared empty
                 * list before writing instead of writing into it.
                 */
                public Builder clear() {
                    super.clear();
                    uid_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    name_ = "";
                    bitField0_ = (bitField0_ & ~0x00000002);
                    point_ = Point.getDefaultInstance();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    swlineTransfer_ = LazyStringArrayList.EMPTY;
                    bitField0_ = (bitField0_ & ~0x00000008);
                    swlineColor_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    groupuid_ = "";
                    bitField0_ = (bitField0_ & ~0x00000020);
                    return this;
                }

                /**
                 * buildPartial hands both lists to the temporary message and drops this builder's
                 * ownership bits, so after cloning, both builders copy before their next list
                 * change.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public BusStop getDefaultInstanceForType() {
                    return BusStop.getDefaultInstance();
                }

                public BusStop build() {
                    BusStop result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Parse-side build: an initialization failure becomes
                 * InvalidProtocolBufferException.
                 */
                private BusStop buildParsed()
                        throws InvalidProtocolBufferException {
                    BusStop result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                /**
                 * Translates the builder layout to the message layout and freezes lists so they
                 * can be shared. Example: a builder with uid, one added color and groupuid has
                 * bits 0x1 | 0x10 | 0x20 = 0x31; the result gets 0x1 | 0x8 = 0x9, the color list
                 * is wrapped unmodifiable, and the builder's 0x10 bit is cleared.
                 */
                public BusStop buildPartial() {
                    BusStop result = new BusStop(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.uid_ = uid_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.name_ = name_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.point_ = point_;
                    // Tests the live bitField0_, not from_bitField0_: clearing the ownership bit
                    // here makes this builder copy before its next change instead of altering the
                    // list it now shares with result.
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        // The unmodifiable wrapper is a view of the same list, not a copy, which
                        // is why the ownership bit must drop.
                        swlineTransfer_ = new UnmodifiableLazyStringList(
                                swlineTransfer_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.swlineTransfer_ = swlineTransfer_;
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        // Wraps the color list in the same way, so result shares it read-only.
                        swlineColor_ = Collections.unmodifiableList(swlineColor_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.swlineColor_ = swlineColor_;
                    // groupuid's builder bit 0x20 becomes message bit 0x8, since the message
                    // spends no bits on lists.
                    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.groupuid_ = groupuid_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                public Builder mergeFrom(BusStop other) {
                    // Reference test against the shared default; merging it changes nothing.
                    if (other == BusStop.getDefaultInstance()) return this;
                    if (other.hasUid()) {
                        setUid(other.getUid());
                    }
                    if (other.hasName()) {
                        setName(other.getName());
                    }
                    if (other.hasPoint()) {
                        mergePoint(other.getPoint());
                    }
                    // Lists are appended, not replaced. When this builder's list is empty it takes
                    // other's list reference outright and clears the ownership bit, so a later add
                    // copies first; otherwise it copies if needed and appends. Example: this holds
                    // ["A"] and other ["B","C"], giving ["A","B","C"].
                    if (!other.swlineTransfer_.isEmpty()) {
                        if (swlineTransfer_.isEmpty()) {
                            swlineTransfer_ = other.swlineTransfer_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureSwlineTransferIsMutable();
                            swlineTransfer_.addAll(other.swlineTransfer_);
                        }

                    }
                    // Same adopt-or-append rule for colors, guarded by ownership bit 0x10.
                    if (!other.swlineColor_.isEmpty()) {
                        if (swlineColor_.isEmpty()) {
                            swlineColor_ = other.swlineColor_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureSwlineColorIsMutable();
                            swlineColor_.addAll(other.swlineColor_);
                        }

                    }
                    if (other.hasGroupuid()) {
                        setGroupuid(other.getGroupuid());
                    }
                    return this;
                }

                /**
                 * Tags: 10 uid, 18 name, 26 point, 34 one swlineTransfer entry, 40 one unpacked
                 * color, 42 packed colors and 50 groupuid.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                uid_ = input.readBytes();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                name_ = input.readBytes();
                                break;
                            }
                            case 26: {
                                // A second point field on the wire merges into the first instead
                                // of replacing it.
                                Point.Builder subBuilder = Point.newBuilder();
                                if (hasPoint()) {
                                    subBuilder.mergeFrom(getPoint());
                                }
                                input.readMessage(subBuilder, extensionRegistry);
                                setPoint(subBuilder.buildPartial());
                                break;
                            }
                            case 34: {
                                // Each tag-34 occurrence appends one entry, keeping wire order.
                                ensureSwlineTransferIsMutable();
                                swlineTransfer_.add(input.readBytes());
                                break;
                            }
                            case 40: {
                                // Each tag-40 occurrence appends one color.
                                ensureSwlineColorIsMutable();
                                swlineColor_.add(input.readInt32());
                                break;
                            }
                            // Packed form of field 5 (5 << 3 | 2 = 42): a byte length, then
                            // back-to-back varints. pushLimit keeps readInt32 inside that length
                            // and popLimit restores the outer limit. Example: length 3 with bytes
                            // 01 C8 01 yields colors 1 and 200.
                            case 42: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                while (input.getBytesUntilLimit() > 0) {
                                    addSwlineColor(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 50: {
                                // Builder bit 0x20, not 0x8, marks groupuid; 0x8 in this builder
                                // is the swlineTransfer ownership flag.
                                bitField0_ |= 0x00000020;
                                groupuid_ = input.readBytes();
                                break;
                            }
                        }
                    }
                }

                /**
                 * Builder bits, laid out as described on the class; not interchangeable with the
                 * message's bits.
                 */
                private int bitField0_;

                private Object uid_ = "";

                public boolean hasUid() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                /**
                 * Converts stored bytes to String without a validity check and caches the String.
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
                 * Rejects null before setting bit 0x1.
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
                 * Resets uid to the default's empty string and clears bit 0x1.
                 */
                public Builder clearUid() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    uid_ = getDefaultInstance().getUid();

                    return this;
                }

                /**
                 * Stores raw bytes for uid and marks it present.
                 */
                void setUid(ByteString value) {
                    bitField0_ |= 0x00000001;
                    uid_ = value;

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

                /**
                 * Rejects null, then sets bit 0x2 and the value.
                 */
                public Builder setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    name_ = value;

                    return this;
                }

                /**
                 * Resets name to the default's empty string.
                 */
                public Builder clearName() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    name_ = getDefaultInstance().getName();

                    return this;
                }

                void setName(ByteString value) {
                    bitField0_ |= 0x00000002;
                    name_ = value;

                }

                /**
                 * Starts as the shared Point default, so getPoint never returns null.
                 */
                private Point point_ = Point.getDefaultInstance();

                public boolean hasPoint() {
                    return ((bitField0_ & 0x00000004) == 0x00000004);
                }

                public Point getPoint() {
                    return point_;
                }

                /**
                 * Replaces the whole point; mergePoint combines coordinates instead.
                 */
                public Builder setPoint(Point value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    point_ = value;

                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Builds the nested builder now; later changes to it are not seen here.
                 */
                public Builder setPoint(
                        Point.Builder builderForValue) {
                    point_ = builderForValue.build();

                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Merges into an existing non-default point; otherwise stores value as it is.
                 * Example: a point with lon=1 merged with a Point holding only lat=2 gives lon=1,
                 * lat=2.
                 */
                public Builder mergePoint(Point value) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) &&
                            point_ != Point.getDefaultInstance()) {
                        point_ =
                                Point.newBuilder(point_).mergeFrom(value).buildPartial();

                    } else {
                        point_ = value;

                    }
                    bitField0_ |= 0x00000004;
                    return this;
                }

                /**
                 * Puts back the shared default and clears bit 0x4.
                 */
                public Builder clearPoint() {
                    point_ = Point.getDefaultInstance();

                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                /**
                 * Shared empty list until ensureSwlineTransferIsMutable copies it; nothing writes
                 * into it while bit 0x8 is clear.
                 */
                private LazyStringList swlineTransfer_ = LazyStringArrayList.EMPTY;

                /**
                 * Copy-on-write guard: copies the current list into a new LazyStringArrayList the
                 * first time this builder changes it, including a list adopted from another
                 * message or handed to a built one.
                 */
                private void ensureSwlineTransferIsMutable() {
                    if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                        swlineTransfer_ = new LazyStringArrayList(swlineTransfer_);
                        bitField0_ |= 0x00000008;
                    }
                }

                /**
                 * Read-only view of the list object current at the time of the call; a later
                 * copy-on-write in this builder replaces that object, and the view keeps showing
                 * the old one.
                 */
                public List<String>
                getSwlineTransferList() {
                    return Collections.unmodifiableList(swlineTransfer_);
                }

                public int getSwlineTransferCount() {
                    return swlineTransfer_.size();
                }

                public String getSwlineTransfer(int index) {
                    return swlineTransfer_.get(index);
                }

                /**
                 * Rejects null; the index must already exist or the list throws.
                 */
                public Builder setSwlineTransfer(
                        int index, String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSwlineTransferIsMutable();
                    swlineTransfer_.set(index, value);

                    return this;
                }

                /**
                 * Rejects null, copies the list if needed, then appends.
                 */
                public Builder addSwlineTransfer(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSwlineTransferIsMutable();
                    swlineTransfer_.add(value);

                    return this;
                }

                /**
                 * Copies the list if needed, then lets the library's addAll helper append every
                 * value to it.
                 */
                public Builder addAllSwlineTransfer(
                        Iterable<String> values) {
                    ensureSwlineTransferIsMutable();
                    super.addAll(values, swlineTransfer_);

                    return this;
                }

                /**
                 * Drops the reference rather than clearing in place, since the old list may be
                 * shared with a built message.
                 */
                public Builder clearSwlineTransfer() {
                    swlineTransfer_ = LazyStringArrayList.EMPTY;
                    bitField0_ = (bitField0_ & ~0x00000008);

                    return this;
                }

                /**
                 * Package-private raw-bytes add; stores the ByteString entry without a UTF-8
                 * check.
                 */
                void addSwlineTransfer(ByteString value) {
                    ensureSwlineTransferIsMutable();
                    swlineTransfer_.add(value);

                }

                /**
                 * Shared empty list until ensureSwlineColorIsMutable copies it under bit 0x10.
                 */
                private List<Integer> swlineColor_ =
                        Collections.emptyList();

                /**
                 * Copies into an ArrayList of Integer on the first change and sets ownership bit
                 * 0x10.
                 */
                private void ensureSwlineColorIsMutable() {
                    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                        swlineColor_ = new ArrayList<Integer>(swlineColor_);
                        bitField0_ |= 0x00000010;
                    }
                }

                /**
                 * Read-only view of the current color list.
                 */
                public List<Integer> getSwlineColorList() {
                    return Collections.unmodifiableList(swlineColor_);
                }

                public int getSwlineColorCount() {
                    return swlineColor_.size();
                }

                public int getSwlineColor(int index) {
                    return swlineColor_.get(index);
                }

                /**
                 * Autoboxes value; the index must already exist.
                 */
                public Builder setSwlineColor(
                        int index, int value) {
                    ensureSwlineColorIsMutable();
                    swlineColor_.set(index, value);

                    return this;
                }

                /**
                 * Copies the list if needed, then appends the boxed value.
                 */
                public Builder addSwlineColor(int value) {
                    ensureSwlineColorIsMutable();
                    swlineColor_.add(value);

                    return this;
                }

                /**
                 * Copies the list if needed, then appends every value through the library helper.
                 */
                public Builder addAllSwlineColor(
                        Iterable<? extends Integer> values) {
                    ensureSwlineColorIsMutable();
                    super.addAll(values, swlineColor_);

                    return this;
                }

                /**
                 * Replaces the list with the shared empty one instead of clearing it, for the same
                 * sharing reason as clearSwlineTransfer.
                 */
                public Builder clearSwlineColor() {
                    swlineColor_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);

                    return this;
                }

                /**
                 * groupuid uses builder bit 0x20.
                 */
                private Object groupuid_ = "";

                public boolean hasGroupuid() {
                    return ((bitField0_ & 0x00000020) == 0x00000020);
                }

                /**
                 * Converts stored bytes to String and caches it.
                 */
                public String getGroupuid() {
                    Object ref = groupuid_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        groupuid_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x20 and the value.
                 */
                public Builder setGroupuid(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000020;
                    groupuid_ = value;

                    return this;
                }

                /**
                 * Restores the default's empty string and clears bit 0x20.
                 */
                public Builder clearGroupuid() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    groupuid_ = getDefaultInstance().getGroupuid();

                    return this;
                }

                /**
                 * Stores raw bytes for groupuid and marks it present.
                 */
                void setGroupuid(ByteString value) {
                    bitField0_ |= 0x00000020;
                    groupuid_ = value;

                }

                /**
                 * No field is required, so the builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }
            }

            static {
                // Creates the shared empty BusStop once, when the class is first used.
                defaultInstance = new BusStop(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Read-only view shared by BusStop and its Builder.
         */
        public interface BusStopOrBuilder
                extends MessageLiteOrBuilder {

            boolean hasUid();

            String getUid();

            boolean hasName();

            String getName();

            boolean hasPoint();

            Point getPoint();

            List<String>
            getSwlineTransferList();

            int getSwlineTransferCount();

            String getSwlineTransfer(int index);

            List<Integer> getSwlineColorList();

            int getSwlineColorCount();

            int getSwlineColor(int index);

            boolean hasGroupuid();

            String getGroupuid();
        }

        /**
         * Largest message: singular uid, oppositeUid, name, linetype, city, distance, stopCount,
         * interval, beginTime, lastTime, fullfare, unitaryfare and notice (fields 1 to 13),
         * repeated point, level and busStop lists (14 to 16), then color (17), textmatchval (18),
         * compressSequence (20) and compressLevel (21). Field numbers jump from 18 to 20.
         */
        public static final class BusLine extends
                GeneratedMessageLite
                implements BusLineOrBuilder {
            // Use BusLine.newBuilder() to construct.
            private BusLine(Builder builder) {
                super(builder);
            }

            private BusLine(boolean noInit) {
            }

            /**
             * Shared empty BusLine from the static block.
             */
            private static final BusLine defaultInstance;

            public static BusLine getDefaultInstance() {
                return defaultInstance;
            }

            public BusLine getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Message presence bits run from 0x1 uid to 0x1000 notice, then 0x2000 color, 0x4000
             * textmatchval, 0x8000 compressSequence and 0x10000 compressLevel; the three repeated
             * fields have none.
             */
            private int bitField0_;
            public static final int UID_FIELD_NUMBER = 1;
            private Object uid_;

            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Lazy UTF-8 decode, cached only when the bytes are valid.
             */
            public String getUid() {
                Object ref = uid_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        uid_ = s;
                    }
                    return s;
                }
            }

            /**
             * Encodes uid once for size and write passes.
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

            public static final int OPPOSITE_UID_FIELD_NUMBER = 2;
            private Object oppositeUid_;

            public boolean hasOppositeUid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Lazy decode of oppositeUid, cached only when valid.
             */
            public String getOppositeUid() {
                Object ref = oppositeUid_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        oppositeUid_ = s;
                    }
                    return s;
                }
            }

            /**
             * Encodes oppositeUid once and keeps the bytes.
             */
            private ByteString getOppositeUidBytes() {
                Object ref = oppositeUid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    oppositeUid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int NAME_FIELD_NUMBER = 3;
            private Object name_;

            public boolean hasName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Lazy decode of name.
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

            public static final int LINETYPE_FIELD_NUMBER = 4;
            /**
             * Enum nested in this class and also used by Recommend; BUS when absent.
             */
            private LineType linetype_;

            public boolean hasLinetype() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public LineType getLinetype() {
                return linetype_;
            }

            public static final int CITY_FIELD_NUMBER = 5;
            private Object city_;

            public boolean hasCity() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * Lazy decode of city.
             */
            public String getCity() {
                Object ref = city_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        city_ = s;
                    }
                    return s;
                }
            }

            private ByteString getCityBytes() {
                Object ref = city_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    city_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int DISTANCE_FIELD_NUMBER = 6;
            /**
             * distance, stopCount and interval are int32 values defaulting to 0; this class does
             * not interpret them further.
             */
            private int distance_;

            public boolean hasDistance() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getDistance() {
                return distance_;
            }

            public static final int STOP_COUNT_FIELD_NUMBER = 7;
            private int stopCount_;

            public boolean hasStopCount() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getStopCount() {
                return stopCount_;
            }

            public static final int INTERVAL_FIELD_NUMBER = 8;
            private int interval_;

            public boolean hasInterval() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public int getInterval() {
                return interval_;
            }

            public static final int BEGIN_TIME_FIELD_NUMBER = 9;
            private Object beginTime_;

            public boolean hasBeginTime() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * Lazy decode of beginTime, kept as text.
             */
            public String getBeginTime() {
                Object ref = beginTime_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        beginTime_ = s;
                    }
                    return s;
                }
            }

            private ByteString getBeginTimeBytes() {
                Object ref = beginTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    beginTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int LAST_TIME_FIELD_NUMBER = 10;
            private Object lastTime_;

            public boolean hasLastTime() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * Lazy decode of lastTime, kept as text.
             */
            public String getLastTime() {
                Object ref = lastTime_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        lastTime_ = s;
                    }
                    return s;
                }
            }

            private ByteString getLastTimeBytes() {
                Object ref = lastTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    lastTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int FULLFARE_FIELD_NUMBER = 11;
            /**
             * float, sent on the wire as fixed 32 bits.
             */
            private float fullfare_;

            public boolean hasFullfare() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public float getFullfare() {
                return fullfare_;
            }

            public static final int UNITARYFARE_FIELD_NUMBER = 12;
            /**
             * Defaults to false; hasUnitaryfare separates false from absent.
             */
            private boolean unitaryfare_;

            public boolean hasUnitaryfare() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public boolean getUnitaryfare() {
                return unitaryfare_;
            }

            public static final int NOTICE_FIELD_NUMBER = 13;
            private Object notice_;

            public boolean hasNotice() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            /**
             * Lazy decode of notice.
             */
            public String getNotice() {
                Object ref = notice_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        notice_ = s;
                    }
                    return s;
                }
            }

            private ByteString getNoticeBytes() {
                Object ref = notice_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    notice_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int POINT_FIELD_NUMBER = 14;
            /**
             * Points in the order they were read or added; holds either the list passed on by the
             * builder or the shared empty list.
             */
            private List<Point> point_;

            public List<Point> getPointList() {
                return point_;
            }

            /**
             * Same list, typed for the OrBuilder interface.
             */
            public List<? extends PointOrBuilder>
                    getPointOrBuilderList() {
                return point_;
            }

            public int getPointCount() {
                return point_.size();
            }

            public Point getPoint(int index) {
                return point_.get(index);
            }

            public PointOrBuilder getPointOrBuilder(
                    int index) {
                return point_.get(index);
            }

            public static final int LEVEL_FIELD_NUMBER = 15;
            /**
             * Repeated int32 values, stored boxed.
             */
            private List<Integer> level_;

            public List<Integer> getLevelList() {
                return level_;
            }

            public int getLevelCount() {
                return level_.size();
            }

            public int getLevel(int index) {
                return level_.get(index);
            }

            public static final int BUS_STOP_FIELD_NUMBER = 16;
            /**
             * Stops in the order they were read or added.
             */
            private List<BusStop> busStop_;

            public List<BusStop> getBusStopList() {
                return busStop_;
            }

            public List<? extends BusStopOrBuilder>
                    getBusStopOrBuilderList() {
                return busStop_;
            }

            public int getBusStopCount() {
                return busStop_.size();
            }

            public BusStop getBusStop(int index) {
                return busStop_.get(index);
            }

            public BusStopOrBuilder getBusStopOrBuilder(
                    int index) {
                return busStop_.get(index);
            }

            public static final int COLOR_FIELD_NUMBER = 17;
            /**
             * int32 defaulting to 0, with presence bit 0x2000 in the message.
             */
            private int color_;

            public boolean hasColor() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public int getColor() {
                return color_;
            }

            public static final int TEXTMATCHVAL_FIELD_NUMBER = 18;
            private Object textmatchval_;

            public boolean hasTextmatchval() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            /**
             * Lazy decode of textmatchval.
             */
            public String getTextmatchval() {
                Object ref = textmatchval_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        textmatchval_ = s;
                    }
                    return s;
                }
            }

            private ByteString getTextmatchvalBytes() {
                Object ref = textmatchval_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    textmatchval_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int COMPRESS_SEQUENCE_FIELD_NUMBER = 20;
            /**
             * Text field defaulting to empty; its content is not interpreted in this class.
             */
            private Object compressSequence_;

            public boolean hasCompressSequence() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            /**
             * Lazy decode of compressSequence.
             */
            public String getCompressSequence() {
                Object ref = compressSequence_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        compressSequence_ = s;
                    }
                    return s;
                }
            }

            private ByteString getCompressSequenceBytes() {
                Object ref = compressSequence_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    compressSequence_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int COMPRESS_LEVEL_FIELD_NUMBER = 21;
            private Object compressLevel_;

            public boolean hasCompressLevel() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            /**
             * Lazy decode of compressLevel.
             */
            public String getCompressLevel() {
                Object ref = compressLevel_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        compressLevel_ = s;
                    }
                    return s;
                }
            }

            private ByteString getCompressLevelBytes() {
                Object ref = compressLevel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    compressLevel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Singular fields take their zero or empty values, linetype takes BUS, and the three
             * lists start as shared empty lists.
             */
            private void initFields() {
                uid_ = "";
                oppositeUid_ = "";
                name_ = "";
                linetype_ = LineType.BUS;
                city_ = "";
                distance_ = 0;
                stopCount_ = 0;
                interval_ = 0;
                beginTime_ = "";
                lastTime_ = "";
                fullfare_ = 0F;
                unitaryfare_ = false;
                notice_ = "";
                point_ = Collections.emptyList();
                level_ = Collections.emptyList();
                busStop_ = Collections.emptyList();
                color_ = 0;
                textmatchval_ = "";
                compressSequence_ = "";
                compressLevel_ = "";
            }

            private byte memoizedIsInitialized = -1;

            /**
             * No field is required, so the check ends in true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes in field-number order; the three repeated lists fall between notice (13) and
             * color (17) because they are fields 14 to 16.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // Memoizes the size and turns text fields into cached bytes before writing.
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeBytes(1, getUidBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeBytes(2, getOppositeUidBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeBytes(3, getNameBytes());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeEnum(4, linetype_.getNumber());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    output.writeBytes(5, getCityBytes());
                }
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    output.writeInt32(6, distance_);
                }
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    output.writeInt32(7, stopCount_);
                }
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    output.writeInt32(8, interval_);
                }
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    output.writeBytes(9, getBeginTimeBytes());
                }
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    output.writeBytes(10, getLastTimeBytes());
                }
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    // Tag 93 followed by the float's 4-byte pattern.
                    output.writeFloat(11, fullfare_);
                }
                if (((bitField0_ & 0x00000800) == 0x00000800)) {
                    output.writeBool(12, unitaryfare_);
                }
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                    output.writeBytes(13, getNoticeBytes());
                }
                for (int i = 0; i < point_.size(); i++) {
                    // Each point is a nested message with its own length prefix under tag 114.
                    output.writeMessage(14, point_.get(i));
                }
                for (int i = 0; i < level_.size(); i++) {
                    // Levels are written unpacked, one tag per value, though mergeFrom also reads
                    // the packed form.
                    output.writeInt32(15, level_.get(i));
                }
                for (int i = 0; i < busStop_.size(); i++) {
                    // Each stop is a nested message under tag 130, which takes two varint bytes.
                    output.writeMessage(16, busStop_.get(i));
                }
                if (((bitField0_ & 0x00002000) == 0x00002000)) {
                    output.writeInt32(17, color_);
                }
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    output.writeBytes(18, getTextmatchvalBytes());
                }
                if (((bitField0_ & 0x00008000) == 0x00008000)) {
                    output.writeBytes(20, getCompressSequenceBytes());
                }
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                    output.writeBytes(21, getCompressLevelBytes());
                }
            }

            private int memoizedSerializedSize = -1;

            /**
             * Example: color 5 costs computeInt32Size(17, 5) = 2 tag bytes (tag 136 is above 127)
             * + 1 = 3; a 20-byte busStop costs 2 + 1 + 20 = 23, as tag 130 also needs two bytes.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeBytesSize(1, getUidBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                            .computeBytesSize(2, getOppositeUidBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream
                            .computeBytesSize(3, getNameBytes());
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream
                            .computeEnumSize(4, linetype_.getNumber());
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream
                            .computeBytesSize(5, getCityBytes());
                }
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    size += CodedOutputStream
                            .computeInt32Size(6, distance_);
                }
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    size += CodedOutputStream
                            .computeInt32Size(7, stopCount_);
                }
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    size += CodedOutputStream
                            .computeInt32Size(8, interval_);
                }
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    size += CodedOutputStream
                            .computeBytesSize(9, getBeginTimeBytes());
                }
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    size += CodedOutputStream
                            .computeBytesSize(10, getLastTimeBytes());
                }
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    // Always 5 bytes: 1 tag + 4.
                    size += CodedOutputStream
                            .computeFloatSize(11, fullfare_);
                }
                if (((bitField0_ & 0x00000800) == 0x00000800)) {
                    // Always 2 bytes: 1 tag + 1.
                    size += CodedOutputStream
                            .computeBoolSize(12, unitaryfare_);
                }
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                    size += CodedOutputStream
                            .computeBytesSize(13, getNoticeBytes());
                }
                // Each point adds tag 114 (one byte), a length varint and the point's own size; a
                // point with both coordinates adds 1 + 1 + 18 = 20.
                for (int i = 0; i < point_.size(); i++) {
                    size += CodedOutputStream
                            .computeMessageSize(14, point_.get(i));
                }
                {
                    int dataSize = 0;
                    for (int i = 0; i < level_.size(); i++) {
                        dataSize += CodedOutputStream
                                .computeInt32SizeNoTag(level_.get(i));
                    }
                    size += dataSize;
                    // One tag byte per level, since tag 120 (15 << 3 | 0) is below 128.
                    size += 1 * getLevelList().size();
                }
                // computeMessageSize counts the two bytes tag 130 needs.
                for (int i = 0; i < busStop_.size(); i++) {
                    size += CodedOutputStream
                            .computeMessageSize(16, busStop_.get(i));
                }
                if (((bitField0_ & 0x00002000) == 0x00002000)) {
                    size += CodedOutputStream
                            .computeInt32Size(17, color_);
                }
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    size += CodedOutputStream
                            .computeBytesSize(18, getTextmatchvalBytes());
                }
                if (((bitField0_ & 0x00008000) == 0x00008000)) {
                    // Tags for fields 20 and 21 (162 and 170) each take two bytes, included by
                    // computeBytesSize.
                    size += CodedOutputStream
                            .computeBytesSize(20, getCompressSequenceBytes());
                }
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                    size += CodedOutputStream
                            .computeBytesSize(21, getCompressLevelBytes());
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            @Override
            protected Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parse overloads: fresh builder, mergeFrom, buildParsed.
             */
            public static BusLine parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static BusLine parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static BusLine parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static BusLine parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static BusLine parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static BusLine parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null at the end of the stream, otherwise one length-prefixed BusLine.
             */
            public static BusLine parseDelimitedFrom(InputStream input)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static BusLine parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static BusLine parseFrom(CodedInputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static BusLine parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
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
             * Copies present singular fields and appends prototype's lists into a fresh builder.
             */
            public static Builder newBuilder(BusLine prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for BusLine. Bits 0x1 to 0x1000 match the message; 0x2000, 0x4000 and 0x8000
             * mark point_, level_ and busStop_ as owned and mutable; color, textmatchval,
             * compressSequence and compressLevel sit at 0x10000 to 0x80000 and move down three bit
             * places in buildPartial.
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            BusLine, Builder>
                    implements BusLineOrBuilder {
                // Construct using BusLine.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Clears twenty bits: the seventeen singular-field bits and the three
                 * list-ownership bits.
                 */
                public Builder clear() {
                    super.clear();
                    uid_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    oppositeUid_ = "";
                    bitField0_ = (bitField0_ & ~0x00000002);
                    name_ = "";
                    bitField0_ = (bitField0_ & ~0x00000004);
                    linetype_ = LineType.BUS;
                    bitField0_ = (bitField0_ & ~0x00000008);
                    city_ = "";
                    bitField0_ = (bitField0_ & ~0x00000010);
                    distance_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000020);
                    stopCount_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000040);
                    interval_ = 0;
                    bitField0_ = (bitField0_ & ~0x00000080);
                    beginTime_ = "";
                    bitField0_ = (bitField0_ & ~0x00000100);
                    lastTime_ = "";
                    bitField0_ = (bitField0_ & ~0x00000200);
                    fullfare_ = 0F;
                    bitField0_ = (bitField0_ & ~0x00000400);
                    unitaryfare_ = false;
                    bitField0_ = (bitField0_ & ~0x00000800);
                    notice_ = "";
                    bitField0_ = (bitField0_ & ~0x00001000);
                    point_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00002000);
                    level_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00004000);
                    busStop_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00008000);
                    color_ = 0;
                    bitField0_ = (bitField0_ & ~0x00010000);
                    textmatchval_ = "";
                    bitField0_ = (bitField0_ & ~0x00020000);
                    compressSequence_ = "";
                    bitField0_ = (bitField0_ & ~0x00040000);
                    compressLevel_ = "";
                    bitField0_ = (bitField0_ & ~0x00080000);
                    return this;
                }

                /**
                 * After cloning, both builders copy lists before their next change, because
                 * buildPartial dropped this builder's ownership bits.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public BusLine getDefaultInstanceForType() {
                    return BusLine.getDefaultInstance();
                }

                public BusLine build() {
                    BusLine result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Parse-side build: an initialization failure becomes
                 * InvalidProtocolBufferException.
                 */
                private BusLine buildParsed()
                        throws InvalidProtocolBufferException {
                    BusLine result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                /**
                 * Example: builder bits 0x1 | 0x2000 | 0x10000 (uid, owned point list, color) give
                 * message bits 0x1 | 0x2000, where 0x2000 now means color, since 0x10000 >> 3 =
                 * 0x2000; the point list is wrapped unmodifiable and shared.
                 */
                public BusLine buildPartial() {
                    BusLine result = new BusLine(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.uid_ = uid_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.oppositeUid_ = oppositeUid_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.name_ = name_;
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.linetype_ = linetype_;
                    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                        to_bitField0_ |= 0x00000010;
                    }
                    result.city_ = city_;
                    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                        to_bitField0_ |= 0x00000020;
                    }
                    result.distance_ = distance_;
                    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                        to_bitField0_ |= 0x00000040;
                    }
                    result.stopCount_ = stopCount_;
                    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                        to_bitField0_ |= 0x00000080;
                    }
                    result.interval_ = interval_;
                    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                        to_bitField0_ |= 0x00000100;
                    }
                    result.beginTime_ = beginTime_;
                    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                        to_bitField0_ |= 0x00000200;
                    }
                    result.lastTime_ = lastTime_;
                    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                        to_bitField0_ |= 0x00000400;
                    }
                    result.fullfare_ = fullfare_;
                    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                        to_bitField0_ |= 0x00000800;
                    }
                    result.unitaryfare_ = unitaryfare_;
                    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                        to_bitField0_ |= 0x00001000;
                    }
                    result.notice_ = notice_;
                    // Ownership bits are read from the live field and cleared, so this builder
                    // copies before its next change to a list it now shares with result.
                    if (((bitField0_ & 0x00002000) == 0x00002000)) {
                        point_ = Collections.unmodifiableList(point_);
                        bitField0_ = (bitField0_ & ~0x00002000);
                    }
                    result.point_ = point_;
                    if (((bitField0_ & 0x00004000) == 0x00004000)) {
                        level_ = Collections.unmodifiableList(level_);
                        bitField0_ = (bitField0_ & ~0x00004000);
                    }
                    result.level_ = level_;
                    if (((bitField0_ & 0x00008000) == 0x00008000)) {
                        busStop_ = Collections.unmodifiableList(busStop_);
                        bitField0_ = (bitField0_ & ~0x00008000);
                    }
                    result.busStop_ = busStop_;
                    // From here builder bits shift down: 0x10000 to 0x2000, 0x20000 to 0x4000,
                    // 0x40000 to 0x8000 and 0x80000 to 0x10000.
                    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                        to_bitField0_ |= 0x00002000;
                    }
                    result.color_ = color_;
                    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                        to_bitField0_ |= 0x00004000;
                    }
                    result.textmatchval_ = textmatchval_;
                    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                        to_bitField0_ |= 0x00008000;
                    }
                    result.compressSequence_ = compressSequence_;
                    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                        to_bitField0_ |= 0x00010000;
                    }
                    result.compressLevel_ = compressLevel_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Singular fields present in other overwrite; the three lists append under the
                 * same adopt-or-copy rule as BusStop.
                 */
                public Builder mergeFrom(BusLine other) {
                    if (other == BusLine.getDefaultInstance()) return this;
                    if (other.hasUid()) {
                        setUid(other.getUid());
                    }
                    if (other.hasOppositeUid()) {
                        setOppositeUid(other.getOppositeUid());
                    }
                    if (other.hasName()) {
                        setName(other.getName());
                    }
                    if (other.hasLinetype()) {
                        setLinetype(other.getLinetype());
                    }
                    if (other.hasCity()) {
                        setCity(other.getCity());
                    }
                    if (other.hasDistance()) {
                        setDistance(other.getDistance());
                    }
                    if (other.hasStopCount()) {
                        setStopCount(other.getStopCount());
                    }
                    if (other.hasInterval()) {
                        setInterval(other.getInterval());
                    }
                    if (other.hasBeginTime()) {
                        setBeginTime(other.getBeginTime());
                    }
                    if (other.hasLastTime()) {
                        setLastTime(other.getLastTime());
                    }
                    if (other.hasFullfare()) {
                        setFullfare(other.getFullfare());
                    }
                    if (other.hasUnitaryfare()) {
                        setUnitaryfare(other.getUnitaryfare());
                    }
                    if (other.hasNotice()) {
                        setNotice(other.getNotice());
                    }
                    // When point_ is empty, other's list is adopted by reference and the ownership
                    // bit cleared, so a later addPoint copies before writing; otherwise other's
                    // points are appended after this builder's.
                    if (!other.point_.isEmpty()) {
                        if (point_.isEmpty()) {
                            point_ = other.point_;
                            bitField0_ = (bitField0_ & ~0x00002000);
                        } else {
                            ensurePointIsMutable();
                            point_.addAll(other.point_);
                        }

                    }
                    // Same rule for levels, guarded by ownership bit 0x4000.
                    if (!other.level_.isEmpty()) {
                        if (level_.isEmpty()) {
                            level_ = other.level_;
                            bitField0_ = (bitField0_ & ~0x00004000);
                        } else {
                            ensureLevelIsMutable();
                            level_.addAll(other.level_);
                        }

                    }
                    // Same rule for stops, guarded by ownership bit 0x8000.
                    if (!other.busStop_.isEmpty()) {
                        if (busStop_.isEmpty()) {
                            busStop_ = other.busStop_;
                            bitField0_ = (bitField0_ & ~0x00008000);
                        } else {
                            ensureBusStopIsMutable();
                            busStop_.addAll(other.busStop_);
                        }

                    }
                    if (other.hasColor()) {
                        setColor(other.getColor());
                    }
                    if (other.hasTextmatchval()) {
                        setTextmatchval(other.getTextmatchval());
                    }
                    if (other.hasCompressSequence()) {
                        setCompressSequence(other.getCompressSequence());
                    }
                    if (other.hasCompressLevel()) {
                        setCompressLevel(other.getCompressLevel());
                    }
                    return this;
                }

                /**
                 * Tags: 10 uid, 18 oppositeUid, 26 name, 32 linetype, 42 city, 48 distance, 56
                 * stopCount, 64 interval, 74 beginTime, 82 lastTime, 93 fullfare, 96 unitaryfare,
                 * 106 notice, 114 point, 120 or 122 level, 130 busStop, 136 color, 146
                 * textmatchval, 162 compressSequence and 170 compressLevel.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                uid_ = input.readBytes();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                oppositeUid_ = input.readBytes();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                name_ = input.readBytes();
                                break;
                            }
                            // Unknown enum numbers are dropped; linetype keeps its earlier value
                            // and presence bit.
                            case 32: {
                                int rawValue = input.readEnum();
                                LineType value = LineType.valueOf(rawValue);
                                if (value != null) {
                                    bitField0_ |= 0x00000008;
                                    linetype_ = value;
                                }
                                break;
                            }
                            case 42: {
                                bitField0_ |= 0x00000010;
                                city_ = input.readBytes();
                                break;
                            }
                            case 48: {
                                bitField0_ |= 0x00000020;
                                distance_ = input.readInt32();
                                break;
                            }
                            case 56: {
                                bitField0_ |= 0x00000040;
                                stopCount_ = input.readInt32();
                                break;
                            }
                            case 64: {
                                bitField0_ |= 0x00000080;
                                interval_ = input.readInt32();
                                break;
                            }
                            case 74: {
                                bitField0_ |= 0x00000100;
                                beginTime_ = input.readBytes();
                                break;
                            }
                            case 82: {
                                bitField0_ |= 0x00000200;
                                lastTime_ = input.readBytes();
                                break;
                            }
                            // 93 = 11 << 3 | 5, wire type 5 being fixed 32-bit.
                            case 93: {
                                bitField0_ |= 0x00000400;
                                fullfare_ = input.readFloat();
                                break;
                            }
                            // 96 = 12 << 3 | 0; readBool reads a varint and treats any nonzero
                            // value as true.
                            case 96: {
                                bitField0_ |= 0x00000800;
                                unitaryfare_ = input.readBool();
                                break;
                            }
                            case 106: {
                                bitField0_ |= 0x00001000;
                                notice_ = input.readBytes();
                                break;
                            }
                            // Each point occurrence becomes a new list element; unlike a singular
                            // message field, nothing merges with earlier points.
                            case 114: {
                                Point.Builder subBuilder = Point.newBuilder();
                                input.readMessage(subBuilder, extensionRegistry);
                                addPoint(subBuilder.buildPartial());
                                break;
                            }
                            // One unpacked level value per tag-120 occurrence.
                            case 120: {
                                ensureLevelIsMutable();
                                level_.add(input.readInt32());
                                break;
                            }
                            // Packed levels: 122 = 15 << 3 | 2, with reading held to the pushed
                            // length. Packed and unpacked occurrences can mix in one message and
                            // append in wire order.
                            case 122: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                while (input.getBytesUntilLimit() > 0) {
                                    addLevel(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // 130 = 16 << 3 | 2; each occurrence appends a BusStop parsed by its
                            // own builder.
                            case 130: {
                                BusStop.Builder subBuilder = BusStop.newBuilder();
                                input.readMessage(subBuilder, extensionRegistry);
                                addBusStop(subBuilder.buildPartial());
                                break;
                            }
                            case 136: {
                                // Builder bit 0x10000 for color; buildPartial moves it to message
                                // bit 0x2000.
                                bitField0_ |= 0x00010000;
                                color_ = input.readInt32();
                                break;
                            }
                            case 146: {
                                // Builder bit 0x20000; becomes message bit 0x4000.
                                bitField0_ |= 0x00020000;
                                textmatchval_ = input.readBytes();
                                break;
                            }
                            case 162: {
                                // Builder bit 0x40000; becomes message bit 0x8000.
                                bitField0_ |= 0x00040000;
                                compressSequence_ = input.readBytes();
                                break;
                            }
                            case 170: {
                                // Builder bit 0x80000; becomes message bit 0x10000.
                                bitField0_ |= 0x00080000;
                                compressLevel_ = input.readBytes();
                                break;
                            }
                        }
                    }
                }

                /**
                 * Builder bits, laid out as described on the class; not interchangeable with the
                 * message's bits.
                 */
                private int bitField0_;

                private Object uid_ = "";

                public boolean hasUid() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                /**
                 * Converts stored bytes to String without a validity check and caches the String.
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
                 * Rejects null before setting bit 0x1.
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
                 * Resets uid to the default's empty string.
                 */
                public Builder clearUid() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    uid_ = getDefaultInstance().getUid();

                    return this;
                }

                void setUid(ByteString value) {
                    bitField0_ |= 0x00000001;
                    uid_ = value;

                }

                private Object oppositeUid_ = "";

                public boolean hasOppositeUid() {
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                public String getOppositeUid() {
                    Object ref = oppositeUid_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        oppositeUid_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x2.
                 */
                public Builder setOppositeUid(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    oppositeUid_ = value;

                    return this;
                }

                /**
                 * Resets oppositeUid to the default's empty string.
                 */
                public Builder clearOppositeUid() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    oppositeUid_ = getDefaultInstance().getOppositeUid();

                    return this;
                }

                void setOppositeUid(ByteString value) {
                    bitField0_ |= 0x00000002;
                    oppositeUid_ = value;

                }

                private Object name_ = "";

                public boolean hasName() {
                    return ((bitField0_ & 0x00000004) == 0x00000004);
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
                 * Rejects null, then sets bit 0x4.
                 */
                public Builder setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    name_ = value;

                    return this;
                }

                public Builder clearName() {
                    bitField0_ = (bitField0_ & ~0x00000004);
                    name_ = getDefaultInstance().getName();

                    return this;
                }

                void setName(ByteString value) {
                    bitField0_ |= 0x00000004;
                    name_ = value;

                }

                /**
                 * Starts at BUS like the default instance.
                 */
                private LineType linetype_ = LineType.BUS;

                public boolean hasLinetype() {
                    return ((bitField0_ & 0x00000008) == 0x00000008);
                }

                public LineType getLinetype() {
                    return linetype_;
                }

                /**
                 * Rejects null, so only enum constants are stored.
                 */
                public Builder setLinetype(LineType value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000008;
                    linetype_ = value;

                    return this;
                }

                public Builder clearLinetype() {
                    bitField0_ = (bitField0_ & ~0x00000008);
                    linetype_ = LineType.BUS;

                    return this;
                }

                private Object city_ = "";

                public boolean hasCity() {
                    return ((bitField0_ & 0x00000010) == 0x00000010);
                }

                public String getCity() {
                    Object ref = city_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        city_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x10.
                 */
                public Builder setCity(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000010;
                    city_ = value;

                    return this;
                }

                public Builder clearCity() {
                    bitField0_ = (bitField0_ & ~0x00000010);
                    city_ = getDefaultInstance().getCity();

                    return this;
                }

                void setCity(ByteString value) {
                    bitField0_ |= 0x00000010;
                    city_ = value;

                }

                private int distance_;

                public boolean hasDistance() {
                    return ((bitField0_ & 0x00000020) == 0x00000020);
                }

                public int getDistance() {
                    return distance_;
                }

                /**
                 * Any int32 is accepted; a negative value costs 10 bytes on the wire.
                 */
                public Builder setDistance(int value) {
                    bitField0_ |= 0x00000020;
                    distance_ = value;

                    return this;
                }

                public Builder clearDistance() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    distance_ = 0;

                    return this;
                }

                private int stopCount_;

                public boolean hasStopCount() {
                    return ((bitField0_ & 0x00000040) == 0x00000040);
                }

                public int getStopCount() {
                    return stopCount_;
                }

                /**
                 * Any int32 is accepted; bit 0x40 records presence.
                 */
                public Builder setStopCount(int value) {
                    bitField0_ |= 0x00000040;
                    stopCount_ = value;

                    return this;
                }

                public Builder clearStopCount() {
                    bitField0_ = (bitField0_ & ~0x00000040);
                    stopCount_ = 0;

                    return this;
                }

                private int interval_;

                public boolean hasInterval() {
                    return ((bitField0_ & 0x00000080) == 0x00000080);
                }

                public int getInterval() {
                    return interval_;
                }

                /**
                 * Any int32 is accepted; bit 0x80 records presence.
                 */
                public Builder setInterval(int value) {
                    bitField0_ |= 0x00000080;
                    interval_ = value;

                    return this;
                }

                public Builder clearInterval() {
                    bitField0_ = (bitField0_ & ~0x00000080);
                    interval_ = 0;

                    return this;
                }

                private Object beginTime_ = "";

                public boolean hasBeginTime() {
                    return ((bitField0_ & 0x00000100) == 0x00000100);
                }

                public String getBeginTime() {
                    Object ref = beginTime_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        beginTime_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x100; the text is not parsed as a time here.
                 */
                public Builder setBeginTime(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000100;
                    beginTime_ = value;

                    return this;
                }

                public Builder clearBeginTime() {
                    bitField0_ = (bitField0_ & ~0x00000100);
                    beginTime_ = getDefaultInstance().getBeginTime();

                    return this;
                }

                void setBeginTime(ByteString value) {
                    bitField0_ |= 0x00000100;
                    beginTime_ = value;

                }

                private Object lastTime_ = "";

                public boolean hasLastTime() {
                    return ((bitField0_ & 0x00000200) == 0x00000200);
                }

                public String getLastTime() {
                    Object ref = lastTime_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        lastTime_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x200.
                 */
                public Builder setLastTime(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000200;
                    lastTime_ = value;

                    return this;
                }

                public Builder clearLastTime() {
                    bitField0_ = (bitField0_ & ~0x00000200);
                    lastTime_ = getDefaultInstance().getLastTime();

                    return this;
                }

                void setLastTime(ByteString value) {
                    bitField0_ |= 0x00000200;
                    lastTime_ = value;

                }

                private float fullfare_;

                public boolean hasFullfare() {
                    return ((bitField0_ & 0x00000400) == 0x00000400);
                }

                public float getFullfare() {
                    return fullfare_;
                }

                /**
                 * Any float is accepted; writeFloat stores its 32-bit pattern.
                 */
                public Builder setFullfare(float value) {
                    bitField0_ |= 0x00000400;
                    fullfare_ = value;

                    return this;
                }

                public Builder clearFullfare() {
                    bitField0_ = (bitField0_ & ~0x00000400);
                    fullfare_ = 0F;

                    return this;
                }

                private boolean unitaryfare_;

                public boolean hasUnitaryfare() {
                    return ((bitField0_ & 0x00000800) == 0x00000800);
                }

                public boolean getUnitaryfare() {
                    return unitaryfare_;
                }

                /**
                 * Sets bit 0x800 even for false, so hasUnitaryfare then reports true.
                 */
                public Builder setUnitaryfare(boolean value) {
                    bitField0_ |= 0x00000800;
                    unitaryfare_ = value;

                    return this;
                }

                public Builder clearUnitaryfare() {
                    bitField0_ = (bitField0_ & ~0x00000800);
                    unitaryfare_ = false;

                    return this;
                }

                private Object notice_ = "";

                public boolean hasNotice() {
                    return ((bitField0_ & 0x00001000) == 0x00001000);
                }

                public String getNotice() {
                    Object ref = notice_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        notice_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x1000.
                 */
                public Builder setNotice(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00001000;
                    notice_ = value;

                    return this;
                }

                public Builder clearNotice() {
                    bitField0_ = (bitField0_ & ~0x00001000);
                    notice_ = getDefaultInstance().getNotice();

                    return this;
                }

                void setNotice(ByteString value) {
                    bitField0_ |= 0x00001000;
                    notice_ = value;

                }

                /**
                 * Shared empty list until ensurePointIsMutable copies it under bit 0x2000.
                 */
                private List<Point> point_ =
                        Collections.emptyList();

                /**
                 * Copy-on-write guard for point_, working like BusStop's
                 * ensureSwlineTransferIsMutable.
                 */
                private void ensurePointIsMutable() {
                    if (!((bitField0_ & 0x00002000) == 0x00002000)) {
                        point_ = new ArrayList<Point>(point_);
                        bitField0_ |= 0x00002000;
                    }
                }

                /**
                 * Read-only view of the current point list.
                 */
                public List<Point> getPointList() {
                    return Collections.unmodifiableList(point_);
                }

                public int getPointCount() {
                    return point_.size();
                }

                public Point getPoint(int index) {
                    return point_.get(index);
                }

                /**
                 * Rejects null; the index must already exist.
                 */
                public Builder setPoint(
                        int index, Point value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePointIsMutable();
                    point_.set(index, value);

                    return this;
                }

                /**
                 * The nested builder is built at once; later changes to it have no effect here.
                 */
                public Builder setPoint(
                        int index, Point.Builder builderForValue) {
                    ensurePointIsMutable();
                    point_.set(index, builderForValue.build());

                    return this;
                }

                /**
                 * Rejects null, copies the list if needed, then appends.
                 */
                public Builder addPoint(Point value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePointIsMutable();
                    point_.add(value);

                    return this;
                }

                /**
                 * Inserts at index and shifts later points right; index may equal the size.
                 */
                public Builder addPoint(
                        int index, Point value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePointIsMutable();
                    point_.add(index, value);

                    return this;
                }

                public Builder addPoint(
                        Point.Builder builderForValue) {
                    ensurePointIsMutable();
                    point_.add(builderForValue.build());

                    return this;
                }

                public Builder addPoint(
                        int index, Point.Builder builderForValue) {
                    ensurePointIsMutable();
                    point_.add(index, builderForValue.build());

                    return this;
                }

                /**
                 * Copies the list if needed, then appends every point through the library helper.
                 */
                public Builder addAllPoint(
                        Iterable<? extends Point> values) {
                    ensurePointIsMutable();
                    super.addAll(values, point_);

                    return this;
                }

                /**
                 * Drops the list reference rather than clearing it, as it may be shared with a
                 * built BusLine.
                 */
                public Builder clearPoint() {
                    point_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00002000);

                    return this;
                }

                /**
                 * Copies first if needed, then removes; a built message still holding the old list
                 * keeps that element.
                 */
                public Builder removePoint(int index) {
                    ensurePointIsMutable();
                    point_.remove(index);

                    return this;
                }

                private List<Integer> level_ =
                        Collections.emptyList();

                /**
                 * Copy-on-write guard for level_, under ownership bit 0x4000.
                 */
                private void ensureLevelIsMutable() {
                    if (!((bitField0_ & 0x00004000) == 0x00004000)) {
                        level_ = new ArrayList<Integer>(level_);
                        bitField0_ |= 0x00004000;
                    }
                }

                /**
                 * Read-only view of the current level list.
                 */
                public List<Integer> getLevelList() {
                    return Collections.unmodifiableList(level_);
                }

                public int getLevelCount() {
                    return level_.size();
                }

                public int getLevel(int index) {
                    return level_.get(index);
                }

                /**
                 * Autoboxes value; the index must already exist.
                 */
                public Builder setLevel(
                        int index, int value) {
                    ensureLevelIsMutable();
                    level_.set(index, value);

                    return this;
                }

                /**
                 * Copies the list if needed, then appends; mergeFrom also uses this for packed
                 * levels.
                 */
                public Builder addLevel(int value) {
                    ensureLevelIsMutable();
                    level_.add(value);

                    return this;
                }

                public Builder addAllLevel(
                        Iterable<? extends Integer> values) {
                    ensureLevelIsMutable();
                    super.addAll(values, level_);

                    return this;
                }

                /**
                 * Replaces the list with the shared empty one instead of clearing it in place.
                 */
                public Builder clearLevel() {
                    level_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00004000);

                    return this;
                }

                private List<BusStop> busStop_ =
                        Collections.emptyList();

                /**
                 * Copy-on-write guard for busStop_, under ownership bit 0x8000.
                 */
                private void ensureBusStopIsMutable() {
                    if (!((bitField0_ & 0x00008000) == 0x00008000)) {
                        busStop_ = new ArrayList<BusStop>(busStop_);
                        bitField0_ |= 0x00008000;
                    }
                }

                public List<BusStop> getBusStopList() {
                    return Collections.unmodifiableList(busStop_);
                }

                public int getBusStopCount() {
                    return busStop_.size();
                }

                public BusStop getBusStop(int index) {
                    return busStop_.get(index);
                }

                /**
                 * Rejects null; the index must already exist.
                 */
                public Builder setBusStop(
                        int index, BusStop value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBusStopIsMutable();
                    busStop_.set(index, value);

                    return this;
                }

                /**
                 * Builds the nested builder at once and stores the result.
                 */
                public Builder setBusStop(
                        int index, BusStop.Builder builderForValue) {
                    ensureBusStopIsMutable();
                    busStop_.set(index, builderForValue.build());

                    return this;
                }

                /**
                 * Rejects null, copies the list if needed, then appends.
                 */
                public Builder addBusStop(BusStop value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBusStopIsMutable();
                    busStop_.add(value);

                    return this;
                }

                /**
                 * Inserts at index and shifts later stops right.
                 */
                public Builder addBusStop(
                        int index, BusStop value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBusStopIsMutable();
                    busStop_.add(index, value);

                    return this;
                }

                public Builder addBusStop(
                        BusStop.Builder builderForValue) {
                    ensureBusStopIsMutable();
                    busStop_.add(builderForValue.build());

                    return this;
                }

                public Builder addBusStop(
                        int index, BusStop.Builder builderForValue) {
                    ensureBusStopIsMutable();
                    busStop_.add(index, builderForValue.build());

                    return this;
                }

                /**
                 * Copies the list if needed, then appends every stop.
                 */
                public Builder addAllBusStop(
                        Iterable<? extends BusStop> values) {
                    ensureBusStopIsMutable();
                    super.addAll(values, busStop_);

                    return this;
                }

                /**
                 * Replaces the list with the shared empty one and clears bit 0x8000.
                 */
                public Builder clearBusStop() {
                    busStop_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00008000);

                    return this;
                }

                /**
                 * Copies first if needed, so a built message holding the old list is unaffected.
                 */
                public Builder removeBusStop(int index) {
                    ensureBusStopIsMutable();
                    busStop_.remove(index);

                    return this;
                }

                /**
                 * Builder bit 0x10000 tracks color.
                 */
                private int color_;

                public boolean hasColor() {
                    return ((bitField0_ & 0x00010000) == 0x00010000);
                }

                public int getColor() {
                    return color_;
                }

                /**
                 * Any int32 is accepted; bit 0x10000 records presence.
                 */
                public Builder setColor(int value) {
                    bitField0_ |= 0x00010000;
                    color_ = value;

                    return this;
                }

                public Builder clearColor() {
                    bitField0_ = (bitField0_ & ~0x00010000);
                    color_ = 0;

                    return this;
                }

                private Object textmatchval_ = "";

                public boolean hasTextmatchval() {
                    return ((bitField0_ & 0x00020000) == 0x00020000);
                }

                public String getTextmatchval() {
                    Object ref = textmatchval_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        textmatchval_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets builder bit 0x20000.
                 */
                public Builder setTextmatchval(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00020000;
                    textmatchval_ = value;

                    return this;
                }

                public Builder clearTextmatchval() {
                    bitField0_ = (bitField0_ & ~0x00020000);
                    textmatchval_ = getDefaultInstance().getTextmatchval();

                    return this;
                }

                void setTextmatchval(ByteString value) {
                    bitField0_ |= 0x00020000;
                    textmatchval_ = value;

                }

                private Object compressSequence_ = "";

                public boolean hasCompressSequence() {
                    return ((bitField0_ & 0x00040000) == 0x00040000);
                }

                public String getCompressSequence() {
                    Object ref = compressSequence_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        compressSequence_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets builder bit 0x40000.
                 */
                public Builder setCompressSequence(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00040000;
                    compressSequence_ = value;

                    return this;
                }

                public Builder clearCompressSequence() {
                    bitField0_ = (bitField0_ & ~0x00040000);
                    compressSequence_ = getDefaultInstance().getCompressSequence();

                    return this;
                }

                void setCompressSequence(ByteString value) {
                    bitField0_ |= 0x00040000;
                    compressSequence_ = value;

                }

                private Object compressLevel_ = "";

                public boolean hasCompressLevel() {
                    return ((bitField0_ & 0x00080000) == 0x00080000);
                }

                public String getCompressLevel() {
                    Object ref = compressLevel_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        compressLevel_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets builder bit 0x80000.
                 */
                public Builder setCompressLevel(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00080000;
                    compressLevel_ = value;

                    return this;
                }

                public Builder clearCompressLevel() {
                    bitField0_ = (bitField0_ & ~0x00080000);
                    compressLevel_ = getDefaultInstance().getCompressLevel();

                    return this;
                }

                void setCompressLevel(ByteString value) {
                    bitField0_ |= 0x00080000;
                    compressLevel_ = value;

                }

                /**
                 * No field is required, so the builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }
            }

            /**
             * Two constants: BUS, numbered 0 and used as the default, and SUBWAY, numbered 1. The
             * number, not the ordinal, goes on the wire.
             */
            public static enum LineType
                    implements Internal.EnumLite {
                BUS(0, 0),
                SUBWAY(1, 1),
                ;

                public static final int BUS_VALUE = 0;
                public static final int SUBWAY_VALUE = 1;


                public final int getNumber() {
                    return value;
                }

                /**
                 * Maps a wire number to a constant; any number other than 0 or 1 gives null, which
                 * the parsers treat as a value to drop.
                 */
                public static LineType valueOf(int value) {
                    switch (value) {
                        case 0:
                            return BUS;
                        case 1:
                            return SUBWAY;
                        default:
                            return null;
                    }
                }

                /**
                 * Lookup object for the library; it delegates to valueOf.
                 */
                public static Internal.EnumLiteMap<LineType>
                internalGetValueMap() {
                    return internalValueMap;
                }

                private static Internal.EnumLiteMap<LineType>
                        internalValueMap =
                        new Internal.EnumLiteMap<LineType>() {
                            public LineType findValueByNumber(int number) {
                                return LineType.valueOf(number);
                            }
                        };

                private final int value;

                /**
                 * The first argument is not stored; getNumber reports the second.
                 */
                private LineType(int index, int value) {
                    this.value = value;
                }
            }

            static {
                // Creates the shared empty BusLine once, when the class is first used.
                defaultInstance = new BusLine(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Read-only view shared by BusLine and its Builder.
         */
        public interface BusLineOrBuilder
                extends MessageLiteOrBuilder {

            boolean hasUid();

            String getUid();

            boolean hasOppositeUid();

            String getOppositeUid();

            boolean hasName();

            String getName();

            boolean hasLinetype();

            BusLine.LineType getLinetype();

            boolean hasCity();

            String getCity();

            boolean hasDistance();

            int getDistance();

            boolean hasStopCount();

            int getStopCount();

            boolean hasInterval();

            int getInterval();

            boolean hasBeginTime();

            String getBeginTime();

            boolean hasLastTime();

            String getLastTime();

            boolean hasFullfare();

            float getFullfare();

            boolean hasUnitaryfare();

            boolean getUnitaryfare();

            boolean hasNotice();

            String getNotice();

            List<Point>
            getPointList();

            Point getPoint(int index);

            int getPointCount();

            List<Integer> getLevelList();

            int getLevelCount();

            int getLevel(int index);

            List<BusStop>
            getBusStopList();

            BusStop getBusStop(int index);

            int getBusStopCount();

            boolean hasColor();

            int getColor();

            boolean hasTextmatchval();

            String getTextmatchval();

            boolean hasCompressSequence();

            String getCompressSequence();

            boolean hasCompressLevel();

            String getCompressLevel();
        }

        /**
         * Three optional strings, city (1), line (2) and cps (3), carried inside Response.
         */
        public static final class RequestInfo extends
                GeneratedMessageLite
                implements RequestInfoOrBuilder {
            // Use RequestInfo.newBuilder() to construct.
            private RequestInfo(Builder builder) {
                super(builder);
            }

            private RequestInfo(boolean noInit) {
            }

            private static final RequestInfo defaultInstance;

            public static RequestInfo getDefaultInstance() {
                return defaultInstance;
            }

            public RequestInfo getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Presence bits 0x1 city, 0x2 line, 0x4 cps, with the same layout in the builder.
             */
            private int bitField0_;
            public static final int CITY_FIELD_NUMBER = 1;
            private Object city_;

            public boolean hasCity() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Lazy UTF-8 decode, cached only when valid.
             */
            public String getCity() {
                Object ref = city_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        city_ = s;
                    }
                    return s;
                }
            }

            private ByteString getCityBytes() {
                Object ref = city_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    city_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int LINE_FIELD_NUMBER = 2;
            private Object line_;

            public boolean hasLine() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Lazy decode of line.
             */
            public String getLine() {
                Object ref = line_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        line_ = s;
                    }
                    return s;
                }
            }

            private ByteString getLineBytes() {
                Object ref = line_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    line_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int CPS_FIELD_NUMBER = 3;
            private Object cps_;

            public boolean hasCps() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Lazy decode of cps.
             */
            public String getCps() {
                Object ref = cps_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (Internal.isValidUtf8(bs)) {
                        cps_ = s;
                    }
                    return s;
                }
            }

            private ByteString getCpsBytes() {
                Object ref = cps_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    cps_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            private void initFields() {
                city_ = "";
                line_ = "";
                cps_ = "";
            }

            private byte memoizedIsInitialized = -1;

            /**
             * No field is required, so the check ends in true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes the present strings in field order, as bytes encoded once.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeBytes(1, getCityBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeBytes(2, getLineBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeBytes(3, getCpsBytes());
                }
            }

            private int memoizedSerializedSize = -1;

            /**
             * Example: city "ab" and an empty but present cps give (1 + 1 + 2) + (1 + 1 + 0) = 6;
             * a present empty string still costs 2 bytes.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeBytesSize(1, getCityBytes());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                            .computeBytesSize(2, getLineBytes());
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream
                            .computeBytesSize(3, getCpsBytes());
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            @Override
            protected Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parse overloads: fresh builder, mergeFrom, buildParsed.
             */
            public static RequestInfo parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static RequestInfo parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static RequestInfo parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static RequestInfo parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static RequestInfo parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static RequestInfo parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null at the end of the stream.
             */
            public static RequestInfo parseDelimitedFrom(InputStream input)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static RequestInfo parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static RequestInfo parseFrom(CodedInputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static RequestInfo parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder(RequestInfo prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for RequestInfo with the message's bit layout.
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            RequestInfo, Builder>
                    implements RequestInfoOrBuilder {
                // Construct using RequestInfo.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Clears all three strings and their presence bits.
                 */
                public Builder clear() {
                    super.clear();
                    city_ = "";
                    bitField0_ = (bitField0_ & ~0x00000001);
                    line_ = "";
                    bitField0_ = (bitField0_ & ~0x00000002);
                    cps_ = "";
                    bitField0_ = (bitField0_ & ~0x00000004);
                    return this;
                }

                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public RequestInfo getDefaultInstanceForType() {
                    return RequestInfo.getDefaultInstance();
                }

                public RequestInfo build() {
                    RequestInfo result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                private RequestInfo buildParsed()
                        throws InvalidProtocolBufferException {
                    RequestInfo result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                /**
                 * Layouts match, so presence bits copy one to one.
                 */
                public RequestInfo buildPartial() {
                    RequestInfo result = new RequestInfo(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.city_ = city_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.line_ = line_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.cps_ = cps_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Present fields of other replace this builder's values.
                 */
                public Builder mergeFrom(RequestInfo other) {
                    if (other == RequestInfo.getDefaultInstance()) return this;
                    if (other.hasCity()) {
                        setCity(other.getCity());
                    }
                    if (other.hasLine()) {
                        setLine(other.getLine());
                    }
                    if (other.hasCps()) {
                        setCps(other.getCps());
                    }
                    return this;
                }

                /**
                 * Tags 10, 18 and 26 carry city, line and cps as length-delimited bytes.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                city_ = input.readBytes();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                line_ = input.readBytes();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                cps_ = input.readBytes();
                                break;
                            }
                        }
                    }
                }

                private int bitField0_;

                private Object city_ = "";

                public boolean hasCity() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                /**
                 * Converts stored bytes to String and caches it.
                 */
                public String getCity() {
                    Object ref = city_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        city_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x1.
                 */
                public Builder setCity(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    city_ = value;

                    return this;
                }

                public Builder clearCity() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    city_ = getDefaultInstance().getCity();

                    return this;
                }

                void setCity(ByteString value) {
                    bitField0_ |= 0x00000001;
                    city_ = value;

                }

                private Object line_ = "";

                public boolean hasLine() {
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                public String getLine() {
                    Object ref = line_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        line_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x2.
                 */
                public Builder setLine(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    line_ = value;

                    return this;
                }

                public Builder clearLine() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    line_ = getDefaultInstance().getLine();

                    return this;
                }

                void setLine(ByteString value) {
                    bitField0_ |= 0x00000002;
                    line_ = value;

                }

                private Object cps_ = "";

                public boolean hasCps() {
                    return ((bitField0_ & 0x00000004) == 0x00000004);
                }

                public String getCps() {
                    Object ref = cps_;
                    if (!(ref instanceof String)) {
                        String s = ((ByteString) ref).toStringUtf8();
                        cps_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * Rejects null, then sets bit 0x4.
                 */
                public Builder setCps(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    cps_ = value;

                    return this;
                }

                public Builder clearCps() {
                    bitField0_ = (bitField0_ & ~0x00000004);
                    cps_ = getDefaultInstance().getCps();

                    return this;
                }

                void setCps(ByteString value) {
                    bitField0_ |= 0x00000004;
                    cps_ = value;

                }

                /**
                 * No field is required, so the builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }
            }

            static {
                // Creates the shared empty RequestInfo once.
                defaultInstance = new RequestInfo(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Read-only view shared by RequestInfo and its Builder.
         */
        public interface RequestInfoOrBuilder
                extends MessageLiteOrBuilder {

            boolean hasCity();

            String getCity();

            boolean hasLine();

            String getLine();

            boolean hasCps();

            String getCps();
        }

        /**
         * Carried by ServiceResult: a Type enum (1), a RequestInfo (2), repeated Recommend entries
         * (3) and a BusLine (4).
         */
        public static final class Response extends
                GeneratedMessageLite
                implements ResponseOrBuilder {
            // Use Response.newBuilder() to construct.
            private Response(Builder builder) {
                super(builder);
            }

            private Response(boolean noInit) {
            }

            private static final Response defaultInstance;

            public static Response getDefaultInstance() {
                return defaultInstance;
            }

            public Response getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Message bits 0x1 type, 0x2 requestInfo, 0x4 busLine; the recommend list has none.
             */
            private int bitField0_;
            public static final int TYPE_FIELD_NUMBER = 1;
            private Type type_;

            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * FINAL when absent.
             */
            public Type getType() {
                return type_;
            }

            public static final int REQUEST_INFO_FIELD_NUMBER = 2;
            private RequestInfo requestInfo_;

            public boolean hasRequestInfo() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Never null; the RequestInfo default stands in when absent.
             */
            public RequestInfo getRequestInfo() {
                return requestInfo_;
            }

            public static final int RECOMMEND_FIELD_NUMBER = 3;
            /**
             * Either the list the builder passed on at buildPartial or the shared empty list.
             */
            private List<Recommend> recommend_;

            public List<Recommend> getRecommendList() {
                return recommend_;
            }

            public List<? extends RecommendOrBuilder>
                    getRecommendOrBuilderList() {
                return recommend_;
            }

            public int getRecommendCount() {
                return recommend_.size();
            }

            public Recommend getRecommend(int index) {
                return recommend_.get(index);
            }

            public RecommendOrBuilder getRecommendOrBuilder(
                    int index) {
                return recommend_.get(index);
            }

            public static final int BUS_LINE_FIELD_NUMBER = 4;
            private BusLine busLine_;

            public boolean hasBusLine() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Never null; the BusLine default stands in when absent.
             */
            public BusLine getBusLine() {
                return busLine_;
            }

            /**
             * type defaults to FINAL, the messages to their shared defaults, and recommend to the
             * shared empty list.
             */
            private void initFields() {
                type_ = Type.FINAL;
                requestInfo_ = RequestInfo.getDefaultInstance();
                recommend_ = Collections.emptyList();
                busLine_ = BusLine.getDefaultInstance();
            }

            private byte memoizedIsInitialized = -1;

            /**
             * No field is required, so the check ends in true.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized != -1) return isInitialized == 1;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes type, requestInfo, every recommend entry and then busLine, in field order.
             */
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeEnum(1, type_.getNumber());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeMessage(2, requestInfo_);
                }
                for (int i = 0; i < recommend_.size(); i++) {
                    output.writeMessage(3, recommend_.get(i));
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeMessage(4, busLine_);
                }
            }

            private int memoizedSerializedSize = -1;

            /**
             * Example: type MIDDLE alone costs computeEnumSize(1, 1) = 2 bytes; each recommend
             * adds a 1-byte tag, a length varint and its own size.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream
                            .computeEnumSize(1, type_.getNumber());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream
                            .computeMessageSize(2, requestInfo_);
                }
                for (int i = 0; i < recommend_.size(); i++) {
                    size += CodedOutputStream
                            .computeMessageSize(3, recommend_.get(i));
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream
                            .computeMessageSize(4, busLine_);
                }
                memoizedSerializedSize = size;
                return size;
            }

            private static final long serialVersionUID = 0L;

            @Override
            protected Object writeReplace() throws java.io.ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parse overloads: fresh builder, mergeFrom, buildParsed.
             */
            public static Response parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static Response parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static Response parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data).buildParsed();
            }

            public static Response parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return newBuilder().mergeFrom(data, extensionRegistry)
                        .buildParsed();
            }

            public static Response parseFrom(InputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static Response parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            /**
             * Returns null at the end of the stream.
             */
            public static Response parseDelimitedFrom(InputStream input)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static Response parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Builder builder = newBuilder();
                if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                    return builder.buildParsed();
                } else {
                    return null;
                }
            }

            public static Response parseFrom(CodedInputStream input)
                    throws IOException {
                return newBuilder().mergeFrom(input).buildParsed();
            }

            public static Response parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return newBuilder().mergeFrom(input, extensionRegistry)
                        .buildParsed();
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder(Response prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder for Response: 0x1 type, 0x2 requestInfo, 0x4 recommend list owned and
             * mutable, 0x8 busLine; buildPartial moves 0x8 to the message's 0x4.
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            Response, Builder>
                    implements ResponseOrBuilder {
                // Construct using Response.newBuilder()
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Also clears the recommend ownership bit, so the next add copies the shared empty
                 * list.
                 */
                public Builder clear() {
                    super.clear();
                    type_ = Type.FINAL;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    requestInfo_ = RequestInfo.getDefaultInstance();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    recommend_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    busLine_ = BusLine.getDefaultInstance();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    return this;
                }

                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public Response getDefaultInstanceForType() {
                    return Response.getDefaultInstance();
                }

                public Response build() {
                    Response result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                private Response buildParsed()
                        throws InvalidProtocolBufferException {
                    Response result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(
                                result).asInvalidProtocolBufferException();
                    }
                    return result;
                }

                /**
                 * Example: builder bits 0x1 | 0x4 | 0x8 (type, owned recommend list, busLine)
                 * become message bits 0x1 | 0x4, where 0x4 now marks busLine.
                 */
                public Response buildPartial() {
                    Response result = new Response(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.type_ = type_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.requestInfo_ = requestInfo_;
                    // Tests and clears the live ownership bit, so later additions in this builder
                    // copy first.
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        recommend_ = Collections.unmodifiableList(recommend_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.recommend_ = recommend_;
                    // busLine moves from builder bit 0x8 to message bit 0x4.
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.busLine_ = busLine_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                public Builder mergeFrom(Response other) {
                    if (other == Response.getDefaultInstance()) return this;
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (other.hasRequestInfo()) {
                        mergeRequestInfo(other.getRequestInfo());
                    }
                    // Recommend lists append; an empty list here adopts other's reference and
                    // drops ownership.
                    if (!other.recommend_.isEmpty()) {
                        if (recommend_.isEmpty()) {
                            recommend_ = other.recommend_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureRecommendIsMutable();
                            recommend_.addAll(other.recommend_);
                        }

                    }
                    if (other.hasBusLine()) {
                        mergeBusLine(other.getBusLine());
                    }
                    return this;
                }

                /**
                 * Tags: 8 type, 18 requestInfo, 26 recommend and 34 busLine.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    return this;
                                }
                                break;
                            }
                            // 8 = 1 << 3 | 0; unknown Type numbers are dropped, and type keeps its
                            // earlier value.
                            case 8: {
                                int rawValue = input.readEnum();
                                Type value = Type.valueOf(rawValue);
                                if (value != null) {
                                    bitField0_ |= 0x00000001;
                                    type_ = value;
                                }
                                break;
                            }
                            // Repeated requestInfo fields on the wire merge into one.
                            case 18: {
                                RequestInfo.Builder subBuilder = RequestInfo.newBuilder();
                                if (hasRequestInfo()) {
                                    subBuilder.mergeFrom(getRequestInfo());
                                }
                                input.readMessage(subBuilder, extensionRegistry);
                                setRequestInfo(subBuilder.buildPartial());
                                break;
                            }
                            // Each occurrence appends a new Recommend.
                            case 26: {
                                Recommend.Builder subBuilder = Recommend.newBuilder();
                                input.readMessage(subBuilder, extensionRegistry);
                                addRecommend(subBuilder.buildPartial());
                                break;
                            }
                            // Repeated busLine fields merge, so list fields inside it, such as
                            // busStop, concatenate across occurrences.
                            case 34: {
                                BusLine.Builder subBuilder = BusLine.newBuilder();
                                if (hasBusLine()) {
                                    subBuilder.mergeFrom(getBusLine());
                                }
                                input.readMessage(subBuilder, extensionRegistry);
                                setBusLine(subBuilder.buildPartial());
                                break;
                            }
                        }
                    }
                }

                private int bitField0_;

                /**
                 * Starts at FINAL like the default instance.
                 */
                private Type type_ = Type.FINAL;

                public boolean hasType() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                public Type getType() {
                    return type_;
                }

                /**
                 * Rejects null; otherwise sets bit 0x1.
                 */
                public Builder setType(Type value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    type_ = value;

                    return this;
                }

                /**
                 * Resets to FINAL and clears bit 0x1.
                 */
                public Builder clearType() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    type_ = Type.FINAL;

                    return this;
                }

                private RequestInfo requestInfo_ = RequestInfo.getDefaultInstance();

                public boolean hasRequestInfo() {
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                public RequestInfo getRequestInfo() {
                    return requestInfo_;
                }

                /**
                 * Replaces the whole nested message; mergeRequestInfo combines instead.
                 */
                public Builder setRequestInfo(RequestInfo value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    requestInfo_ = value;

                    bitField0_ |= 0x00000002;
                    return this;
                }

                public Builder setRequestInfo(
                        RequestInfo.Builder builderForValue) {
                    requestInfo_ = builderForValue.build();

                    bitField0_ |= 0x00000002;
                    return this;
                }

                /**
                 * Merges field by field into an existing non-default value; otherwise stores value
                 * directly.
                 */
                public Builder mergeRequestInfo(RequestInfo value) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            requestInfo_ != RequestInfo.getDefaultInstance()) {
                        requestInfo_ =
                                RequestInfo.newBuilder(requestInfo_).mergeFrom(value).buildPartial();

                    } else {
                        requestInfo_ = value;

                    }
                    bitField0_ |= 0x00000002;
                    return this;
                }

                /**
                 * Puts back the default and clears bit 0x2.
                 */
                public Builder clearRequestInfo() {
                    requestInfo_ = RequestInfo.getDefaultInstance();

                    bitField0_ = (bitField0_ & ~0x00000002);
                    return this;
                }

                private List<Recommend> recommend_ =
                        Collections.emptyList();

                /**
                 * Copy-on-write guard for recommend_, under ownership bit 0x4.
                 */
                private void ensureRecommendIsMutable() {
                    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                        recommend_ = new ArrayList<Recommend>(recommend_);
                        bitField0_ |= 0x00000004;
                    }
                }

                /**
                 * Read-only view of the current recommend list.
                 */
                public List<Recommend> getRecommendList() {
                    return Collections.unmodifiableList(recommend_);
                }

                public int getRecommendCount() {
                    return recommend_.size();
                }

                public Recommend getRecommend(int index) {
                    return recommend_.get(index);
                }

                /**
                 * Rejects null; the index must already exist.
                 */
                public Builder setRecommend(
                        int index, Recommend value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendIsMutable();
                    recommend_.set(index, value);

                    return this;
                }

                public Builder setRecommend(
                        int index, Recommend.Builder builderForValue) {
                    ensureRecommendIsMutable();
                    recommend_.set(index, builderForValue.build());

                    return this;
                }

                /**
                 * Rejects null, copies the list if needed, then appends.
                 */
                public Builder addRecommend(Recommend value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendIsMutable();
                    recommend_.add(value);

                    return this;
                }

                public Builder addRecommend(
                        int index, Recommend value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendIsMutable();
                    recommend_.add(index, value);

                    return this;
                }

                public Builder addRecommend(
                        Recommend.Builder builderForValue) {
                    ensureRecommendIsMutable();
                    recommend_.add(builderForValue.build());

                    return this;
                }

                public Builder addRecommend(
                        int index, Recommend.Builder builderForValue) {
                    ensureRecommendIsMutable();
                    recommend_.add(index, builderForValue.build());

                    return this;
                }

                /**
                 * Copies the list if needed, then appends every entry.
                 */
                public Builder addAllRecommend(
                        Iterable<? extends Recommend> values) {
                    ensureRecommendIsMutable();
                    super.addAll(values, recommend_);

                    return this;
                }

                /**
                 * Replaces the list with the shared empty one and clears bit 0x4.
                 */
                public Builder clearRecommend() {
                    recommend_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);

                    return this;
                }

                /**
                 * Copies first if needed, so a built Response keeps its own list.
                 */
                public Builder removeRecommend(int index) {
                    ensureRecommendIsMutable();
                    recommend_.remove(index);

                    return this;
                }

                /**
                 * Starts as the shared BusLine default, so getBusLine never returns null.
                 */
                private BusLine busLine_ = BusLine.getDefaultInstance();

                public boolean hasBusLine() {
                    return ((bitField0_ & 0x00000008) == 0x00000008);
                }

                public BusLine getBusLine() {
                    return busLine_;
                }

                /**
                 * Replaces the whole BusLine; mergeBusLine combines instead.
                 */
                public Builder setBusLine(BusLine value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    busLine_ = value;

                    bitField0_ |= 0x00000008;
                    return this;
                }

                public Builder setBusLine(
                        BusLine.Builder builderForValue) {
                    busLine_ = builderForValue.build();

                    bitField0_ |= 0x00000008;
                    return this;
                }

                /**
                 * Merging through BusLine.Builder.mergeFrom appends the three lists and overwrites
                 * present singular fields.
                 */
                public Builder mergeBusLine(BusLine value) {
                    if (((bitField0_ & 0x00000008) == 0x00000008) &&
                            busLine_ != BusLine.getDefaultInstance()) {
                        busLine_ =
                                BusLine.newBuilder(busLine_).mergeFrom(value).buildPartial();

                    } else {
                        busLine_ = value;

                    }
                    bitField0_ |= 0x00000008;
                    return this;
                }

                /**
                 * Puts back the default and clears builder bit 0x8.
                 */
                public Builder clearBusLine() {
                    busLine_ = BusLine.getDefaultInstance();

                    bitField0_ = (bitField0_ & ~0x00000008);
                    return this;
                }

                /**
                 * No field is required, so the builder is always ready to build.
                 */
                public final boolean isInitialized() {
                    return true;
                }
            }

            /**
             * FINAL, numbered 0 and the default, and MIDDLE, numbered 1.
             */
            public static enum Type
                    implements Internal.EnumLite {
                FINAL(0, 0),
                MIDDLE(1, 1),
                ;

                public static final int FINAL_VALUE = 0;
                public static final int MIDDLE_VALUE = 1;


                public final int getNumber() {
                    return value;
                }

                /**
                 * Numbers other than 0 and 1 give null.
                 */
                public static Type valueOf(int value) {
                    switch (value) {
                        case 0:
                            return FINAL;
                        case 1:
                            return MIDDLE;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<Type>
                internalGetValueMap() {
                    return internalValueMap;
                }

                private static Internal.EnumLiteMap<Type>
                        internalValueMap =
                        new Internal.EnumLiteMap<Type>() {
                            public Type findValueByNumber(int number) {
                                return Type.valueOf(number);
                            }
                        };

                private final int value;

                /**
                 * The first argument is not stored; getNumber reports the second.
                 */
                private Type(int index, int value) {
                    this.value = value;
                }
            }

            static {
                // Creates the shared empty Response once.
                defaultInstance = new Response(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Read-only view shared by Response and its Builder.
         */
        public interface ResponseOrBuilder
                extends MessageLiteOrBuilder {

            boolean hasType();

            Response.Type getType();

            boolean hasRequestInfo();

            RequestInfo getRequestInfo();

            List<Recommend>
            getRecommendList();

            Recommend getRecommend(int index);

            int getRecommendCount();

            boolean hasBusLine();

            BusLine getBusLine();
        }

        static {
            // Creates the shared empty ServiceResult; initFields calls
            // Response.getDefaultInstance, which loads Response and its default first.
            defaultInstance = new ServiceResult(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by ServiceResult and its Builder.
     */
    public interface ServiceResultOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasRet();

        String getRet();

        boolean hasMsg();

        String getMsg();

        boolean hasResponse();

        ServiceResult.Response getResponse();
    }
}
