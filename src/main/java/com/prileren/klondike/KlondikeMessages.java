/*
 * Defines the protocol-buffer lite messages that hold a Klondike game state, and converts them to
 * and from the protobuf wire format. KlondikeMessage is the root. It carries a fixed32 seed, a
 * DeckMessage, repeated StackMessage entries, a HistoryMessage of MoveMessage entries, several
 * flags and counters, and nested TimeMessage and ScoreMessage values. A built message does not
 * change. A private constructor fills it from a CodedInputStream, and writeTo emits the set fields
 * after getSerializedSize has cached their sizes. Edits go through each type's nested Builder,
 * which tracks set fields in its own bit field and copies a list before the first change to it. No
 * field is required, so isInitialized is true for every state and build never fails a
 * required-field check.
 */
package com.prileren.klondike;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KlondikeMessages {
	/**
	 * Private, so the holder is never instantiated; it only groups the nested message types and
	 * their read-only interfaces.
	 */
	private KlondikeMessages() {
	}

	/**
	 * The body is empty, so the registry passed in is returned to the caller unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Three optional integers whose presence is kept in bitField0_ rather than inferred from zero,
	 * so an explicitly set 0 is still written to the wire while an unset field is left out
	 * entirely.
	 */
	public static final class ScoreMessage extends GeneratedMessageLite implements ScoreMessageOrBuilder {
		/**
		 * Shared empty instance built with the no-init constructor and zeroed by the static block.
		 * Builder.mergeFrom compares against it by identity to skip merging an empty message.
		 */
		private static final KlondikeMessages.ScoreMessage defaultInstance = new KlondikeMessages.ScoreMessage(true);
		/**
		 * Field numbers as they appear on the wire. A tag read by the parsing constructor is
		 * (field number << 3) | wire type, so field 2 as a varint arrives as 2 << 3 | 0 = 16.
		 */
		public static final int STANDARD_SCORE_FIELD_NUMBER = 1;
		public static final int TIMED_EXTRA_SCORE_FIELD_NUMBER = 2;
		public static final int VEGAS_SCORE_FIELD_NUMBER = 3;
		/**
		 * Presence bits: 1 for standardScore, 2 for timedExtraScore, 4 for vegasScore. The parser
		 * and Builder.buildPartial set them, and the has methods, writeTo and getSerializedSize
		 * read them.
		 */
		private int bitField0_;
		private int standardScore_;
		private int timedExtraScore_;
		private int vegasScore_;
		/**
		 * Cache for isInitialized: -1 means not yet computed and 1 means true; the methods shown
		 * never store any other value.
		 */
		private byte memoizedIsInitialized;
		/**
		 * Cached byte size, -1 until the first getSerializedSize call. Caching once holds because
		 * a built message's fields are not reassigned after construction.
		 */
		private int memoizedSerializedSize;
		/**
		 * Single parse entry point shared by every static parseFrom overload and by messages that
		 * embed this one. parsePartialFrom only runs the parsing constructor; AbstractParser
		 * builds its byte-array, stream and delimited variants on this one method.
		 */
		public static Parser<KlondikeMessages.ScoreMessage> PARSER = new AbstractParser<KlondikeMessages.ScoreMessage>() {
			public KlondikeMessages.ScoreMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.ScoreMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			// Runs after defaultInstance has been assigned, giving it explicit zero values,
			// because the no-init constructor skips initFields.
			defaultInstance.initFields();
		}

		/**
		 * Used by Builder.buildPartial. The fields start at Java defaults and buildPartial assigns
		 * the values and presence bits right after this returns.
		 */
		private ScoreMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		/**
		 * Used for defaultInstance only. The boolean argument is ignored; only the two caches are
		 * reset, and the fields are filled later by the static block.
		 */
		private ScoreMessage(boolean noInit) {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.ScoreMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.ScoreMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Reads tag and value pairs until input ends. Each known tag stores its value and sets the
		 * matching presence bit. A field number that appears twice simply overwrites the first
		 * value, so the last occurrence wins.
		 */
		private ScoreMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			// Gives every field its default before reading, so fields absent from the input read
			// as zero.
			this.initFields();
			boolean done = false;

			try {
				while(!done) {
					try {
						// readTag returns 0 when the input, or the current length limit set by an
						// enclosing message, is exhausted; case 0 then ends the loop.
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							// Tag 8 is field 1 with wire type 0. It is read as a plain int32
							// varint, so a negative standard score occupies ten bytes on the wire.
							case 8:
								this.bitField0_ |= 1;
								this.standardScore_ = input.readInt32();
								break;
							// Tag 16 is field 2, a varint decoded with zigzag by readSInt32. Wire
							// value 9 decodes to -5 and 10 decodes to 5, so small negative numbers
							// stay at one byte.
							case 16:
								this.bitField0_ |= 2;
								this.timedExtraScore_ = input.readSInt32();
								break;
							// Tag 24 is field 3, decoded with the same zigzag scheme as field 2.
							case 24:
								this.bitField0_ |= 4;
								this.vegasScore_ = input.readSInt32();
								break;
							// Unrecognised tags are skipped by parseUnknownField. A false return,
							// which the library gives for an end-group tag, also stops the loop.
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						// Attaches this partially filled message to the exception, so that
						// Builder.mergeFrom can still merge the fields read before the failure.
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						// Plain I/O errors are rewrapped so that callers only see
						// InvalidProtocolBufferException, again carrying the partial message.
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				// Runs on success and on failure alike, so the partial message handed out through
				// an exception is finished in the same way as a complete one.
				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.ScoreMessage> getParserForType() {
			return PARSER;
		}

		/**
		 * Reports presence, not value. After parsing an explicit 0 this is true, while
		 * getStandardScore returns 0 both then and when the field is absent.
		 */
		public boolean hasStandardScore() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getStandardScore() {
			return this.standardScore_;
		}

		public boolean hasTimedExtraScore() {
			return (this.bitField0_ & 2) == 2;
		}

		public int getTimedExtraScore() {
			return this.timedExtraScore_;
		}

		public boolean hasVegasScore() {
			return (this.bitField0_ & 4) == 4;
		}

		public int getVegasScore() {
			return this.vegasScore_;
		}

		/**
		 * Zero for each number, matching what an absent field reads as; called before parsing and
		 * once for the default instance.
		 */
		private void initFields() {
			this.standardScore_ = 0;
			this.timedExtraScore_ = 0;
			this.vegasScore_ = 0;
		}

		/**
		 * No field is required, so the first call stores 1 and every call returns true.
		 * Builder.build depends on this and never reaches its exception path.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Emits the set fields in field-number order, skipping any whose presence bit is clear.
		 * The leading getSerializedSize call fills the size cache before the first byte is
		 * written.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				// A plain int32 write; it pairs with readInt32 in the parsing constructor.
				output.writeInt32(1, this.standardScore_);
			}

			if ((this.bitField0_ & 2) == 2) {
				// writeSInt32 zigzag-encodes to match readSInt32 in the parser. Changing the
				// encoder or the decoder on one side only would change the values read back.
				output.writeSInt32(2, this.timedExtraScore_);
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeSInt32(3, this.vegasScore_);
			}

		}

		/**
		 * Adds tag bytes and value bytes for each set field and caches the sum. Example:
		 * standardScore 5 and timedExtraScore -5 set, vegasScore unset, give (1 + 1) + (1 + 1) = 4
		 * bytes, since -5 zigzags to 9, which fits in one byte.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					// A negative int32 costs 11 bytes here: one tag byte plus a ten-byte
					// sign-extended varint. The zigzag fields below avoid that cost.
					size += CodedOutputStream.computeInt32Size(1, this.standardScore_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeSInt32Size(2, this.timedExtraScore_);
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeSInt32Size(3, this.vegasScore_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		/**
		 * Java serialization calls this; the override only delegates, so the object written is
		 * whatever the base class supplies.
		 */
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * This overload and those below all forward to PARSER; the parseDelimitedFrom forms expect
		 * a varint length before the message bytes.
		 */
		public static KlondikeMessages.ScoreMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.ScoreMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.ScoreMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.ScoreMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Returns a builder with no presence bits set.
		 */
		public static KlondikeMessages.ScoreMessage.Builder newBuilder() {
			return KlondikeMessages.ScoreMessage.Builder.create();
		}

		public KlondikeMessages.ScoreMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the fields that are set on the prototype. Passing the default instance
		 * yields an empty builder, because mergeFrom returns early on that identity.
		 */
		public static KlondikeMessages.ScoreMessage.Builder newBuilder(KlondikeMessages.ScoreMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Returns an editable copy of this message; the message itself stays as it is.
		 */
		public KlondikeMessages.ScoreMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart of ScoreMessage. Its presence bits use the same 1, 2 and 4 layout as
		 * the message, so buildPartial copies them position for position.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.ScoreMessage, KlondikeMessages.ScoreMessage.Builder> implements KlondikeMessages.ScoreMessageOrBuilder {
			private int bitField0_;
			private int standardScore_;
			private int timedExtraScore_;
			private int vegasScore_;

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.ScoreMessage.Builder create() {
				return new KlondikeMessages.ScoreMessage.Builder();
			}

			/**
			 * Each mask removes one presence bit: -2 is ~1, -3 is ~2 and -5 is ~4. Only the bit of
			 * the field that was just zeroed is cleared.
			 */
			public KlondikeMessages.ScoreMessage.Builder clear() {
				super.clear();
				this.standardScore_ = 0;
				this.bitField0_ &= -2;
				this.timedExtraScore_ = 0;
				this.bitField0_ &= -3;
				this.vegasScore_ = 0;
				this.bitField0_ &= -5;
				return this;
			}

			/**
			 * Copies by building a snapshot with buildPartial and merging it into a new builder,
			 * so only the set fields carry over.
			 */
			public KlondikeMessages.ScoreMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.ScoreMessage getDefaultInstanceForType() {
				return KlondikeMessages.ScoreMessage.getDefaultInstance();
			}

			/**
			 * Never throws here, because isInitialized on the built result always returns true;
			 * build and buildPartial therefore give the same result.
			 */
			public KlondikeMessages.ScoreMessage build() {
				KlondikeMessages.ScoreMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Copies every value whether or not it is set, but transfers only the presence bits
			 * that are set. An unset field therefore reaches the message as 0 with its has method
			 * false.
			 */
			public KlondikeMessages.ScoreMessage buildPartial() {
				KlondikeMessages.ScoreMessage result = new KlondikeMessages.ScoreMessage(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.standardScore_ = this.standardScore_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.timedExtraScore_ = this.timedExtraScore_;
				if ((from_bitField0_ & 4) == 4) {
					to_bitField0_ |= 4;
				}

				result.vegasScore_ = this.vegasScore_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Set fields of other overwrite this builder's values; unset fields leave them alone.
			 * Example: this builder has standard 10; other has standard 3 and vegas -52; the
			 * result has standard 3, vegas -52 and the timed value unchanged.
			 */
			public KlondikeMessages.ScoreMessage.Builder mergeFrom(KlondikeMessages.ScoreMessage other) {
				if (other == KlondikeMessages.ScoreMessage.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasStandardScore()) {
						this.setStandardScore(other.getStandardScore());
					}

					if (other.hasTimedExtraScore()) {
						this.setTimedExtraScore(other.getTimedExtraScore());
					}

					if (other.hasVegasScore()) {
						this.setVegasScore(other.getVegasScore());
					}

					return this;
				}
			}

			/**
			 * No field is required, so a builder in any state counts as initialized.
			 */
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a whole message and merges it into this builder. On a parse error the finally
			 * block still merges the partial message taken from the exception before the exception
			 * propagates. Fields read before the error therefore end up in this builder.
			 */
			public KlondikeMessages.ScoreMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.ScoreMessage parsedMessage = null;

				try {
					parsedMessage = ScoreMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.ScoreMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public boolean hasStandardScore() {
				return (this.bitField0_ & 1) == 1;
			}

			public int getStandardScore() {
				return this.standardScore_;
			}

			/**
			 * Marks the field present even for 0, so buildPartial and writeTo will then emit it.
			 */
			public KlondikeMessages.ScoreMessage.Builder setStandardScore(int value) {
				this.bitField0_ |= 1;
				this.standardScore_ = value;
				return this;
			}

			/**
			 * Clears presence as well as the value, so the field is left out of the next built
			 * message.
			 */
			public KlondikeMessages.ScoreMessage.Builder clearStandardScore() {
				this.bitField0_ &= -2;
				this.standardScore_ = 0;
				return this;
			}

			public boolean hasTimedExtraScore() {
				return (this.bitField0_ & 2) == 2;
			}

			public int getTimedExtraScore() {
				return this.timedExtraScore_;
			}

			/**
			 * Any int is accepted; its zigzag encoding keeps -1 and 1 at one byte each when
			 * written.
			 */
			public KlondikeMessages.ScoreMessage.Builder setTimedExtraScore(int value) {
				this.bitField0_ |= 2;
				this.timedExtraScore_ = value;
				return this;
			}

			public KlondikeMessages.ScoreMessage.Builder clearTimedExtraScore() {
				this.bitField0_ &= -3;
				this.timedExtraScore_ = 0;
				return this;
			}

			public boolean hasVegasScore() {
				return (this.bitField0_ & 4) == 4;
			}

			public int getVegasScore() {
				return this.vegasScore_;
			}

			/**
			 * Stores the value and its presence bit; like the timed field, it is written with
			 * zigzag encoding.
			 */
			public KlondikeMessages.ScoreMessage.Builder setVegasScore(int value) {
				this.bitField0_ |= 4;
				this.vegasScore_ = value;
				return this;
			}

			public KlondikeMessages.ScoreMessage.Builder clearVegasScore() {
				this.bitField0_ &= -5;
				this.vegasScore_ = 0;
				return this;
			}
		}
	}

	/**
	 * Read-only view shared by ScoreMessage and its Builder, so code can read scores from either
	 * without building first.
	 */
	public interface ScoreMessageOrBuilder extends MessageLiteOrBuilder {
		boolean hasStandardScore();

		int getStandardScore();

		boolean hasTimedExtraScore();

		int getTimedExtraScore();

		boolean hasVegasScore();

		int getVegasScore();
	}

	/**
	 * Two optional int64 values with presence bits 1 and 2. Both are written as plain varints, so
	 * negative values take ten bytes.
	 */
	public static final class TimeMessage extends GeneratedMessageLite implements TimeMessageOrBuilder {
		/**
		 * Empty shared instance; the static block below zeroes both longs, and containing messages
		 * use it as the value of an absent time.
		 */
		private static final KlondikeMessages.TimeMessage defaultInstance = new KlondikeMessages.TimeMessage(true);
		public static final int TIME_FIELD_NUMBER = 1;
		public static final int UPDATE_TIME_FIELD_NUMBER = 2;
		private int bitField0_;
		private long time_;
		private long updateTime_;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		public static Parser<KlondikeMessages.TimeMessage> PARSER = new AbstractParser<KlondikeMessages.TimeMessage>() {
			public KlondikeMessages.TimeMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.TimeMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			defaultInstance.initFields();
		}

		private TimeMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		private TimeMessage(boolean noInit) {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.TimeMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.TimeMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Same tag loop as ScoreMessage's parser; tags 8 and 16 are both read as int64 varints,
		 * and a repeated tag overwrites the earlier value.
		 */
		private TimeMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			boolean done = false;

			try {
				while(!done) {
					try {
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							case 8:
								this.bitField0_ |= 1;
								// readInt64 keeps all 64 bits. A value such as 1000 fits in two
								// varint bytes, while any negative value needs ten.
								this.time_ = input.readInt64();
								break;
							case 16:
								this.bitField0_ |= 2;
								// Tag 16 is field 2; presence bit 2 is set before the read, so a
								// read that fails still leaves the bit set on the partial message.
								this.updateTime_ = input.readInt64();
								break;
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.TimeMessage> getParserForType() {
			return PARSER;
		}

		public boolean hasTime() {
			return (this.bitField0_ & 1) == 1;
		}

		public long getTime() {
			return this.time_;
		}

		public boolean hasUpdateTime() {
			return (this.bitField0_ & 2) == 2;
		}

		public long getUpdateTime() {
			return this.updateTime_;
		}

		private void initFields() {
			this.time_ = 0L;
			this.updateTime_ = 0L;
		}

		/**
		 * Both fields are optional, so this caches 1 and returns true every time.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Writes time and then updateTime, each only when its bit is set; the size cache is filled
		 * first.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeInt64(1, this.time_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeInt64(2, this.updateTime_);
			}

		}

		/**
		 * Example: time 1000 and updateTime 0 with both bits set give (1 + 2) + (1 + 1) = 5 bytes.
		 * An unset updateTime contributes nothing.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt64Size(1, this.time_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeInt64Size(2, this.updateTime_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static KlondikeMessages.TimeMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.TimeMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.TimeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.TimeMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.TimeMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.TimeMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.TimeMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.TimeMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.TimeMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.TimeMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.TimeMessage.Builder newBuilder() {
			return KlondikeMessages.TimeMessage.Builder.create();
		}

		public KlondikeMessages.TimeMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		public static KlondikeMessages.TimeMessage.Builder newBuilder(KlondikeMessages.TimeMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public KlondikeMessages.TimeMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder whose bits 1 and 2 line up with the message's, so buildPartial transfers them
		 * unchanged.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.TimeMessage, KlondikeMessages.TimeMessage.Builder> implements KlondikeMessages.TimeMessageOrBuilder {
			private int bitField0_;
			private long time_;
			private long updateTime_;

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.TimeMessage.Builder create() {
				return new KlondikeMessages.TimeMessage.Builder();
			}

			/**
			 * -2 and -3 are the complements of bits 1 and 2; both longs return to 0 and neither is
			 * marked present.
			 */
			public KlondikeMessages.TimeMessage.Builder clear() {
				super.clear();
				this.time_ = 0L;
				this.bitField0_ &= -2;
				this.updateTime_ = 0L;
				this.bitField0_ &= -3;
				return this;
			}

			public KlondikeMessages.TimeMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.TimeMessage getDefaultInstanceForType() {
				return KlondikeMessages.TimeMessage.getDefaultInstance();
			}

			public KlondikeMessages.TimeMessage build() {
				KlondikeMessages.TimeMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Copies both longs into a new message and carries over only the presence bits that
			 * were set, so a cleared field is omitted from the output.
			 */
			public KlondikeMessages.TimeMessage buildPartial() {
				KlondikeMessages.TimeMessage result = new KlondikeMessages.TimeMessage(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.time_ = this.time_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.updateTime_ = this.updateTime_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Copies only the fields other has set. Example: other with only updateTime 1500
			 * changes updateTime and keeps this builder's time value.
			 */
			public KlondikeMessages.TimeMessage.Builder mergeFrom(KlondikeMessages.TimeMessage other) {
				if (other == KlondikeMessages.TimeMessage.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasTime()) {
						this.setTime(other.getTime());
					}

					if (other.hasUpdateTime()) {
						this.setUpdateTime(other.getUpdateTime());
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Merges whatever was parsed, even a partial message recovered from an exception,
			 * before rethrowing.
			 */
			public KlondikeMessages.TimeMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.TimeMessage parsedMessage = null;

				try {
					parsedMessage = TimeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.TimeMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public boolean hasTime() {
				return (this.bitField0_ & 1) == 1;
			}

			public long getTime() {
				return this.time_;
			}

			/**
			 * Marks time present even when value is 0, so buildPartial and writeTo will keep it.
			 */
			public KlondikeMessages.TimeMessage.Builder setTime(long value) {
				this.bitField0_ |= 1;
				this.time_ = value;
				return this;
			}

			public KlondikeMessages.TimeMessage.Builder clearTime() {
				this.bitField0_ &= -2;
				this.time_ = 0L;
				return this;
			}

			public boolean hasUpdateTime() {
				return (this.bitField0_ & 2) == 2;
			}

			public long getUpdateTime() {
				return this.updateTime_;
			}

			public KlondikeMessages.TimeMessage.Builder setUpdateTime(long value) {
				this.bitField0_ |= 2;
				this.updateTime_ = value;
				return this;
			}

			/**
			 * Returns updateTime to 0 and clears its bit; time is not touched.
			 */
			public KlondikeMessages.TimeMessage.Builder clearUpdateTime() {
				this.bitField0_ &= -3;
				this.updateTime_ = 0L;
				return this;
			}
		}
	}

	/**
	 * Read access shared by TimeMessage and its Builder.
	 */
	public interface TimeMessageOrBuilder extends MessageLiteOrBuilder {
		boolean hasTime();

		long getTime();

		boolean hasUpdateTime();

		long getUpdateTime();
	}

	/**
	 * Four optional fields: from, to and count as int32 varints, and flip as a bool. Their
	 * presence bits are 1, 2, 4 and 8 in both the message and the Builder.
	 */
	public static final class MoveMessage extends GeneratedMessageLite implements MoveMessageOrBuilder {
		private static final KlondikeMessages.MoveMessage defaultInstance = new KlondikeMessages.MoveMessage(true);
		public static final int FROM_FIELD_NUMBER = 1;
		public static final int TO_FIELD_NUMBER = 2;
		public static final int COUNT_FIELD_NUMBER = 3;
		public static final int FLIP_FIELD_NUMBER = 4;
		private int bitField0_;
		private int from_;
		private int to_;
		private int count_;
		private boolean flip_;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		public static Parser<KlondikeMessages.MoveMessage> PARSER = new AbstractParser<KlondikeMessages.MoveMessage>() {
			public KlondikeMessages.MoveMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.MoveMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			defaultInstance.initFields();
		}

		private MoveMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		private MoveMessage(boolean noInit) {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.MoveMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.MoveMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * One pass over the input; tags 8, 16 and 24 set the three integers, tag 32 sets flip, and
		 * any field seen twice keeps its last value.
		 */
		private MoveMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			boolean done = false;

			try {
				while(!done) {
					try {
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							case 8:
								this.bitField0_ |= 1;
								this.from_ = input.readInt32();
								break;
							case 16:
								this.bitField0_ |= 2;
								this.to_ = input.readInt32();
								break;
							case 24:
								this.bitField0_ |= 4;
								this.count_ = input.readInt32();
								break;
							case 32:
								this.bitField0_ |= 8;
								// Tag 32 is field 4; readBool reads a varint and treats any
								// nonzero value as true.
								this.flip_ = input.readBool();
								break;
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.MoveMessage> getParserForType() {
			return PARSER;
		}

		public boolean hasFrom() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getFrom() {
			return this.from_;
		}

		public boolean hasTo() {
			return (this.bitField0_ & 2) == 2;
		}

		public int getTo() {
			return this.to_;
		}

		public boolean hasCount() {
			return (this.bitField0_ & 4) == 4;
		}

		public int getCount() {
			return this.count_;
		}

		public boolean hasFlip() {
			return (this.bitField0_ & 8) == 8;
		}

		public boolean getFlip() {
			return this.flip_;
		}

		private void initFields() {
			this.from_ = 0;
			this.to_ = 0;
			this.count_ = 0;
			this.flip_ = false;
		}

		/**
		 * Nothing is required, so the cached result is always 1 and the method returns true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Emits the four fields in field-number order, each only when its presence bit is set.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeInt32(1, this.from_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeInt32(2, this.to_);
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeInt32(3, this.count_);
			}

			if ((this.bitField0_ & 8) == 8) {
				output.writeBool(4, this.flip_);
			}

		}

		/**
		 * Example: from 3, to 10, count 1 and flip true, all set, cost 2 bytes each (one tag byte,
		 * one value byte), 8 in total.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt32Size(1, this.from_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeInt32Size(2, this.to_);
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeInt32Size(3, this.count_);
				}

				if ((this.bitField0_ & 8) == 8) {
					size += CodedOutputStream.computeBoolSize(4, this.flip_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static KlondikeMessages.MoveMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.MoveMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.MoveMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.MoveMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.MoveMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.MoveMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.MoveMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.MoveMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.MoveMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.MoveMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.MoveMessage.Builder newBuilder() {
			return KlondikeMessages.MoveMessage.Builder.create();
		}

		public KlondikeMessages.MoveMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		public static KlondikeMessages.MoveMessage.Builder newBuilder(KlondikeMessages.MoveMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public KlondikeMessages.MoveMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder keeping the same four presence bits as the message, so buildPartial transfers
		 * them directly.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.MoveMessage, KlondikeMessages.MoveMessage.Builder> implements KlondikeMessages.MoveMessageOrBuilder {
			private int bitField0_;
			private int from_;
			private int to_;
			private int count_;
			private boolean flip_;

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.MoveMessage.Builder create() {
				return new KlondikeMessages.MoveMessage.Builder();
			}

			/**
			 * The masks -2, -3, -5 and -9 are ~1, ~2, ~4 and ~8, so each line clears only the bit
			 * of the field reset beside it.
			 */
			public KlondikeMessages.MoveMessage.Builder clear() {
				super.clear();
				this.from_ = 0;
				this.bitField0_ &= -2;
				this.to_ = 0;
				this.bitField0_ &= -3;
				this.count_ = 0;
				this.bitField0_ &= -5;
				this.flip_ = false;
				this.bitField0_ &= -9;
				return this;
			}

			public KlondikeMessages.MoveMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.MoveMessage getDefaultInstanceForType() {
				return KlondikeMessages.MoveMessage.getDefaultInstance();
			}

			public KlondikeMessages.MoveMessage build() {
				KlondikeMessages.MoveMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Builds a snapshot; later setter calls on this builder change only its own fields,
			 * not the message returned.
			 */
			public KlondikeMessages.MoveMessage buildPartial() {
				KlondikeMessages.MoveMessage result = new KlondikeMessages.MoveMessage(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.from_ = this.from_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.to_ = this.to_;
				if ((from_bitField0_ & 4) == 4) {
					to_bitField0_ |= 4;
				}

				result.count_ = this.count_;
				if ((from_bitField0_ & 8) == 8) {
					to_bitField0_ |= 8;
				}

				result.flip_ = this.flip_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Checks presence rather than value, so a flip of false that other has set still
			 * overwrites a true flip here.
			 */
			public KlondikeMessages.MoveMessage.Builder mergeFrom(KlondikeMessages.MoveMessage other) {
				if (other == KlondikeMessages.MoveMessage.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasFrom()) {
						this.setFrom(other.getFrom());
					}

					if (other.hasTo()) {
						this.setTo(other.getTo());
					}

					if (other.hasCount()) {
						this.setCount(other.getCount());
					}

					if (other.hasFlip()) {
						this.setFlip(other.getFlip());
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * As with the other builders, a partial message recovered from a parse error is merged
			 * before the error is rethrown.
			 */
			public KlondikeMessages.MoveMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.MoveMessage parsedMessage = null;

				try {
					parsedMessage = MoveMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.MoveMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public boolean hasFrom() {
				return (this.bitField0_ & 1) == 1;
			}

			public int getFrom() {
				return this.from_;
			}

			/**
			 * Any int is accepted; a negative from would be written as a ten-byte varint.
			 */
			public KlondikeMessages.MoveMessage.Builder setFrom(int value) {
				this.bitField0_ |= 1;
				this.from_ = value;
				return this;
			}

			public KlondikeMessages.MoveMessage.Builder clearFrom() {
				this.bitField0_ &= -2;
				this.from_ = 0;
				return this;
			}

			public boolean hasTo() {
				return (this.bitField0_ & 2) == 2;
			}

			public int getTo() {
				return this.to_;
			}

			public KlondikeMessages.MoveMessage.Builder setTo(int value) {
				this.bitField0_ |= 2;
				this.to_ = value;
				return this;
			}

			public KlondikeMessages.MoveMessage.Builder clearTo() {
				this.bitField0_ &= -3;
				this.to_ = 0;
				return this;
			}

			public boolean hasCount() {
				return (this.bitField0_ & 4) == 4;
			}

			public int getCount() {
				return this.count_;
			}

			public KlondikeMessages.MoveMessage.Builder setCount(int value) {
				this.bitField0_ |= 4;
				this.count_ = value;
				return this;
			}

			public KlondikeMessages.MoveMessage.Builder clearCount() {
				this.bitField0_ &= -5;
				this.count_ = 0;
				return this;
			}

			public boolean hasFlip() {
				return (this.bitField0_ & 8) == 8;
			}

			public boolean getFlip() {
				return this.flip_;
			}

			/**
			 * Sets bit 8 as well, so an explicit false is written rather than omitted.
			 */
			public KlondikeMessages.MoveMessage.Builder setFlip(boolean value) {
				this.bitField0_ |= 8;
				this.flip_ = value;
				return this;
			}

			public KlondikeMessages.MoveMessage.Builder clearFlip() {
				this.bitField0_ &= -9;
				this.flip_ = false;
				return this;
			}
		}
	}

	/**
	 * Read access shared by MoveMessage and its Builder.
	 */
	public interface MoveMessageOrBuilder extends MessageLiteOrBuilder {
		boolean hasFrom();

		int getFrom();

		boolean hasTo();

		int getTo();

		boolean hasCount();

		int getCount();

		boolean hasFlip();

		boolean getFlip();
	}

	/**
	 * A repeated MoveMessage list (field 1) and an optional int32 index (field 2). The message
	 * uses presence bit 1 for index. The Builder uses bit 1 to mean it owns a private mutable move
	 * list and bit 2 for index, and buildPartial translates between the two layouts.
	 */
	public static final class HistoryMessage extends GeneratedMessageLite implements HistoryMessageOrBuilder {
		private static final KlondikeMessages.HistoryMessage defaultInstance = new KlondikeMessages.HistoryMessage(true);
		public static final int MOVE_FIELD_NUMBER = 1;
		public static final int INDEX_FIELD_NUMBER = 2;
		/**
		 * Never null: initFields puts in an empty list, and the parser replaces it only when the
		 * first move arrives.
		 */
		private List<KlondikeMessages.MoveMessage> move_;
		private int bitField0_;
		private int index_;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		public static Parser<KlondikeMessages.HistoryMessage> PARSER = new AbstractParser<KlondikeMessages.HistoryMessage>() {
			public KlondikeMessages.HistoryMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.HistoryMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			defaultInstance.initFields();
		}

		private HistoryMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		private HistoryMessage(boolean noInit) {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.HistoryMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.HistoryMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		private HistoryMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			// Local flag: bit 1 records that move_ has been replaced by a fresh ArrayList during
			// this parse. The empty list from initFields must not be added to.
			int mutable_bitField0_ = 0;
			boolean done = false;

			try {
				while(!done) {
					try {
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							// Tag 10 is field 1 with wire type 2. Each occurrence is one
							// length-prefixed MoveMessage, appended in stream order; duplicates
							// are kept.
							case 10:
								if ((mutable_bitField0_ & 1) != 1) {
									this.move_ = new ArrayList<>();
									mutable_bitField0_ |= 1;
								}

								// readMessage holds the nested parse to the announced length, so a
								// MoveMessage cannot consume bytes that belong to the next field.
								this.move_.add(input.readMessage(KlondikeMessages.MoveMessage.PARSER, extensionRegistry));
								break;
							case 16:
								// Tag 16 sets index; a later occurrence overwrites an earlier one.
								this.bitField0_ |= 1;
								this.index_ = input.readInt32();
								break;
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				// Wraps the list as read-only only when this parse created it; otherwise move_ is
				// still the empty list from initFields.
				if ((mutable_bitField0_ & 1) == 1) {
					this.move_ = Collections.unmodifiableList(this.move_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.HistoryMessage> getParserForType() {
			return PARSER;
		}

		/**
		 * Returns the internal list itself. It is either read-only or the empty list, so callers
		 * cannot change the message through it.
		 */
		public List<KlondikeMessages.MoveMessage> getMoveList() {
			return this.move_;
		}

		public List<? extends KlondikeMessages.MoveMessageOrBuilder> getMoveOrBuilderList() {
			return this.move_;
		}

		/**
		 * Zero for a message with no moves, because move_ is never null.
		 */
		public int getMoveCount() {
			return this.move_.size();
		}

		/**
		 * Delegates to List.get, so an index outside 0 to getMoveCount() - 1 throws
		 * IndexOutOfBoundsException.
		 */
		public KlondikeMessages.MoveMessage getMove(int index) {
			return this.move_.get(index);
		}

		public KlondikeMessages.MoveMessageOrBuilder getMoveOrBuilder(int index) {
			return this.move_.get(index);
		}

		public boolean hasIndex() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getIndex() {
			return this.index_;
		}

		/**
		 * The empty list stands in for absent moves until the parser or buildPartial supplies a
		 * real one.
		 */
		private void initFields() {
			this.move_ = Collections.emptyList();
			this.index_ = 0;
		}

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Moves are written first, each as its own tag-10 record, followed by index. An empty list
		 * writes nothing for field 1.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();

			for(int i = 0; i < this.move_.size(); ++i) {
				output.writeMessage(1, this.move_.get(i));
			}

			if ((this.bitField0_ & 1) == 1) {
				output.writeInt32(2, this.index_);
			}

		}

		/**
		 * Each move costs computeMessageSize: one tag byte, a varint length and the nested size.
		 * Example: two moves of 8 bytes each plus index 4 give 2 × (1 + 1 + 8) + 2 = 22 bytes.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;

				for(int i = 0; i < this.move_.size(); ++i) {
					size += CodedOutputStream.computeMessageSize(1, this.move_.get(i));
				}

				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt32Size(2, this.index_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static KlondikeMessages.HistoryMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.HistoryMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.HistoryMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.HistoryMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.HistoryMessage.Builder newBuilder() {
			return KlondikeMessages.HistoryMessage.Builder.create();
		}

		public KlondikeMessages.HistoryMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		public static KlondikeMessages.HistoryMessage.Builder newBuilder(KlondikeMessages.HistoryMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public KlondikeMessages.HistoryMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder that shares its move list with built messages until it has to change it, then
		 * copies it.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.HistoryMessage, KlondikeMessages.HistoryMessage.Builder> implements KlondikeMessages.HistoryMessageOrBuilder {
			/**
			 * Bit 1: move_ is an ArrayList owned by this builder and may be edited in place. Bit
			 * 2: index has been set.
			 */
			private int bitField0_;
			private List<KlondikeMessages.MoveMessage> move_;
			private int index_;

			/**
			 * Starts with the shared empty list and bit 1 clear, so the first add makes a fresh
			 * copy.
			 */
			private Builder() {
				this.move_ = Collections.emptyList();
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.HistoryMessage.Builder create() {
				return new KlondikeMessages.HistoryMessage.Builder();
			}

			/**
			 * -2 gives up ownership of the list, which is now the empty list again; -3 (~2) clears
			 * index presence.
			 */
			public KlondikeMessages.HistoryMessage.Builder clear() {
				super.clear();
				this.move_ = Collections.emptyList();
				this.bitField0_ &= -2;
				this.index_ = 0;
				this.bitField0_ &= -3;
				return this;
			}

			public KlondikeMessages.HistoryMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.HistoryMessage getDefaultInstanceForType() {
				return KlondikeMessages.HistoryMessage.getDefaultInstance();
			}

			public KlondikeMessages.HistoryMessage build() {
				KlondikeMessages.HistoryMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Hands the list to the result as a read-only view and clears bit 1, so the builder
			 * and the message share it until the builder next changes it. At that point
			 * ensureMoveIsMutable copies it. Builder bit 2 (index) becomes message bit 1.
			 */
			public KlondikeMessages.HistoryMessage buildPartial() {
				KlondikeMessages.HistoryMessage result = new KlondikeMessages.HistoryMessage(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				// Only a list the builder owns needs wrapping; an unowned list is already the
				// empty list or a read-only list adopted from another message.
				if ((this.bitField0_ & 1) == 1) {
					this.move_ = Collections.unmodifiableList(this.move_);
					this.bitField0_ &= -2;
				}

				result.move_ = this.move_;
				// Index presence moves from builder bit 2 to message bit 1 here.
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 1;
				}

				result.index_ = this.index_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Appends other's moves after the existing ones. A builder with no moves adopts
			 * other's list object without copying and marks it unowned. Otherwise it first takes
			 * its own copy and appends. Example: [a, b] merged with [c] gives [a, b, c].
			 */
			public KlondikeMessages.HistoryMessage.Builder mergeFrom(KlondikeMessages.HistoryMessage other) {
				if (other == KlondikeMessages.HistoryMessage.getDefaultInstance()) {
					return this;
				} else {
					if (!other.move_.isEmpty()) {
						if (this.move_.isEmpty()) {
							this.move_ = other.move_;
							this.bitField0_ &= -2;
						} else {
							this.ensureMoveIsMutable();
							this.move_.addAll(other.move_);
						}
					}

					// Index is a single value, so other's index overwrites this builder's when
					// other has one.
					if (other.hasIndex()) {
						this.setIndex(other.getIndex());
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			public KlondikeMessages.HistoryMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.HistoryMessage parsedMessage = null;

				try {
					parsedMessage = HistoryMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.HistoryMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * Copy-on-write. The first change after construction, after buildPartial or after
			 * adopting another list copies the current elements into a new ArrayList and sets bit
			 * 1. Later changes edit that copy in place.
			 */
			private void ensureMoveIsMutable() {
				if ((this.bitField0_ & 1) != 1) {
					this.move_ = new ArrayList<>(this.move_);
					this.bitField0_ |= 1;
				}

			}

			/**
			 * Returns a read-only view of the current list. If bit 1 is already set, later
			 * in-place edits show through the view; if not, the next edit copies first and the
			 * view keeps the old contents.
			 */
			public List<KlondikeMessages.MoveMessage> getMoveList() {
				return Collections.unmodifiableList(this.move_);
			}

			public int getMoveCount() {
				return this.move_.size();
			}

			public KlondikeMessages.MoveMessage getMove(int index) {
				return this.move_.get(index);
			}

			/**
			 * Rejects null before copying; index must lie within the current list, or List.set
			 * throws.
			 */
			public KlondikeMessages.HistoryMessage.Builder setMove(int index, KlondikeMessages.MoveMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.ensureMoveIsMutable();
					this.move_.set(index, value);
					return this;
				}
			}

			/**
			 * Builds the nested builder at the time of the call; later edits to that builder do
			 * not reach this list.
			 */
			public KlondikeMessages.HistoryMessage.Builder setMove(int index, KlondikeMessages.MoveMessage.Builder builderForValue) {
				this.ensureMoveIsMutable();
				this.move_.set(index, builderForValue.build());
				return this;
			}

			/**
			 * The null check comes before ensureMoveIsMutable, so a rejected call leaves the list
			 * and bit 1 unchanged.
			 */
			public KlondikeMessages.HistoryMessage.Builder addMove(KlondikeMessages.MoveMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.ensureMoveIsMutable();
					this.move_.add(value);
					return this;
				}
			}

			/**
			 * Inserts at index and shifts later moves right; index may equal the current size to
			 * append.
			 */
			public KlondikeMessages.HistoryMessage.Builder addMove(int index, KlondikeMessages.MoveMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.ensureMoveIsMutable();
					this.move_.add(index, value);
					return this;
				}
			}

			/**
			 * build on the argument runs first; the result is appended as a snapshot.
			 */
			public KlondikeMessages.HistoryMessage.Builder addMove(KlondikeMessages.MoveMessage.Builder builderForValue) {
				this.ensureMoveIsMutable();
				this.move_.add(builderForValue.build());
				return this;
			}

			public KlondikeMessages.HistoryMessage.Builder addMove(int index, KlondikeMessages.MoveMessage.Builder builderForValue) {
				this.ensureMoveIsMutable();
				this.move_.add(index, builderForValue.build());
				return this;
			}

			/**
			 * Makes the list owned, then uses the base builder's static addAll to append each
			 * value in iteration order.
			 */
			public KlondikeMessages.HistoryMessage.Builder addAllMove(Iterable<? extends KlondikeMessages.MoveMessage> values) {
				this.ensureMoveIsMutable();
				addAll(values, this.move_);
				return this;
			}

			/**
			 * Switches back to the shared empty list rather than clearing in place, because the
			 * old list may still be shared with a built message.
			 */
			public KlondikeMessages.HistoryMessage.Builder clearMove() {
				this.move_ = Collections.emptyList();
				this.bitField0_ &= -2;
				return this;
			}

			/**
			 * Copies first if needed, so a message built earlier keeps the removed move.
			 */
			public KlondikeMessages.HistoryMessage.Builder removeMove(int index) {
				this.ensureMoveIsMutable();
				this.move_.remove(index);
				return this;
			}

			public boolean hasIndex() {
				return (this.bitField0_ & 2) == 2;
			}

			public int getIndex() {
				return this.index_;
			}

			/**
			 * Sets builder bit 2, which buildPartial turns into message bit 1.
			 */
			public KlondikeMessages.HistoryMessage.Builder setIndex(int value) {
				this.bitField0_ |= 2;
				this.index_ = value;
				return this;
			}

			public KlondikeMessages.HistoryMessage.Builder clearIndex() {
				this.bitField0_ &= -3;
				this.index_ = 0;
				return this;
			}
		}
	}

	/**
	 * Read access shared by HistoryMessage and its Builder; the list getters return read-only
	 * lists on both sides.
	 */
	public interface HistoryMessageOrBuilder extends MessageLiteOrBuilder {
		List<KlondikeMessages.MoveMessage> getMoveList();

		KlondikeMessages.MoveMessage getMove(int index);

		int getMoveCount();

		boolean hasIndex();

		int getIndex();
	}

	/**
	 * A repeated int32 card list (field 1), always written packed, plus an optional int32 upCount
	 * (field 2). The parser accepts cards either packed or one per tag.
	 */
	public static final class StackMessage extends GeneratedMessageLite implements StackMessageOrBuilder {
		private static final KlondikeMessages.StackMessage defaultInstance = new KlondikeMessages.StackMessage(true);
		public static final int CARD_FIELD_NUMBER = 1;
		public static final int UP_COUNT_FIELD_NUMBER = 2;
		private List<Integer> card_;
		/**
		 * Byte length of the packed card payload, without tag or length prefix. getSerializedSize
		 * sets it and writeTo writes it as the length prefix.
		 */
		private int cardMemoizedSerializedSize;
		/**
		 * Message-side presence: bit 1 for upCount only; the card list has no presence bit.
		 */
		private int bitField0_;
		private int upCount_;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		public static Parser<KlondikeMessages.StackMessage> PARSER = new AbstractParser<KlondikeMessages.StackMessage>() {
			public KlondikeMessages.StackMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.StackMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			defaultInstance.initFields();
		}

		private StackMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.cardMemoizedSerializedSize = -1;
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		private StackMessage(boolean noInit) {
			this.cardMemoizedSerializedSize = -1;
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.StackMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.StackMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		private StackMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.cardMemoizedSerializedSize = -1;
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			// Bit 1 records that card_ has been replaced by a fresh ArrayList during this parse,
			// in either the packed or the unpacked branch.
			int mutable_bitField0_ = 0;
			boolean done = false;

			try {
				while(!done) {
					try {
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							// Tag 8 is field 1 with wire type 0: one card per tag. Both forms
							// append to the same list, so mixed input keeps stream order.
							case 8:
								if ((mutable_bitField0_ & 1) != 1) {
									this.card_ = new ArrayList<>();
									mutable_bitField0_ |= 1;
								}

								this.card_.add(input.readInt32());
								break;
							case 10:
								// packed encoding: a length-delimited run of values
								int length = input.readRawVarint32();
								// pushLimit stops readInt32 and getBytesUntilLimit at the end of
								// this run; popLimit restores the outer limit once the run has
								// been read.
								int limit = input.pushLimit(length);
								// A zero-length run allocates no list, so card_ can stay the
								// shared empty list.
								if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
									this.card_ = new ArrayList<>();
									mutable_bitField0_ |= 1;
								}

								// Example: a length of 3 followed by the bytes 03 C8 01 yields
								// cards 3 and 200; 200 needs two varint bytes.
								while(input.getBytesUntilLimit() > 0) {
									this.card_.add(input.readInt32());
								}

								input.popLimit(limit);
								break;
							case 16:
								// Tag 16 is upCount; a later occurrence overwrites an earlier one.
								this.bitField0_ |= 1;
								this.upCount_ = input.readInt32();
								break;
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				if ((mutable_bitField0_ & 1) == 1) {
					this.card_ = Collections.unmodifiableList(this.card_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.StackMessage> getParserForType() {
			return PARSER;
		}

		/**
		 * Returns the internal list, which is read-only or the empty list.
		 */
		public List<Integer> getCardList() {
			return this.card_;
		}

		public int getCardCount() {
			return this.card_.size();
		}

		/**
		 * Unboxes the stored Integer; an out-of-range index throws from List.get.
		 */
		public int getCard(int index) {
			return this.card_.get(index);
		}

		public boolean hasUpCount() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getUpCount() {
			return this.upCount_;
		}

		private void initFields() {
			this.card_ = Collections.emptyList();
			this.upCount_ = 0;
		}

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Writes field 1 as one packed record: the raw tag byte 10 (field 1, wire type 2), the
		 * payload length cached by getSerializedSize, then each card with no tag of its own. The
		 * size call must come first, or the length prefix would still be -1.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			// An empty list writes neither tag nor length, and the loop below writes nothing
			// either.
			if (this.getCardList().size() > 0) {
				output.writeRawVarint32(10);
				output.writeRawVarint32(this.cardMemoizedSerializedSize);
			}

			for(int i = 0; i < this.card_.size(); ++i) {
				output.writeInt32NoTag(this.card_.get(i));
			}

			if ((this.bitField0_ & 1) == 1) {
				output.writeInt32(2, this.upCount_);
			}

		}

		/**
		 * Example: cards [3, 200] give a 3-byte payload. Adding one tag byte and one length byte
		 * makes 5, and upCount 2 adds 2 more, for 7.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;

				int dataSize = 0;
				for(int i = 0; i < this.card_.size(); ++i) {
					dataSize += CodedOutputStream.computeInt32SizeNoTag(this.card_.get(i));
				}

				size += dataSize;
				if (!this.getCardList().isEmpty()) {
					// One byte for tag 10, which fits in a single varint byte.
					++size;
					size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
				}

				// Stored even when the list is empty (as 0); writeTo reads it only when cards
				// exist.
				this.cardMemoizedSerializedSize = dataSize;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt32Size(2, this.upCount_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static KlondikeMessages.StackMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.StackMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.StackMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.StackMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.StackMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.StackMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.StackMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.StackMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.StackMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.StackMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.StackMessage.Builder newBuilder() {
			return KlondikeMessages.StackMessage.Builder.create();
		}

		public KlondikeMessages.StackMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		public static KlondikeMessages.StackMessage.Builder newBuilder(KlondikeMessages.StackMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public KlondikeMessages.StackMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder with bit 1 marking ownership of card_ and bit 2 marking upCount; buildPartial
		 * maps bit 2 to the message's bit 1.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.StackMessage, KlondikeMessages.StackMessage.Builder> implements KlondikeMessages.StackMessageOrBuilder {
			private int bitField0_;
			private List<Integer> card_;
			private int upCount_;

			/**
			 * Begins with the shared empty list and no ownership, so the first change copies it.
			 */
			private Builder() {
				this.card_ = Collections.emptyList();
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.StackMessage.Builder create() {
				return new KlondikeMessages.StackMessage.Builder();
			}

			/**
			 * -2 drops list ownership along with the list; -3 clears upCount presence.
			 */
			public KlondikeMessages.StackMessage.Builder clear() {
				super.clear();
				this.card_ = Collections.emptyList();
				this.bitField0_ &= -2;
				this.upCount_ = 0;
				this.bitField0_ &= -3;
				return this;
			}

			public KlondikeMessages.StackMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.StackMessage getDefaultInstanceForType() {
				return KlondikeMessages.StackMessage.getDefaultInstance();
			}

			public KlondikeMessages.StackMessage build() {
				KlondikeMessages.StackMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Shares the card list with the result as a read-only view and clears ownership, so
			 * the next builder change copies it and the returned message is unaffected.
			 */
			public KlondikeMessages.StackMessage buildPartial() {
				KlondikeMessages.StackMessage result = new KlondikeMessages.StackMessage(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((this.bitField0_ & 1) == 1) {
					this.card_ = Collections.unmodifiableList(this.card_);
					this.bitField0_ &= -2;
				}

				result.card_ = this.card_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 1;
				}

				result.upCount_ = this.upCount_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Cards from other are appended after this builder's own. Example: [1, 2] merged with
			 * [3] gives [1, 2, 3]. An empty builder adopts other's list object without copying.
			 */
			public KlondikeMessages.StackMessage.Builder mergeFrom(KlondikeMessages.StackMessage other) {
				if (other == KlondikeMessages.StackMessage.getDefaultInstance()) {
					return this;
				} else {
					if (!other.card_.isEmpty()) {
						if (this.card_.isEmpty()) {
							this.card_ = other.card_;
							this.bitField0_ &= -2;
						} else {
							this.ensureCardIsMutable();
							this.card_.addAll(other.card_);
						}
					}

					if (other.hasUpCount()) {
						this.setUpCount(other.getUpCount());
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			public KlondikeMessages.StackMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.StackMessage parsedMessage = null;

				try {
					parsedMessage = StackMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.StackMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * Copies into a new ArrayList only when bit 1 is clear, then sets it; later edits work
			 * in place.
			 */
			private void ensureCardIsMutable() {
				if ((this.bitField0_ & 1) != 1) {
					this.card_ = new ArrayList<>(this.card_);
					this.bitField0_ |= 1;
				}

			}

			/**
			 * Read-only view; whether later edits show through depends on whether the list is
			 * already owned when they happen.
			 */
			public List<Integer> getCardList() {
				return Collections.unmodifiableList(this.card_);
			}

			public int getCardCount() {
				return this.card_.size();
			}

			public int getCard(int index) {
				return this.card_.get(index);
			}

			/**
			 * Autoboxes value; index must be inside the current list or List.set throws.
			 */
			public KlondikeMessages.StackMessage.Builder setCard(int index, int value) {
				this.ensureCardIsMutable();
				this.card_.set(index, value);
				return this;
			}

			/**
			 * Appends after the last card; ownership is taken first so built messages keep their
			 * contents.
			 */
			public KlondikeMessages.StackMessage.Builder addCard(int value) {
				this.ensureCardIsMutable();
				this.card_.add(value);
				return this;
			}

			/**
			 * Appends every value in iteration order after taking ownership of the list.
			 */
			public KlondikeMessages.StackMessage.Builder addAllCard(Iterable<? extends Integer> values) {
				this.ensureCardIsMutable();
				addAll(values, this.card_);
				return this;
			}

			/**
			 * Replaces the list with the shared empty one instead of clearing in place, since a
			 * built message may still hold the old list.
			 */
			public KlondikeMessages.StackMessage.Builder clearCard() {
				this.card_ = Collections.emptyList();
				this.bitField0_ &= -2;
				return this;
			}

			public boolean hasUpCount() {
				return (this.bitField0_ & 2) == 2;
			}

			public int getUpCount() {
				return this.upCount_;
			}

			/**
			 * Sets builder bit 2, which becomes message bit 1 in buildPartial.
			 */
			public KlondikeMessages.StackMessage.Builder setUpCount(int value) {
				this.bitField0_ |= 2;
				this.upCount_ = value;
				return this;
			}

			public KlondikeMessages.StackMessage.Builder clearUpCount() {
				this.bitField0_ &= -3;
				this.upCount_ = 0;
				return this;
			}
		}
	}

	/**
	 * Read access to cards and upCount, shared by StackMessage and its Builder.
	 */
	public interface StackMessageOrBuilder extends MessageLiteOrBuilder {
		List<Integer> getCardList();

		int getCardCount();

		int getCard(int index);

		boolean hasUpCount();

		int getUpCount();
	}

	/**
	 * Holds only a card list, encoded like StackMessage's cards: written packed under tag 10, read
	 * either packed or one per tag. The message has no presence bits.
	 */
	public static final class DeckMessage extends GeneratedMessageLite implements DeckMessageOrBuilder {
		private static final KlondikeMessages.DeckMessage defaultInstance = new KlondikeMessages.DeckMessage(true);
		public static final int CARD_FIELD_NUMBER = 1;
		private List<Integer> card_;
		/**
		 * Payload length of the packed cards, filled by getSerializedSize and written as the
		 * length prefix by writeTo.
		 */
		private int cardMemoizedSerializedSize;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		public static Parser<KlondikeMessages.DeckMessage> PARSER = new AbstractParser<KlondikeMessages.DeckMessage>() {
			public KlondikeMessages.DeckMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.DeckMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			defaultInstance.initFields();
		}

		private DeckMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.cardMemoizedSerializedSize = -1;
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		private DeckMessage(boolean noInit) {
			this.cardMemoizedSerializedSize = -1;
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.DeckMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.DeckMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		private DeckMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.cardMemoizedSerializedSize = -1;
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			// Bit 1 marks that card_ was replaced by a new ArrayList during this parse.
			int mutable_bitField0_ = 0;
			boolean done = false;

			try {
				while(!done) {
					try {
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							// One card per tag-8 record; these append to the same list as packed
							// runs.
							case 8:
								if ((mutable_bitField0_ & 1) != 1) {
									this.card_ = new ArrayList<>();
									mutable_bitField0_ |= 1;
								}

								this.card_.add(input.readInt32());
								break;
							case 10:
								// packed encoding: a length-delimited run of values
								int length = input.readRawVarint32();
								// The limit confines the inner loop to this run's bytes; popLimit
								// restores the enclosing limit afterwards.
								int limit = input.pushLimit(length);
								if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
									this.card_ = new ArrayList<>();
									mutable_bitField0_ |= 1;
								}

								while(input.getBytesUntilLimit() > 0) {
									this.card_.add(input.readInt32());
								}

								input.popLimit(limit);
								break;
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				// Makes the list read-only only when this parse allocated it.
				if ((mutable_bitField0_ & 1) == 1) {
					this.card_ = Collections.unmodifiableList(this.card_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.DeckMessage> getParserForType() {
			return PARSER;
		}

		public List<Integer> getCardList() {
			return this.card_;
		}

		public int getCardCount() {
			return this.card_.size();
		}

		public int getCard(int index) {
			return this.card_.get(index);
		}

		private void initFields() {
			this.card_ = Collections.emptyList();
		}

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * The size call must run first so that cardMemoizedSerializedSize holds the payload length
		 * before it is written as the prefix.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if (this.getCardList().size() > 0) {
				output.writeRawVarint32(10);
				output.writeRawVarint32(this.cardMemoizedSerializedSize);
			}

			for(int i = 0; i < this.card_.size(); ++i) {
				output.writeInt32NoTag(this.card_.get(i));
			}

		}

		/**
		 * Example: 52 cards each below 128 take one byte apiece, so the payload is 52 bytes and
		 * the total is 52 + 1 + 1 = 54.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;

				int dataSize = 0;
				for(int i = 0; i < this.card_.size(); ++i) {
					dataSize += CodedOutputStream.computeInt32SizeNoTag(this.card_.get(i));
				}

				size += dataSize;
				if (!this.getCardList().isEmpty()) {
					++size;
					size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
				}

				this.cardMemoizedSerializedSize = dataSize;
				this.memoizedSerializedSize = size;
				return size;
			}
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static KlondikeMessages.DeckMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.DeckMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.DeckMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.DeckMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.DeckMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.DeckMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.DeckMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.DeckMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.DeckMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.DeckMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.DeckMessage.Builder newBuilder() {
			return KlondikeMessages.DeckMessage.Builder.create();
		}

		public KlondikeMessages.DeckMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		public static KlondikeMessages.DeckMessage.Builder newBuilder(KlondikeMessages.DeckMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public KlondikeMessages.DeckMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder whose bit 1 means it owns card_ and may edit it in place; there is no other bit.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.DeckMessage, KlondikeMessages.DeckMessage.Builder> implements KlondikeMessages.DeckMessageOrBuilder {
			private int bitField0_;
			private List<Integer> card_;

			private Builder() {
				this.card_ = Collections.emptyList();
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.DeckMessage.Builder create() {
				return new KlondikeMessages.DeckMessage.Builder();
			}

			public KlondikeMessages.DeckMessage.Builder clear() {
				super.clear();
				this.card_ = Collections.emptyList();
				this.bitField0_ &= -2;
				return this;
			}

			public KlondikeMessages.DeckMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.DeckMessage getDefaultInstanceForType() {
				return KlondikeMessages.DeckMessage.getDefaultInstance();
			}

			public KlondikeMessages.DeckMessage build() {
				KlondikeMessages.DeckMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Hands the list over as a read-only view and clears ownership, so later builder edits
			 * copy first and leave the result intact.
			 */
			public KlondikeMessages.DeckMessage buildPartial() {
				KlondikeMessages.DeckMessage result = new KlondikeMessages.DeckMessage(this);
				int from_bitField0_ = this.bitField0_;
				if ((this.bitField0_ & 1) == 1) {
					this.card_ = Collections.unmodifiableList(this.card_);
					this.bitField0_ &= -2;
				}

				result.card_ = this.card_;
				return result;
			}

			/**
			 * Appends other's cards after this builder's own, adopting other's list when this
			 * builder has none.
			 */
			public KlondikeMessages.DeckMessage.Builder mergeFrom(KlondikeMessages.DeckMessage other) {
				if (other == KlondikeMessages.DeckMessage.getDefaultInstance()) {
					return this;
				} else {
					if (!other.card_.isEmpty()) {
						if (this.card_.isEmpty()) {
							this.card_ = other.card_;
							this.bitField0_ &= -2;
						} else {
							this.ensureCardIsMutable();
							this.card_.addAll(other.card_);
						}
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			public KlondikeMessages.DeckMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.DeckMessage parsedMessage = null;

				try {
					parsedMessage = DeckMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.DeckMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			/**
			 * Copy-on-write step shared by setCard, addCard and addAllCard.
			 */
			private void ensureCardIsMutable() {
				if ((this.bitField0_ & 1) != 1) {
					this.card_ = new ArrayList<>(this.card_);
					this.bitField0_ |= 1;
				}

			}

			public List<Integer> getCardList() {
				return Collections.unmodifiableList(this.card_);
			}

			public int getCardCount() {
				return this.card_.size();
			}

			public int getCard(int index) {
				return this.card_.get(index);
			}

			public KlondikeMessages.DeckMessage.Builder setCard(int index, int value) {
				this.ensureCardIsMutable();
				this.card_.set(index, value);
				return this;
			}

			public KlondikeMessages.DeckMessage.Builder addCard(int value) {
				this.ensureCardIsMutable();
				this.card_.add(value);
				return this;
			}

			public KlondikeMessages.DeckMessage.Builder addAllCard(Iterable<? extends Integer> values) {
				this.ensureCardIsMutable();
				addAll(values, this.card_);
				return this;
			}

			/**
			 * Reverts to the shared empty list and drops ownership without touching lists held by
			 * built messages.
			 */
			public KlondikeMessages.DeckMessage.Builder clearCard() {
				this.card_ = Collections.emptyList();
				this.bitField0_ &= -2;
				return this;
			}
		}
	}

	/**
	 * Read access to the card list, shared by DeckMessage and its Builder.
	 */
	public interface DeckMessageOrBuilder extends MessageLiteOrBuilder {
		List<Integer> getCardList();

		int getCardCount();

		int getCard(int index);
	}

	/**
	 * Root state message. Message presence bits: 1 seed, 2 deck, 4 history, 8 drawCount, 16
	 * drawCountChanged, 32 timedMode, 64 vegasMode, 128 vegasCumulative, 256 flips, 512 time, 1024
	 * moves, 2048 score, 4096 win. The repeated stack list has no presence bit.
	 */
	public static final class KlondikeMessage extends GeneratedMessageLite implements KlondikeMessageOrBuilder {
		private static final KlondikeMessages.KlondikeMessage defaultInstance = new KlondikeMessages.KlondikeMessage(true);
		public static final int SEED_FIELD_NUMBER = 1;
		public static final int DECK_FIELD_NUMBER = 2;
		public static final int STACK_FIELD_NUMBER = 3;
		public static final int HISTORY_FIELD_NUMBER = 4;
		public static final int DRAW_COUNT_FIELD_NUMBER = 5;
		public static final int DRAW_COUNT_CHANGED_FIELD_NUMBER = 6;
		public static final int TIMED_MODE_FIELD_NUMBER = 7;
		public static final int VEGAS_MODE_FIELD_NUMBER = 8;
		public static final int VEGAS_CUMULATIVE_FIELD_NUMBER = 9;
		public static final int FLIPS_FIELD_NUMBER = 10;
		public static final int TIME_FIELD_NUMBER = 11;
		public static final int MOVES_FIELD_NUMBER = 12;
		public static final int SCORE_FIELD_NUMBER = 13;
		public static final int WIN_FIELD_NUMBER = 14;
		private int bitField0_;
		private int seed_;
		/**
		 * Never null once initFields has run; an absent deck reads as DeckMessage's default
		 * instance, as do the other nested message fields.
		 */
		private KlondikeMessages.DeckMessage deck_;
		private List<KlondikeMessages.StackMessage> stack_;
		private KlondikeMessages.HistoryMessage history_;
		private int drawCount_;
		private boolean drawCountChanged_;
		private boolean timedMode_;
		private boolean vegasMode_;
		private boolean vegasCumulative_;
		private int flips_;
		private KlondikeMessages.TimeMessage time_;
		private int moves_;
		private KlondikeMessages.ScoreMessage score_;
		private boolean win_;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		public static Parser<KlondikeMessages.KlondikeMessage> PARSER = new AbstractParser<KlondikeMessages.KlondikeMessage>() {
			public KlondikeMessages.KlondikeMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new KlondikeMessages.KlondikeMessage(input, extensionRegistry);
			}
		};
		private static final long serialVersionUID = 0L;

		static {
			// Needed because Java defaults would leave deck_, history_, time_ and score_ null on
			// the default instance; initFields gives them each type's default instance.
			defaultInstance.initFields();
		}

		private KlondikeMessage(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		private KlondikeMessage(boolean noInit) {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
		}

		public static KlondikeMessages.KlondikeMessage getDefaultInstance() {
			return defaultInstance;
		}

		public KlondikeMessages.KlondikeMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		private KlondikeMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			// Bit 4 of this local flag records that stack_ has been replaced by a fresh ArrayList
			// during this parse.
			int mutable_bitField0_ = 0;
			boolean done = false;

			try {
				while(!done) {
					try {
						int tag = input.readTag();
						switch(tag) {
							case 0:
								done = true;
								break;
							// Tag 13 is field 1 with wire type 5 (fixed32), so the seed always
							// takes four bytes whatever its value.
							case 13:
								this.bitField0_ |= 1;
								this.seed_ = input.readFixed32();
								break;
							// Tag 18 is field 2, length-delimited. If a deck was already read, the
							// new one is merged into it instead of replacing it, so two deck
							// records concatenate their card lists.
							case 18: {
								KlondikeMessages.DeckMessage.Builder subBuilder = null;
								if ((this.bitField0_ & 2) == 2) {
									// Captures the earlier deck before readMessage overwrites
									// deck_.
									subBuilder = this.deck_.toBuilder();
								}

								this.deck_ = input.readMessage(KlondikeMessages.DeckMessage.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(this.deck_);
									this.deck_ = subBuilder.buildPartial();
								}

								this.bitField0_ |= 2;
								break;
							}
							// Each tag-26 record appends one StackMessage in stream order.
							case 26:
								if ((mutable_bitField0_ & 4) != 4) {
									this.stack_ = new ArrayList<>();
									mutable_bitField0_ |= 4;
								}

								this.stack_.add(input.readMessage(KlondikeMessages.StackMessage.PARSER, extensionRegistry));
								break;
							// A second history record appends its moves after the first record's
							// and takes its index if it has one.
							case 34: {
								KlondikeMessages.HistoryMessage.Builder subBuilder = null;
								if ((this.bitField0_ & 4) == 4) {
									subBuilder = this.history_.toBuilder();
								}

								this.history_ = input.readMessage(KlondikeMessages.HistoryMessage.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(this.history_);
									this.history_ = subBuilder.buildPartial();
								}

								this.bitField0_ |= 4;
								break;
							}
							case 40:
								this.bitField0_ |= 8;
								// Tag 40 is field 5, a plain int32 varint.
								this.drawCount_ = input.readInt32();
								break;
							case 48:
								this.bitField0_ |= 16;
								this.drawCountChanged_ = input.readBool();
								break;
							case 56:
								this.bitField0_ |= 32;
								this.timedMode_ = input.readBool();
								break;
							case 64:
								this.bitField0_ |= 64;
								this.vegasMode_ = input.readBool();
								break;
							case 72:
								this.bitField0_ |= 128;
								this.vegasCumulative_ = input.readBool();
								break;
							case 80:
								this.bitField0_ |= 256;
								this.flips_ = input.readInt32();
								break;
							// A second time record overwrites only the subfields it carries; the
							// others keep values from the first record.
							case 90: {
								KlondikeMessages.TimeMessage.Builder subBuilder = null;
								if ((this.bitField0_ & 512) == 512) {
									subBuilder = this.time_.toBuilder();
								}

								this.time_ = input.readMessage(KlondikeMessages.TimeMessage.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(this.time_);
									this.time_ = subBuilder.buildPartial();
								}

								this.bitField0_ |= 512;
								break;
							}
							case 96:
								this.bitField0_ |= 1024;
								this.moves_ = input.readInt32();
								break;
							// Score records merge the same way, so a later record with only
							// vegasScore keeps the earlier standard and timed values.
							case 106: {
								KlondikeMessages.ScoreMessage.Builder subBuilder = null;
								if ((this.bitField0_ & 2048) == 2048) {
									subBuilder = this.score_.toBuilder();
								}

								this.score_ = input.readMessage(KlondikeMessages.ScoreMessage.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(this.score_);
									this.score_ = subBuilder.buildPartial();
								}

								this.bitField0_ |= 2048;
								break;
							}
							case 112:
								this.bitField0_ |= 4096;
								// Tag 112 is field 14; any nonzero varint reads as true.
								this.win_ = input.readBool();
								break;
							default:
								if (!this.parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
						}
					} catch (InvalidProtocolBufferException e) {
						throw e.setUnfinishedMessage(this);
					} catch (IOException e) {
						throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
					}
				}
			} finally {
				// Wraps the stack list as read-only only if this parse created it.
				if ((mutable_bitField0_ & 4) == 4) {
					this.stack_ = Collections.unmodifiableList(this.stack_);
				}

				this.makeExtensionsImmutable();
			}

		}

		public Parser<KlondikeMessages.KlondikeMessage> getParserForType() {
			return PARSER;
		}

		public boolean hasSeed() {
			return (this.bitField0_ & 1) == 1;
		}

		public int getSeed() {
			return this.seed_;
		}

		public boolean hasDeck() {
			return (this.bitField0_ & 2) == 2;
		}

		public KlondikeMessages.DeckMessage getDeck() {
			return this.deck_;
		}

		/**
		 * Returns the internal list, which is read-only or the shared empty list.
		 */
		public List<KlondikeMessages.StackMessage> getStackList() {
			return this.stack_;
		}

		public List<? extends KlondikeMessages.StackMessageOrBuilder> getStackOrBuilderList() {
			return this.stack_;
		}

		public int getStackCount() {
			return this.stack_.size();
		}

		/**
		 * Delegates to List.get; an out-of-range index throws IndexOutOfBoundsException.
		 */
		public KlondikeMessages.StackMessage getStack(int index) {
			return this.stack_.get(index);
		}

		public KlondikeMessages.StackMessageOrBuilder getStackOrBuilder(int index) {
			return this.stack_.get(index);
		}

		public boolean hasHistory() {
			return (this.bitField0_ & 4) == 4;
		}

		public KlondikeMessages.HistoryMessage getHistory() {
			return this.history_;
		}

		public boolean hasDrawCount() {
			return (this.bitField0_ & 8) == 8;
		}

		public int getDrawCount() {
			return this.drawCount_;
		}

		public boolean hasDrawCountChanged() {
			return (this.bitField0_ & 16) == 16;
		}

		public boolean getDrawCountChanged() {
			return this.drawCountChanged_;
		}

		public boolean hasTimedMode() {
			return (this.bitField0_ & 32) == 32;
		}

		public boolean getTimedMode() {
			return this.timedMode_;
		}

		public boolean hasVegasMode() {
			return (this.bitField0_ & 64) == 64;
		}

		public boolean getVegasMode() {
			return this.vegasMode_;
		}

		public boolean hasVegasCumulative() {
			return (this.bitField0_ & 128) == 128;
		}

		public boolean getVegasCumulative() {
			return this.vegasCumulative_;
		}

		public boolean hasFlips() {
			return (this.bitField0_ & 256) == 256;
		}

		public int getFlips() {
			return this.flips_;
		}

		public boolean hasTime() {
			return (this.bitField0_ & 512) == 512;
		}

		public KlondikeMessages.TimeMessage getTime() {
			return this.time_;
		}

		public boolean hasMoves() {
			return (this.bitField0_ & 1024) == 1024;
		}

		public int getMoves() {
			return this.moves_;
		}

		public boolean hasScore() {
			return (this.bitField0_ & 2048) == 2048;
		}

		public KlondikeMessages.ScoreMessage getScore() {
			return this.score_;
		}

		public boolean hasWin() {
			return (this.bitField0_ & 4096) == 4096;
		}

		public boolean getWin() {
			return this.win_;
		}

		/**
		 * Nested messages start as their types' default instances rather than null, so the getters
		 * never return null for an absent field.
		 */
		private void initFields() {
			this.seed_ = 0;
			this.deck_ = KlondikeMessages.DeckMessage.getDefaultInstance();
			this.stack_ = Collections.emptyList();
			this.history_ = KlondikeMessages.HistoryMessage.getDefaultInstance();
			this.drawCount_ = 0;
			this.drawCountChanged_ = false;
			this.timedMode_ = false;
			this.vegasMode_ = false;
			this.vegasCumulative_ = false;
			this.flips_ = 0;
			this.time_ = KlondikeMessages.TimeMessage.getDefaultInstance();
			this.moves_ = 0;
			this.score_ = KlondikeMessages.ScoreMessage.getDefaultInstance();
			this.win_ = false;
		}

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		/**
		 * Writes fields in field-number order, with the stacks placed between deck and history.
		 * Nested messages are written only when present, using the size caches filled by the
		 * leading getSerializedSize call.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				// Fixed-width write to match readFixed32 in the parser; the two must stay paired.
				output.writeFixed32(1, this.seed_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeMessage(2, this.deck_);
			}

			// Each stack becomes its own tag-26 record; an empty list writes nothing.
			for(int i = 0; i < this.stack_.size(); ++i) {
				output.writeMessage(3, this.stack_.get(i));
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeMessage(4, this.history_);
			}

			if ((this.bitField0_ & 8) == 8) {
				output.writeInt32(5, this.drawCount_);
			}

			if ((this.bitField0_ & 16) == 16) {
				output.writeBool(6, this.drawCountChanged_);
			}

			if ((this.bitField0_ & 32) == 32) {
				output.writeBool(7, this.timedMode_);
			}

			if ((this.bitField0_ & 64) == 64) {
				output.writeBool(8, this.vegasMode_);
			}

			if ((this.bitField0_ & 128) == 128) {
				output.writeBool(9, this.vegasCumulative_);
			}

			if ((this.bitField0_ & 256) == 256) {
				output.writeInt32(10, this.flips_);
			}

			if ((this.bitField0_ & 512) == 512) {
				output.writeMessage(11, this.time_);
			}

			if ((this.bitField0_ & 1024) == 1024) {
				output.writeInt32(12, this.moves_);
			}

			if ((this.bitField0_ & 2048) == 2048) {
				output.writeMessage(13, this.score_);
			}

			if ((this.bitField0_ & 4096) == 4096) {
				output.writeBool(14, this.win_);
			}

		}

		/**
		 * Example: seed, drawCount 3 and win true give 5 + 2 + 2 = 9 bytes. Each nested message
		 * adds a tag byte, a length varint and its own size.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					// Always 5 bytes when present: one tag byte plus four fixed bytes.
					size += CodedOutputStream.computeFixed32Size(1, this.seed_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeMessageSize(2, this.deck_);
				}

				for(int i = 0; i < this.stack_.size(); ++i) {
					size += CodedOutputStream.computeMessageSize(3, this.stack_.get(i));
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeMessageSize(4, this.history_);
				}

				if ((this.bitField0_ & 8) == 8) {
					size += CodedOutputStream.computeInt32Size(5, this.drawCount_);
				}

				if ((this.bitField0_ & 16) == 16) {
					size += CodedOutputStream.computeBoolSize(6, this.drawCountChanged_);
				}

				if ((this.bitField0_ & 32) == 32) {
					size += CodedOutputStream.computeBoolSize(7, this.timedMode_);
				}

				if ((this.bitField0_ & 64) == 64) {
					size += CodedOutputStream.computeBoolSize(8, this.vegasMode_);
				}

				if ((this.bitField0_ & 128) == 128) {
					size += CodedOutputStream.computeBoolSize(9, this.vegasCumulative_);
				}

				if ((this.bitField0_ & 256) == 256) {
					size += CodedOutputStream.computeInt32Size(10, this.flips_);
				}

				if ((this.bitField0_ & 512) == 512) {
					size += CodedOutputStream.computeMessageSize(11, this.time_);
				}

				if ((this.bitField0_ & 1024) == 1024) {
					size += CodedOutputStream.computeInt32Size(12, this.moves_);
				}

				if ((this.bitField0_ & 2048) == 2048) {
					size += CodedOutputStream.computeMessageSize(13, this.score_);
				}

				if ((this.bitField0_ & 4096) == 4096) {
					size += CodedOutputStream.computeBoolSize(14, this.win_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.KlondikeMessage parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static KlondikeMessages.KlondikeMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static KlondikeMessages.KlondikeMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static KlondikeMessages.KlondikeMessage.Builder newBuilder() {
			return KlondikeMessages.KlondikeMessage.Builder.create();
		}

		public KlondikeMessages.KlondikeMessage.Builder newBuilderForType() {
			return newBuilder();
		}

		public static KlondikeMessages.KlondikeMessage.Builder newBuilder(KlondikeMessages.KlondikeMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public KlondikeMessages.KlondikeMessage.Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder bits run one place above the message's from history on, because bit 4 here marks
		 * ownership of stack_: 1 seed, 2 deck, 4 stack owned, 8 history, 16 drawCount, 32
		 * drawCountChanged, 64 timedMode, 128 vegasMode, 256 vegasCumulative, 512 flips, 1024
		 * time, 2048 moves, 4096 score, 8192 win.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<KlondikeMessages.KlondikeMessage, KlondikeMessages.KlondikeMessage.Builder> implements KlondikeMessages.KlondikeMessageOrBuilder {
			private int bitField0_;
			private int seed_;
			private KlondikeMessages.DeckMessage deck_;
			private List<KlondikeMessages.StackMessage> stack_;
			private KlondikeMessages.HistoryMessage history_;
			private int drawCount_;
			private boolean drawCountChanged_;
			private boolean timedMode_;
			private boolean vegasMode_;
			private boolean vegasCumulative_;
			private int flips_;
			private KlondikeMessages.TimeMessage time_;
			private int moves_;
			private KlondikeMessages.ScoreMessage score_;
			private boolean win_;

			/**
			 * Nested fields start as default instances and the stack list as the shared empty
			 * list, with no bit set.
			 */
			private Builder() {
				this.deck_ = KlondikeMessages.DeckMessage.getDefaultInstance();
				this.stack_ = Collections.emptyList();
				this.history_ = KlondikeMessages.HistoryMessage.getDefaultInstance();
				this.time_ = KlondikeMessages.TimeMessage.getDefaultInstance();
				this.score_ = KlondikeMessages.ScoreMessage.getDefaultInstance();
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static KlondikeMessages.KlondikeMessage.Builder create() {
				return new KlondikeMessages.KlondikeMessage.Builder();
			}

			/**
			 * Each mask is the complement of one builder bit, from -2 (~1) to -8193 (~8192); -5
			 * releases ownership of the stack list.
			 */
			public KlondikeMessages.KlondikeMessage.Builder clear() {
				super.clear();
				this.seed_ = 0;
				this.bitField0_ &= -2;
				this.deck_ = KlondikeMessages.DeckMessage.getDefaultInstance();
				this.bitField0_ &= -3;
				this.stack_ = Collections.emptyList();
				this.bitField0_ &= -5;
				this.history_ = KlondikeMessages.HistoryMessage.getDefaultInstance();
				this.bitField0_ &= -9;
				this.drawCount_ = 0;
				this.bitField0_ &= -17;
				this.drawCountChanged_ = false;
				this.bitField0_ &= -33;
				this.timedMode_ = false;
				this.bitField0_ &= -65;
				this.vegasMode_ = false;
				this.bitField0_ &= -129;
				this.vegasCumulative_ = false;
				this.bitField0_ &= -257;
				this.flips_ = 0;
				this.bitField0_ &= -513;
				this.time_ = KlondikeMessages.TimeMessage.getDefaultInstance();
				this.bitField0_ &= -1025;
				this.moves_ = 0;
				this.bitField0_ &= -2049;
				this.score_ = KlondikeMessages.ScoreMessage.getDefaultInstance();
				this.bitField0_ &= -4097;
				this.win_ = false;
				this.bitField0_ &= -8193;
				return this;
			}

			/**
			 * Snapshot-and-merge copy: nested messages are shared with the clone, which is
			 * possible because built messages do not change.
			 */
			public KlondikeMessages.KlondikeMessage.Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public KlondikeMessages.KlondikeMessage getDefaultInstanceForType() {
				return KlondikeMessages.KlondikeMessage.getDefaultInstance();
			}

			/**
			 * isInitialized on the result is always true, so this returns the buildPartial result
			 * unchanged.
			 */
			public KlondikeMessages.KlondikeMessage build() {
				KlondikeMessages.KlondikeMessage result = this.buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			/**
			 * Moves each builder bit from 8 upward down one place; for example a builder with seed
			 * and win set (1 | 8192) yields message bits 1 | 4096. An owned stack list is wrapped
			 * as read-only before it is shared.
			 */
			public KlondikeMessages.KlondikeMessage buildPartial() {
				KlondikeMessages.KlondikeMessage result = new KlondikeMessages.KlondikeMessage(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 1) == 1) {
					to_bitField0_ |= 1;
				}

				result.seed_ = this.seed_;
				if ((from_bitField0_ & 2) == 2) {
					to_bitField0_ |= 2;
				}

				result.deck_ = this.deck_;
				// Only an owned list needs wrapping; clearing bit 4 makes the next stack change
				// copy the list.
				if ((this.bitField0_ & 4) == 4) {
					this.stack_ = Collections.unmodifiableList(this.stack_);
					this.bitField0_ &= -5;
				}

				result.stack_ = this.stack_;
				if ((from_bitField0_ & 8) == 8) {
					to_bitField0_ |= 4;
				}

				result.history_ = this.history_;
				if ((from_bitField0_ & 16) == 16) {
					to_bitField0_ |= 8;
				}

				result.drawCount_ = this.drawCount_;
				if ((from_bitField0_ & 32) == 32) {
					to_bitField0_ |= 16;
				}

				result.drawCountChanged_ = this.drawCountChanged_;
				if ((from_bitField0_ & 64) == 64) {
					to_bitField0_ |= 32;
				}

				result.timedMode_ = this.timedMode_;
				if ((from_bitField0_ & 128) == 128) {
					to_bitField0_ |= 64;
				}

				result.vegasMode_ = this.vegasMode_;
				if ((from_bitField0_ & 256) == 256) {
					to_bitField0_ |= 128;
				}

				result.vegasCumulative_ = this.vegasCumulative_;
				if ((from_bitField0_ & 512) == 512) {
					to_bitField0_ |= 256;
				}

				result.flips_ = this.flips_;
				if ((from_bitField0_ & 1024) == 1024) {
					to_bitField0_ |= 512;
				}

				result.time_ = this.time_;
				if ((from_bitField0_ & 2048) == 2048) {
					to_bitField0_ |= 1024;
				}

				result.moves_ = this.moves_;
				if ((from_bitField0_ & 4096) == 4096) {
					to_bitField0_ |= 2048;
				}

				result.score_ = this.score_;
				if ((from_bitField0_ & 8192) == 8192) {
					to_bitField0_ |= 4096;
				}

				result.win_ = this.win_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Scalars that other has set overwrite these; nested messages merge through mergeDeck,
			 * mergeHistory, mergeTime and mergeScore; stacks are appended after this builder's
			 * own.
			 */
			public KlondikeMessages.KlondikeMessage.Builder mergeFrom(KlondikeMessages.KlondikeMessage other) {
				if (other == KlondikeMessages.KlondikeMessage.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasSeed()) {
						this.setSeed(other.getSeed());
					}

					if (other.hasDeck()) {
						this.mergeDeck(other.getDeck());
					}

					if (!other.stack_.isEmpty()) {
						// An empty builder adopts other's stack list object and marks it unowned,
						// so the next change copies it.
						if (this.stack_.isEmpty()) {
							this.stack_ = other.stack_;
							this.bitField0_ &= -5;
						} else {
							this.ensureStackIsMutable();
							this.stack_.addAll(other.stack_);
						}
					}

					if (other.hasHistory()) {
						this.mergeHistory(other.getHistory());
					}

					if (other.hasDrawCount()) {
						this.setDrawCount(other.getDrawCount());
					}

					if (other.hasDrawCountChanged()) {
						this.setDrawCountChanged(other.getDrawCountChanged());
					}

					if (other.hasTimedMode()) {
						this.setTimedMode(other.getTimedMode());
					}

					if (other.hasVegasMode()) {
						this.setVegasMode(other.getVegasMode());
					}

					if (other.hasVegasCumulative()) {
						this.setVegasCumulative(other.getVegasCumulative());
					}

					if (other.hasFlips()) {
						this.setFlips(other.getFlips());
					}

					if (other.hasTime()) {
						this.mergeTime(other.getTime());
					}

					if (other.hasMoves()) {
						this.setMoves(other.getMoves());
					}

					if (other.hasScore()) {
						this.mergeScore(other.getScore());
					}

					if (other.hasWin()) {
						this.setWin(other.getWin());
					}

					return this;
				}
			}

			public final boolean isInitialized() {
				return true;
			}

			public KlondikeMessages.KlondikeMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				KlondikeMessages.KlondikeMessage parsedMessage = null;

				try {
					parsedMessage = KlondikeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (KlondikeMessages.KlondikeMessage)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeFrom(parsedMessage);
					}

				}

				return this;
			}

			public boolean hasSeed() {
				return (this.bitField0_ & 1) == 1;
			}

			public int getSeed() {
				return this.seed_;
			}

			public KlondikeMessages.KlondikeMessage.Builder setSeed(int value) {
				this.bitField0_ |= 1;
				this.seed_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearSeed() {
				this.bitField0_ &= -2;
				this.seed_ = 0;
				return this;
			}

			public boolean hasDeck() {
				return (this.bitField0_ & 2) == 2;
			}

			public KlondikeMessages.DeckMessage getDeck() {
				return this.deck_;
			}

			/**
			 * Rejects null; replaces any existing deck outright, unlike mergeDeck.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setDeck(KlondikeMessages.DeckMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.deck_ = value;
					this.bitField0_ |= 2;
					return this;
				}
			}

			/**
			 * Builds the given builder now; later edits to it do not reach this field.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setDeck(KlondikeMessages.DeckMessage.Builder builderForValue) {
				this.deck_ = builderForValue.build();
				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Merges only when a non-default deck is already set; otherwise value is taken as is.
			 * Example: existing cards [1, 2] and value [3] give [1, 2, 3]; with no deck set the
			 * result is value itself.
			 */
			public KlondikeMessages.KlondikeMessage.Builder mergeDeck(KlondikeMessages.DeckMessage value) {
				if ((this.bitField0_ & 2) == 2 && this.deck_ != KlondikeMessages.DeckMessage.getDefaultInstance()) {
					this.deck_ = KlondikeMessages.DeckMessage.newBuilder(this.deck_).mergeFrom(value).buildPartial();
				} else {
					this.deck_ = value;
				}

				this.bitField0_ |= 2;
				return this;
			}

			/**
			 * Resets to the default instance and clears bit 2, so the deck is left out of the next
			 * build.
			 */
			public KlondikeMessages.KlondikeMessage.Builder clearDeck() {
				this.deck_ = KlondikeMessages.DeckMessage.getDefaultInstance();
				this.bitField0_ &= -3;
				return this;
			}

			/**
			 * Copy-on-write for the stack list, keyed on builder bit 4.
			 */
			private void ensureStackIsMutable() {
				if ((this.bitField0_ & 4) != 4) {
					this.stack_ = new ArrayList<>(this.stack_);
					this.bitField0_ |= 4;
				}

			}

			/**
			 * Read-only view of the current list; later in-place edits show through only if the
			 * list was already owned.
			 */
			public List<KlondikeMessages.StackMessage> getStackList() {
				return Collections.unmodifiableList(this.stack_);
			}

			public int getStackCount() {
				return this.stack_.size();
			}

			public KlondikeMessages.StackMessage getStack(int index) {
				return this.stack_.get(index);
			}

			/**
			 * Null is rejected before ownership is taken; index must exist or List.set throws.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setStack(int index, KlondikeMessages.StackMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.ensureStackIsMutable();
					this.stack_.set(index, value);
					return this;
				}
			}

			/**
			 * Builds the given StackMessage builder now and stores that snapshot.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setStack(int index, KlondikeMessages.StackMessage.Builder builderForValue) {
				this.ensureStackIsMutable();
				this.stack_.set(index, builderForValue.build());
				return this;
			}

			/**
			 * Appends after the last stack; a message built earlier keeps its own list.
			 */
			public KlondikeMessages.KlondikeMessage.Builder addStack(KlondikeMessages.StackMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.ensureStackIsMutable();
					this.stack_.add(value);
					return this;
				}
			}

			public KlondikeMessages.KlondikeMessage.Builder addStack(int index, KlondikeMessages.StackMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.ensureStackIsMutable();
					this.stack_.add(index, value);
					return this;
				}
			}

			public KlondikeMessages.KlondikeMessage.Builder addStack(KlondikeMessages.StackMessage.Builder builderForValue) {
				this.ensureStackIsMutable();
				this.stack_.add(builderForValue.build());
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder addStack(int index, KlondikeMessages.StackMessage.Builder builderForValue) {
				this.ensureStackIsMutable();
				this.stack_.add(index, builderForValue.build());
				return this;
			}

			/**
			 * Takes ownership, then appends every value in iteration order through the base
			 * builder's addAll.
			 */
			public KlondikeMessages.KlondikeMessage.Builder addAllStack(Iterable<? extends KlondikeMessages.StackMessage> values) {
				this.ensureStackIsMutable();
				addAll(values, this.stack_);
				return this;
			}

			/**
			 * Returns to the shared empty list rather than clearing in place, since a built
			 * message may still hold the old list.
			 */
			public KlondikeMessages.KlondikeMessage.Builder clearStack() {
				this.stack_ = Collections.emptyList();
				this.bitField0_ &= -5;
				return this;
			}

			/**
			 * Copies first if needed, so removal does not affect messages already built.
			 */
			public KlondikeMessages.KlondikeMessage.Builder removeStack(int index) {
				this.ensureStackIsMutable();
				this.stack_.remove(index);
				return this;
			}

			public boolean hasHistory() {
				return (this.bitField0_ & 8) == 8;
			}

			public KlondikeMessages.HistoryMessage getHistory() {
				return this.history_;
			}

			/**
			 * Replaces the history outright; use mergeHistory to append moves instead.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setHistory(KlondikeMessages.HistoryMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.history_ = value;
					this.bitField0_ |= 8;
					return this;
				}
			}

			public KlondikeMessages.KlondikeMessage.Builder setHistory(KlondikeMessages.HistoryMessage.Builder builderForValue) {
				this.history_ = builderForValue.build();
				this.bitField0_ |= 8;
				return this;
			}

			/**
			 * Merges into a set, non-default history; otherwise takes value. Example: existing
			 * moves [a] with index 1 merged with moves [b] and no index give [a, b] with index 1.
			 */
			public KlondikeMessages.KlondikeMessage.Builder mergeHistory(KlondikeMessages.HistoryMessage value) {
				if ((this.bitField0_ & 8) == 8 && this.history_ != KlondikeMessages.HistoryMessage.getDefaultInstance()) {
					this.history_ = KlondikeMessages.HistoryMessage.newBuilder(this.history_).mergeFrom(value).buildPartial();
				} else {
					this.history_ = value;
				}

				this.bitField0_ |= 8;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearHistory() {
				this.history_ = KlondikeMessages.HistoryMessage.getDefaultInstance();
				this.bitField0_ &= -9;
				return this;
			}

			public boolean hasDrawCount() {
				return (this.bitField0_ & 16) == 16;
			}

			public int getDrawCount() {
				return this.drawCount_;
			}

			/**
			 * Builder bit 16 here becomes message bit 8 in buildPartial.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setDrawCount(int value) {
				this.bitField0_ |= 16;
				this.drawCount_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearDrawCount() {
				this.bitField0_ &= -17;
				this.drawCount_ = 0;
				return this;
			}

			public boolean hasDrawCountChanged() {
				return (this.bitField0_ & 32) == 32;
			}

			public boolean getDrawCountChanged() {
				return this.drawCountChanged_;
			}

			/**
			 * Marks presence even for false, so an explicit false is written.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setDrawCountChanged(boolean value) {
				this.bitField0_ |= 32;
				this.drawCountChanged_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearDrawCountChanged() {
				this.bitField0_ &= -33;
				this.drawCountChanged_ = false;
				return this;
			}

			public boolean hasTimedMode() {
				return (this.bitField0_ & 64) == 64;
			}

			public boolean getTimedMode() {
				return this.timedMode_;
			}

			public KlondikeMessages.KlondikeMessage.Builder setTimedMode(boolean value) {
				this.bitField0_ |= 64;
				this.timedMode_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearTimedMode() {
				this.bitField0_ &= -65;
				this.timedMode_ = false;
				return this;
			}

			public boolean hasVegasMode() {
				return (this.bitField0_ & 128) == 128;
			}

			public boolean getVegasMode() {
				return this.vegasMode_;
			}

			public KlondikeMessages.KlondikeMessage.Builder setVegasMode(boolean value) {
				this.bitField0_ |= 128;
				this.vegasMode_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearVegasMode() {
				this.bitField0_ &= -129;
				this.vegasMode_ = false;
				return this;
			}

			public boolean hasVegasCumulative() {
				return (this.bitField0_ & 256) == 256;
			}

			public boolean getVegasCumulative() {
				return this.vegasCumulative_;
			}

			public KlondikeMessages.KlondikeMessage.Builder setVegasCumulative(boolean value) {
				this.bitField0_ |= 256;
				this.vegasCumulative_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearVegasCumulative() {
				this.bitField0_ &= -257;
				this.vegasCumulative_ = false;
				return this;
			}

			public boolean hasFlips() {
				return (this.bitField0_ & 512) == 512;
			}

			public int getFlips() {
				return this.flips_;
			}

			/**
			 * Builder bit 512 becomes message bit 256; the value is written as an int32 varint.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setFlips(int value) {
				this.bitField0_ |= 512;
				this.flips_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearFlips() {
				this.bitField0_ &= -513;
				this.flips_ = 0;
				return this;
			}

			public boolean hasTime() {
				return (this.bitField0_ & 1024) == 1024;
			}

			public KlondikeMessages.TimeMessage getTime() {
				return this.time_;
			}

			/**
			 * Rejects null and replaces any earlier time outright.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setTime(KlondikeMessages.TimeMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.time_ = value;
					this.bitField0_ |= 1024;
					return this;
				}
			}

			public KlondikeMessages.KlondikeMessage.Builder setTime(KlondikeMessages.TimeMessage.Builder builderForValue) {
				this.time_ = builderForValue.build();
				this.bitField0_ |= 1024;
				return this;
			}

			/**
			 * Example: existing time 1000 with no updateTime, merged with a value holding only
			 * updateTime 1500, gives time 1000 and updateTime 1500.
			 */
			public KlondikeMessages.KlondikeMessage.Builder mergeTime(KlondikeMessages.TimeMessage value) {
				if ((this.bitField0_ & 1024) == 1024 && this.time_ != KlondikeMessages.TimeMessage.getDefaultInstance()) {
					this.time_ = KlondikeMessages.TimeMessage.newBuilder(this.time_).mergeFrom(value).buildPartial();
				} else {
					this.time_ = value;
				}

				this.bitField0_ |= 1024;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearTime() {
				this.time_ = KlondikeMessages.TimeMessage.getDefaultInstance();
				this.bitField0_ &= -1025;
				return this;
			}

			public boolean hasMoves() {
				return (this.bitField0_ & 2048) == 2048;
			}

			public int getMoves() {
				return this.moves_;
			}

			/**
			 * Builder bit 2048 becomes message bit 1024 in buildPartial.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setMoves(int value) {
				this.bitField0_ |= 2048;
				this.moves_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearMoves() {
				this.bitField0_ &= -2049;
				this.moves_ = 0;
				return this;
			}

			public boolean hasScore() {
				return (this.bitField0_ & 4096) == 4096;
			}

			public KlondikeMessages.ScoreMessage getScore() {
				return this.score_;
			}

			public KlondikeMessages.KlondikeMessage.Builder setScore(KlondikeMessages.ScoreMessage value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.score_ = value;
					this.bitField0_ |= 4096;
					return this;
				}
			}

			public KlondikeMessages.KlondikeMessage.Builder setScore(KlondikeMessages.ScoreMessage.Builder builderForValue) {
				this.score_ = builderForValue.build();
				this.bitField0_ |= 4096;
				return this;
			}

			/**
			 * Field-wise merge: only the subfields set in value overwrite the existing score, as
			 * in ScoreMessage.Builder.mergeFrom.
			 */
			public KlondikeMessages.KlondikeMessage.Builder mergeScore(KlondikeMessages.ScoreMessage value) {
				if ((this.bitField0_ & 4096) == 4096 && this.score_ != KlondikeMessages.ScoreMessage.getDefaultInstance()) {
					this.score_ = KlondikeMessages.ScoreMessage.newBuilder(this.score_).mergeFrom(value).buildPartial();
				} else {
					this.score_ = value;
				}

				this.bitField0_ |= 4096;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearScore() {
				this.score_ = KlondikeMessages.ScoreMessage.getDefaultInstance();
				this.bitField0_ &= -4097;
				return this;
			}

			public boolean hasWin() {
				return (this.bitField0_ & 8192) == 8192;
			}

			public boolean getWin() {
				return this.win_;
			}

			/**
			 * Builder bit 8192 becomes message bit 4096; explicit false is still written.
			 */
			public KlondikeMessages.KlondikeMessage.Builder setWin(boolean value) {
				this.bitField0_ |= 8192;
				this.win_ = value;
				return this;
			}

			public KlondikeMessages.KlondikeMessage.Builder clearWin() {
				this.bitField0_ &= -8193;
				this.win_ = false;
				return this;
			}
		}
	}

	/**
	 * Read access shared by KlondikeMessage and its Builder. The stack list getters return
	 * read-only lists on both sides.
	 */
	public interface KlondikeMessageOrBuilder extends MessageLiteOrBuilder {
		boolean hasSeed();

		int getSeed();

		boolean hasDeck();

		KlondikeMessages.DeckMessage getDeck();

		List<KlondikeMessages.StackMessage> getStackList();

		KlondikeMessages.StackMessage getStack(int index);

		int getStackCount();

		boolean hasHistory();

		KlondikeMessages.HistoryMessage getHistory();

		boolean hasDrawCount();

		int getDrawCount();

		boolean hasDrawCountChanged();

		boolean getDrawCountChanged();

		boolean hasTimedMode();

		boolean getTimedMode();

		boolean hasVegasMode();

		boolean getVegasMode();

		boolean hasVegasCumulative();

		boolean getVegasCumulative();

		boolean hasFlips();

		int getFlips();

		boolean hasTime();

		KlondikeMessages.TimeMessage getTime();

		boolean hasMoves();

		int getMoves();

		boolean hasScore();

		KlondikeMessages.ScoreMessage getScore();

		boolean hasWin();

		boolean getWin();
	}
}
