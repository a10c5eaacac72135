/*
 * Defines the immutable messages of a walking-route reply and their builders, and converts them to
 * and from the protobuf lite wire format. ServiceResult carries a status code, a text message, an
 * optional guidance template and a list of Routes. Each Route holds totals, two endpoint records,
 * via points, Steps, NaviPoints and Facilities; Steps nest further Steps and carry TextProperty
 * spans. Bytes enter through the static parse methods, which run a fresh Builder's tag loop and
 * then buildParsed, and leave through writeTo after getSerializedSize. Each message records which
 * optional fields are present in a bitField0_ word. Each builder keeps a differently numbered word
 * that also marks which repeated lists it owns, and buildPartial translates one layout into the
 * other.
 */
package com.evrovan.map.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace: the private constructor below blocks instances, and every message,
 * builder and read-only view interface is a static member inside it.
 */
public final class WalkRouteMessage {

	private WalkRouteMessage() {
	}

	/**
	 * Registers nothing, because none of the messages below declares extensions; calling it leaves
	 * the registry unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Protobuf type {@code WalkRoute.ServiceResult}
	 */
	public static final class ServiceResult extends
			GeneratedMessageLite implements
		// @@protoc_insertion_point(message_implements:WalkRoute.ServiceResult)
			ServiceResultOrBuilder {
		// Use ServiceResult.newBuilder() to construct.
		private ServiceResult(Builder builder) {
			// Field values are not taken from the builder here; Builder.buildPartial assigns each
			// field, and the presence word, right after this constructor returns.
			super(builder);
		}

		/**
		 * Used only by the static initializer to create the default instance; every field stays at
		 * its Java default until initFields runs on it.
		 */
		private ServiceResult(boolean noInit) {
		}

		/**
		 * Shared empty message: no presence bits, empty msg, empty route list and the
		 * GuidanceTemplate default. Builder.mergeFrom compares against it by identity to skip
		 * merging it altogether.
		 */
		private static final ServiceResult defaultInstance;

		public static ServiceResult getDefaultInstance() {
			return defaultInstance;
		}

		public ServiceResult getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Message presence bits: 0x1 code, 0x2 msg, 0x4 template. The repeated route field has no
		 * bit; it counts as present when its list is non-empty. The Builder numbers its bits
		 * differently, and buildPartial maps between the two.
		 */
		private int bitField0_;

		// optional int32 code = 1;
		public static final int CODE_FIELD_NUMBER = 1;
		/**
		 * Reads 0 both when set to 0 and when absent, so hasCode is the only way to tell them
		 * apart.
		 */
		private int code_;

		/**
		 * <code>optional int32 code = 1;</code>
		 */
		public boolean hasCode() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional int32 code = 1;</code>
		 */
		public int getCode() {
			return code_;
		}

		// optional string msg = 2;
		public static final int MSG_FIELD_NUMBER = 2;
		/**
		 * Holds a String once set or decoded, or a ByteString after parsing or after getMsgBytes
		 * has encoded it; the two accessors below switch the cached form on demand.
		 */
		private Object msg_;

		/**
		 * <code>optional string msg = 2;</code>
		 */
		public boolean hasMsg() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional string msg = 2;</code>
		 */
		public String getMsg() {
			// Decodes the wire bytes lazily. The decoded String replaces the bytes only when they
			// are valid UTF-8; otherwise the original bytes stay cached for serialisation while
			// each call returns a fresh decoding with replacement characters.
			Object ref = msg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					msg_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string msg = 2;</code>
		 */
		private ByteString getMsgBytes() {
			// Caching the encoded ByteString means getSerializedSize and writeTo, which both call
			// this, encode a String only once; a later getMsg decodes it back into a String.
			Object ref = msg_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				msg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// repeated .WalkRoute.Route route = 10;
		public static final int ROUTE_FIELD_NUMBER = 10;
		/**
		 * No caller can modify this list through the getters: buildPartial hands over either the
		 * immutable empty list, an unmodifiable wrapper, or a list adopted from another built
		 * message, so the getters return it without copying.
		 */
		private List<Route> route_;

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		public List<Route> getRouteList() {
			return route_;
		}

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		public List<? extends RouteOrBuilder> getRouteOrBuilderList() {
			return route_;
		}

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		public int getRouteCount() {
			return route_.size();
		}

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		public Route getRoute(int index) {
			// Throws IndexOutOfBoundsException for an index outside 0 to getRouteCount()-1,
			// exactly as List.get does.
			return route_.get(index);
		}

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		public RouteOrBuilder getRouteOrBuilder(int index) {
			return route_.get(index);
		}

		// optional .GuidanceTemplate template = 9;
		public static final int TEMPLATE_FIELD_NUMBER = 9;
		/**
		 * Holds the GuidanceTemplate default instance when absent, never null, so getTemplate
		 * always returns an object; hasTemplate tells a real value from the default.
		 */
		private GuidanceProtoc.GuidanceTemplate template_;

		/**
		 * <code>optional .GuidanceTemplate template = 9;</code>
		 */
		public boolean hasTemplate() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional .GuidanceTemplate template = 9;</code>
		 */
		public GuidanceProtoc.GuidanceTemplate getTemplate() {
			return template_;
		}

		/**
		 * Runs only on the default instance from the static block; messages made by a Builder get
		 * every field assigned in buildPartial instead.
		 */
		private void initFields() {
			code_ = 0;
			msg_ = "";
			route_ = Collections.emptyList();
			template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance();
		}

		/**
		 * Tri-state cache: -1 not yet computed, 0 false, 1 true. Caching is valid because a
		 * message's fields never change after buildPartial.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * The only requirement checked is that a present template passes its own isInitialized.
		 * Routes are not inspected, and need not be, since Route.isInitialized always returns
		 * true. The first answer is cached in memoizedIsInitialized.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (hasTemplate()) {
				if (!getTemplate().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Sizes are computed and cached first, because writeMessage prefixes each nested message
		 * with its length; computing them up front lets every nested write reuse the cached sizes.
		 * Only fields with a presence bit are written, in field-number order 1, 2, 9, then one
		 * tagged entry per route for field 10.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, code_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getMsgBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(9, template_);
			}
			for (int i = 0; i < route_.size(); i++) {
				output.writeMessage(10, route_.get(i));
			}
		}

		/**
		 * Stays -1 until getSerializedSize first runs; since fields are fixed after build, the
		 * first result remains valid for the life of the message.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Sums tag plus value sizes for present fields and each route. Example: code 5 and msg
		 * "ok" with no routes or template give computeInt32Size(1,5)=2 (one tag byte, one value
		 * byte) plus computeBytesSize(2,"ok")=4 (tag, length, two bytes), so 6. A negative code
		 * would cost 11 bytes, since a negative int32 is sign-extended to a ten-byte varint.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, code_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeMessageSize(9, template_);
			}
			for (int i = 0; i < route_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(10, route_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static ServiceResult parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Every parseFrom variant takes the same path: a fresh Builder merges the input
			// through its tag loop, then buildParsed runs the initialization check and turns a
			// failure into the checked InvalidProtocolBufferException rather than the unchecked
			// exception build would throw.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static ServiceResult parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// The registry is passed down to nested readMessage calls; with no extensions declared
			// here it has no effect on the fields read.
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static ServiceResult parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static ServiceResult parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static ServiceResult parseFrom(InputStream input)
				throws IOException {
			// Reads the stream to its end as one message; use parseDelimitedFrom when several
			// messages follow each other in one stream.
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static ServiceResult parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static ServiceResult parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a varint length prefix and then exactly that many bytes, so length-prefixed
			// messages can be read one at a time. A false result from mergeDelimitedFrom means the
			// stream was already at its end, and that is reported as null rather than as an empty
			// message.
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static ServiceResult parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static ServiceResult parseFrom(CodedInputStream input)
				throws IOException {
			// Reads until readTag returns 0 at the end of input or an end-group tag is met; the
			// caller keeps ownership of the stream and it is not closed here.
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static ServiceResult parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		/**
		 * Returns a builder with every field at its default and no presence or ownership bits set.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(ServiceResult prototype) {
			// Copies only the fields present in prototype, and adopts its route list by reference
			// until the new builder first changes it.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code WalkRoute.ServiceResult}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<ServiceResult, Builder> implements
				// @@protoc_insertion_point(builder_implements:WalkRoute.ServiceResult)
				ServiceResultOrBuilder {
			// Construct using ServiceResult.newBuilder()
			private Builder() {
				// The hook it calls does nothing, so a new builder starts purely from the field
				// initialisers declared further down.
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Returns every field to the default instance's values and drops all bits, including
			 * 0x4, which in the builder marks route_ as its own mutable copy rather than any
			 * presence, and 0x8, the builder's template presence bit.
			 */
			public Builder clear() {
				super.clear();
				code_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				msg_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				route_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000004);
				template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			/**
			 * buildPartial freezes this builder's route list (wraps it and clears its ownership
			 * bit), so the clone and the original share that list until either one mutates it and
			 * ensureRouteIsMutable copies it.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public ServiceResult getDefaultInstanceForType() {
				return ServiceResult.getDefaultInstance();
			}

			/**
			 * Throws the unchecked UninitializedMessageException when a present template fails its
			 * own check; buildPartial returns the message without that check.
			 */
			public ServiceResult build() {
				ServiceResult result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Used only by the static parse helpers, so a parsed message that fails the
			 * initialization check surfaces as the checked InvalidProtocolBufferException a
			 * parsing caller already handles.
			 */
			private ServiceResult buildParsed()
					throws InvalidProtocolBufferException {
				ServiceResult result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Translates builder bits to message bits: builder 0x1 code, 0x2 msg, 0x4 owned route
			 * list, 0x8 template become message 0x1, 0x2, and 0x4 for template. Example: builder
			 * bits 0xF (code, msg, owned list, template) give message bits 0x7, while the owned
			 * ArrayList is wrapped unmodifiable and its builder bit cleared.
			 */
			public ServiceResult buildPartial() {
				ServiceResult result = new ServiceResult(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// Values are copied even when absent, so the message holds the builder's default 0
				// and the presence bit alone decides whether the field is written.
				result.code_ = code_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.msg_ = msg_;
				// Wrapping the list and dropping the ownership bit hands it to the message; the
				// next builder change copies it first, so the built message never sees edits made
				// after this call.
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					route_ = Collections.unmodifiableList(route_);
					bitField0_ = (bitField0_ & ~0x00000004);
				}
				result.route_ = route_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000004;
				}
				result.template_ = template_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Fields present in other overwrite ours, routes are appended after ours, and a
			 * present template is merged field by field through mergeTemplate. Merging the default
			 * instance is a no-op, caught by identity before any field is read.
			 */
			public Builder mergeFrom(ServiceResult other) {
				if (other == ServiceResult.getDefaultInstance())
					return this;
				if (other.hasCode()) {
					setCode(other.getCode());
				}
				if (other.hasMsg()) {
					setMsg(other.getMsg());
				}
				if (!other.route_.isEmpty()) {
					// When our list is empty we adopt other's list by reference and clear the
					// ownership bit instead of copying. Example: an empty builder merged with a
					// three-route message shares that three-element list; a following addRoute
					// copies it into a new ArrayList and ends with four.
					if (route_.isEmpty()) {
						route_ = other.route_;
						bitField0_ = (bitField0_ & ~0x00000004);
					} else {
						ensureRouteIsMutable();
						route_.addAll(other.route_);
					}

				}
				if (other.hasTemplate()) {
					mergeTemplate(other.getTemplate());
				}
				return this;
			}

			/**
			 * Applies the same template rule as the message but is not cached, because a builder's
			 * fields can still change between calls.
			 */
			public final boolean isInitialized() {
				if (hasTemplate()) {
					if (!getTemplate().isInitialized()) {

						return false;
					}
				}
				return true;
			}

			/**
			 * Reads tags until the input or the enclosing group ends. A tag is the field number
			 * shifted left three bits plus the wire type: 8 is field 1 as a varint, 18 field 2
			 * length-delimited, 74 field 9 and 82 field 10, both length-delimited. Any other tag,
			 * including a known number with an unexpected wire type, falls to the default branch.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 when the input is exhausted, which ends this message.
					case 0:
						return this;
					default: {
						// parseUnknownField returns false only at an end-group tag, which ends
						// this message; otherwise it has moved past the field and the loop
						// continues.
						if (!parseUnknownField(input, extensionRegistry, tag)) {

							return this;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						code_ = input.readInt32();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						// Stores the raw bytes without UTF-8 validation; decoding waits until
						// getMsg is first called.
						msg_ = input.readBytes();
						break;
					}
					case 74: {
						GuidanceProtoc.GuidanceTemplate.Builder subBuilder = GuidanceProtoc.GuidanceTemplate
								.newBuilder();
						// Seeding the sub-builder with an earlier template makes a repeated field
						// 9 merge into the previous value instead of replacing it.
						if (hasTemplate()) {
							subBuilder.mergeFrom(getTemplate());
						}
						input.readMessage(subBuilder, extensionRegistry);
						// buildPartial skips the template's own initialization check here; the
						// outer buildParsed performs it once through isInitialized.
						setTemplate(subBuilder.buildPartial());
						break;
					}
					case 82: {
						Route.Builder subBuilder = Route.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						// Each occurrence of field 10 appends one Route, so routes keep their wire
						// order; addRoute makes the list owned before the first append.
						addRoute(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			/**
			 * Builder bit layout: 0x1 code, 0x2 msg, 0x4 route_ is this builder's own ArrayList,
			 * 0x8 template present. It differs from the message layout, and buildPartial maps one
			 * to the other.
			 */
			private int bitField0_;

			// optional int32 code = 1;
			private int code_;

			/**
			 * <code>optional int32 code = 1;</code>
			 */
			public boolean hasCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional int32 code = 1;</code>
			 */
			public int getCode() {
				return code_;
			}

			/**
			 * <code>optional int32 code = 1;</code>
			 */
			public Builder setCode(int value) {
				// Marks the field present even when value is 0, so an explicit 0 is written on
				// serialisation.
				bitField0_ |= 0x00000001;
				code_ = value;

				return this;
			}

			/**
			 * <code>optional int32 code = 1;</code>
			 */
			public Builder clearCode() {
				// Resets the value to 0 and drops the presence bit, so hasCode turns false and the
				// field is no longer written.
				bitField0_ = (bitField0_ & ~0x00000001);
				code_ = 0;

				return this;
			}

			// optional string msg = 2;
			private Object msg_ = "";

			/**
			 * <code>optional string msg = 2;</code>
			 */
			public boolean hasMsg() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional string msg = 2;</code>
			 */
			public String getMsg() {
				// Unlike the message getter, this replaces cached bytes with the decoded String
				// whatever their validity, so the next buildPartial carries the String form.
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
			 * <code>optional string msg = 2;</code>
			 */
			public Builder setMsg(String value) {
				// Null is rejected since absence is expressed by clearMsg; the String is stored as
				// given and encoded only when the built message is serialised.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				msg_ = value;

				return this;
			}

			/**
			 * <code>optional string msg = 2;</code>
			 */
			public Builder clearMsg() {
				bitField0_ = (bitField0_ & ~0x00000002);
				// Takes its value from the default instance's msg, which initFields set to the
				// empty string.
				msg_ = getDefaultInstance().getMsg();

				return this;
			}

			/**
			 * <code>optional string msg = 2;</code>
			 */
			void setMsg(ByteString value) {
				// Package-private entry that stores already-encoded bytes and marks the field
				// present; they are decoded on the first getMsg.
				bitField0_ |= 0x00000002;
				msg_ = value;

			}

			// repeated .WalkRoute.Route route = 10;
			private List<Route> route_ = Collections.emptyList();

			/**
			 * Copy-on-write guard: unless bit 0x4 says route_ is already this builder's own
			 * ArrayList, copies whatever it points at (the empty list, a built message's list or
			 * the list frozen by the last buildPartial) into a new ArrayList and sets the bit.
			 * Every route mutator calls it first.
			 */
			private void ensureRouteIsMutable() {
				if (!((bitField0_ & 0x00000004) == 0x00000004)) {
					route_ = new ArrayList<Route>(route_);
					bitField0_ |= 0x00000004;
				}
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public List<Route> getRouteList() {
				// Returns a read-only view over the current backing list; after a later
				// copy-on-write the view keeps showing the old list.
				return Collections.unmodifiableList(route_);
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public int getRouteCount() {
				return route_.size();
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Route getRoute(int index) {
				return route_.get(index);
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder setRoute(int index, Route value) {
				// Replaces the element at index, which must lie within 0 to getRouteCount()-1 or
				// List.set throws.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureRouteIsMutable();
				route_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder setRoute(int index, Route.Builder builderForValue) {
				// build() on the supplied builder never throws for a Route, since
				// Route.isInitialized always returns true.
				ensureRouteIsMutable();
				route_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder addRoute(Route value) {
				// Null is rejected before the list is touched, so a failed call leaves ownership
				// and contents unchanged.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureRouteIsMutable();
				route_.add(value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder addRoute(int index, Route value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureRouteIsMutable();
				route_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder addRoute(Route.Builder builderForValue) {
				ensureRouteIsMutable();
				// The Route is built at call time, so later changes to builderForValue do not
				// reach this list.
				route_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder addRoute(int index, Route.Builder builderForValue) {
				ensureRouteIsMutable();
				route_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder addAllRoute(Iterable<? extends Route> values) {
				ensureRouteIsMutable();
				// The list is made owned before the library helper appends each element of values
				// in iteration order.
				GeneratedMessageLite.Builder.addAll(values, route_);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder clearRoute() {
				// Points back at the immutable empty list and drops ownership, leaving the
				// previous list, possibly shared with a built message, untouched.
				route_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000004);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Route route = 10;</code>
			 */
			public Builder removeRoute(int index) {
				// Copies first if needed, so removing here never alters a message built earlier
				// from this builder.
				ensureRouteIsMutable();
				route_.remove(index);

				return this;
			}

			// optional .GuidanceTemplate template = 9;
			private GuidanceProtoc.GuidanceTemplate template_ = GuidanceProtoc.GuidanceTemplate
					.getDefaultInstance();

			/**
			 * <code>optional .GuidanceTemplate template = 9;</code>
			 */
			public boolean hasTemplate() {
				// The builder tests bit 0x8 for template, not the message's 0x4.
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>optional .GuidanceTemplate template = 9;</code>
			 */
			public GuidanceProtoc.GuidanceTemplate getTemplate() {
				return template_;
			}

			/**
			 * <code>optional .GuidanceTemplate template = 9;</code>
			 */
			public Builder setTemplate(
					GuidanceProtoc.GuidanceTemplate value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// Replaces any earlier template outright; use mergeTemplate to combine fields
				// instead.
				template_ = value;

				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * <code>optional .GuidanceTemplate template = 9;</code>
			 */
			public Builder setTemplate(
					GuidanceProtoc.GuidanceTemplate.Builder builderForValue) {
				template_ = builderForValue.build();

				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * <code>optional .GuidanceTemplate template = 9;</code>
			 */
			public Builder mergeTemplate(
					GuidanceProtoc.GuidanceTemplate value) {
				// Merges field by field only when a template is already present and is not the
				// shared default instance; otherwise value simply replaces it. Either way the
				// presence bit is set, so merging even the default instance marks the template
				// present.
				if (((bitField0_ & 0x00000008) == 0x00000008)
						&& template_ != GuidanceProtoc.GuidanceTemplate
								.getDefaultInstance()) {
					template_ = GuidanceProtoc.GuidanceTemplate
							.newBuilder(template_).mergeFrom(value)
							.buildPartial();
				} else {
					template_ = value;
				}

				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * <code>optional .GuidanceTemplate template = 9;</code>
			 */
			public Builder clearTemplate() {
				// Restores the default instance and drops bit 0x8, so getTemplate still returns a
				// non-null object.
				template_ = GuidanceProtoc.GuidanceTemplate.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:WalkRoute.ServiceResult)
		}

		static {
			// Runs during class initialisation, before any getDefaultInstance call can return; the
			// noInit constructor skips the builder and initFields then fills in the defaults.
			defaultInstance = new ServiceResult(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view implemented by both the message and its Builder, so code that only reads
	 * fields can accept either.
	 */
	public static interface ServiceResultOrBuilder extends
			MessageLiteOrBuilder {

		// optional int32 code = 1;
		/**
		 * <code>optional int32 code = 1;</code>
		 */
		boolean hasCode();

		/**
		 * <code>optional int32 code = 1;</code>
		 */
		int getCode();

		// optional string msg = 2;
		/**
		 * <code>optional string msg = 2;</code>
		 */
		boolean hasMsg();

		/**
		 * <code>optional string msg = 2;</code>
		 */
		String getMsg();

		// repeated .WalkRoute.Route route = 10;
		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		List<Route> getRouteList();

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		Route getRoute(int index);

		/**
		 * <code>repeated .WalkRoute.Route route = 10;</code>
		 */
		int getRouteCount();

		// optional .GuidanceTemplate template = 9;
		/**
		 * <code>optional .GuidanceTemplate template = 9;</code>
		 */
		boolean hasTemplate();

		/**
		 * <code>optional .GuidanceTemplate template = 9;</code>
		 */
		GuidanceProtoc.GuidanceTemplate getTemplate();
	}

	/**
	 * Protobuf type {@code WalkRoute.Route}
	 */
	public static final class Route extends GeneratedMessageLite implements
		// @@protoc_insertion_point(message_implements:WalkRoute.Route)
			RouteOrBuilder {
		// Use Route.newBuilder() to construct.
		private Route(Builder builder) {
			// Fields are assigned by Route.Builder.buildPartial after this constructor returns.
			super(builder);
		}

		private Route(boolean noInit) {
		}

		/**
		 * Empty Route: zero numbers, empty compass, empty lists, and the PoiData default instance
		 * for both endpoints.
		 */
		private static final Route defaultInstance;

		public static Route getDefaultInstance() {
			return defaultInstance;
		}

		public Route getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Message presence bits: 0x1 distance, 0x2 time, 0x4 price, 0x8 compass, 0x10
		 * startPoiData, 0x20 endPoiData. The four repeated fields carry no bit.
		 */
		private int bitField0_;

		// optional int32 distance = 1;
		public static final int DISTANCE_FIELD_NUMBER = 1;
		private int distance_;

		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		public boolean hasDistance() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		public int getDistance() {
			return distance_;
		}

		// optional int32 time = 2;
		public static final int TIME_FIELD_NUMBER = 2;
		private int time_;

		/**
		 * <code>optional int32 time = 2;</code>
		 */
		public boolean hasTime() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional int32 time = 2;</code>
		 */
		public int getTime() {
			return time_;
		}

		// optional int32 price = 3;
		public static final int PRICE_FIELD_NUMBER = 3;
		private int price_;

		/**
		 * <code>optional int32 price = 3;</code>
		 */
		public boolean hasPrice() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional int32 price = 3;</code>
		 */
		public int getPrice() {
			return price_;
		}

		// optional string compass = 4;
		public static final int COMPASS_FIELD_NUMBER = 4;
		/**
		 * Holds a String or a ByteString and switches form lazily, following the same rules as
		 * ServiceResult.msg_.
		 */
		private Object compass_;

		/**
		 * <code>optional string compass = 4;</code>
		 */
		public boolean hasCompass() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <code>optional string compass = 4;</code>
		 */
		public String getCompass() {
			// Caches the decoded String only when the bytes are valid UTF-8; invalid bytes stay
			// cached as read.
			Object ref = compass_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					compass_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string compass = 4;</code>
		 */
		private ByteString getCompassBytes() {
			// Encodes once and caches, so sizing and writing share the same bytes.
			Object ref = compass_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				compass_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// repeated .PoiPointData viaPoints = 5;
		public static final int VIAPOINTS_FIELD_NUMBER = 5;
		/**
		 * Like every repeated field in these messages, this list cannot be modified through the
		 * returned reference, for the reasons given at ServiceResult.route_.
		 */
		private List<CommonDefMessage.PoiPointData> viaPoints_;

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		public List<CommonDefMessage.PoiPointData> getViaPointsList() {
			return viaPoints_;
		}

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		public List<? extends CommonDefMessage.PoiPointDataOrBuilder> getViaPointsOrBuilderList() {
			return viaPoints_;
		}

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		public int getViaPointsCount() {
			return viaPoints_.size();
		}

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		public CommonDefMessage.PoiPointData getViaPoints(int index) {
			return viaPoints_.get(index);
		}

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		public CommonDefMessage.PoiPointDataOrBuilder getViaPointsOrBuilder(
				int index) {
			return viaPoints_.get(index);
		}

		// optional .PoiData startPoiData = 6;
		public static final int STARTPOIDATA_FIELD_NUMBER = 6;
		/**
		 * Holds the PoiData default instance when absent, so getStartPoiData never returns null;
		 * hasStartPoiData tells a real value from the default.
		 */
		private PoiSearchMessage.PoiData startPoiData_;

		/**
		 * <code>optional .PoiData startPoiData = 6;</code>
		 */
		public boolean hasStartPoiData() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * <code>optional .PoiData startPoiData = 6;</code>
		 */
		public PoiSearchMessage.PoiData getStartPoiData() {
			return startPoiData_;
		}

		// optional .PoiData endPoiData = 7;
		public static final int ENDPOIDATA_FIELD_NUMBER = 7;
		private PoiSearchMessage.PoiData endPoiData_;

		/**
		 * <code>optional .PoiData endPoiData = 7;</code>
		 */
		public boolean hasEndPoiData() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		/**
		 * <code>optional .PoiData endPoiData = 7;</code>
		 */
		public PoiSearchMessage.PoiData getEndPoiData() {
			return endPoiData_;
		}

		// repeated .WalkRoute.Step step = 10;
		public static final int STEP_FIELD_NUMBER = 10;
		/**
		 * Field number 10 is scoped to Route; it does not relate to ServiceResult's route field,
		 * which also uses 10.
		 */
		private List<Step> step_;

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		public List<Step> getStepList() {
			return step_;
		}

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		public List<? extends StepOrBuilder> getStepOrBuilderList() {
			return step_;
		}

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		public int getStepCount() {
			return step_.size();
		}

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		public Step getStep(int index) {
			return step_.get(index);
		}

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		public StepOrBuilder getStepOrBuilder(int index) {
			return step_.get(index);
		}

		// repeated .WalkRoute.NaviPoint naviPoint = 11;
		public static final int NAVIPOINT_FIELD_NUMBER = 11;
		private List<NaviPoint> naviPoint_;

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		public List<NaviPoint> getNaviPointList() {
			return naviPoint_;
		}

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		public List<? extends NaviPointOrBuilder> getNaviPointOrBuilderList() {
			return naviPoint_;
		}

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		public int getNaviPointCount() {
			return naviPoint_.size();
		}

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		public NaviPoint getNaviPoint(int index) {
			return naviPoint_.get(index);
		}

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		public NaviPointOrBuilder getNaviPointOrBuilder(int index) {
			return naviPoint_.get(index);
		}

		// repeated .WalkRoute.Facility facility = 12;
		public static final int FACILITY_FIELD_NUMBER = 12;
		private List<Facility> facility_;

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		public List<Facility> getFacilityList() {
			return facility_;
		}

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		public List<? extends FacilityOrBuilder> getFacilityOrBuilderList() {
			return facility_;
		}

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		public int getFacilityCount() {
			return facility_.size();
		}

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		public Facility getFacility(int index) {
			return facility_.get(index);
		}

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		public FacilityOrBuilder getFacilityOrBuilder(int index) {
			return facility_.get(index);
		}

		/**
		 * Called only for the default instance; built Routes receive every field from
		 * buildPartial.
		 */
		private void initFields() {
			distance_ = 0;
			time_ = 0;
			price_ = 0;
			compass_ = "";
			viaPoints_ = Collections.emptyList();
			startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
			endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
			step_ = Collections.emptyList();
			naviPoint_ = Collections.emptyList();
			facility_ = Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * There is no nested requirement: the answer is always true, so build and buildParsed
		 * never fail for a Route and a ServiceResult's check does not descend into its routes.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes present fields in number order 1 through 7, then one tagged entry per element of
		 * via points, step, naviPoint and facility; list order is preserved.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, distance_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, time_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, price_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getCompassBytes());
			}
			for (int i = 0; i < viaPoints_.size(); i++) {
				output.writeMessage(5, viaPoints_.get(i));
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeMessage(6, startPoiData_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeMessage(7, endPoiData_);
			}
			for (int i = 0; i < step_.size(); i++) {
				output.writeMessage(10, step_.get(i));
			}
			for (int i = 0; i < naviPoint_.size(); i++) {
				output.writeMessage(11, naviPoint_.get(i));
			}
			for (int i = 0; i < facility_.size(); i++) {
				output.writeMessage(12, facility_.get(i));
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: only distance 1200 and time 900 set give computeInt32Size(1,1200)=3 (tag plus a
		 * two-byte varint, since 1200 needs 11 bits) and computeInt32Size(2,900)=3, so 6.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, distance_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, time_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, price_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeBytesSize(4, getCompassBytes());
			}
			for (int i = 0; i < viaPoints_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(5,
						viaPoints_.get(i));
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeMessageSize(6, startPoiData_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeMessageSize(7, endPoiData_);
			}
			for (int i = 0; i < step_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(10, step_.get(i));
			}
			for (int i = 0; i < naviPoint_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(11,
						naviPoint_.get(i));
			}
			for (int i = 0; i < facility_.size(); i++) {
				size += CodedOutputStream
						.computeMessageSize(12, facility_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static Route parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Same parse path as ServiceResult.parseFrom; since a Route has no initialization
			// requirement, only malformed bytes raise InvalidProtocolBufferException.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Route parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Route parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Route parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Route parseFrom(InputStream input) throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Route parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Route parseDelimitedFrom(InputStream input)
				throws IOException {
			// Null means the stream ended before a length prefix could be read.
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Route parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Route parseFrom(CodedInputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Route parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(Route prototype) {
			// Copies only present fields and adopts the prototype's four lists by reference until
			// each is first changed.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code WalkRoute.Route}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<Route, Builder> implements
				// @@protoc_insertion_point(builder_implements:WalkRoute.Route)
				RouteOrBuilder {
			// Construct using Route.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Builder bits cleared here: 0x1 to 0x8 for the scalars and compass, 0x10 via-point
			 * list ownership, 0x20 and 0x40 endpoint presence, and 0x80, 0x100, 0x200 ownership of
			 * the step, naviPoint and facility lists.
			 */
			public Builder clear() {
				super.clear();
				distance_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				time_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				price_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				compass_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				viaPoints_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000010);
				startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000020);
				endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000040);
				step_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000080);
				naviPoint_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000100);
				facility_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000200);
				return this;
			}

			/**
			 * The clone shares every frozen list with this builder until one side mutates it and
			 * the ensure method copies.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Route getDefaultInstanceForType() {
				return Route.getDefaultInstance();
			}

			/**
			 * Never throws, since Route.isInitialized always returns true.
			 */
			public Route build() {
				Route result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			private Route buildParsed() throws InvalidProtocolBufferException {
				Route result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Maps builder bits to message bits: 0x1 to 0x8 unchanged, start 0x20 to 0x10, end
			 * 0x40 to 0x20; ownership bits 0x10, 0x80, 0x100 and 0x200 are consumed by wrapping
			 * their lists. Example: builder bits 0x6B (distance, time, compass, start, end) become
			 * message bits 0x3B.
			 */
			public Route buildPartial() {
				Route result = new Route(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.distance_ = distance_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.time_ = time_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.price_ = price_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.compass_ = compass_;
				// The live word is read here because this step also clears the ownership bit; the
				// from_ snapshot is used only for presence bits.
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					viaPoints_ = Collections.unmodifiableList(viaPoints_);
					bitField0_ = (bitField0_ & ~0x00000010);
				}
				result.viaPoints_ = viaPoints_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.startPoiData_ = startPoiData_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000020;
				}
				result.endPoiData_ = endPoiData_;
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					step_ = Collections.unmodifiableList(step_);
					bitField0_ = (bitField0_ & ~0x00000080);
				}
				result.step_ = step_;
				if (((bitField0_ & 0x00000100) == 0x00000100)) {
					naviPoint_ = Collections.unmodifiableList(naviPoint_);
					bitField0_ = (bitField0_ & ~0x00000100);
				}
				result.naviPoint_ = naviPoint_;
				if (((bitField0_ & 0x00000200) == 0x00000200)) {
					facility_ = Collections.unmodifiableList(facility_);
					bitField0_ = (bitField0_ & ~0x00000200);
				}
				result.facility_ = facility_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Scalars and compass present in other overwrite ours, the endpoints merge through
			 * mergeStartPoiData and mergeEndPoiData, and each list is appended or, when ours is
			 * empty, adopted by reference.
			 */
			public Builder mergeFrom(Route other) {
				if (other == Route.getDefaultInstance())
					return this;
				if (other.hasDistance()) {
					setDistance(other.getDistance());
				}
				if (other.hasTime()) {
					setTime(other.getTime());
				}
				if (other.hasPrice()) {
					setPrice(other.getPrice());
				}
				if (other.hasCompass()) {
					setCompass(other.getCompass());
				}
				if (!other.viaPoints_.isEmpty()) {
					if (viaPoints_.isEmpty()) {
						viaPoints_ = other.viaPoints_;
						bitField0_ = (bitField0_ & ~0x00000010);
					} else {
						ensureViaPointsIsMutable();
						viaPoints_.addAll(other.viaPoints_);
					}

				}
				if (other.hasStartPoiData()) {
					mergeStartPoiData(other.getStartPoiData());
				}
				if (other.hasEndPoiData()) {
					mergeEndPoiData(other.getEndPoiData());
				}
				if (!other.step_.isEmpty()) {
					if (step_.isEmpty()) {
						step_ = other.step_;
						bitField0_ = (bitField0_ & ~0x00000080);
					} else {
						ensureStepIsMutable();
						step_.addAll(other.step_);
					}

				}
				if (!other.naviPoint_.isEmpty()) {
					if (naviPoint_.isEmpty()) {
						naviPoint_ = other.naviPoint_;
						bitField0_ = (bitField0_ & ~0x00000100);
					} else {
						ensureNaviPointIsMutable();
						naviPoint_.addAll(other.naviPoint_);
					}

				}
				if (!other.facility_.isEmpty()) {
					if (facility_.isEmpty()) {
						facility_ = other.facility_;
						bitField0_ = (bitField0_ & ~0x00000200);
					} else {
						ensureFacilityIsMutable();
						facility_.addAll(other.facility_);
					}

				}
				return this;
			}

			/**
			 * Always true; a builder can be built at any time.
			 */
			public final boolean isInitialized() {

				return true;
			}

			/**
			 * Tags 8, 16 and 24 are varint fields 1 to 3; 34 compass, 42 one via point, 50 and 58
			 * the endpoints, 82 one step, 90 one naviPoint and 98 one facility are
			 * length-delimited. Repeated endpoint tags merge into the earlier value; each list tag
			 * appends one element.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					default: {
						if (!parseUnknownField(input, extensionRegistry, tag)) {

							return this;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						distance_ = input.readInt32();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						time_ = input.readInt32();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						price_ = input.readInt32();
						break;
					}
					case 34: {
						bitField0_ |= 0x00000008;
						// Raw bytes are kept; getCompass decodes them later.
						compass_ = input.readBytes();
						break;
					}
					case 42: {
						CommonDefMessage.PoiPointData.Builder subBuilder = CommonDefMessage.PoiPointData
								.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						// Every via point is read into its own fresh builder, so nothing carries
						// over from one entry to the next.
						addViaPoints(subBuilder.buildPartial());
						break;
					}
					case 50: {
						PoiSearchMessage.PoiData.Builder subBuilder = PoiSearchMessage.PoiData
								.newBuilder();
						// Seeding with the earlier startPoiData makes a repeated field 6 merge
						// into it instead of replacing it.
						if (hasStartPoiData()) {
							subBuilder.mergeFrom(getStartPoiData());
						}
						input.readMessage(subBuilder, extensionRegistry);
						setStartPoiData(subBuilder.buildPartial());
						break;
					}
					case 58: {
						PoiSearchMessage.PoiData.Builder subBuilder = PoiSearchMessage.PoiData
								.newBuilder();
						// Same merge-on-repeat rule for field 7.
						if (hasEndPoiData()) {
							subBuilder.mergeFrom(getEndPoiData());
						}
						input.readMessage(subBuilder, extensionRegistry);
						setEndPoiData(subBuilder.buildPartial());
						break;
					}
					case 82: {
						Step.Builder subBuilder = Step.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addStep(subBuilder.buildPartial());
						break;
					}
					case 90: {
						NaviPoint.Builder subBuilder = NaviPoint.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addNaviPoint(subBuilder.buildPartial());
						break;
					}
					case 98: {
						Facility.Builder subBuilder = Facility.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addFacility(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			/**
			 * Builder layout: 0x1 distance, 0x2 time, 0x4 price, 0x8 compass, 0x10 owns
			 * viaPoints_, 0x20 startPoiData, 0x40 endPoiData, 0x80 owns step_, 0x100 owns
			 * naviPoint_, 0x200 owns facility_.
			 */
			private int bitField0_;

			// optional int32 distance = 1;
			private int distance_;

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public boolean hasDistance() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public int getDistance() {
				return distance_;
			}

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public Builder setDistance(int value) {
				// Marks the field present even for 0, so an explicit 0 is serialised.
				bitField0_ |= 0x00000001;
				distance_ = value;

				return this;
			}

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public Builder clearDistance() {
				// Drops presence and resets to 0, so the field is no longer written.
				bitField0_ = (bitField0_ & ~0x00000001);
				distance_ = 0;

				return this;
			}

			// optional int32 time = 2;
			private int time_;

			/**
			 * <code>optional int32 time = 2;</code>
			 */
			public boolean hasTime() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional int32 time = 2;</code>
			 */
			public int getTime() {
				return time_;
			}

			/**
			 * <code>optional int32 time = 2;</code>
			 */
			public Builder setTime(int value) {
				bitField0_ |= 0x00000002;
				time_ = value;

				return this;
			}

			/**
			 * <code>optional int32 time = 2;</code>
			 */
			public Builder clearTime() {
				bitField0_ = (bitField0_ & ~0x00000002);
				time_ = 0;

				return this;
			}

			// optional int32 price = 3;
			private int price_;

			/**
			 * <code>optional int32 price = 3;</code>
			 */
			public boolean hasPrice() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional int32 price = 3;</code>
			 */
			public int getPrice() {
				return price_;
			}

			/**
			 * <code>optional int32 price = 3;</code>
			 */
			public Builder setPrice(int value) {
				bitField0_ |= 0x00000004;
				price_ = value;

				return this;
			}

			/**
			 * <code>optional int32 price = 3;</code>
			 */
			public Builder clearPrice() {
				bitField0_ = (bitField0_ & ~0x00000004);
				price_ = 0;

				return this;
			}

			// optional string compass = 4;
			private Object compass_ = "";

			/**
			 * <code>optional string compass = 4;</code>
			 */
			public boolean hasCompass() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>optional string compass = 4;</code>
			 */
			public String getCompass() {
				// Replaces cached bytes with the decoded String whatever their validity.
				Object ref = compass_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					compass_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string compass = 4;</code>
			 */
			public Builder setCompass(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				compass_ = value;

				return this;
			}

			/**
			 * <code>optional string compass = 4;</code>
			 */
			public Builder clearCompass() {
				bitField0_ = (bitField0_ & ~0x00000008);
				// Resets to the default instance's compass, which is the empty string.
				compass_ = getDefaultInstance().getCompass();

				return this;
			}

			/**
			 * <code>optional string compass = 4;</code>
			 */
			void setCompass(ByteString value) {
				// Package-private; stores encoded bytes and marks compass present without decoding
				// them.
				bitField0_ |= 0x00000008;
				compass_ = value;

			}

			// repeated .PoiPointData viaPoints = 5;
			private List<CommonDefMessage.PoiPointData> viaPoints_ = Collections
					.emptyList();

			/**
			 * Copy-on-write guard for the via-point list, keyed on builder bit 0x10; every
			 * via-point mutator calls it before touching the list.
			 */
			private void ensureViaPointsIsMutable() {
				if (!((bitField0_ & 0x00000010) == 0x00000010)) {
					viaPoints_ = new ArrayList<CommonDefMessage.PoiPointData>(
							viaPoints_);
					bitField0_ |= 0x00000010;
				}
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public List<CommonDefMessage.PoiPointData> getViaPointsList() {
				// A read-only view of the current backing list; after a later copy it keeps
				// showing the old list.
				return Collections.unmodifiableList(viaPoints_);
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public int getViaPointsCount() {
				return viaPoints_.size();
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public CommonDefMessage.PoiPointData getViaPoints(int index) {
				return viaPoints_.get(index);
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder setViaPoints(int index,
					CommonDefMessage.PoiPointData value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureViaPointsIsMutable();
				viaPoints_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder setViaPoints(int index,
					CommonDefMessage.PoiPointData.Builder builderForValue) {
				ensureViaPointsIsMutable();
				// The PoiPointData is built at call time, so later edits to builderForValue are
				// not seen here.
				viaPoints_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder addViaPoints(CommonDefMessage.PoiPointData value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureViaPointsIsMutable();
				viaPoints_.add(value);

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder addViaPoints(int index,
					CommonDefMessage.PoiPointData value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureViaPointsIsMutable();
				viaPoints_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder addViaPoints(
					CommonDefMessage.PoiPointData.Builder builderForValue) {
				ensureViaPointsIsMutable();
				viaPoints_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder addViaPoints(int index,
					CommonDefMessage.PoiPointData.Builder builderForValue) {
				ensureViaPointsIsMutable();
				viaPoints_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder addAllViaPoints(
					Iterable<? extends CommonDefMessage.PoiPointData> values) {
				ensureViaPointsIsMutable();
				// Makes the list owned, then appends each element of values in iteration order.
				GeneratedMessageLite.Builder.addAll(values, viaPoints_);

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder clearViaPoints() {
				// Returns to the immutable empty list and drops ownership, leaving any list shared
				// with a built Route unchanged.
				viaPoints_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000010);

				return this;
			}

			/**
			 * <code>repeated .PoiPointData viaPoints = 5;</code>
			 *
			 * <pre>
			 * 途经点
			 * </pre>
			 */
			public Builder removeViaPoints(int index) {
				ensureViaPointsIsMutable();
				// Copies first if needed, so a Route built earlier keeps its via points.
				viaPoints_.remove(index);

				return this;
			}

			// optional .PoiData startPoiData = 6;
			private PoiSearchMessage.PoiData startPoiData_ = PoiSearchMessage.PoiData
					.getDefaultInstance();

			/**
			 * <code>optional .PoiData startPoiData = 6;</code>
			 */
			public boolean hasStartPoiData() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/**
			 * <code>optional .PoiData startPoiData = 6;</code>
			 */
			public PoiSearchMessage.PoiData getStartPoiData() {
				return startPoiData_;
			}

			/**
			 * <code>optional .PoiData startPoiData = 6;</code>
			 */
			public Builder setStartPoiData(
					PoiSearchMessage.PoiData value) {
				if (value == null) {
					throw new NullPointerException();
				}
				startPoiData_ = value;

				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * <code>optional .PoiData startPoiData = 6;</code>
			 */
			public Builder setStartPoiData(
					PoiSearchMessage.PoiData.Builder builderForValue) {
				startPoiData_ = builderForValue.build();

				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * <code>optional .PoiData startPoiData = 6;</code>
			 */
			public Builder mergeStartPoiData(
					PoiSearchMessage.PoiData value) {
				// Merges field by field only into a present, non-default start record; otherwise
				// value replaces it. The presence bit is set in both cases.
				if (((bitField0_ & 0x00000020) == 0x00000020)
						&& startPoiData_ != PoiSearchMessage.PoiData
								.getDefaultInstance()) {
					startPoiData_ = PoiSearchMessage.PoiData
							.newBuilder(startPoiData_).mergeFrom(value)
							.buildPartial();
				} else {
					startPoiData_ = value;
				}

				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * <code>optional .PoiData startPoiData = 6;</code>
			 */
			public Builder clearStartPoiData() {
				// Restores the PoiData default and drops bit 0x20, so getStartPoiData still
				// returns an object.
				startPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			// optional .PoiData endPoiData = 7;
			private PoiSearchMessage.PoiData endPoiData_ = PoiSearchMessage.PoiData
					.getDefaultInstance();

			/**
			 * <code>optional .PoiData endPoiData = 7;</code>
			 */
			public boolean hasEndPoiData() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/**
			 * <code>optional .PoiData endPoiData = 7;</code>
			 */
			public PoiSearchMessage.PoiData getEndPoiData() {
				return endPoiData_;
			}

			/**
			 * <code>optional .PoiData endPoiData = 7;</code>
			 */
			public Builder setEndPoiData(
					PoiSearchMessage.PoiData value) {
				if (value == null) {
					throw new NullPointerException();
				}
				endPoiData_ = value;

				bitField0_ |= 0x00000040;
				return this;
			}

			/**
			 * <code>optional .PoiData endPoiData = 7;</code>
			 */
			public Builder setEndPoiData(
					PoiSearchMessage.PoiData.Builder builderForValue) {
				endPoiData_ = builderForValue.build();

				bitField0_ |= 0x00000040;
				return this;
			}

			/**
			 * <code>optional .PoiData endPoiData = 7;</code>
			 */
			public Builder mergeEndPoiData(
					PoiSearchMessage.PoiData value) {
				// Same rule as mergeStartPoiData, applied to the end record under bit 0x40.
				if (((bitField0_ & 0x00000040) == 0x00000040)
						&& endPoiData_ != PoiSearchMessage.PoiData
								.getDefaultInstance()) {
					endPoiData_ = PoiSearchMessage.PoiData
							.newBuilder(endPoiData_).mergeFrom(value)
							.buildPartial();
				} else {
					endPoiData_ = value;
				}

				bitField0_ |= 0x00000040;
				return this;
			}

			/**
			 * <code>optional .PoiData endPoiData = 7;</code>
			 */
			public Builder clearEndPoiData() {
				endPoiData_ = PoiSearchMessage.PoiData.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			// repeated .WalkRoute.Step step = 10;
			private List<Step> step_ = Collections.emptyList();

			/**
			 * Copy-on-write guard for step_, keyed on bit 0x80.
			 */
			private void ensureStepIsMutable() {
				if (!((bitField0_ & 0x00000080) == 0x00000080)) {
					step_ = new ArrayList<Step>(step_);
					bitField0_ |= 0x00000080;
				}
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public List<Step> getStepList() {
				return Collections.unmodifiableList(step_);
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public int getStepCount() {
				return step_.size();
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Step getStep(int index) {
				return step_.get(index);
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder setStep(int index, Step value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureStepIsMutable();
				step_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder setStep(int index, Step.Builder builderForValue) {
				ensureStepIsMutable();
				step_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder addStep(Step value) {
				// Null is rejected before the list is made owned, so a failed call changes
				// nothing.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureStepIsMutable();
				step_.add(value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder addStep(int index, Step value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureStepIsMutable();
				step_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder addStep(Step.Builder builderForValue) {
				ensureStepIsMutable();
				// The Step is built at call time; later changes to builderForValue do not reach
				// this list.
				step_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder addStep(int index, Step.Builder builderForValue) {
				ensureStepIsMutable();
				step_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder addAllStep(Iterable<? extends Step> values) {
				ensureStepIsMutable();
				GeneratedMessageLite.Builder.addAll(values, step_);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder clearStep() {
				// Returns to the immutable empty list and drops ownership bit 0x80.
				step_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000080);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step step = 10;</code>
			 */
			public Builder removeStep(int index) {
				ensureStepIsMutable();
				step_.remove(index);

				return this;
			}

			// repeated .WalkRoute.NaviPoint naviPoint = 11;
			private List<NaviPoint> naviPoint_ = Collections.emptyList();

			/**
			 * Copy-on-write guard for naviPoint_, keyed on bit 0x100.
			 */
			private void ensureNaviPointIsMutable() {
				if (!((bitField0_ & 0x00000100) == 0x00000100)) {
					naviPoint_ = new ArrayList<NaviPoint>(naviPoint_);
					bitField0_ |= 0x00000100;
				}
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public List<NaviPoint> getNaviPointList() {
				return Collections.unmodifiableList(naviPoint_);
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public int getNaviPointCount() {
				return naviPoint_.size();
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public NaviPoint getNaviPoint(int index) {
				return naviPoint_.get(index);
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder setNaviPoint(int index, NaviPoint value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureNaviPointIsMutable();
				naviPoint_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder setNaviPoint(int index,
					NaviPoint.Builder builderForValue) {
				ensureNaviPointIsMutable();
				naviPoint_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder addNaviPoint(NaviPoint value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureNaviPointIsMutable();
				naviPoint_.add(value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder addNaviPoint(int index, NaviPoint value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureNaviPointIsMutable();
				naviPoint_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder addNaviPoint(NaviPoint.Builder builderForValue) {
				ensureNaviPointIsMutable();
				naviPoint_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder addNaviPoint(int index,
					NaviPoint.Builder builderForValue) {
				ensureNaviPointIsMutable();
				naviPoint_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder addAllNaviPoint(Iterable<? extends NaviPoint> values) {
				ensureNaviPointIsMutable();
				// Makes the list owned, then appends each element of values in order.
				GeneratedMessageLite.Builder.addAll(values, naviPoint_);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder clearNaviPoint() {
				naviPoint_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000100);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
			 */
			public Builder removeNaviPoint(int index) {
				ensureNaviPointIsMutable();
				naviPoint_.remove(index);

				return this;
			}

			// repeated .WalkRoute.Facility facility = 12;
			private List<Facility> facility_ = Collections.emptyList();

			/**
			 * Copy-on-write guard for facility_, keyed on bit 0x200.
			 */
			private void ensureFacilityIsMutable() {
				if (!((bitField0_ & 0x00000200) == 0x00000200)) {
					facility_ = new ArrayList<Facility>(facility_);
					bitField0_ |= 0x00000200;
				}
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public List<Facility> getFacilityList() {
				return Collections.unmodifiableList(facility_);
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public int getFacilityCount() {
				return facility_.size();
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Facility getFacility(int index) {
				return facility_.get(index);
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder setFacility(int index, Facility value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureFacilityIsMutable();
				facility_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder setFacility(int index,
					Facility.Builder builderForValue) {
				ensureFacilityIsMutable();
				facility_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder addFacility(Facility value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureFacilityIsMutable();
				facility_.add(value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder addFacility(int index, Facility value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureFacilityIsMutable();
				facility_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder addFacility(Facility.Builder builderForValue) {
				ensureFacilityIsMutable();
				facility_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder addFacility(int index,
					Facility.Builder builderForValue) {
				ensureFacilityIsMutable();
				facility_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder addAllFacility(
					Iterable<? extends Facility> values) {
				ensureFacilityIsMutable();
				GeneratedMessageLite.Builder.addAll(values, facility_);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder clearFacility() {
				facility_ = Collections.emptyList();
				// Drops ownership bit 0x200 so the next add starts a fresh list instead of
				// touching one a built Route may share.
				bitField0_ = (bitField0_ & ~0x00000200);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Facility facility = 12;</code>
			 */
			public Builder removeFacility(int index) {
				ensureFacilityIsMutable();
				// Copies first if needed, so a Route built earlier keeps its facilities.
				facility_.remove(index);

				return this;
			}

			// @@protoc_insertion_point(builder_scope:WalkRoute.Route)
		}

		static {
			// Creates the default Route during class initialisation and fills its defaults through
			// initFields.
			defaultInstance = new Route(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view implemented by both Route and Route.Builder, so readers can take either.
	 */
	public static interface RouteOrBuilder extends MessageLiteOrBuilder {

		// optional int32 distance = 1;
		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		boolean hasDistance();

		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		int getDistance();

		// optional int32 time = 2;
		/**
		 * <code>optional int32 time = 2;</code>
		 */
		boolean hasTime();

		/**
		 * <code>optional int32 time = 2;</code>
		 */
		int getTime();

		// optional int32 price = 3;
		/**
		 * <code>optional int32 price = 3;</code>
		 */
		boolean hasPrice();

		/**
		 * <code>optional int32 price = 3;</code>
		 */
		int getPrice();

		// optional string compass = 4;
		/**
		 * <code>optional string compass = 4;</code>
		 */
		boolean hasCompass();

		/**
		 * <code>optional string compass = 4;</code>
		 */
		String getCompass();

		// repeated .PoiPointData viaPoints = 5;
		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		List<CommonDefMessage.PoiPointData> getViaPointsList();

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		CommonDefMessage.PoiPointData getViaPoints(int index);

		/**
		 * <code>repeated .PoiPointData viaPoints = 5;</code>
		 *
		 * <pre>
		 * 途经点
		 * </pre>
		 */
		int getViaPointsCount();

		// optional .PoiData startPoiData = 6;
		/**
		 * <code>optional .PoiData startPoiData = 6;</code>
		 */
		boolean hasStartPoiData();

		/**
		 * <code>optional .PoiData startPoiData = 6;</code>
		 */
		PoiSearchMessage.PoiData getStartPoiData();

		// optional .PoiData endPoiData = 7;
		/**
		 * <code>optional .PoiData endPoiData = 7;</code>
		 */
		boolean hasEndPoiData();

		/**
		 * <code>optional .PoiData endPoiData = 7;</code>
		 */
		PoiSearchMessage.PoiData getEndPoiData();

		// repeated .WalkRoute.Step step = 10;
		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		List<Step> getStepList();

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		Step getStep(int index);

		/**
		 * <code>repeated .WalkRoute.Step step = 10;</code>
		 */
		int getStepCount();

		// repeated .WalkRoute.NaviPoint naviPoint = 11;
		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		List<NaviPoint> getNaviPointList();

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		NaviPoint getNaviPoint(int index);

		/**
		 * <code>repeated .WalkRoute.NaviPoint naviPoint = 11;</code>
		 */
		int getNaviPointCount();

		// repeated .WalkRoute.Facility facility = 12;
		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		List<Facility> getFacilityList();

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		Facility getFacility(int index);

		/**
		 * <code>repeated .WalkRoute.Facility facility = 12;</code>
		 */
		int getFacilityCount();
	}

	/**
	 * Protobuf type {@code WalkRoute.Step}
	 */
	public static final class Step extends GeneratedMessageLite implements
		// @@protoc_insertion_point(message_implements:WalkRoute.Step)
			StepOrBuilder {
		// Use Step.newBuilder() to construct.
		private Step(Builder builder) {
			// Fields are assigned by Step.Builder.buildPartial after this constructor returns.
			super(builder);
		}

		private Step(boolean noInit) {
		}

		/**
		 * Empty Step: zero numbers, empty strings and empty lists.
		 */
		private static final Step defaultInstance;

		public static Step getDefaultInstance() {
			return defaultInstance;
		}

		public Step getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Message presence bits: 0x1 distance, 0x2 name, 0x4 desc, 0x8 breakIndex, 0x10 sequence,
		 * 0x20 level. descTextProperty and subStep carry no bit.
		 */
		private int bitField0_;

		// optional int32 distance = 1;
		public static final int DISTANCE_FIELD_NUMBER = 1;
		private int distance_;

		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		public boolean hasDistance() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		public int getDistance() {
			return distance_;
		}

		// optional string name = 3;
		public static final int NAME_FIELD_NUMBER = 3;
		/**
		 * String or ByteString, switched lazily like the other string fields.
		 */
		private Object name_;

		/**
		 * <code>optional string name = 3;</code>
		 */
		public boolean hasName() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional string name = 3;</code>
		 */
		public String getName() {
			// Caches the decoded String only when the bytes are valid UTF-8.
			Object ref = name_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					name_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string name = 3;</code>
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

		// optional string desc = 7;
		public static final int DESC_FIELD_NUMBER = 7;
		/**
		 * Same lazy String-or-bytes handling as name_.
		 */
		private Object desc_;

		/**
		 * <code>optional string desc = 7;</code>
		 */
		public boolean hasDesc() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional string desc = 7;</code>
		 */
		public String getDesc() {
			Object ref = desc_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					desc_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string desc = 7;</code>
		 */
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

		// repeated .WalkRoute.TextProperty descTextProperty = 8;
		public static final int DESCTEXTPROPERTY_FIELD_NUMBER = 8;
		/**
		 * TextProperty entries in wire order; like the other lists here it cannot be changed
		 * through the getters.
		 */
		private List<TextProperty> descTextProperty_;

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		public List<TextProperty> getDescTextPropertyList() {
			return descTextProperty_;
		}

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		public List<? extends TextPropertyOrBuilder> getDescTextPropertyOrBuilderList() {
			return descTextProperty_;
		}

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		public int getDescTextPropertyCount() {
			return descTextProperty_.size();
		}

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		public TextProperty getDescTextProperty(int index) {
			return descTextProperty_.get(index);
		}

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		public TextPropertyOrBuilder getDescTextPropertyOrBuilder(int index) {
			return descTextProperty_.get(index);
		}

		// optional int32 breakIndex = 9;
		public static final int BREAKINDEX_FIELD_NUMBER = 9;
		/**
		 * Reads 0 when absent; hasBreakIndex distinguishes that from an explicit 0.
		 */
		private int breakIndex_;

		/**
		 * <code>optional int32 breakIndex = 9;</code>
		 */
		public boolean hasBreakIndex() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <code>optional int32 breakIndex = 9;</code>
		 */
		public int getBreakIndex() {
			return breakIndex_;
		}

		// optional string sequence = 10;
		public static final int SEQUENCE_FIELD_NUMBER = 10;
		private Object sequence_;

		/**
		 * <code>optional string sequence = 10;</code>
		 */
		public boolean hasSequence() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * <code>optional string sequence = 10;</code>
		 */
		public String getSequence() {
			Object ref = sequence_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					sequence_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string sequence = 10;</code>
		 */
		private ByteString getSequenceBytes() {
			Object ref = sequence_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				sequence_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string level = 11;
		public static final int LEVEL_FIELD_NUMBER = 11;
		private Object level_;

		/**
		 * <code>optional string level = 11;</code>
		 */
		public boolean hasLevel() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		/**
		 * <code>optional string level = 11;</code>
		 */
		public String getLevel() {
			Object ref = level_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					level_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string level = 11;</code>
		 */
		private ByteString getLevelBytes() {
			Object ref = level_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				level_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// repeated .WalkRoute.Step subStep = 15;
		public static final int SUBSTEP_FIELD_NUMBER = 15;
		/**
		 * Steps nest through this list: each entry is a full Step that may carry its own sub-steps
		 * to any depth the parser allows.
		 */
		private List<Step> subStep_;

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		public List<Step> getSubStepList() {
			return subStep_;
		}

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		public List<? extends StepOrBuilder> getSubStepOrBuilderList() {
			return subStep_;
		}

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		public int getSubStepCount() {
			return subStep_.size();
		}

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		public Step getSubStep(int index) {
			return subStep_.get(index);
		}

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		public StepOrBuilder getSubStepOrBuilder(int index) {
			return subStep_.get(index);
		}

		/**
		 * Runs only on the default instance.
		 */
		private void initFields() {
			distance_ = 0;
			name_ = "";
			desc_ = "";
			descTextProperty_ = Collections.emptyList();
			breakIndex_ = 0;
			sequence_ = "";
			level_ = "";
			subStep_ = Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Always true, so a Step never blocks building or parsing of the messages that contain it.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes present fields in number order 1, 3, 7, 8, 9, 10, 11, 15; each sub-step is
		 * written recursively, its length taken from its own cached size.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, distance_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(3, getNameBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(7, getDescBytes());
			}
			for (int i = 0; i < descTextProperty_.size(); i++) {
				output.writeMessage(8, descTextProperty_.get(i));
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(9, breakIndex_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(10, getSequenceBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(11, getLevelBytes());
			}
			for (int i = 0; i < subStep_.size(); i++) {
				output.writeMessage(15, subStep_.get(i));
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: name "A" plus one sub-step holding only distance 5 gives
		 * computeBytesSize(3,"A")=3 and computeMessageSize(15, subStep)=4 (tag, length byte, and
		 * the sub-step's own 2 bytes), so 7.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, distance_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(3, getNameBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(7, getDescBytes());
			}
			for (int i = 0; i < descTextProperty_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(8,
						descTextProperty_.get(i));
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(9, breakIndex_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeBytesSize(10, getSequenceBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeBytesSize(11, getLevelBytes());
			}
			for (int i = 0; i < subStep_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(15,
						subStep_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static Step parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Same parse path as ServiceResult.parseFrom; only malformed bytes can fail, since
			// Step has no initialization requirement.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Step parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Step parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Step parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Step parseFrom(InputStream input) throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Step parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Step parseDelimitedFrom(InputStream input)
				throws IOException {
			// Null means the stream ended before a length prefix.
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Step parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Step parseFrom(CodedInputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Step parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(Step prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code WalkRoute.Step}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<Step, Builder> implements
				// @@protoc_insertion_point(builder_implements:WalkRoute.Step)
				StepOrBuilder {
			// Construct using Step.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Builder layout differs from the message: 0x8 owns descTextProperty_ and 0x80 owns
			 * subStep_, which moves breakIndex, sequence and level to 0x10, 0x20 and 0x40.
			 */
			public Builder clear() {
				super.clear();
				distance_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				name_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				desc_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				descTextProperty_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000008);
				breakIndex_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);
				sequence_ = "";
				bitField0_ = (bitField0_ & ~0x00000020);
				level_ = "";
				bitField0_ = (bitField0_ & ~0x00000040);
				subStep_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000080);
				return this;
			}

			/**
			 * The clone and this builder share both frozen lists until one side changes them.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Step getDefaultInstanceForType() {
				return Step.getDefaultInstance();
			}

			public Step build() {
				Step result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			private Step buildParsed() throws InvalidProtocolBufferException {
				Step result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Example: builder bits 0x75 (distance, desc, breakIndex, sequence, level) map to
			 * message bits 0x3D; the two list ownership bits are consumed by wrapping their lists.
			 */
			public Step buildPartial() {
				Step result = new Step(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.distance_ = distance_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.name_ = name_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.desc_ = desc_;
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					descTextProperty_ = Collections
							.unmodifiableList(descTextProperty_);
					bitField0_ = (bitField0_ & ~0x00000008);
				}
				result.descTextProperty_ = descTextProperty_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.breakIndex_ = breakIndex_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.sequence_ = sequence_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000020;
				}
				result.level_ = level_;
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					subStep_ = Collections.unmodifiableList(subStep_);
					bitField0_ = (bitField0_ & ~0x00000080);
				}
				result.subStep_ = subStep_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Present scalars and strings overwrite ours; descTextProperty and subStep are
			 * appended, or adopted by reference when ours is empty.
			 */
			public Builder mergeFrom(Step other) {
				if (other == Step.getDefaultInstance())
					return this;
				if (other.hasDistance()) {
					setDistance(other.getDistance());
				}
				if (other.hasName()) {
					setName(other.getName());
				}
				if (other.hasDesc()) {
					setDesc(other.getDesc());
				}
				if (!other.descTextProperty_.isEmpty()) {
					if (descTextProperty_.isEmpty()) {
						descTextProperty_ = other.descTextProperty_;
						bitField0_ = (bitField0_ & ~0x00000008);
					} else {
						ensureDescTextPropertyIsMutable();
						descTextProperty_.addAll(other.descTextProperty_);
					}

				}
				if (other.hasBreakIndex()) {
					setBreakIndex(other.getBreakIndex());
				}
				if (other.hasSequence()) {
					setSequence(other.getSequence());
				}
				if (other.hasLevel()) {
					setLevel(other.getLevel());
				}
				if (!other.subStep_.isEmpty()) {
					if (subStep_.isEmpty()) {
						subStep_ = other.subStep_;
						bitField0_ = (bitField0_ & ~0x00000080);
					} else {
						ensureSubStepIsMutable();
						subStep_.addAll(other.subStep_);
					}

				}
				return this;
			}

			public final boolean isInitialized() {

				return true;
			}

			/**
			 * Tags: 8 distance, 26 name (field 3), 58 desc (field 7), 66 one text property (field
			 * 8), 72 breakIndex (field 9 varint), 82 sequence (field 10), 90 level (field 11), 122
			 * one sub-step (field 15).
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					default: {
						if (!parseUnknownField(input, extensionRegistry, tag)) {

							return this;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						distance_ = input.readInt32();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000002;
						name_ = input.readBytes();
						break;
					}
					case 58: {
						bitField0_ |= 0x00000004;
						// Stored as raw bytes and decoded on the first getDesc.
						desc_ = input.readBytes();
						break;
					}
					case 66: {
						TextProperty.Builder subBuilder = TextProperty
								.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addDescTextProperty(subBuilder.buildPartial());
						break;
					}
					case 72: {
						bitField0_ |= 0x00000010;
						breakIndex_ = input.readInt32();
						break;
					}
					case 82: {
						bitField0_ |= 0x00000020;
						sequence_ = input.readBytes();
						break;
					}
					case 90: {
						bitField0_ |= 0x00000040;
						level_ = input.readBytes();
						break;
					}
					case 122: {
						// A sub-step is parsed by another Step builder; readMessage counts this
						// nesting against the input's recursion limit, so an overly deep chain of
						// sub-steps fails with InvalidProtocolBufferException.
						Step.Builder subBuilder = Step.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addSubStep(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			/**
			 * Builder layout: 0x1 distance, 0x2 name, 0x4 desc, 0x8 owns descTextProperty_, 0x10
			 * breakIndex, 0x20 sequence, 0x40 level, 0x80 owns subStep_.
			 */
			private int bitField0_;

			// optional int32 distance = 1;
			private int distance_;

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public boolean hasDistance() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public int getDistance() {
				return distance_;
			}

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public Builder setDistance(int value) {
				bitField0_ |= 0x00000001;
				distance_ = value;

				return this;
			}

			/**
			 * <code>optional int32 distance = 1;</code>
			 */
			public Builder clearDistance() {
				bitField0_ = (bitField0_ & ~0x00000001);
				distance_ = 0;

				return this;
			}

			// optional string name = 3;
			private Object name_ = "";

			/**
			 * <code>optional string name = 3;</code>
			 */
			public boolean hasName() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional string name = 3;</code>
			 */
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
			 * <code>optional string name = 3;</code>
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
			 * <code>optional string name = 3;</code>
			 */
			public Builder clearName() {
				bitField0_ = (bitField0_ & ~0x00000002);
				// Resets to the default instance's name, the empty string, and drops the presence
				// bit.
				name_ = getDefaultInstance().getName();

				return this;
			}

			/**
			 * <code>optional string name = 3;</code>
			 */
			void setName(ByteString value) {
				bitField0_ |= 0x00000002;
				name_ = value;

			}

			// optional string desc = 7;
			private Object desc_ = "";

			/**
			 * <code>optional string desc = 7;</code>
			 */
			public boolean hasDesc() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional string desc = 7;</code>
			 */
			public String getDesc() {
				Object ref = desc_;
				if (!(ref instanceof String)) {
					// Caches the decoded String whatever the validity of the bytes.
					String s = ((ByteString) ref).toStringUtf8();
					desc_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string desc = 7;</code>
			 */
			public Builder setDesc(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				desc_ = value;

				return this;
			}

			/**
			 * <code>optional string desc = 7;</code>
			 */
			public Builder clearDesc() {
				bitField0_ = (bitField0_ & ~0x00000004);
				desc_ = getDefaultInstance().getDesc();

				return this;
			}

			/**
			 * <code>optional string desc = 7;</code>
			 */
			void setDesc(ByteString value) {
				bitField0_ |= 0x00000004;
				desc_ = value;

			}

			// repeated .WalkRoute.TextProperty descTextProperty = 8;
			private List<TextProperty> descTextProperty_ = Collections
					.emptyList();

			/**
			 * Copy-on-write guard for descTextProperty_, keyed on bit 0x8.
			 */
			private void ensureDescTextPropertyIsMutable() {
				if (!((bitField0_ & 0x00000008) == 0x00000008)) {
					descTextProperty_ = new ArrayList<TextProperty>(
							descTextProperty_);
					bitField0_ |= 0x00000008;
				}
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public List<TextProperty> getDescTextPropertyList() {
				return Collections.unmodifiableList(descTextProperty_);
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public int getDescTextPropertyCount() {
				return descTextProperty_.size();
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public TextProperty getDescTextProperty(int index) {
				return descTextProperty_.get(index);
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder setDescTextProperty(int index, TextProperty value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDescTextPropertyIsMutable();
				descTextProperty_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder setDescTextProperty(int index,
					TextProperty.Builder builderForValue) {
				ensureDescTextPropertyIsMutable();
				descTextProperty_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder addDescTextProperty(TextProperty value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDescTextPropertyIsMutable();
				descTextProperty_.add(value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder addDescTextProperty(int index, TextProperty value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDescTextPropertyIsMutable();
				descTextProperty_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder addDescTextProperty(
					TextProperty.Builder builderForValue) {
				ensureDescTextPropertyIsMutable();
				descTextProperty_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder addDescTextProperty(int index,
					TextProperty.Builder builderForValue) {
				ensureDescTextPropertyIsMutable();
				descTextProperty_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder addAllDescTextProperty(
					Iterable<? extends TextProperty> values) {
				ensureDescTextPropertyIsMutable();
				// Makes the list owned, then appends each element in order.
				GeneratedMessageLite.Builder.addAll(values, descTextProperty_);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder clearDescTextProperty() {
				descTextProperty_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000008);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
			 */
			public Builder removeDescTextProperty(int index) {
				ensureDescTextPropertyIsMutable();
				descTextProperty_.remove(index);

				return this;
			}

			// optional int32 breakIndex = 9;
			private int breakIndex_;

			/**
			 * <code>optional int32 breakIndex = 9;</code>
			 */
			public boolean hasBreakIndex() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/**
			 * <code>optional int32 breakIndex = 9;</code>
			 */
			public int getBreakIndex() {
				return breakIndex_;
			}

			/**
			 * <code>optional int32 breakIndex = 9;</code>
			 */
			public Builder setBreakIndex(int value) {
				// Uses builder bit 0x10; buildPartial maps it to message bit 0x8.
				bitField0_ |= 0x00000010;
				breakIndex_ = value;

				return this;
			}

			/**
			 * <code>optional int32 breakIndex = 9;</code>
			 */
			public Builder clearBreakIndex() {
				bitField0_ = (bitField0_ & ~0x00000010);
				breakIndex_ = 0;

				return this;
			}

			// optional string sequence = 10;
			private Object sequence_ = "";

			/**
			 * <code>optional string sequence = 10;</code>
			 */
			public boolean hasSequence() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/**
			 * <code>optional string sequence = 10;</code>
			 */
			public String getSequence() {
				Object ref = sequence_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					sequence_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string sequence = 10;</code>
			 */
			public Builder setSequence(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				sequence_ = value;

				return this;
			}

			/**
			 * <code>optional string sequence = 10;</code>
			 */
			public Builder clearSequence() {
				bitField0_ = (bitField0_ & ~0x00000020);
				// Resets to the empty default and drops bit 0x20.
				sequence_ = getDefaultInstance().getSequence();

				return this;
			}

			/**
			 * <code>optional string sequence = 10;</code>
			 */
			void setSequence(ByteString value) {
				bitField0_ |= 0x00000020;
				sequence_ = value;

			}

			// optional string level = 11;
			private Object level_ = "";

			/**
			 * <code>optional string level = 11;</code>
			 */
			public boolean hasLevel() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/**
			 * <code>optional string level = 11;</code>
			 */
			public String getLevel() {
				Object ref = level_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					level_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string level = 11;</code>
			 */
			public Builder setLevel(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				level_ = value;

				return this;
			}

			/**
			 * <code>optional string level = 11;</code>
			 */
			public Builder clearLevel() {
				bitField0_ = (bitField0_ & ~0x00000040);
				// Resets to the empty default and drops bit 0x40.
				level_ = getDefaultInstance().getLevel();

				return this;
			}

			/**
			 * <code>optional string level = 11;</code>
			 */
			void setLevel(ByteString value) {
				bitField0_ |= 0x00000040;
				level_ = value;

			}

			// repeated .WalkRoute.Step subStep = 15;
			private List<Step> subStep_ = Collections.emptyList();

			/**
			 * Copy-on-write guard for subStep_, keyed on bit 0x80.
			 */
			private void ensureSubStepIsMutable() {
				if (!((bitField0_ & 0x00000080) == 0x00000080)) {
					subStep_ = new ArrayList<Step>(subStep_);
					bitField0_ |= 0x00000080;
				}
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public List<Step> getSubStepList() {
				return Collections.unmodifiableList(subStep_);
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public int getSubStepCount() {
				return subStep_.size();
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Step getSubStep(int index) {
				return subStep_.get(index);
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder setSubStep(int index, Step value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureSubStepIsMutable();
				subStep_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder setSubStep(int index, Builder builderForValue) {
				// Builder here is Step.Builder; its build() never throws, as Step has no
				// initialization requirement.
				ensureSubStepIsMutable();
				subStep_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder addSubStep(Step value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureSubStepIsMutable();
				subStep_.add(value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder addSubStep(int index, Step value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureSubStepIsMutable();
				subStep_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder addSubStep(Builder builderForValue) {
				// The sub-step is built at call time, so later edits to builderForValue are not
				// reflected in this list.
				ensureSubStepIsMutable();
				subStep_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder addSubStep(int index, Builder builderForValue) {
				ensureSubStepIsMutable();
				subStep_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder addAllSubStep(Iterable<? extends Step> values) {
				ensureSubStepIsMutable();
				GeneratedMessageLite.Builder.addAll(values, subStep_);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder clearSubStep() {
				// Returns to the immutable empty list and drops ownership bit 0x80.
				subStep_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000080);

				return this;
			}

			/**
			 * <code>repeated .WalkRoute.Step subStep = 15;</code>
			 */
			public Builder removeSubStep(int index) {
				ensureSubStepIsMutable();
				subStep_.remove(index);

				return this;
			}

			// @@protoc_insertion_point(builder_scope:WalkRoute.Step)
		}

		static {
			// Creates the default Step during class initialisation and fills its defaults.
			defaultInstance = new Step(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view implemented by both Step and Step.Builder.
	 */
	public static interface StepOrBuilder extends MessageLiteOrBuilder {

		// optional int32 distance = 1;
		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		boolean hasDistance();

		/**
		 * <code>optional int32 distance = 1;</code>
		 */
		int getDistance();

		// optional string name = 3;
		/**
		 * <code>optional string name = 3;</code>
		 */
		boolean hasName();

		/**
		 * <code>optional string name = 3;</code>
		 */
		String getName();

		// optional string desc = 7;
		/**
		 * <code>optional string desc = 7;</code>
		 */
		boolean hasDesc();

		/**
		 * <code>optional string desc = 7;</code>
		 */
		String getDesc();

		// repeated .WalkRoute.TextProperty descTextProperty = 8;
		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		List<TextProperty> getDescTextPropertyList();

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		TextProperty getDescTextProperty(int index);

		/**
		 * <code>repeated .WalkRoute.TextProperty descTextProperty = 8;</code>
		 */
		int getDescTextPropertyCount();

		// optional int32 breakIndex = 9;
		/**
		 * <code>optional int32 breakIndex = 9;</code>
		 */
		boolean hasBreakIndex();

		/**
		 * <code>optional int32 breakIndex = 9;</code>
		 */
		int getBreakIndex();

		// optional string sequence = 10;
		/**
		 * <code>optional string sequence = 10;</code>
		 */
		boolean hasSequence();

		/**
		 * <code>optional string sequence = 10;</code>
		 */
		String getSequence();

		// optional string level = 11;
		/**
		 * <code>optional string level = 11;</code>
		 */
		boolean hasLevel();

		/**
		 * <code>optional string level = 11;</code>
		 */
		String getLevel();

		// repeated .WalkRoute.Step subStep = 15;
		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		List<Step> getSubStepList();

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		Step getSubStep(int index);

		/**
		 * <code>repeated .WalkRoute.Step subStep = 15;</code>
		 */
		int getSubStepCount();
	}

	/**
	 * Protobuf type {@code WalkRoute.NaviPoint}
	 */
	public static final class NaviPoint extends GeneratedMessageLite implements
		// @@protoc_insertion_point(message_implements:WalkRoute.NaviPoint)
			NaviPointOrBuilder {
		// Use NaviPoint.newBuilder() to construct.
		private NaviPoint(Builder builder) {
			// Fields are assigned by NaviPoint.Builder.buildPartial after this constructor
			// returns.
			super(builder);
		}

		private NaviPoint(boolean noInit) {
		}

		private static final NaviPoint defaultInstance;

		public static NaviPoint getDefaultInstance() {
			return defaultInstance;
		}

		public NaviPoint getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Message presence bits: 0x1 pointIndex, 0x2 turnTo, 0x4 gotoRoad, 0x8 distToEnd. tag and
		 * guidance carry no bit.
		 */
		private int bitField0_;

		// optional int32 pointIndex = 1;
		public static final int POINTINDEX_FIELD_NUMBER = 1;
		private int pointIndex_;

		/**
		 * <code>optional int32 pointIndex = 1;</code>
		 */
		public boolean hasPointIndex() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional int32 pointIndex = 1;</code>
		 */
		public int getPointIndex() {
			return pointIndex_;
		}

		// optional int32 turnTo = 6;
		public static final int TURNTO_FIELD_NUMBER = 6;
		private int turnTo_;

		/**
		 * <code>optional int32 turnTo = 6;</code>
		 */
		public boolean hasTurnTo() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional int32 turnTo = 6;</code>
		 */
		public int getTurnTo() {
			return turnTo_;
		}

		// repeated int32 tag = 8;
		public static final int TAG_FIELD_NUMBER = 8;
		/**
		 * Boxed Integer list; getTag unboxes the element it returns.
		 */
		private List<Integer> tag_;

		/**
		 * <code>repeated int32 tag = 8;</code>
		 */
		public List<Integer> getTagList() {
			return tag_;
		}

		/**
		 * <code>repeated int32 tag = 8;</code>
		 */
		public int getTagCount() {
			return tag_.size();
		}

		/**
		 * <code>repeated int32 tag = 8;</code>
		 */
		public int getTag(int index) {
			// Throws IndexOutOfBoundsException outside 0 to getTagCount()-1.
			return tag_.get(index);
		}

		// optional string gotoRoad = 9;
		public static final int GOTOROAD_FIELD_NUMBER = 9;
		/**
		 * String or ByteString, switched lazily like the other string fields.
		 */
		private Object gotoRoad_;

		/**
		 * <code>optional string gotoRoad = 9;</code>
		 */
		public boolean hasGotoRoad() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional string gotoRoad = 9;</code>
		 */
		public String getGotoRoad() {
			Object ref = gotoRoad_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (com.google.protobuf.Internal.isValidUtf8(bs)) {
					gotoRoad_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string gotoRoad = 9;</code>
		 */
		private ByteString getGotoRoadBytes() {
			Object ref = gotoRoad_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				gotoRoad_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional int32 distToEnd = 12;
		public static final int DISTTOEND_FIELD_NUMBER = 12;
		private int distToEnd_;

		/**
		 * <code>optional int32 distToEnd = 12;</code>
		 */
		public boolean hasDistToEnd() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <code>optional int32 distToEnd = 12;</code>
		 */
		public int getDistToEnd() {
			return distToEnd_;
		}

		// repeated .Guidance guidance = 14;
		public static final int GUIDANCE_FIELD_NUMBER = 14;
		/**
		 * Guidance entries in wire order, not modifiable through the getters.
		 */
		private List<GuidanceProtoc.Guidance> guidance_;

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		public List<GuidanceProtoc.Guidance> getGuidanceList() {
			return guidance_;
		}

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		public List<? extends GuidanceProtoc.GuidanceOrBuilder> getGuidanceOrBuilderList() {
			return guidance_;
		}

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		public int getGuidanceCount() {
			return guidance_.size();
		}

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		public GuidanceProtoc.Guidance getGuidance(int index) {
			return guidance_.get(index);
		}

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		public GuidanceProtoc.GuidanceOrBuilder getGuidanceOrBuilder(
				int index) {
			return guidance_.get(index);
		}

		/**
		 * Runs only on the default instance.
		 */
		private void initFields() {
			pointIndex_ = 0;
			turnTo_ = 0;
			tag_ = Collections.emptyList();
			gotoRoad_ = "";
			distToEnd_ = 0;
			guidance_ = Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Tag values go out unpacked, one tag 64 plus a varint per element, although the parser
		 * also accepts the packed form; field order is 1, 6, 8, 9, 12, 14.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, pointIndex_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(6, turnTo_);
			}
			for (int i = 0; i < tag_.size(); i++) {
				output.writeInt32(8, tag_.get(i));
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(9, getGotoRoadBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(12, distToEnd_);
			}
			for (int i = 0; i < guidance_.size(); i++) {
				output.writeMessage(14, guidance_.get(i));
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Sums present fields, the tag list and every guidance entry, then caches the total.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, pointIndex_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(6, turnTo_);
			}
			{
				// Example: tags [3, 300] give varint sizes 1 and 2, so dataSize is 3; a negative
				// value would add 10.
				int dataSize = 0;
				for (int i = 0; i < tag_.size(); i++) {
					dataSize += CodedOutputStream.computeInt32SizeNoTag(tag_
							.get(i));
				}
				size += dataSize;
				// Adds one tag byte per element, because tag 64 fits in a single byte; for [3,
				// 300] that makes 5 in all.
				size += 1 * getTagList().size();
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(9,
						getGotoRoadBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(12, distToEnd_);
			}
			for (int i = 0; i < guidance_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(14,
						guidance_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static NaviPoint parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Same parse path as ServiceResult.parseFrom; only malformed bytes can fail.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static NaviPoint parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static NaviPoint parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static NaviPoint parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static NaviPoint parseFrom(InputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static NaviPoint parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static NaviPoint parseDelimitedFrom(InputStream input)
				throws IOException {
			// Null means the stream ended before a length prefix.
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static NaviPoint parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static NaviPoint parseFrom(CodedInputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static NaviPoint parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(NaviPoint prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code WalkRoute.NaviPoint}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<NaviPoint, Builder> implements
				// @@protoc_insertion_point(builder_implements:WalkRoute.NaviPoint)
				NaviPointOrBuilder {
			// Construct using NaviPoint.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Builder layout: 0x4 owns tag_ and 0x20 owns guidance_, so gotoRoad and distToEnd sit
			 * at 0x8 and 0x10 here.
			 */
			public Builder clear() {
				super.clear();
				pointIndex_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				turnTo_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				tag_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000004);
				gotoRoad_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				distToEnd_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);
				guidance_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public NaviPoint getDefaultInstanceForType() {
				return NaviPoint.getDefaultInstance();
			}

			public NaviPoint build() {
				NaviPoint result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			private NaviPoint buildParsed() throws InvalidProtocolBufferException {
				NaviPoint result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Example: builder bits 0x1B (pointIndex, turnTo, gotoRoad, distToEnd) map to message
			 * bits 0xF; ownership bits 0x4 and 0x20 are consumed by wrapping the lists.
			 */
			public NaviPoint buildPartial() {
				NaviPoint result = new NaviPoint(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.pointIndex_ = pointIndex_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.turnTo_ = turnTo_;
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					tag_ = Collections.unmodifiableList(tag_);
					bitField0_ = (bitField0_ & ~0x00000004);
				}
				result.tag_ = tag_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000004;
				}
				result.gotoRoad_ = gotoRoad_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.distToEnd_ = distToEnd_;
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					guidance_ = Collections.unmodifiableList(guidance_);
					bitField0_ = (bitField0_ & ~0x00000020);
				}
				result.guidance_ = guidance_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Present scalars and gotoRoad overwrite ours; tag and guidance are appended or
			 * adopted by reference when ours is empty.
			 */
			public Builder mergeFrom(NaviPoint other) {
				if (other == NaviPoint.getDefaultInstance())
					return this;
				if (other.hasPointIndex()) {
					setPointIndex(other.getPointIndex());
				}
				if (other.hasTurnTo()) {
					setTurnTo(other.getTurnTo());
				}
				if (!other.tag_.isEmpty()) {
					if (tag_.isEmpty()) {
						tag_ = other.tag_;
						bitField0_ = (bitField0_ & ~0x00000004);
					} else {
						ensureTagIsMutable();
						tag_.addAll(other.tag_);
					}

				}
				if (other.hasGotoRoad()) {
					setGotoRoad(other.getGotoRoad());
				}
				if (other.hasDistToEnd()) {
					setDistToEnd(other.getDistToEnd());
				}
				if (!other.guidance_.isEmpty()) {
					if (guidance_.isEmpty()) {
						guidance_ = other.guidance_;
						bitField0_ = (bitField0_ & ~0x00000020);
					} else {
						ensureGuidanceIsMutable();
						guidance_.addAll(other.guidance_);
					}

				}
				return this;
			}

			public final boolean isInitialized() {

				return true;
			}

			/**
			 * Tags: 8 pointIndex, 48 turnTo (field 6 varint), 64 one unpacked tag value, 66 a
			 * packed run of tag values, 74 gotoRoad, 96 distToEnd (field 12 varint), 114 one
			 * guidance (field 14).
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					default: {
						if (!parseUnknownField(input, extensionRegistry, tag)) {

							return this;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						pointIndex_ = input.readInt32();
						break;
					}
					case 48: {
						bitField0_ |= 0x00000002;
						turnTo_ = input.readInt32();
						break;
					}
					case 64: {
						// Unpacked form: one value per tag, appended after making the list owned.
						ensureTagIsMutable();
						tag_.add(input.readInt32());
						break;
					}
					case 66: {
						// Packed form: a byte length then back-to-back varints. pushLimit confines
						// reads to that length, the loop runs until it is used up, and popLimit
						// restores the enclosing limit. Example: length 3 followed by bytes 0x03,
						// 0xAC, 0x02 yields tags 3 and 300.
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						while (input.getBytesUntilLimit() > 0) {
							addTag(input.readInt32());
						}
						input.popLimit(limit);
						break;
					}
					case 74: {
						bitField0_ |= 0x00000008;
						gotoRoad_ = input.readBytes();
						break;
					}
					case 96: {
						bitField0_ |= 0x00000010;
						distToEnd_ = input.readInt32();
						break;
					}
					case 114: {
						GuidanceProtoc.Guidance.Builder subBuilder = GuidanceProtoc.Guidance
								.newBuilder();
						input.readMessage(subBuilder, extensionRegistry);
						addGuidance(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			/**
			 * Builder layout: 0x1 pointIndex, 0x2 turnTo, 0x4 owns tag_, 0x8 gotoRoad, 0x10
			 * distToEnd, 0x20 owns guidance_.
			 */
			private int bitField0_;

			// optional int32 pointIndex = 1;
			private int pointIndex_;

			/**
			 * <code>optional int32 pointIndex = 1;</code>
			 */
			public boolean hasPointIndex() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional int32 pointIndex = 1;</code>
			 */
			public int getPointIndex() {
				return pointIndex_;
			}

			/**
			 * <code>optional int32 pointIndex = 1;</code>
			 */
			public Builder setPointIndex(int value) {
				bitField0_ |= 0x00000001;
				pointIndex_ = value;

				return this;
			}

			/**
			 * <code>optional int32 pointIndex = 1;</code>
			 */
			public Builder clearPointIndex() {
				bitField0_ = (bitField0_ & ~0x00000001);
				pointIndex_ = 0;

				return this;
			}

			// optional int32 turnTo = 6;
			private int turnTo_;

			/**
			 * <code>optional int32 turnTo = 6;</code>
			 */
			public boolean hasTurnTo() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional int32 turnTo = 6;</code>
			 */
			public int getTurnTo() {
				return turnTo_;
			}

			/**
			 * <code>optional int32 turnTo = 6;</code>
			 */
			public Builder setTurnTo(int value) {
				bitField0_ |= 0x00000002;
				turnTo_ = value;

				return this;
			}

			/**
			 * <code>optional int32 turnTo = 6;</code>
			 */
			public Builder clearTurnTo() {
				bitField0_ = (bitField0_ & ~0x00000002);
				turnTo_ = 0;

				return this;
			}

			// repeated int32 tag = 8;
			private List<Integer> tag_ = Collections.emptyList();

			/**
			 * Copy-on-write guard for tag_, keyed on bit 0x4; the parser also calls it directly
			 * for tag 64.
			 */
			private void ensureTagIsMutable() {
				if (!((bitField0_ & 0x00000004) == 0x00000004)) {
					tag_ = new ArrayList<Integer>(tag_);
					bitField0_ |= 0x00000004;
				}
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public List<Integer> getTagList() {
				return Collections.unmodifiableList(tag_);
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public int getTagCount() {
				return tag_.size();
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public int getTag(int index) {
				return tag_.get(index);
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public Builder setTag(int index, int value) {
				// Values are plain ints, so there is no null check; index must lie within 0 to
				// getTagCount()-1.
				ensureTagIsMutable();
				tag_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public Builder addTag(int value) {
				ensureTagIsMutable();
				tag_.add(value);

				return this;
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public Builder addAllTag(Iterable<? extends Integer> values) {
				ensureTagIsMutable();
				// Makes the list owned, then appends each value in iteration order.
				GeneratedMessageLite.Builder.addAll(values, tag_);

				return this;
			}

			/**
			 * <code>repeated int32 tag = 8;</code>
			 */
			public Builder clearTag() {
				// Returns to the immutable empty list and drops ownership bit 0x4.
				tag_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000004);

				return this;
			}

			// optional string gotoRoad = 9;
			private Object gotoRoad_ = "";

			/**
			 * <code>optional string gotoRoad = 9;</code>
			 */
			public boolean hasGotoRoad() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>optional string gotoRoad = 9;</code>
			 */
			public String getGotoRoad() {
				Object ref = gotoRoad_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					gotoRoad_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * <code>optional string gotoRoad = 9;</code>
			 */
			public Builder setGotoRoad(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				gotoRoad_ = value;

				return this;
			}

			/**
			 * <code>optional string gotoRoad = 9;</code>
			 */
			public Builder clearGotoRoad() {
				bitField0_ = (bitField0_ & ~0x00000008);
				// Resets to the empty default and drops bit 0x8.
				gotoRoad_ = getDefaultInstance().getGotoRoad();

				return this;
			}

			/**
			 * <code>optional string gotoRoad = 9;</code>
			 */
			void setGotoRoad(ByteString value) {
				bitField0_ |= 0x00000008;
				gotoRoad_ = value;

			}

			// optional int32 distToEnd = 12;
			private int distToEnd_;

			/**
			 * <code>optional int32 distToEnd = 12;</code>
			 */
			public boolean hasDistToEnd() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/**
			 * <code>optional int32 distToEnd = 12;</code>
			 */
			public int getDistToEnd() {
				return distToEnd_;
			}

			/**
			 * <code>optional int32 distToEnd = 12;</code>
			 */
			public Builder setDistToEnd(int value) {
				bitField0_ |= 0x00000010;
				distToEnd_ = value;

				return this;
			}

			/**
			 * <code>optional int32 distToEnd = 12;</code>
			 */
			public Builder clearDistToEnd() {
				bitField0_ = (bitField0_ & ~0x00000010);
				distToEnd_ = 0;

				return this;
			}

			// repeated .Guidance guidance = 14;
			private List<GuidanceProtoc.Guidance> guidance_ = Collections.emptyList();

			/**
			 * Copy-on-write guard for guidance_, keyed on bit 0x20.
			 */
			private void ensureGuidanceIsMutable() {
				if (!((bitField0_ & 0x00000020) == 0x00000020)) {
					guidance_ = new ArrayList<GuidanceProtoc.Guidance>(guidance_);
					bitField0_ |= 0x00000020;
				}
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public List<GuidanceProtoc.Guidance> getGuidanceList() {
				return Collections.unmodifiableList(guidance_);
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public int getGuidanceCount() {
				return guidance_.size();
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public GuidanceProtoc.Guidance getGuidance(int index) {
				return guidance_.get(index);
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder setGuidance(int index,
					GuidanceProtoc.Guidance value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureGuidanceIsMutable();
				guidance_.set(index, value);

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder setGuidance(int index,
					GuidanceProtoc.Guidance.Builder builderForValue) {
				ensureGuidanceIsMutable();
				guidance_.set(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder addGuidance(
					GuidanceProtoc.Guidance value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureGuidanceIsMutable();
				guidance_.add(value);

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder addGuidance(int index,
					GuidanceProtoc.Guidance value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureGuidanceIsMutable();
				guidance_.add(index, value);

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder addGuidance(
					GuidanceProtoc.Guidance.Builder builderForValue) {
				ensureGuidanceIsMutable();
				// The Guidance is built at call time; later edits to builderForValue do not reach
				// this list.
				guidance_.add(builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder addGuidance(int index,
					GuidanceProtoc.Guidance.Builder builderForValue) {
				ensureGuidanceIsMutable();
				guidance_.add(index, builderForValue.build());

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder addAllGuidance(
					Iterable<? extends GuidanceProtoc.Guidance> values) {
				ensureGuidanceIsMutable();
				GeneratedMessageLite.Builder.addAll(values, guidance_);

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder clearGuidance() {
				// Returns to the immutable empty list and drops ownership bit 0x20.
				guidance_ = Collections.emptyList();
				bitField0_ = (bitField0_ & ~0x00000020);

				return this;
			}

			/**
			 * <code>repeated .Guidance guidance = 14;</code>
			 */
			public Builder removeGuidance(int index) {
				ensureGuidanceIsMutable();
				guidance_.remove(index);

				return this;
			}

			// @@protoc_insertion_point(builder_scope:WalkRoute.NaviPoint)
		}

		static {
			// Creates the default NaviPoint during class initialisation and fills its defaults.
			defaultInstance = new NaviPoint(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view implemented by both NaviPoint and NaviPoint.Builder.
	 */
	public static interface NaviPointOrBuilder extends MessageLiteOrBuilder {

		// optional int32 pointIndex = 1;
		/**
		 * <code>optional int32 pointIndex = 1;</code>
		 */
		boolean hasPointIndex();

		/**
		 * <code>optional int32 pointIndex = 1;</code>
		 */
		int getPointIndex();

		// optional int32 turnTo = 6;
		/**
		 * <code>optional int32 turnTo = 6;</code>
		 */
		boolean hasTurnTo();

		/**
		 * <code>optional int32 turnTo = 6;</code>
		 */
		int getTurnTo();

		// repeated int32 tag = 8;
		/**
		 * <code>repeated int32 tag = 8;</code>
		 */
		List<Integer> getTagList();

		/**
		 * <code>repeated int32 tag = 8;</code>
		 */
		int getTagCount();

		/**
		 * <code>repeated int32 tag = 8;</code>
		 */
		int getTag(int index);

		// optional string gotoRoad = 9;
		/**
		 * <code>optional string gotoRoad = 9;</code>
		 */
		boolean hasGotoRoad();

		/**
		 * <code>optional string gotoRoad = 9;</code>
		 */
		String getGotoRoad();

		// optional int32 distToEnd = 12;
		/**
		 * <code>optional int32 distToEnd = 12;</code>
		 */
		boolean hasDistToEnd();

		/**
		 * <code>optional int32 distToEnd = 12;</code>
		 */
		int getDistToEnd();

		// repeated .Guidance guidance = 14;
		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		List<GuidanceProtoc.Guidance> getGuidanceList();

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		GuidanceProtoc.Guidance getGuidance(int index);

		/**
		 * <code>repeated .Guidance guidance = 14;</code>
		 */
		int getGuidanceCount();
	}

	/**
	 * Protobuf type {@code WalkRoute.TextProperty}
	 */
	public static final class TextProperty extends GeneratedMessageLite implements
		// @@protoc_insertion_point(message_implements:WalkRoute.TextProperty)
			TextPropertyOrBuilder {
		// Use TextProperty.newBuilder() to construct.
		private TextProperty(Builder builder) {
			// Fields are assigned by TextProperty.Builder.buildPartial after this constructor
			// returns.
			super(builder);
		}

		private TextProperty(boolean noInit) {
		}

		private static final TextProperty defaultInstance;

		public static TextProperty getDefaultInstance() {
			return defaultInstance;
		}

		public TextProperty getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Presence bits 0x1 startIndex, 0x2 endIndex, 0x4 type; the builder uses the same layout,
		 * as there are no lists to own.
		 */
		private int bitField0_;

		// optional int32 startIndex = 1;
		public static final int STARTINDEX_FIELD_NUMBER = 1;
		private int startIndex_;

		/**
		 * <code>optional int32 startIndex = 1;</code>
		 */
		public boolean hasStartIndex() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional int32 startIndex = 1;</code>
		 */
		public int getStartIndex() {
			return startIndex_;
		}

		// optional int32 endIndex = 2;
		public static final int ENDINDEX_FIELD_NUMBER = 2;
		private int endIndex_;

		/**
		 * <code>optional int32 endIndex = 2;</code>
		 */
		public boolean hasEndIndex() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional int32 endIndex = 2;</code>
		 */
		public int getEndIndex() {
			return endIndex_;
		}

		// optional int32 type = 3;
		public static final int TYPE_FIELD_NUMBER = 3;
		private int type_;

		/**
		 * <code>optional int32 type = 3;</code>
		 */
		public boolean hasType() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional int32 type = 3;</code>
		 */
		public int getType() {
			return type_;
		}

		/**
		 * Runs only on the default instance.
		 */
		private void initFields() {
			startIndex_ = 0;
			endIndex_ = 0;
			type_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes present fields in order 1, 2, 3.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, startIndex_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, endIndex_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, type_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Presence, not value, decides what is counted: an explicitly set startIndex of 0 still
		 * costs 2 bytes, while an unset one costs nothing.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, startIndex_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, endIndex_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, type_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static TextProperty parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Same parse path as ServiceResult.parseFrom; only malformed bytes can fail.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static TextProperty parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static TextProperty parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static TextProperty parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static TextProperty parseFrom(InputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static TextProperty parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static TextProperty parseDelimitedFrom(InputStream input)
				throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static TextProperty parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static TextProperty parseFrom(CodedInputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static TextProperty parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(TextProperty prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code WalkRoute.TextProperty}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<TextProperty, Builder> implements
				// @@protoc_insertion_point(builder_implements:WalkRoute.TextProperty)
				TextPropertyOrBuilder {
			// Construct using TextProperty.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets all three fields to 0 and clears every presence bit.
			 */
			public Builder clear() {
				super.clear();
				startIndex_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				endIndex_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				type_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public TextProperty getDefaultInstanceForType() {
				return TextProperty.getDefaultInstance();
			}

			public TextProperty build() {
				TextProperty result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			private TextProperty buildParsed()
					throws InvalidProtocolBufferException {
				TextProperty result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Bits map one to one, since TextProperty has no repeated fields.
			 */
			public TextProperty buildPartial() {
				TextProperty result = new TextProperty(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.startIndex_ = startIndex_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.endIndex_ = endIndex_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.type_ = type_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Only fields present in other overwrite ours; the rest keep their current values.
			 */
			public Builder mergeFrom(TextProperty other) {
				if (other == TextProperty.getDefaultInstance())
					return this;
				if (other.hasStartIndex()) {
					setStartIndex(other.getStartIndex());
				}
				if (other.hasEndIndex()) {
					setEndIndex(other.getEndIndex());
				}
				if (other.hasType()) {
					setType(other.getType());
				}
				return this;
			}

			public final boolean isInitialized() {

				return true;
			}

			/**
			 * Tags 8, 16 and 24 are fields 1 to 3 as varints; anything else is passed to
			 * parseUnknownField.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					default: {
						if (!parseUnknownField(input, extensionRegistry, tag)) {

							return this;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						startIndex_ = input.readInt32();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						endIndex_ = input.readInt32();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						type_ = input.readInt32();
						break;
					}
					}
				}
			}

			/**
			 * Same bit layout as the message: 0x1 startIndex, 0x2 endIndex, 0x4 type.
			 */
			private int bitField0_;

			// optional int32 startIndex = 1;
			private int startIndex_;

			/**
			 * <code>optional int32 startIndex = 1;</code>
			 */
			public boolean hasStartIndex() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional int32 startIndex = 1;</code>
			 */
			public int getStartIndex() {
				return startIndex_;
			}

			/**
			 * <code>optional int32 startIndex = 1;</code>
			 */
			public Builder setStartIndex(int value) {
				bitField0_ |= 0x00000001;
				startIndex_ = value;

				return this;
			}

			/**
			 * <code>optional int32 startIndex = 1;</code>
			 */
			public Builder clearStartIndex() {
				bitField0_ = (bitField0_ & ~0x00000001);
				startIndex_ = 0;

				return this;
			}

			// optional int32 endIndex = 2;
			private int endIndex_;

			/**
			 * <code>optional int32 endIndex = 2;</code>
			 */
			public boolean hasEndIndex() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional int32 endIndex = 2;</code>
			 */
			public int getEndIndex() {
				return endIndex_;
			}

			/**
			 * <code>optional int32 endIndex = 2;</code>
			 */
			public Builder setEndIndex(int value) {
				bitField0_ |= 0x00000002;
				endIndex_ = value;

				return this;
			}

			/**
			 * <code>optional int32 endIndex = 2;</code>
			 */
			public Builder clearEndIndex() {
				bitField0_ = (bitField0_ & ~0x00000002);
				endIndex_ = 0;

				return this;
			}

			// optional int32 type = 3;
			private int type_;

			/**
			 * <code>optional int32 type = 3;</code>
			 */
			public boolean hasType() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional int32 type = 3;</code>
			 */
			public int getType() {
				return type_;
			}

			/**
			 * <code>optional int32 type = 3;</code>
			 */
			public Builder setType(int value) {
				bitField0_ |= 0x00000004;
				type_ = value;

				return this;
			}

			/**
			 * <code>optional int32 type = 3;</code>
			 */
			public Builder clearType() {
				bitField0_ = (bitField0_ & ~0x00000004);
				type_ = 0;

				return this;
			}

			// @@protoc_insertion_point(builder_scope:WalkRoute.TextProperty)
		}

		static {
			// Creates the default TextProperty during class initialisation.
			defaultInstance = new TextProperty(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view implemented by both TextProperty and its Builder.
	 */
	public static interface TextPropertyOrBuilder extends
			MessageLiteOrBuilder {

		// optional int32 startIndex = 1;
		/**
		 * <code>optional int32 startIndex = 1;</code>
		 */
		boolean hasStartIndex();

		/**
		 * <code>optional int32 startIndex = 1;</code>
		 */
		int getStartIndex();

		// optional int32 endIndex = 2;
		/**
		 * <code>optional int32 endIndex = 2;</code>
		 */
		boolean hasEndIndex();

		/**
		 * <code>optional int32 endIndex = 2;</code>
		 */
		int getEndIndex();

		// optional int32 type = 3;
		/**
		 * <code>optional int32 type = 3;</code>
		 */
		boolean hasType();

		/**
		 * <code>optional int32 type = 3;</code>
		 */
		int getType();
	}

	/**
	 * Protobuf type {@code WalkRoute.Facility}
	 */
	public static final class Facility extends GeneratedMessageLite implements
		// @@protoc_insertion_point(message_implements:WalkRoute.Facility)
			FacilityOrBuilder {
		// Use Facility.newBuilder() to construct.
		private Facility(Builder builder) {
			// Fields are assigned by Facility.Builder.buildPartial after this constructor returns.
			super(builder);
		}

		private Facility(boolean noInit) {
		}

		private static final Facility defaultInstance;

		public static Facility getDefaultInstance() {
			return defaultInstance;
		}

		public Facility getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Presence bits 0x1 type, 0x2 point, shared by message and builder.
		 */
		private int bitField0_;

		/**
		 * Protobuf enum {@code WalkRoute.Facility.FacilityType}
		 */
		public enum FacilityType implements
				com.google.protobuf.Internal.EnumLite {
			/**
			 * <code>NONE = 0;</code>
			 */
			NONE(0, 0),
			/**
			 * <code>SQUARE = 1;</code>
			 */
			SQUARE(1, 1),
			/**
			 * <code>OVERPASS = 2;</code>
			 *
			 * <pre>
			 * 天桥
			 * </pre>
			 */
			OVERPASS(2, 2),
			/**
			 * <code>UNDERPASS = 3;</code>
			 *
			 * <pre>
			 * 地下通道
			 * </pre>
			 */
			UNDERPASS(3, 3), ;

			/**
			 * <code>NONE = 0;</code>
			 */
			public static final int NONE_VALUE = 0;
			/**
			 * <code>SQUARE = 1;</code>
			 */
			public static final int SQUARE_VALUE = 1;
			/**
			 * <code>OVERPASS = 2;</code>
			 *
			 * <pre>
			 * 天桥
			 * </pre>
			 */
			public static final int OVERPASS_VALUE = 2;
			/**
			 * <code>UNDERPASS = 3;</code>
			 *
			 * <pre>
			 * 地下通道
			 * </pre>
			 */
			public static final int UNDERPASS_VALUE = 3;

			/**
			 * Returns the wire number written by writeEnum, not the ordinal.
			 */
			public final int getNumber() {
				return value;
			}

			/**
			 * Maps wire numbers 0 to 3 to constants and returns null for any other number; the
			 * parser relies on that null to drop unknown values.
			 */
			public static FacilityType valueOf(int value) {
				switch (value) {
				case 0:
					return NONE;
				case 1:
					return SQUARE;
				case 2:
					return OVERPASS;
				case 3:
					return UNDERPASS;
				default:
					return null;
				}
			}

			public static com.google.protobuf.Internal.EnumLiteMap<FacilityType> internalGetValueMap() {
				return internalValueMap;
			}

			/**
			 * Lookup object handed out by internalGetValueMap; it answers through valueOf, so
			 * unknown numbers also give null here.
			 */
			private static com.google.protobuf.Internal.EnumLiteMap<FacilityType> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<FacilityType>() {
				public FacilityType findValueByNumber(int number) {
					return FacilityType.valueOf(number);
				}
			};

			private final int value;

			/**
			 * Keeps only the wire number that getNumber returns.
			 */
			private FacilityType(int index, int value) {
				this.value = value;
			}

			// @@protoc_insertion_point(enum_scope:WalkRoute.Facility.FacilityType)
		}

		// optional .WalkRoute.Facility.FacilityType type = 1;
		public static final int TYPE_FIELD_NUMBER = 1;
		/**
		 * NONE when absent; hasType tells that apart from an explicit NONE.
		 */
		private FacilityType type_;

		/**
		 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
		 */
		public boolean hasType() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
		 */
		public FacilityType getType() {
			return type_;
		}

		// optional .Point point = 2;
		public static final int POINT_FIELD_NUMBER = 2;
		/**
		 * Holds the Point default instance when absent, never null.
		 */
		private CommonDefMessage.Point point_;

		/**
		 * <code>optional .Point point = 2;</code>
		 */
		public boolean hasPoint() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional .Point point = 2;</code>
		 */
		public CommonDefMessage.Point getPoint() {
			return point_;
		}

		private void initFields() {
			type_ = FacilityType.NONE;
			point_ = CommonDefMessage.Point.getDefaultInstance();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * The enum is written as its number through writeEnum, followed by the point as a nested
		 * message.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeEnum(1, type_.getNumber());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, point_);
			}
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Example: type OVERPASS alone gives computeEnumSize(1, 2) = 2 bytes, a tag byte and a
		 * value byte.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeMessageSize(2, point_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static Facility parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Same parse path as ServiceResult.parseFrom; only malformed bytes can fail.
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Facility parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Facility parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data).buildParsed();
		}

		public static Facility parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return newBuilder().mergeFrom(data, extensionRegistry)
					.buildParsed();
		}

		public static Facility parseFrom(InputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Facility parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Facility parseDelimitedFrom(InputStream input)
				throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Facility parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			Builder builder = newBuilder();
			if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
				return builder.buildParsed();
			} else {
				return null;
			}
		}

		public static Facility parseFrom(CodedInputStream input)
				throws IOException {
			return newBuilder().mergeFrom(input).buildParsed();
		}

		public static Facility parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return newBuilder().mergeFrom(input, extensionRegistry)
					.buildParsed();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(Facility prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Protobuf type {@code WalkRoute.Facility}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<Facility, Builder> implements
				// @@protoc_insertion_point(builder_implements:WalkRoute.Facility)
				FacilityOrBuilder {
			// Construct using Facility.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets type to NONE and point to its default, clearing both presence bits.
			 */
			public Builder clear() {
				super.clear();
				type_ = FacilityType.NONE;
				bitField0_ = (bitField0_ & ~0x00000001);
				point_ = CommonDefMessage.Point.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Facility getDefaultInstanceForType() {
				return Facility.getDefaultInstance();
			}

			public Facility build() {
				Facility result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			private Facility buildParsed() throws InvalidProtocolBufferException {
				Facility result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result)
							.asInvalidProtocolBufferException();
				}
				return result;
			}

			/**
			 * Bits map one to one, since Facility has no repeated fields.
			 */
			public Facility buildPartial() {
				Facility result = new Facility(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.type_ = type_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.point_ = point_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * A present type overwrites ours; a present point is merged through mergePoint rather
			 * than replaced.
			 */
			public Builder mergeFrom(Facility other) {
				if (other == Facility.getDefaultInstance())
					return this;
				if (other.hasType()) {
					setType(other.getType());
				}
				if (other.hasPoint()) {
					mergePoint(other.getPoint());
				}
				return this;
			}

			public final boolean isInitialized() {

				return true;
			}

			/**
			 * Tag 8 is the enum in field 1 and 18 the point in field 2; other tags are passed to
			 * parseUnknownField.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					default: {
						if (!parseUnknownField(input, extensionRegistry, tag)) {

							return this;
						}
						break;
					}
					case 8: {
						// An unknown enum number is read and consumed but discarded: neither type_
						// nor its presence bit changes, so an earlier valid type survives.
						int rawValue = input.readEnum();
						FacilityType value = FacilityType
								.valueOf(rawValue);
						if (value != null) {
							bitField0_ |= 0x00000001;
							type_ = value;
						}
						break;
					}
					case 18: {
						CommonDefMessage.Point.Builder subBuilder = CommonDefMessage.Point
								.newBuilder();
						// Seeding with the earlier point makes a repeated field 2 merge into it
						// instead of replacing it.
						if (hasPoint()) {
							subBuilder.mergeFrom(getPoint());
						}
						input.readMessage(subBuilder, extensionRegistry);
						setPoint(subBuilder.buildPartial());
						break;
					}
					}
				}
			}

			private int bitField0_;

			// optional .WalkRoute.Facility.FacilityType type = 1;
			private FacilityType type_ = FacilityType.NONE;

			/**
			 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
			 */
			public boolean hasType() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
			 */
			public FacilityType getType() {
				return type_;
			}

			/**
			 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
			 */
			public Builder setType(FacilityType value) {
				// Null is rejected, since absence is expressed by clearType.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				type_ = value;

				return this;
			}

			/**
			 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
			 */
			public Builder clearType() {
				bitField0_ = (bitField0_ & ~0x00000001);
				// Resets to NONE and drops the presence bit.
				type_ = FacilityType.NONE;

				return this;
			}

			// optional .Point point = 2;
			private CommonDefMessage.Point point_ = CommonDefMessage
					.Point.getDefaultInstance();

			/**
			 * <code>optional .Point point = 2;</code>
			 */
			public boolean hasPoint() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional .Point point = 2;</code>
			 */
			public CommonDefMessage.Point getPoint() {
				return point_;
			}

			/**
			 * <code>optional .Point point = 2;</code>
			 */
			public Builder setPoint(CommonDefMessage.Point value) {
				if (value == null) {
					throw new NullPointerException();
				}
				point_ = value;

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .Point point = 2;</code>
			 */
			public Builder setPoint(
					CommonDefMessage.Point.Builder builderForValue) {
				point_ = builderForValue.build();

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .Point point = 2;</code>
			 */
			public Builder mergePoint(CommonDefMessage.Point value) {
				// Merges field by field only into a present, non-default point; otherwise value
				// replaces it. The presence bit is set in both cases.
				if (((bitField0_ & 0x00000002) == 0x00000002)
						&& point_ != CommonDefMessage.Point
								.getDefaultInstance()) {
					point_ = CommonDefMessage.Point.newBuilder(point_)
							.mergeFrom(value).buildPartial();
				} else {
					point_ = value;
				}

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .Point point = 2;</code>
			 */
			public Builder clearPoint() {
				// Restores the Point default and drops bit 0x2, so getPoint still returns an
				// object.
				point_ = CommonDefMessage.Point.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:WalkRoute.Facility)
		}

		static {
			// Creates the default Facility during class initialisation, with type NONE and the
			// Point default.
			defaultInstance = new Facility(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only view implemented by both Facility and Facility.Builder.
	 */
	public static interface FacilityOrBuilder extends
			MessageLiteOrBuilder {

		// optional .WalkRoute.Facility.FacilityType type = 1;
		/**
		 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
		 */
		boolean hasType();

		/**
		 * <code>optional .WalkRoute.Facility.FacilityType type = 1;</code>
		 */
		Facility.FacilityType getType();

		// optional .Point point = 2;
		/**
		 * <code>optional .Point point = 2;</code>
		 */
		boolean hasPoint();

		/**
		 * <code>optional .Point point = 2;</code>
		 */
		CommonDefMessage.Point getPoint();
	}

	// @@protoc_insertion_point(outer_class_scope)
}
