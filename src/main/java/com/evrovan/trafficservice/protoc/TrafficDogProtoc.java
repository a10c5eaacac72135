/*
 * Defines a protobuf-lite message with three optional fields, an int code (field 1), a string msg
 * (field 2) and a string response (field 3), together with its Builder and a read-only interface
 * both implement. Parsing runs through the static parseFrom methods, which create a Builder, let
 * its stream mergeFrom read tags off the wire, and finish with buildParsed to produce a
 * ServiceResult. Builder and message share one presence layout in bitField0_ (1 code, 2 msg, 4
 * response), and only fields whose bit is set are copied on merge, sized and written. The string
 * fields are held as Object so they can be either a String or the raw ByteString read from the
 * wire, converted on first access.
 */
package com.evrovan.trafficservice.protoc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TrafficDogProtoc
{

    /**
     * The private constructor keeps this outer holder from being instantiated; it only scopes the
     * nested message types.
     */
    private TrafficDogProtoc()
    {
    }

    public static void registerAllExtensions( ExtensionRegistryLite expensionregistrylite )
    {
    }

    /**
     * Immutable message value; its fields are filled by Builder.buildPartial and never set through
     * public methods, which lets it memoize its serialized size.
     */
    public static final class ServiceResult extends GeneratedMessageLite
            implements ServiceResultOrBuilder
    {

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        /**
         * Starts a builder and copies in only the fields set on the given message, so its presence
         * bits carry over.
         */
        public static Builder newBuilder( ServiceResult serviceresult )
        {
            return newBuilder().mergeFrom( serviceresult );
        }

        public Builder toBuilder()
        {
            return newBuilder( this );
        }

        /**
         * Mutable counterpart of ServiceResult, keeping the same fields and the same presence bit
         * layout so buildPartial can copy them directly.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<ServiceResult, Builder>
                implements TrafficDogProtoc.ServiceResultOrBuilder
        {

            private static Builder create()
            {
                return new Builder();
            }

            /**
             * Resets each field to its default and clears its presence bit; -2, -3 and -5 are the
             * two's-complement masks ~1, ~2 and ~4. For bitField0_ = 7, the steps give 7 & -2 = 6,
             * 6 & -3 = 4, 4 & -5 = 0.
             */
            public Builder clear()
            {
                super.clear();
                code_ = 0;
                bitField0_ = bitField0_ & -2;
                msg_ = "";
                bitField0_ = bitField0_ & -3;
                response_ = "";
                bitField0_ = bitField0_ & -5;
                return this;
            }

            /**
             * Snapshots the current state with buildPartial and merges it into a fresh builder;
             * since mergeFrom copies only set fields, the clone keeps the same presence bits.
             */
            public Builder clone()
            {
                return create().mergeFrom( buildPartial() );
            }

            public ServiceResult getDefaultInstanceForType()
            {
                return TrafficDogProtoc.ServiceResult.getDefaultInstance();
            }

            /**
             * Throws when isInitialized reports false; ServiceResult.isInitialized returns true
             * for every instance, so this returns the partial build.
             */
            public ServiceResult build()
            {
                TrafficDogProtoc.ServiceResult serviceresult = buildPartial();
                if( !serviceresult.isInitialized() )
                {
                    throw newUninitializedMessageException( serviceresult );
                } else
                {
                    return serviceresult;
                }
            }

            /**
             * Same check as build, but the failure is turned into an
             * InvalidProtocolBufferException so the parseFrom callers report it as a parse error.
             */
            private ServiceResult buildParsed()
                    throws InvalidProtocolBufferException
            {
                TrafficDogProtoc.ServiceResult serviceresult = buildPartial();
                if( !serviceresult.isInitialized() )
                {
                    throw newUninitializedMessageException( serviceresult )
                            .asInvalidProtocolBufferException();
                } else
                {
                    return serviceresult;
                }
            }

            /**
             * Copies all three values into the new message whether or not they are set, but
             * rebuilds the presence mask j bit by bit from the builder's bits. For builder bits 5
             * (code and response), j becomes 1 | 4 = 5; msg_ is still copied as its default "",
             * yet hasMsg on the result is false.
             */
            public ServiceResult buildPartial()
            {
                TrafficDogProtoc.ServiceResult serviceresult = new TrafficDogProtoc.ServiceResult(
                        this );
                int i = bitField0_;
                int j = 0;
                if( (i & 1) == 1 )
                {
                    j = 0 | 1;
                }
                serviceresult.code_ = code_;
                if( (i & 2) == 2 )
                {
                    j |= 2;
                }
                serviceresult.msg_ = msg_;
                if( (i & 4) == 4 )
                {
                    j |= 4;
                }
                serviceresult.response_ = response_;
                serviceresult.bitField0_ = j;
                return serviceresult;
            }

            /**
             * The shared default instance is skipped outright because it has no fields set.
             * Otherwise each set field overwrites the builder's value and sets its bit, while
             * unset fields leave the builder's values untouched.
             */
            public Builder mergeFrom( TrafficDogProtoc.ServiceResult serviceresult )
            {
                if( serviceresult == TrafficDogProtoc.ServiceResult
                        .getDefaultInstance() )
                {
                    return this;
                }
                if( serviceresult.hasCode() )
                {
                    setCode( serviceresult.getCode() );
                }
                if( serviceresult.hasMsg() )
                {
                    setMsg( serviceresult.getMsg() );
                }
                if( serviceresult.hasResponse() )
                {
                    setResponse( serviceresult.getResponse() );
                }
                return this;
            }

            /**
             * Each tag is the field number shifted left by three, ORed with the wire type: 8 is
             * field 1 as a varint, 18 is field 2 and 26 is field 3 as length-delimited bytes. Tag
             * 0 means the input has ended. A repeated field overwrites the earlier value, so the
             * last one wins.
             */
            public Builder mergeFrom( CodedInputStream codedinputstream ,
                    ExtensionRegistryLite extensionregistrylite )
                    throws IOException
            {
                while( true )
                {
                    int i = codedinputstream.readTag();
                    switch( i )
                    {
                        case 0:
                            return this;

                        case 8:
                            bitField0_ = bitField0_ | 1;
                            code_ = codedinputstream.readInt32();
                            break;

                        case 18:
                            bitField0_ = bitField0_ | 2;
                            // The raw ByteString is stored undecoded; getMsg turns it into a
                            // String only when it is read.
                            msg_ = codedinputstream.readBytes();
                            break;

                        case 26:
                            bitField0_ = bitField0_ | 4;
                            response_ = codedinputstream.readBytes();
                            break;

                        // Unknown fields are skipped by parseUnknownField; a false result, as for
                        // an end-group tag, ends this message.
                        default:
                            if( !parseUnknownField( codedinputstream ,
                                    extensionregistrylite , i ) )
                            {
                                return this;
                            }
                            break;
                    }
                }
            }

            public boolean hasCode()
            {
                return (bitField0_ & 1) == 1;
            }

            public int getCode()
            {
                return code_;
            }

            public Builder setCode( int i )
            {
                bitField0_ = bitField0_ | 1;
                code_ = i;
                return this;
            }

            public Builder clearCode()
            {
                bitField0_ = bitField0_ & -2;
                code_ = 0;
                return this;
            }

            public boolean hasMsg()
            {
                return (bitField0_ & 2) == 2;
            }

            /**
             * Decodes a stored ByteString as UTF-8 and caches the String, so later calls skip the
             * decoding; unlike the message getter it caches even when the bytes are not valid
             * UTF-8.
             */
            public String getMsg()
            {
                Object obj = msg_;
                if( !(obj instanceof String) )
                {
                    String s = ((ByteString) obj).toStringUtf8();
                    msg_ = s;
                    return s;
                } else
                {
                    return (String) obj;
                }
            }

            /**
             * Null cannot stand for an absent value here; clearMsg is the way to unset the field.
             */
            public Builder setMsg( String s )
            {
                if( s == null )
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = bitField0_ | 2;
                    msg_ = s;
                    return this;
                }
            }

            /**
             * Restores the default instance's msg, which initFields sets to "", and drops the
             * presence bit so hasMsg is false.
             */
            public Builder clearMsg()
            {
                bitField0_ = bitField0_ & -3;
                msg_ = TrafficDogProtoc.ServiceResult.getDefaultInstance()
                        .getMsg();
                return this;
            }

            /**
             * Package-private setter that stores the bytes as given, leaving decoding to getMsg.
             */
            void setMsg( ByteString bytestring )
            {
                bitField0_ = bitField0_ | 2;
                msg_ = bytestring;
            }

            public boolean hasResponse()
            {
                return (bitField0_ & 4) == 4;
            }

            public String getResponse()
            {
                Object obj = response_;
                if( !(obj instanceof String) )
                {
                    String s = ((ByteString) obj).toStringUtf8();
                    response_ = s;
                    return s;
                } else
                {
                    return (String) obj;
                }
            }

            public Builder setResponse( String s )
            {
                if( s == null )
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = bitField0_ | 4;
                    response_ = s;
                    return this;
                }
            }

            public Builder clearResponse()
            {
                bitField0_ = bitField0_ & -5;
                response_ = TrafficDogProtoc.ServiceResult
                        .getDefaultInstance().getResponse();
                return this;
            }

            /**
             * Package-private setter that stores the bytes as given, leaving decoding to
             * getResponse.
             */
            void setResponse( ByteString bytestring )
            {
                bitField0_ = bitField0_ | 4;
                response_ = bytestring;
            }

            /**
             * bitField0_ holds the presence bits; msg_ and response_ each hold either a String or
             * a ByteString.
             */
            private int bitField0_;
            private int code_;
            private Object msg_;
            private Object response_;

            /**
             * Both string fields start as "" so the getters never cast a null.
             */
            private Builder()
            {
                msg_ = "";
                response_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization()
            {
            }

            public final boolean isInitialized()
            {
                return true;
            }
        }

        /**
         * These numbers match the tags decoded in Builder.mergeFrom and the field numbers passed
         * in writeTo and getSerializedSize.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int RESPONSE_FIELD_NUMBER = 3;
        private static final ServiceResult defaultInstance;
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int code_;
        private Object msg_;
        private Object response_;
        /**
         * Both memo fields use -1 to mean not yet computed; isInitialized stores 1 there on its
         * first call.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        /**
         * No fields are copied here; buildPartial assigns them after construction.
         */
        private ServiceResult( Builder builder )
        {
            super( builder );
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * The flag is ignored; the static block uses this to create the default instance without a
         * builder.
         */
        private ServiceResult( boolean flag )
        {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public static ServiceResult getDefaultInstance()
        {
            return defaultInstance;
        }

        public ServiceResult getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public boolean hasCode()
        {
            return (bitField0_ & 1) == 1;
        }

        public int getCode()
        {
            return code_;
        }

        public boolean hasMsg()
        {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Decodes a ByteString on demand. The decoded String replaces the bytes only when they are
         * valid UTF-8, because invalid bytes decode to replacement characters, and re-encoding
         * that String in getMsgBytes would write different bytes than were received.
         */
        public String getMsg()
        {
            Object obj = msg_;
            if( obj instanceof String )
            {
                return (String) obj;
            }
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if( Internal.isValidUtf8( bytestring ) )
            {
                msg_ = s;
            }
            return s;
        }

        /**
         * Encodes a String value to UTF-8 once and caches the ByteString, so getSerializedSize and
         * writeTo reuse the same bytes.
         */
        private ByteString getMsgBytes()
        {
            Object obj = msg_;
            if( obj instanceof String )
            {
                ByteString bytestring = ByteString
                        .copyFromUtf8( (String) obj );
                msg_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString) obj;
            }
        }

        public boolean hasResponse()
        {
            return (bitField0_ & 4) == 4;
        }

        /**
         * Same lazy decoding as getMsg: the String is cached only when the bytes are valid UTF-8,
         * so the received bytes can still be written back unchanged.
         */
        public String getResponse()
        {
            Object obj = response_;
            if( obj instanceof String )
            {
                return (String) obj;
            }
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if( Internal.isValidUtf8( bytestring ) )
            {
                response_ = s;
            }
            return s;
        }

        /**
         * Same one-time UTF-8 encoding and caching as getMsgBytes, for the response field.
         */
        private ByteString getResponseBytes()
        {
            Object obj = response_;
            if( obj instanceof String )
            {
                ByteString bytestring = ByteString
                        .copyFromUtf8( (String) obj );
                response_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString) obj;
            }
        }

        /**
         * Sets the default values but leaves bitField0_ at 0, so every has method on the default
         * instance returns false.
         */
        private void initFields()
        {
            code_ = 0;
            msg_ = "";
            response_ = "";
        }

        /**
         * Only -1 and 1 are ever stored in the memo, so after the first call this returns true
         * every time.
         */
        public final boolean isInitialized()
        {
            byte initialized = memoizedIsInitialized;
            if( initialized != -1 )
            {
                return initialized != 1 ? false : true;
            } else
            {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * getSerializedSize is called first so the size memo is filled and any String fields are
         * already converted to bytes before writing. Only set fields are written, in field-number
         * order; a message with just code 5 becomes the two bytes 0x08 0x05.
         */
        public void writeTo( CodedOutputStream codedoutputstream )
                throws IOException
        {
            getSerializedSize();
            if( (bitField0_ & 1) == 1 )
            {
                codedoutputstream.writeInt32( 1 , code_ );
            }
            if( (bitField0_ & 2) == 2 )
            {
                codedoutputstream.writeBytes( 2 , getMsgBytes() );
            }
            if( (bitField0_ & 4) == 4 )
            {
                codedoutputstream.writeBytes( 3 , getResponseBytes() );
            }
        }

        /**
         * Adds the tag and value size of each set field, then caches the total. With code 5 (tag 1
         * byte plus value 1 byte = 2) and msg "ok" (tag 1 byte, length 1 byte, data 2 bytes = 4),
         * the size is 6. A negative code is sign-extended as an int32 varint and takes 10 value
         * bytes.
         */
        public int getSerializedSize()
        {
            int i = memoizedSerializedSize;
            if( i != -1 )
            {
                return i;
            }
            int j = 0;
            if( (bitField0_ & 1) == 1 )
            {
                j = com.google.protobuf.CodedOutputStream
                        .computeInt32Size( 1 , code_ ) + 0;
            }
            if( (bitField0_ & 2) == 2 )
            {
                j += com.google.protobuf.CodedOutputStream
                        .computeBytesSize( 2 , getMsgBytes() );
            }
            if( (bitField0_ & 4) == 4 )
            {
                j += com.google.protobuf.CodedOutputStream
                        .computeBytesSize( 3 , getResponseBytes() );
            }
            memoizedSerializedSize = j;
            return j;
        }

        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload follows one pattern: a fresh builder merges the input and
         * buildParsed produces the message.
         */
        public static ServiceResult parseFrom( ByteString bytestring )
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom( bytestring ).buildParsed();
        }

        public static ServiceResult parseFrom( ByteString bytestring ,
                ExtensionRegistryLite extensionregistrylite )
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom( bytestring , extensionregistrylite )
                    .buildParsed();
        }

        public static ServiceResult parseFrom( byte data[] )
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom( data ).buildParsed();
        }

        public static ServiceResult parseFrom( byte data[] ,
                ExtensionRegistryLite extensionregistrylite )
                throws InvalidProtocolBufferException
        {
            return newBuilder().mergeFrom( data , extensionregistrylite )
                    .buildParsed();
        }

        public static ServiceResult parseFrom( InputStream inputstream )
                throws IOException
        {
            return newBuilder().mergeFrom( inputstream ).buildParsed();
        }

        public static ServiceResult parseFrom( InputStream inputstream ,
                ExtensionRegistryLite extensionregistrylite )
                throws IOException
        {
            return newBuilder().mergeFrom( inputstream , extensionregistrylite )
                    .buildParsed();
        }

        /**
         * mergeDelimitedFrom reads a varint length prefix and then that many bytes as the message;
         * it returns false when the stream is already at its end, in which case this returns null
         * rather than an empty message.
         */
        public static ServiceResult parseDelimitedFrom( InputStream inputstream )
                throws IOException
        {
            Builder builder = newBuilder();
            if( builder.mergeDelimitedFrom( inputstream ) )
            {
                return builder.buildParsed();
            } else
            {
                return null;
            }
        }

        public static ServiceResult parseDelimitedFrom( InputStream inputstream ,
                ExtensionRegistryLite extensionregistrylite )
                throws IOException
        {
            Builder builder = newBuilder();
            if( builder.mergeDelimitedFrom( inputstream ,
                    extensionregistrylite ) )
            {
                return builder.buildParsed();
            } else
            {
                return null;
            }
        }

        public static ServiceResult parseFrom(
                CodedInputStream codedinputstream )
                throws IOException
        {
            return newBuilder().mergeFrom( codedinputstream ).buildParsed();
        }

        public static ServiceResult parseFrom(
                CodedInputStream codedinputstream ,
                ExtensionRegistryLite extensionregistrylite )
                throws IOException
        {
            return newBuilder().mergeFrom( codedinputstream ,
                    extensionregistrylite ).buildParsed();
        }

        /**
         * Builds the shared default instance once, with the default field values and no presence
         * bits set.
         */
        static
        {
            defaultInstance = new ServiceResult( true );
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view implemented by both ServiceResult and its Builder, so callers can read fields
     * from either one.
     */
    public static interface ServiceResultOrBuilder
            extends
            MessageLiteOrBuilder
    {

        public abstract boolean hasCode();

        public abstract int getCode();

        public abstract boolean hasMsg();

        public abstract String getMsg();

        public abstract boolean hasResponse();

        public abstract String getResponse();
    }
}
