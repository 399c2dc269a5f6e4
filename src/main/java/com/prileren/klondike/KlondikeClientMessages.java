/*
 * Holds a client-side message as a protocol buffer lite type: an optional nested KlondikeMessage,
 * two boolean flags and three int32 values, together with its builder and parser. Bytes enter
 * through PARSER, whose private stream constructor reads tags into fields; a Builder collects
 * values through setters or mergeFrom, and buildPartial copies them into a new message. The
 * message and its Builder each keep a bitField0_ presence mask with the same bit per field, and
 * only fields whose bit is set are sized, written or merged. Serialized size is cached on first
 * use, because a message's fields do not change after it is built.
 */
package com.prileren.klondike;

public final class KlondikeClientMessages {
  private KlondikeClientMessages() {}
  /**
   * Registers nothing, since no extensions are declared here, so any registry passed in is left
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * After construction a message exposes only getters; its fields are filled either by the stream
   * constructor or by Builder.buildPartial.
   */
  public static final class KlondikeClientMessage extends
      com.google.protobuf.GeneratedMessageLite
      implements KlondikeClientMessageOrBuilder {
    // Use KlondikeClientMessage.newBuilder() to construct.
    private KlondikeClientMessage(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);

    }
    /**
     * Used only for defaultInstance in the static block, which then calls initFields to set the
     * field values.
     */
    private KlondikeClientMessage(boolean noInit) {}

    /**
     * Shared empty message with no presence bits set; Builder.mergeFrom compares against it by
     * identity to skip merging.
     */
    private static final KlondikeClientMessage defaultInstance;
    public static KlondikeClientMessage getDefaultInstance() {
      return defaultInstance;
    }

    public KlondikeClientMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Presence mask: 0x01 klondike, 0x02 winningGame, 0x04 dailyChallenge, 0x08 year, 0x10 month,
     * 0x20 day; the has methods test these bits, so an explicit false or 0 can be told apart from
     * an unset field.
     */
    private int bitField0_;
    /**
     * The wire tag is the field number shifted left three bits, OR the wire type, so field 1
     * (length-delimited, type 2) reads as tag 10.
     */
    public static final int KLONDIKE_FIELD_NUMBER = 1;
    private com.prileren.klondike.KlondikeMessages.KlondikeMessage klondike_;
    public boolean hasKlondike() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * When hasKlondike is false this returns the empty default KlondikeMessage rather than null.
     */
    public com.prileren.klondike.KlondikeMessages.KlondikeMessage getKlondike() {
      return klondike_;
    }

    public static final int WINNING_GAME_FIELD_NUMBER = 2;
    private boolean winningGame_;
    public boolean hasWinningGame() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns false both when unset and when explicitly false; use hasWinningGame to tell the two
     * apart.
     */
    public boolean getWinningGame() {
      return winningGame_;
    }

    public static final int DAILY_CHALLENGE_FIELD_NUMBER = 3;
    private boolean dailyChallenge_;
    public boolean hasDailyChallenge() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public boolean getDailyChallenge() {
      return dailyChallenge_;
    }

    /**
     * Written as a varint, so small non-negative values take one byte after the tag; an absent
     * value reads as 0.
     */
    public static final int YEAR_FIELD_NUMBER = 4;
    private int year_;
    public boolean hasYear() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getYear() {
      return year_;
    }

    public static final int MONTH_FIELD_NUMBER = 5;
    private int month_;
    public boolean hasMonth() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getMonth() {
      return month_;
    }

    public static final int DAY_FIELD_NUMBER = 6;
    private int day_;
    public boolean hasDay() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getDay() {
      return day_;
    }

    /**
     * Must run before parsing, so that fields missing from the input keep their defaults and
     * klondike_ is never null.
     */
    private void initFields() {
      klondike_ = com.prileren.klondike.KlondikeMessages.KlondikeMessage.getDefaultInstance();
      winningGame_ = false;
      dailyChallenge_ = false;
      year_ = 0;
      month_ = 0;
      day_ = 0;
    }
    /**
     * Cache of the initialization check: -1 means not yet computed and 1 means true; with no
     * required fields the result is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches sizes first; writeMessage needs the nested message's size for its
      // length prefix.
      getSerializedSize();
      // Fields go out in ascending field-number order, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, klondike_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, winningGame_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, dailyChallenge_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, year_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, month_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, day_);
      }
    }

    /**
     * Holds -1 until the first call; caching is valid because the fields never change after the
     * message is built.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only winningGame=true and year=7 set, each field costs one tag byte plus one
      // value byte, for a total of 4.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, klondike_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, winningGame_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, dailyChallenge_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, year_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, month_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, day_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization is delegated to the superclass through writeReplace.
     */
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER; because isInitialized is always true, parsing
     * fails only on malformed input or I/O errors.
     */
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which allows several messages
     * to follow one another in one stream.
     */
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder starts with no fields present; the prototype overload and toBuilder copy only
     * the fields that are present, through mergeFrom.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of the message, with its own field copies and a bitField0_ that uses the
     * same bit layout.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage, Builder>
        implements com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessageOrBuilder {
      // Construct using KlondikeClientMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each value to its default and clears its bit, so a later build produces a message
       * in which every has method returns false.
       */
      public Builder clear() {
        super.clear();
        klondike_ = com.prileren.klondike.KlondikeMessages.KlondikeMessage.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        winningGame_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        dailyChallenge_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        year_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        month_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        day_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      /**
       * Takes a snapshot through buildPartial and merges it into a fresh builder, so later edits
       * to either builder stay separate.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage getDefaultInstanceForType() {
        return com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage.getDefaultInstance();
      }

      /**
       * Because isInitialized always returns true, this never throws and behaves the same as
       * buildPartial.
       */
      public com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage build() {
        com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whether or not it is present, but carries over only the presence bits
       * that are set; for example builder bits 0x09 give a message in which only klondike and year
       * are present, while the other fields hold the defaults that clear and the initializers
       * left.
       */
      public com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage buildPartial() {
        com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage result = new com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.klondike_ = klondike_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.winningGame_ = winningGame_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.dailyChallenge_ = dailyChallenge_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.year_ = year_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.month_ = month_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.day_ = day_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage other) {
        // The default instance has no present fields, so merging it would change nothing.
        if (other == com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage.getDefaultInstance()) return this;
        // A nested message is merged field by field, while each scalar simply overwrites the value
        // in the builder.
        if (other.hasKlondike()) {
          mergeKlondike(other.getKlondike());
        }
        if (other.hasWinningGame()) {
          setWinningGame(other.getWinningGame());
        }
        if (other.hasDailyChallenge()) {
          setDailyChallenge(other.getDailyChallenge());
        }
        if (other.hasYear()) {
          setYear(other.getYear());
        }
        if (other.hasMonth()) {
          setMonth(other.getMonth());
        }
        if (other.hasDay()) {
          setDay(other.getDay());
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into a separate message first; on a parse error, the finally block still merges the
       * fields read before the failure and then the exception propagates.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.prileren.klondike.KlondikeClientMessages.KlondikeClientMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same layout as the message's mask; buildPartial copies the set bits across.
       */
      private int bitField0_;

      private com.prileren.klondike.KlondikeMessages.KlondikeMessage klondike_ = com.prileren.klondike.KlondikeMessages.KlondikeMessage.getDefaultInstance();
      public boolean hasKlondike() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.prileren.klondike.KlondikeMessages.KlondikeMessage getKlondike() {
        return klondike_;
      }
      /**
       * Rejecting null keeps getKlondike from ever returning null.
       */
      public Builder setKlondike(com.prileren.klondike.KlondikeMessages.KlondikeMessage value) {
        if (value == null) {
          throw new NullPointerException();
        }
        klondike_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Builds the given builder immediately, so later changes to that builder do not reach this
       * field.
       */
      public Builder setKlondike(
          com.prileren.klondike.KlondikeMessages.KlondikeMessage.Builder builderForValue) {
        klondike_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * If a non-default value is already present, the incoming message is merged into a copy of
       * it; for example, current {a} merged with {b} gives {a, b}, and where both set a field the
       * incoming value wins. Otherwise the value is simply stored.
       */
      public Builder mergeKlondike(com.prileren.klondike.KlondikeMessages.KlondikeMessage value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            klondike_ != com.prileren.klondike.KlondikeMessages.KlondikeMessage.getDefaultInstance()) {
          klondike_ =
            com.prileren.klondike.KlondikeMessages.KlondikeMessage.newBuilder(klondike_).mergeFrom(value).buildPartial();
        } else {
          klondike_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearKlondike() {
        klondike_ = com.prileren.klondike.KlondikeMessages.KlondikeMessage.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private boolean winningGame_ ;
      public boolean hasWinningGame() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getWinningGame() {
        return winningGame_;
      }
      /**
       * Each setter marks its field present even when the value equals the default, so writeTo
       * still emits it.
       */
      public Builder setWinningGame(boolean value) {
        bitField0_ |= 0x00000002;
        winningGame_ = value;

        return this;
      }
      /**
       * Each clear method resets both the bit and the value, so buildPartial, which copies values
       * unconditionally, copies the default.
       */
      public Builder clearWinningGame() {
        bitField0_ = (bitField0_ & ~0x00000002);
        winningGame_ = false;

        return this;
      }

      private boolean dailyChallenge_ ;
      public boolean hasDailyChallenge() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public boolean getDailyChallenge() {
        return dailyChallenge_;
      }
      public Builder setDailyChallenge(boolean value) {
        bitField0_ |= 0x00000004;
        dailyChallenge_ = value;

        return this;
      }
      public Builder clearDailyChallenge() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dailyChallenge_ = false;

        return this;
      }

      private int year_ ;
      public boolean hasYear() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getYear() {
        return year_;
      }
      public Builder setYear(int value) {
        bitField0_ |= 0x00000008;
        year_ = value;

        return this;
      }
      public Builder clearYear() {
        bitField0_ = (bitField0_ & ~0x00000008);
        year_ = 0;

        return this;
      }

      private int month_ ;
      public boolean hasMonth() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getMonth() {
        return month_;
      }
      public Builder setMonth(int value) {
        bitField0_ |= 0x00000010;
        month_ = value;

        return this;
      }
      public Builder clearMonth() {
        bitField0_ = (bitField0_ & ~0x00000010);
        month_ = 0;

        return this;
      }

      private int day_ ;
      public boolean hasDay() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getDay() {
        return day_;
      }
      public Builder setDay(int value) {
        bitField0_ |= 0x00000020;
        day_ = value;

        return this;
      }
      public Builder clearDay() {
        bitField0_ = (bitField0_ & ~0x00000020);
        day_ = 0;

        return this;
      }
    }

    /**
     * All parseFrom overloads go through this parser; parsePartialFrom builds through the stream
     * constructor and does not check initialization.
     */
    public static com.google.protobuf.Parser<KlondikeClientMessage> PARSER =
        new com.google.protobuf.AbstractParser<KlondikeClientMessage>() {
      public KlondikeClientMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new KlondikeClientMessage(input, extensionRegistry);
      }
    };

    static {
      // Runs once when the class loads; the default instance gets its values from initFields and
      // has no presence bits set.
      defaultInstance = new KlondikeClientMessage(true);
      defaultInstance.initFields();
    }

    /**
     * Reads tags until tag 0 marks the end of input, or until parseUnknownField returns false at
     * an end-group tag; fields it does not recognize are skipped.
     */
    private KlondikeClientMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        while (!done) {
          // Example: tag 40 is field 5 shifted left three bits with wire type 0 (varint), so it
          // selects month.
          int tag = input.readTag();
          switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // If field 1 appears more than once, the later occurrence is merged into the earlier one
          // rather than replacing it.
          case 10: {
            com.prileren.klondike.KlondikeMessages.KlondikeMessage.Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = klondike_.toBuilder();
            }
            klondike_ = input.readMessage(com.prileren.klondike.KlondikeMessages.KlondikeMessage.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(klondike_);
              klondike_ = subBuilder.buildPartial();
            }

            bitField0_ |= 0x00000001;
            break;
          }
          case 16: {
            // If a scalar field is repeated in the input, the last value read wins.
            bitField0_ |= 0x00000002;
            winningGame_ = input.readBool();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            dailyChallenge_ = input.readBool();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            year_ = input.readInt32();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            month_ = input.readInt32();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            day_ = input.readInt32();
            break;
          }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The exception carries this partly filled message, which Builder.mergeFrom recovers; a
        // plain IOException is wrapped so that callers see a single exception type.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure.
        makeExtensionsImmutable();
      }
    }
    public com.google.protobuf.Parser<KlondikeClientMessage> getParserForType() {
      return PARSER;
    }

  }

  /**
   * Shared by the message and its Builder, so code that only reads fields can accept either one.
   */
  public interface KlondikeClientMessageOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    // optional KlondikeMessage klondike = 1;
    boolean hasKlondike();
    com.prileren.klondike.KlondikeMessages.KlondikeMessage getKlondike();

    // optional bool winningGame = 2;
    boolean hasWinningGame();
    boolean getWinningGame();

    // optional bool dailyChallenge = 3;
    boolean hasDailyChallenge();
    boolean getDailyChallenge();

    // optional int32 year = 4;
    boolean hasYear();
    int getYear();

    // optional int32 month = 5;
    boolean hasMonth();
    int getMonth();

    // optional int32 day = 6;
    boolean hasDay();
    int getDay();
  }
}
